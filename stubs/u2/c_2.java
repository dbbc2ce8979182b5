// Stand-in for androidx.media3.common.text.CueGroup (renamed u2.c_2; b = EMPTY_TIME_ZERO).
package u2;

import java.util.Collections;
import java.util.List;

public final class c_2 {
    public static final c_2 b = new c_2(Collections.emptyList());
    public final List cues;

    public c_2(List cues) {
        this.cues = cues;
    }
}
