// Stand-in for an image-decoder bitmap factory with reset (renamed q7.Resettable; the library interface is unclear).
package q7;

import android.graphics.Bitmap;

public interface Resettable {
    void reset();

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapCopy(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
