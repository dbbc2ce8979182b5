/*
 * Value holder pairing a playback source id with an optional label, with equality and hashing over
 * both fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class NativePlaybackRecommendedLine {
    public final String playbackSourceId;
    public final String label;

    public NativePlaybackRecommendedLine(String playbackSourceId, String label) {
        this.playbackSourceId = playbackSourceId;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativePlaybackRecommendedLine)) {
            return false;
        }
        NativePlaybackRecommendedLine nativePlaybackRecommendedLine = (NativePlaybackRecommendedLine) obj;
        if (Intrinsics.areEqual(this.playbackSourceId, nativePlaybackRecommendedLine.playbackSourceId) && Intrinsics.areEqual(this.label, nativePlaybackRecommendedLine.label)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // playbackSourceId is dereferenced directly and must be non-null here. A null label
        // contributes 0, and equals compares both fields null-safely.
        int hashCode = this.playbackSourceId.hashCode() * 31;
        String str = this.label;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "NativePlaybackRecommendedLine(playbackSourceId=" + this.playbackSourceId + ", label=" + this.label + ")";
    }
}
