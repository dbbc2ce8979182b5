/*
 * Immutable description of a media segment covering fromMs to toMs, with a sha256 string and a
 * URL. Equality covers all four fields and hashing covers all four as well.
 */
package app.download;

import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class SegmentDescriptor {
    public final long fromMs;
    public final long toMs;
    public final String sha256;
    public final String url;

    public SegmentDescriptor(long fromMs, long toMs, String sha256, String url) {
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.sha256 = sha256;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentDescriptor)) {
            return false;
        }
        SegmentDescriptor that = (SegmentDescriptor) other;
        // The two long comparisons run first, so most unequal segments are rejected before any
        // string is compared.
        if (this.fromMs != that.fromMs) {
            return false;
        }
        if (this.toMs != that.toMs) {
            return false;
        }
        // The string fields use null-aware equality, so two segments that both lack a hash can
        // still be equal.
        if (!Intrinsics.areEqual(this.sha256, that.sha256)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = HashCombiner.combineLong(Long.hashCode(this.fromMs) * 31, 31, this.toMs);
        // url is dereferenced directly, so it must be non-null before a segment is hashed.
        return this.url.hashCode() + CameraUtils.combineStringHash(this.sha256, result, 31);
    }

    @Override
    public final String toString() {
        return "SegmentDescriptor(fromMs=" + this.fromMs + ", toMs=" + this.toMs + ", sha256=" + this.sha256 + ", url=" + this.url + ")";
    }
}
