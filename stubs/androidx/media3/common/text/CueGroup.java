// Stand-in for androidx.media3.common.text.CueGroup (media3-common; b = EMPTY_TIME_ZERO).
package androidx.media3.common.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
    public static final CueGroup b = new CueGroup(Collections.emptyList());
    public final List cues;

    public CueGroup(List cues) {
        // The list is kept; media3 copies it.
        this.cues = cues;
    }
}
