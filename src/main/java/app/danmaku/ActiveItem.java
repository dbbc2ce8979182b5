/*
 * Immutable record of a RenderItem launched into a lane, plus the clock time in milliseconds at
 * which it started. Equality and hashing cover all three fields, so the same item launched in
 * another lane or at another time is a distinct key.
 */
package app.danmaku;

import app.display.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveItem {
    public final int lane;
    public final RenderItem renderItem;
    public final long launchedAtClockMs;

    public ActiveItem(RenderItem renderItem, int lane, long launchedAtClockMs) {
        this.renderItem = renderItem;
        this.lane = lane;
        this.launchedAtClockMs = launchedAtClockMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveItem)) {
            return false;
        }
        ActiveItem activeItem = (ActiveItem) obj;
        if (!Intrinsics.areEqual(this.renderItem, activeItem.renderItem)) {
            return false;
        }
        if (this.lane != activeItem.lane) {
            return false;
        }
        if (this.launchedAtClockMs == activeItem.launchedAtClockMs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in renderItem's hash, then lane, then adds the hash of the launch time. renderItem
        // must be non-null or this throws NullPointerException, even though equals accepts null
        // through Intrinsics.areEqual.
        return Long.hashCode(this.launchedAtClockMs) + MiscUtils.hashCombine(this.lane, this.renderItem.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActiveItem(renderItem=");
        builder.append(this.renderItem);
        builder.append(", lane=");
        builder.append(this.lane);
        builder.append(", launchedAtClockMs=");
        return MiscUtils.appendLongAndString(builder, this.launchedAtClockMs, ")");
    }
}
