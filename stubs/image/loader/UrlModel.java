// Stand-in for com.bumptech.glide.load.model.GlideUrl (renamed image.loader.UrlModel).
package image.loader;

import com.bumptech.glide.load.model.GlideUrl;

public class UrlModel extends GlideUrl {
    public UrlModel(String url) {
        super(url);
    }
}
