/*
 * Immutable pair of a status string and an expiresAt number, compared and hashed on both.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class PendingTaskStatus {
    public final String status;
    public final long expiresAt;

    /**
     * expiresAt comes first in the argument list, even though status is declared first.
     */
    public PendingTaskStatus(long expiresAt, String status) {
        this.status = status;
        this.expiresAt = expiresAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingTaskStatus)) {
            return false;
        }
        PendingTaskStatus pendingTaskStatus = (PendingTaskStatus) obj;
        if (!Intrinsics.areEqual(this.status, pendingTaskStatus.status)) {
            return false;
        }
        return this.expiresAt == pendingTaskStatus.expiresAt;
    }

    @Override
    public final int hashCode() {
        // status must be non-null for hashing, even though equals compares it null-safely.
        return Long.hashCode(this.expiresAt) + (this.status.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PendingTaskStatus(status=" + this.status + ", expiresAt=" + this.expiresAt + ")";
    }
}
