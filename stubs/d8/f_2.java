// Stand-in for com.google.zxing.MultiFormatReader (renamed d8.f_2; b = readers (set once hints are), c = setHints,
// b(bitmap) = decodeWithState, reset); wraps a real reader.
package d8;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import java.util.Map;

public final class f_2 {
    public final MultiFormatReader real = new MultiFormatReader();
    public Object b;

    @SuppressWarnings("unchecked")
    public void c(Map<?, ?> hints) {
        real.setHints((Map<DecodeHintType, ?>) hints);
        b = real;
    }

    public Result b(BinaryBitmap bitmap) throws NotFoundException {
        return real.decodeWithState(bitmap);
    }

    public void reset() {
        real.reset();
    }
}
