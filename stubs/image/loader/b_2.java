// Stand-in for com.bumptech.glide.load.model.AssetUriLoader (renamed image.loader.b_2).
package image.loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.e_2;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

/** Loads file:///android_asset/ Uris; mode 0 as a stream, other modes as a file descriptor. */
public final class b_2 implements ModelLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public final AssetManager assetManager;
    public final ModelLoaderFactory factory;
    public final int mode;

    public b_2(AssetManager assetManager, ModelLoaderFactory factory, int mode) {
        this.assetManager = assetManager;
        this.factory = factory;
        this.mode = mode;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public VerticalSpeedPanel buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        String assetPath = uri.toString().substring(ASSET_PREFIX.length());
        // Picks the fetcher by mode and ignores the factory, where Glide asks the factory to build
        // it.
        e_2 fetcher = mode == 0
                ? e_2.of(new StreamAssetPathFetcher(assetManager, assetPath))
                : e_2.of(new FileDescriptorAssetPathFetcher(assetManager, assetPath));
        return new VerticalSpeedPanel(new ObjectKey(uri), fetcher);
    }
}
