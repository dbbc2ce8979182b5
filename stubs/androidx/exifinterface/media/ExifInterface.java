// Stand-in for androidx.exifinterface.media.ExifInterface (exifinterface; Glide reads the orientation) on the
// framework ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;
    private final android.media.ExifInterface platform;

    public ExifInterface(InputStream in) throws IOException {
        // Framework parser: stream input needs API 24, unlike the library's own.
        platform = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return platform.getAttributeInt(tag, defaultValue);
    }
}
