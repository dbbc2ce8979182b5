/*
 * Pairs a scan identifier with the callback that should receive that scan's result. It is a plain
 * value type that compares, hashes and prints by both fields.
 */
package app.ui.animation;

import app.bridge2.SessionResultCallback;

/** Tracks current pending scan and its completion callback. */
public final class PendingScan {
    public final String scanId;
    public final SessionResultCallback completion;

    public PendingScan(String scanId, SessionResultCallback completion) {
        this.scanId = scanId;
        this.completion = completion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingScan)) {
            return false;
        }
        PendingScan pendingScan = (PendingScan) obj;
        // Neither field is null-checked, so both must be non-null before equals or hashCode is
        // called.
        return this.scanId.equals(pendingScan.scanId)
                && this.completion.equals(pendingScan.completion);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the scanId hash plus the completion hash. For example, hashes 2
        // and 5 give 67.
        return this.completion.hashCode() + (this.scanId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PendingScan(scanId=" + this.scanId + ", completion=" + this.completion + ")";
    }
}
