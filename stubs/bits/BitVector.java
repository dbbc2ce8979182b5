// Stand-in for com.google.zxing.common.BitArray (renamed bits.BitVector; size, isSet = get); wraps a real array.
package bits;

import com.google.zxing.common.BitArray;

public final class BitVector {
    public final BitArray real;
    public final int size;

    public BitVector(BitArray real) {
        this.real = real;
        this.size = real.getSize();
    }

    public boolean isSet(int i) {
        return real.get(i);
    }
}
