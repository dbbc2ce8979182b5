// Stand-in for com.bumptech.glide.load.ResourceEncoder (renamed load.ResourceWriter).
package load;

import options.LoadOptions;

import java.io.File;

/** getPreferredFormat = getEncodeStrategy (EncodeStrategy ordinal), saveBitmap = encode. */
public interface ResourceWriter {
    int getPreferredFormat(LoadOptions options);

    boolean saveBitmap(Object resource, File file, LoadOptions options);
}
