/*
 * Immutable record of an outstanding native data request, holding its operation id, generation and
 * result callback, and compared and hashed on all three fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PendingNativeDataRequest {
    public final kotlin.jvm.functions.Function1 callback;
    public final long generation;
    public final String operationId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingNativeDataRequest)) {
            return false;
        }
        PendingNativeDataRequest pendingNativeDataRequest = (PendingNativeDataRequest) other;
        return Intrinsics.areEqual(this.operationId, pendingNativeDataRequest.operationId) && this.generation == pendingNativeDataRequest.generation && Intrinsics.areEqual(this.callback, pendingNativeDataRequest.callback);
    }

    public int hashCode() {
        // Combines the fields with the usual multiplier of 31: (id hash × 31 + generation hash) ×
        // 31 + callback hash. These are the same three fields that equals compares.
        int hash = (this.operationId.hashCode() * 31 + Long.hashCode(this.generation)) * 31;
        return this.callback.hashCode() + hash;
    }

    public String toString() {
        return "PendingNativeDataRequest(operationId=" + this.operationId + ", generation=" + this.generation + ", callback=" + this.callback + ")";
    }

    public PendingNativeDataRequest(String operationId, long generation, kotlin.jvm.functions.Function1 callback) {
        // operationId and callback must be non-null, because equals and hashCode call into them
        // without checks.
        Intrinsics.checkNotNullParameter(operationId, "operationId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.operationId = operationId;
        this.generation = generation;
        this.callback = callback;
    }
}
