// Stand-in for com.bumptech.glide.load.model.stream.HttpGlideUrlLoader (renamed modelloaders.CachedModelLoader).
package modelloaders;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import image.loader.ModelLoader;
import image.loader.VerticalSpeedPanel;
import com.bumptech.glide.load.Options;

/** Loads GlideUrl models over HTTP through the real HttpGlideUrlLoader. */
public final class CachedModelLoader implements ModelLoader {
    public final HttpGlideUrlLoader loader;

    public CachedModelLoader(ModelCache cache) {
        this.loader = new HttpGlideUrlLoader(cache);
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof GlideUrl;
    }

    @Override
    public VerticalSpeedPanel buildLoadData(Object model, int width, int height, Options options) {
        return VerticalSpeedPanel.of(loader.buildLoadData((GlideUrl) model, width, height, options));
    }
}
