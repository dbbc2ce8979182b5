// Stand-in for kotlin.collections.EmptyMap (renamed f9.s_2; the field s is INSTANCE).
package f9;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class s_2 {
    private s_2() {}

    public static final Map s = MapsKt.emptyMap();
}
