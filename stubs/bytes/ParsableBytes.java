// Stand-in for androidx.media3.common.util.ParsableByteArray (renamed bytes.ParsableBytes): data, limit, reset, setLimit, ensureCapacity.
package bytes;

import java.util.Arrays;

public final class ParsableBytes {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Grows data to at least minCapacity, keeping its content. */
    public void ensureCapacity(int minCapacity) {
        if (minCapacity > data.length) {
            data = Arrays.copyOf(data, minCapacity);
        }
    }
}
