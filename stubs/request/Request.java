// Stand-in for com.bumptech.glide.request.Request (renamed request.Request).
package request;

public interface Request extends com.bumptech.glide.request.Request {
}
