// Stand-in for com.google.common.primitives.Longs (renamed app.dlna.b0_2; q = hashCode(long)).
package app.dlna;

import com.google.common.primitives.Longs;

public final class b0_2 {
    public static int q(long value) {
        return Longs.hashCode(value);
    }
}
