/*
 * Result of one outro countdown step: the seconds value to show, or null for none, and whether
 * playback should move on.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class NativeOutroCountdownDecision {
    public final Integer second;
    public final boolean shouldAdvance;

    /**
     * Bit 1 of i discards num, and bit 2 makes shouldAdvance false. For example, (5, 2) shows 5
     * without advancing, (null, 1) advances with nothing shown, and 3 clears both.
     */
    public NativeOutroCountdownDecision(Integer num, int i) {
        boolean z = true;
        num = (i & 1) != 0 ? null : num;
        if ((i & 2) != 0) {
            z = false;
        }
        this.second = num;
        this.shouldAdvance = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeOutroCountdownDecision)) {
            return false;
        }
        NativeOutroCountdownDecision nativeOutroCountdownDecision = (NativeOutroCountdownDecision) obj;
        return Intrinsics.areEqual(this.second, nativeOutroCountdownDecision.second) && this.shouldAdvance == nativeOutroCountdownDecision.shouldAdvance;
    }

    public final int hashCode() {
        Integer num = this.second;
        return Boolean.hashCode(this.shouldAdvance) + ((num == null ? 0 : num.hashCode()) * 31);
    }

    public final String toString() {
        return "NativeOutroCountdownDecision(second=" + this.second + ", shouldAdvance=" + this.shouldAdvance + ")";
    }
}
