/*
 * Immutable record of one playback decision: the shell restore phase, three flags, a stable frame
 * count and the detected axis. Equality and hashing cover all six fields.
 */
package app.player;

public final class PlaybackDecision {
    public final ShellRestorePhase phase;
    public final boolean attachEmbeddedPlayer;
    public final boolean releaseWebSurface;
    public final boolean constrained;
    public final int stableFrames;
    public final ScreenOrientation actualAxis;

    public PlaybackDecision(ShellRestorePhase phase, boolean attachEmbeddedPlayer, boolean releaseWebSurface, boolean constrained, int stableFrames, ScreenOrientation actualAxis) {
        this.phase = phase;
        this.attachEmbeddedPlayer = attachEmbeddedPlayer;
        this.releaseWebSurface = releaseWebSurface;
        this.constrained = constrained;
        this.stableFrames = stableFrames;
        this.actualAxis = actualAxis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackDecision)) {
            return false;
        }
        PlaybackDecision playbackDecision = (PlaybackDecision) obj;
        // Both enum fields are compared by identity, which is correct for enum constants and also
        // matches two nulls.
        if (this.phase != playbackDecision.phase || this.attachEmbeddedPlayer != playbackDecision.attachEmbeddedPlayer || this.releaseWebSurface != playbackDecision.releaseWebSurface || this.constrained != playbackDecision.constrained || this.stableFrames != playbackDecision.stableFrames || this.actualAxis != playbackDecision.actualAxis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. phase must be
        // non-null, while a null actualAxis adds 0.
        return (this.actualAxis == null ? 0 : this.actualAxis.hashCode()) + ((((((((this.phase.hashCode() * 31) + (this.attachEmbeddedPlayer ? 1231 : 1237)) * 31) + (this.releaseWebSurface ? 1231 : 1237)) * 31) + (this.constrained ? 1231 : 1237)) * 31) + this.stableFrames) * 31;
    }

    public final String toString() {
        return "Decision(phase=" + this.phase + ", attachEmbeddedPlayer=" + this.attachEmbeddedPlayer + ", releaseWebSurface=" + this.releaseWebSurface + ", constrained=" + this.constrained + ", stableFrames=" + this.stableFrames + ", actualAxis=" + this.actualAxis + ")";
    }
}
