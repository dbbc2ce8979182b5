// Stand-in for com.bumptech.glide.load.ResourceEncoder (renamed load.ResourceWriter).
package load;

import com.bumptech.glide.load.Options;

import java.io.File;

/** getPreferredFormat = getEncodeStrategy (EncodeStrategy ordinal), saveBitmap = encode. */
public interface ResourceWriter {
    int getPreferredFormat(Options options);

    boolean saveBitmap(Object resource, File file, Options options);
}
