// Stand-in for com.google.zxing.common.BitMatrix (renamed bits.BitGrid; isSet = get, mark = set); wraps a real matrix.
package bits;

import com.google.zxing.common.BitMatrix;

public final class BitGrid {
    public final BitMatrix real;

    public BitGrid(BitMatrix real) {
        this.real = real;
    }

    public boolean isSet(int x, int y) {
        return real.get(x, y);
    }

    public void mark(int x, int y) {
        real.set(x, y);
    }
}
