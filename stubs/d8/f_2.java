// Stand-in for com.google.zxing.MultiFormatReader (renamed d8.f_2; b = readers (set once hints are), c = setHints,
// b(bitmap) = decode with the set hints, reset); wraps a real reader.
package d8;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import java.util.Map;

public final class f_2 {
    public final MultiFormatReader real = new MultiFormatReader();
    public Object b;

    @SuppressWarnings("unchecked")
    public void c(Map<?, ?> hints) {
        real.setHints((Map<DecodeHintType, ?>) hints);
        b = real;
    }

    public k_2 b(b_2 bitmap) throws NotFoundException {
        return new k_2(real.decodeWithState(bitmap.real));
    }

    public void reset() {
        real.reset();
    }
}
