// Stand-in for com.bumptech.glide.request.target.SizeReadyCallback (renamed request.SizeCallback).
package request;

import com.bumptech.glide.request.target.SizeReadyCallback;

public interface SizeCallback extends SizeReadyCallback {
}
