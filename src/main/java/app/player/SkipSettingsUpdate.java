/*
 * Immutable value for one intro and outro skip-settings change. Every field except syncMode may be
 * null, and equality, hashing and toString cover all seven fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SkipSettingsUpdate {
    public final Double introSeconds;
    public final Double outroSeconds;
    public final String variantId;
    public final String source;
    public final Integer sampleCount;
    public final Long revision;
    public final PresetKind syncMode;

    public SkipSettingsUpdate(Double introSeconds, Double outroSeconds, String variantId, String source, Integer sampleCount, Long revision, PresetKind syncMode) {
        this.introSeconds = introSeconds;
        this.outroSeconds = outroSeconds;
        this.variantId = variantId;
        this.source = source;
        this.sampleCount = sampleCount;
        this.revision = revision;
        this.syncMode = syncMode;
    }

    // 未指定 variantId 时对任意变体生效
    public final boolean matchesVariant(String variantId) {
        // Only the argument is trimmed: stored "ep1" matches " ep1 ", but stored " ep1" matches
        // neither. When the stored id is null, the argument is not read at all.
        String str = this.variantId;
        return str == null || Intrinsics.areEqual(str, StringsKt.trim(variantId).toString());
    }

    public String toString() {
        return "NativeSkipSettingsUpdate(introSeconds=" + this.introSeconds + ", outroSeconds=" + this.outroSeconds + ", variantId=" + this.variantId + ", source=" + this.source + ", sampleCount=" + this.sampleCount + ", revision=" + this.revision + ", syncMode=" + this.syncMode + ")";
    }

    public int hashCode() {
        // Uses the usual 31-multiplier fold, with each null field counted as 0.
        int result = (((((((((((this.introSeconds == null ? 0 : this.introSeconds.hashCode()) * 31) + (this.outroSeconds == null ? 0 : this.outroSeconds.hashCode())) * 31) + (this.variantId == null ? 0 : this.variantId.hashCode())) * 31) + (this.source == null ? 0 : this.source.hashCode())) * 31) + (this.sampleCount == null ? 0 : this.sampleCount.hashCode())) * 31) + (this.revision != null ? this.revision.hashCode() : 0)) * 31;
        return result + this.syncMode.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkipSettingsUpdate)) {
            return false;
        }
        SkipSettingsUpdate skipSettingsUpdate = (SkipSettingsUpdate) obj;
        // Null-safe field comparison. Because the Double fields use Double.equals, NaN equals NaN
        // and 0.0 differs from -0.0. syncMode is compared by enum identity.
        return Intrinsics.areEqual(this.introSeconds, skipSettingsUpdate.introSeconds) && Intrinsics.areEqual(this.outroSeconds, skipSettingsUpdate.outroSeconds) && Intrinsics.areEqual(this.variantId, skipSettingsUpdate.variantId) && Intrinsics.areEqual(this.source, skipSettingsUpdate.source) && Intrinsics.areEqual(this.sampleCount, skipSettingsUpdate.sampleCount) && Intrinsics.areEqual(this.revision, skipSettingsUpdate.revision) && this.syncMode == skipSettingsUpdate.syncMode;
    }
}
