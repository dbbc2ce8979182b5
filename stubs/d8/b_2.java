// Stand-in for com.google.zxing.BinaryBitmap (renamed d8.b_2); wraps a real bitmap.
package d8;

import com.google.zxing.BinaryBitmap;
import h8.f_2;

public final class b_2 {
    public final BinaryBitmap real;

    public b_2(f_2 binarizer) {
        this.real = new BinaryBitmap(binarizer.real);
    }
}
