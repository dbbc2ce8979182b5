// Stand-in for com.google.zxing.MultiFormatReader (renamed d8.f_2; b = readers (set once hints are), c = setHints,
// b(bitmap) = decode with the set hints, reset); wraps a real reader.
package d8;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class f_2 {
    public final MultiFormatReader real = new MultiFormatReader();
    public Object b;

    public void c(Map<?, ?> hints) {
        Map<DecodeHintType, Object> converted = null;
        if (hints != null) {
            converted = new EnumMap<>(DecodeHintType.class);
            for (Map.Entry<?, ?> entry : hints.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Collection) {
                    List<Object> formats = new ArrayList<>();
                    for (Object format : (Collection<?>) value) {
                        formats.add(format instanceof a_2 ? ((a_2) format).real() : format);
                    }
                    value = formats;
                }
                converted.put(((d_2) entry.getKey()).real(), value);
            }
        }
        real.setHints(converted);
        b = real;
    }

    public k_2 b(b_2 bitmap) throws NotFoundException {
        return new k_2(real.decodeWithState(bitmap.real));
    }

    public void reset() {
        real.reset();
    }
}
