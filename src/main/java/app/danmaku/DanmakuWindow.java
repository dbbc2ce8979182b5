/*
 * Immutable value record for one window of danmaku items of an episode, covering fromMs to toMs,
 * with the source it came from and an optional retry delay. Its equals, hashCode and toString all
 * use all six fields. Two windows are equal only when every field matches, and the items lists are
 * compared with their own equals.
 */
package app.danmaku;

import java.util.List;

import app.display.MiscUtils;

import camera.CameraUtils;

import util.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class DanmakuWindow {
    public final String episodeId;
    public final String source;
    public final long fromMs;
    public final long toMs;
    public final List items;
    /**
     * Nullable. When null it adds 0 to the hash.
     */
    public final Long retryAfterMs;

    public DanmakuWindow(String episodeId, String source, long fromMs, long toMs, List items, Long retryAfterMs) {
        // episodeId and items are the only fields checked for null. source and retryAfterMs may be
        // null.
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        Intrinsics.checkNotNullParameter(items, "items");
        this.episodeId = episodeId;
        this.source = source;
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.items = items;
        this.retryAfterMs = retryAfterMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DanmakuWindow)) {
            return false;
        } else {
            DanmakuWindow that = (DanmakuWindow) other;
            if (!Intrinsics.areEqual(this.episodeId, that.episodeId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.source, that.source)) {
                return false;
            } else if (this.fromMs != that.fromMs) {
                return false;
            } else if (this.toMs != that.toMs) {
                return false;
            } else if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.retryAfterMs, that.retryAfterMs);
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is seeded from episodeId. source, fromMs and toMs are folded in through helper
        // calls. The items hash is then added without a multiplier, and retryAfterMs comes last
        // after one more multiply by 31.
        int result = this.episodeId.hashCode() * 31;
        result = CameraUtils.combineStringHash(this.source, result, 31);
        result = HashCombiner.combineLong(result, 31, this.fromMs);
        result = HashCombiner.combineLong(result, 31, this.toMs);
        result = this.items.hashCode() + result;
        Long value = this.retryAfterMs;
        return result * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // The printed class label is NativeDanmakuWindow, not the class's own name.
        String prefix = "NativeDanmakuWindow(episodeId=";
        String middle1 = ", source=";
        String middle2 = ", fromMs=";
        StringBuilder builder = MiscUtils.buildFiveString(prefix, this.episodeId, middle1, this.source, middle2);
        builder.append(this.fromMs);
        builder.append(", toMs=");
        builder.append(this.toMs);
        builder.append(", items=");
        builder.append(this.items);
        builder.append(", retryAfterMs=");
        builder.append(this.retryAfterMs);
        builder.append(")");
        return builder.toString();
    }
}
