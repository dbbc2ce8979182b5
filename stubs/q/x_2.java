// Stand-in for CameraX's guaranteed surface-combination helper (renamed q.x_2; a(previewSize, otherSize) = the combinations
// of a PRIV stream of the first size with a PRIV or JPEG stream of the second).
package q;

import app.media.j2_2;
import app.media.k2_2;
import app.media.m2_2;
import app.media.n2_2;
import java.util.ArrayList;
import java.util.List;

public final class x_2 {
    private x_2() {
    }

    public static List<j2_2> a(k2_2 first, k2_2 second) {
        List<j2_2> result = new ArrayList<>();
        for (m2_2 type : new m2_2[]{m2_2.PRIV, m2_2.JPEG}) {
            j2_2 combination = new j2_2();
            combination.a(k0.e_2.b(m2_2.PRIV, first, n2_2.e));
            combination.a(k0.e_2.b(type, second, n2_2.e));
            result.add(combination);
        }
        return result;
    }
}
