/*
 * Immutable description of a playback source for display: a required label plus an optional
 * provider name, latency in milliseconds and probe status, with equality, hashing and text form
 * built over all four fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class SourcePresentation {


    public final String label;


    public final String providerName;


    public final Integer latencyMs;


    public final String probeStatus;



    public SourcePresentation(String label, String providerName, Integer latencyMs, String probeStatus) {
        // Only label is checked for null; the other three fields may be null when the object is
        // built.
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.providerName = providerName;
        this.latencyMs = latencyMs;
        this.probeStatus = probeStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SourcePresentation)) return false;
        SourcePresentation that = (SourcePresentation) obj;
        // All four fields are compared through Intrinsics.areEqual, so null values compare without
        // throwing.
        if (!Intrinsics.areEqual(this.label, that.label)) return false;
        if (!Intrinsics.areEqual(this.providerName, that.providerName)) return false;
        if (!Intrinsics.areEqual(this.latencyMs, that.latencyMs)) return false;
        return Intrinsics.areEqual(this.probeStatus, that.probeStatus);
    }

    @Override
    public final int hashCode() {
        int k = label.hashCode() * 31;
        k = camera.CameraUtils.combineStringHash(providerName, k, 31);
        // A null latency contributes 0 before the running value is multiplied by 31 again.
        Integer latency = this.latencyMs;
        k = (k + (latency == null ? 0 : latency.hashCode())) * 31;
        // probeStatus.hashCode() is called directly, so hashing needs a non-null probeStatus even
        // though the constructor accepts null.
        return probeStatus.hashCode() + k;
    }

    @Override
    public final String toString() {
        // Produces text of the form CopiedSourcePresentation(label=…, providerName=…, latencyMs=…,
        // probeStatus=…), with null fields printed as null.
        StringBuilder sb = app.display.MiscUtils.buildFiveString("CopiedSourcePresentation(label=", label, ", providerName=", providerName, ", latencyMs=");
        sb.append(latencyMs).append(", probeStatus=").append(probeStatus);
        sb.append(")");
        return sb.toString();
    }
}
