// Stand-in for com.google.zxing.common.HybridBinarizer (renamed h8.f_2); wraps a real binarizer.
package h8;

import com.google.zxing.common.HybridBinarizer;
import d8.h_2;

public final class f_2 {
    public final HybridBinarizer real;

    public f_2(h_2 source) {
        this.real = new HybridBinarizer(source.real);
    }
}
