/*
 * Immutable record of a slot decision: whether it was applied, a reason, optional slot and
 * operation ids, and a generation number. Equality, hashing and text are all built from these five
 * fields.
 */
package app.player;

import app.display.MiscUtils;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NativePlayerSlotDecision {
    public final boolean applied;
    public final String reason;
    public final String slotId;
    public final String operationId;
    public final long generation;

    /**
     * Arguments arrive as generation, reason, slotId, operationId, applied, an order that differs
     * from the field order.
     */
    public NativePlayerSlotDecision(long j, String str, String str2, String str3, boolean z) {
        this.applied = z;
        this.reason = str;
        this.slotId = str2;
        this.operationId = str3;
        this.generation = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NativePlayerSlotDecision) {
            NativePlayerSlotDecision nativePlayerSlotDecision = (NativePlayerSlotDecision) obj;
            // reason is compared through its own equals, so it must be non-null in this instance.
            // slotId and operationId may be null on either side.
            return this.applied == nativePlayerSlotDecision.applied && this.reason.equals(nativePlayerSlotDecision.reason) && Intrinsics.areEqual(this.slotId, nativePlayerSlotDecision.slotId) && Intrinsics.areEqual(this.operationId, nativePlayerSlotDecision.operationId) && this.generation == nativePlayerSlotDecision.generation;
        }
        return false;
    }

    public final int hashCode() {
        // The hash folds the fields in declaration order, multiplying by 31 at each step; a null
        // id contributes 0.
        int combineStringHash = Boolean.hashCode(this.applied) * 31;
        String str = this.slotId;
        int hashCode = (CameraUtils.combineStringHash(this.reason, combineStringHash, 31) + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.operationId;
        return Long.hashCode(this.generation) + ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NativePlayerSlotDecision(applied=");
        sb.append(this.applied);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", slotId=");
        // One call appends slotId, the operationId label and value, and the generation label; the
        // next appends the generation number and the closing parenthesis.
        MiscUtils.appendStringFields(sb, this.slotId, ", operationId=", this.operationId, ", generation=");
        return MiscUtils.appendLongAndString(sb, this.generation, ")");
    }
}
