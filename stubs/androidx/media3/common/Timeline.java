// Stand-in for androidx.media3.common.Timeline (media3-common; p = isEmpty, g = getPeriodByUid); the plain timeline is empty.
package androidx.media3.common;

import s2.o0_2;

public class Timeline {
    public boolean p() {
        return true;
    }

    public o0_2 g(Object uid, o0_2 period) {
        return period;
    }
}
