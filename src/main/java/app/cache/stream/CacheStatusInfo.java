/*
 * Immutable snapshot of one URL's caching state, filled by getCacheStatus from the manager's
 * per-URL maps. equals and hashCode cover all eleven fields, so two snapshots match only when
 * every value is the same, including the nullable length, elapsed time and error. toString renders
 * a one-line summary with progress as a whole percentage.
 */
package app.cache.stream;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class CacheStatusInfo {
    /**
     * URL the snapshot is for; getCacheStatus returns an IDLE snapshot with defaults when it is
     * empty.
     */
    public final String key;
    public final CacheStatus status;
    /**
     * Bytes recorded in byteCounts for this URL, 0 when none were recorded.
     */
    public final long cachedBytes;

    /**
     * Total content length when known.
     * Null means the length is still unknown.
     */
    public final Long contentLength;

    /**
     * Minimum bytes required before playback should start.
     */
    public final long readyBytes;

    /**
     * Progress clamped to the range 0..1.
     */
    public final float progress;

    /**
     * True while the URL is a key of cachingUrls; together with cachedBytes it separates
     * CONNECTING, PRELOADING_INITIAL and BACKGROUND_CACHING.
     */
    public final boolean active;

    /**
     * True while the URL is in pendingUrls; it yields QUEUED only when no stage of higher priority
     * applies.
     */
    public final boolean queued;

    /**
     * True when the full video is already present in persistent disk cache.
     */
    public final boolean diskCached;

    /**
     * Wall-clock milliseconds since the recorded start time, or null when no start time exists.
     */
    public final Long elapsedMillis;

    /**
     * A non-null error yields FAILED unless the URL is fully cached or cancelled.
     */
    public final String error;

    public CacheStatusInfo(String key, CacheStatus status, long cachedBytes, Long contentLength,
                            long readyBytes, float progress, boolean active, boolean queued,
                            boolean diskCached, Long elapsedMillis, String error) {
        this.key = key;
        this.status = status;
        this.cachedBytes = cachedBytes;
        this.contentLength = contentLength;
        this.readyBytes = readyBytes;
        this.progress = progress;
        this.active = active;
        this.queued = queued;
        this.diskCached = diskCached;
        this.elapsedMillis = elapsedMillis;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheStatusInfo)) {
            return false;
        }
        CacheStatusInfo cacheStatusInfo = (CacheStatusInfo) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode, so equal snapshots hash alike.
        if (!Intrinsics.areEqual(this.key, cacheStatusInfo.key) || this.status != cacheStatusInfo.status || this.cachedBytes != cacheStatusInfo.cachedBytes || !Intrinsics.areEqual(this.contentLength, cacheStatusInfo.contentLength) || this.readyBytes != cacheStatusInfo.readyBytes || Float.compare(this.progress, cacheStatusInfo.progress) != 0 || this.active != cacheStatusInfo.active || this.queued != cacheStatusInfo.queued || this.diskCached != cacheStatusInfo.diskCached || !Intrinsics.areEqual(this.elapsedMillis, cacheStatusInfo.elapsedMillis) || !Intrinsics.areEqual(this.error, cacheStatusInfo.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 31-multiplier chaining over every field. key and status are dereferenced directly
        // and must be non-null, while a null contentLength, elapsedMillis or error each adds 0.
        int statusHash = HashCombiner.combineLong((this.status.hashCode() + (this.key.hashCode() * 31)) * 31, 31, this.cachedBytes);
        Long l = this.contentLength;
        int flagsHash = CameraUtils.combineBooleanHash(this.diskCached, CameraUtils.combineBooleanHash(this.queued, CameraUtils.combineBooleanHash(this.active, (Float.hashCode(this.progress) + HashCombiner.combineLong((statusHash + (l == null ? 0 : l.hashCode())) * 31, 31, this.readyBytes)) * 31, 31), 31), 31);
        Long l2 = this.elapsedMillis;
        int elapsedHash = (flagsHash + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str = this.error;
        return elapsedHash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The cast truncates, so progress 0.999 prints as 99% and 1.0 as 100%.
        int percent = (int) (this.progress * 100);
        String errorPart = "";
        Long l = this.elapsedMillis;
        String elapsedPart = "";
        // The elapsed and error segments are added only when set, for example ", elapsed=250ms"
        // and ", error=timeout".
        if (l != null) {
            StringBuilder sb = new StringBuilder(", elapsed=");
            sb.append(l.longValue());
            sb.append("ms");
            elapsedPart = sb.toString();
        }
        if (elapsedPart == null) {
            elapsedPart = "";
        }
        Long l2 = this.contentLength;
        String lengthPart = "";
        // The length segment is built only when contentLength is non-null.
        if (l2 != null) {
            lengthPart = CameraUtils.concatLongWithString(l2.longValue(), ", length=");
        }
        if (lengthPart == null) {
            lengthPart = "";
        }
        String str = this.error;
        if (str != null) {
            errorPart = ", error=".concat(str);
        }
        return CameraUtils.appendTwoStrings(new StringBuilder("stage=").append(this.status).append(", cachedBytes=").append(this.cachedBytes).append(", readyBytes=").append(this.readyBytes).append(lengthPart).append(", progress=").append(percent).append("%, active=").append(this.active).append(", queued=").append(this.queued).append(", diskCached=").append(this.diskCached), elapsedPart, errorPart);
    }
}
