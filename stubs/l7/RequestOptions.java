// Stand-in for com.bumptech.glide.request.RequestOptions (renamed l7.RequestOptions).
package l7;

public class RequestOptions extends com.bumptech.glide.request.RequestOptions {
}
