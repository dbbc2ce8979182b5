/*
 * Immutable value describing a playback boundary waiting to be handled: its kind, id, session key,
 * title, position, duration and creation time. equals, hashCode and toString all cover the seven
 * fields, so two records are equal only when every field matches, creation time included.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

/**
 * DLNA 播放边界的待处理记录。
 */
public final class DlnaPendingBoundary {
    /**
     * boundary, boundaryId and sessionKey are dereferenced directly in hashCode, so they are
     * expected to be non-null.
     */
    public final String boundary;

    public final String boundaryId;

    public final String sessionKey;

    public final String title;

    /**
     * positionSeconds and durationSeconds may be null. A null hashes to 0 and equals only another
     * null.
     */
    public final Long positionSeconds;

    public final Long durationSeconds;

    /**
     * Because the creation time is part of equality, the same boundary created again at a later
     * time is a distinct value.
     */
    public final long createdAtMs;

    public DlnaPendingBoundary(
            final String boundary, final String boundaryId,
            final String sessionKey,
            final String title, final Long positionSeconds,
            final Long durationSeconds, final long createdAtMs) {
        this.boundary = boundary;
        this.boundaryId = boundaryId;
        this.sessionKey = sessionKey;
        this.title = title;
        this.positionSeconds = positionSeconds;
        this.durationSeconds = durationSeconds;
        this.createdAtMs = createdAtMs;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof final DlnaPendingBoundary dlnapendingboundary)) return false;
        if (!Intrinsics.areEqual(
                this.boundary, dlnapendingboundary.boundary)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.boundaryId, dlnapendingboundary.boundaryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.sessionKey, dlnapendingboundary.sessionKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.title, dlnapendingboundary.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.positionSeconds,
                dlnapendingboundary.positionSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.durationSeconds,
                dlnapendingboundary.durationSeconds)) {
            return false;
        }
        return this.createdAtMs == dlnapendingboundary.createdAtMs;
    }

    @Override
    public int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme, in the same order that equals
        // checks them.
        int result = this.boundary.hashCode();
        result = result * 31 + this.boundaryId.hashCode();
        result = result * 31 + this.sessionKey.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.positionSeconds == null ? 0 : this.positionSeconds.hashCode());
        result = result * 31 + (this.durationSeconds == null ? 0 : this.durationSeconds.hashCode());
        result = result * 31 + Long.hashCode(this.createdAtMs);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DlnaPendingBoundary(boundary=").append(this.boundary).append(", boundaryId=").append(this.boundaryId)
                .append(", sessionKey=");
        sb.append(this.sessionKey).append(", title=").append(this.title).append(", positionSeconds=")
                .append(this.positionSeconds);
        sb.append(", durationSeconds=").append(this.durationSeconds).append(", createdAtMs=").append(this.createdAtMs)
                .append(")");
        return sb.toString();
    }
}
