// Stand-in for com.bumptech.glide.load.model.ResourceLoader (renamed image.loader.ResourceIdLoader).
package image.loader;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Options;

/** Turns a resource id into an android.resource Uri and asks the Uri loader. */
public final class ResourceIdLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceIdLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        // Glide's ResourceLoader always returns true here; this stub gives false for a model that
        // is not an Integer.
        return model instanceof Integer;
    }

    @Override
    public VerticalSpeedPanel buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = getResourceUri((Integer) model);
        return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
    }

    private Uri getResourceUri(Integer id) {
        try {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/'
                    + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + id, e);
            }
            return null;
        }
    }
}
