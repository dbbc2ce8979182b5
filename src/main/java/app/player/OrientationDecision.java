/*
 * Holds an immutable orientation decision made of four values: whether it is ready, whether it is
 * constrained, the requested axis and the actual axis. Equality and hashing cover all four fields,
 * and the Orientation values are compared by reference.
 */
package app.player;

import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationDecision {

    public final boolean ready;
    public final boolean constrained;
    public final Orientation requestedAxis;
    public final Orientation actualAxis;

    public OrientationDecision(final boolean ready, final boolean constrained, final Orientation requestedAxis, final Orientation actualAxis) {
        // Only requestedAxis is checked; actualAxis may be null, and hashCode and equals accept a
        // null actualAxis.
        Intrinsics.checkNotNullParameter(requestedAxis, "requestedAxis");
        this.ready = ready;
        this.constrained = constrained;
        this.requestedAxis = requestedAxis;
        this.actualAxis = actualAxis;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrientationDecision)) {
            return false;
        }
        final OrientationDecision orientationDecision = (OrientationDecision)o;
        return this.ready == orientationDecision.ready && this.constrained == orientationDecision.constrained && this.requestedAxis == orientationDecision.requestedAxis && this.actualAxis == orientationDecision.actualAxis;
    }

    @Override
    public final int hashCode() {
        final int n = Boolean.hashCode(this.ready) * 31;
        final int b = CameraUtils.combineBooleanHash(this.constrained, n, 31);
        final int hashCode = this.requestedAxis.hashCode();
        final Orientation actualAxis = this.actualAxis;
        int hashCode2;
        // A null actualAxis adds 0 to the hash, so two decisions that both lack an actual axis can
        // still hash alike.
        if (actualAxis == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = actualAxis.hashCode();
        }
        // Builds the hash in field order, multiplying by 31 at each step; if a field is added,
        // equals, hashCode and toString must all change together.
        return (b + hashCode) * 31 + hashCode2;
    }

    @Override
    public final String toString() {
        // The text starts with "Decision(" and not the class name, which matters to anything that
        // parses log output.
        return "Decision(ready=" + this.ready + ", constrained=" + this.constrained + ", requestedAxis=" + this.requestedAxis + ", actualAxis=" + this.actualAxis + ")";
    }
}
