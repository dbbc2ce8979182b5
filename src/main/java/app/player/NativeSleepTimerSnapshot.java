/*
 * Immutable value pairing the selected sleep-timer minutes with the milliseconds remaining, with
 * equality, hashing and text built over both fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class NativeSleepTimerSnapshot {
    /**
     * Null when no minute value is selected; equals treats two nulls as equal and hashCode maps
     * null to 0.
     */
    public final Integer selectedMinutes;
    public final long remainingMillis;

    public NativeSleepTimerSnapshot(Integer selectedMinutes, long remainingMillis) {
        this.selectedMinutes = selectedMinutes;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeSleepTimerSnapshot)) return false;
        NativeSleepTimerSnapshot that = (NativeSleepTimerSnapshot) other;
        if (!Intrinsics.areEqual(selectedMinutes, that.selectedMinutes)) return false;
        return remainingMillis == that.remainingMillis;
    }

    @Override
    public int hashCode() {
        int result;
        result = (selectedMinutes == null ? 0 : selectedMinutes.hashCode()) * 31;
        // Computes the minutes hash times 31 plus the long's hash; for example, null minutes and
        // 1000 ms give 1000.
        result = Long.hashCode(remainingMillis) + result;
        return result;
    }

    @Override
    public String toString() {
        return "NativeSleepTimerSnapshot(selectedMinutes=" + selectedMinutes + ", remainingMillis=" + remainingMillis + ")";
    }
}
