// Stand-in for com.bumptech.glide.load.model.UriLoader.StreamFactory / FileDescriptorFactory / AssetFileDescriptorFactory (renamed image.loader.PopupHandle).
package image.loader;

import android.content.ContentResolver;

/** variant 0 = stream, 1 = file descriptor, other = asset file descriptor. */
public final class PopupHandle {
    public final ContentResolver contentResolver;
    public final int variant;

    public PopupHandle(ContentResolver contentResolver, int variant) {
        this.contentResolver = contentResolver;
        this.variant = variant;
    }
}
