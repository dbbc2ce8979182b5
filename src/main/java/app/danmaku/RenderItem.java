/*
 * Pairs a DanmakuItem with a key and its measured text size and width in pixels. Equality covers
 * all four fields. ActiveItem compares its RenderItem through this equals.
 */
package app.danmaku;

import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RenderItem {
    public final DanmakuItem item;
    public final String key;
    public final float textSizePx;
    public final float textWidthPx;

    public RenderItem(DanmakuItem item, String key, float textSizePx, float textWidthPx) {
        this.item = item;
        this.key = key;
        this.textSizePx = textSizePx;
        this.textWidthPx = textWidthPx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RenderItem) {
                RenderItem renderItem = (RenderItem) obj;
                // Float.compare makes NaN equal NaN while 0.0f and -0.0f differ, which stays
                // consistent with Float.hashCode in hashCode.
                if (Intrinsics.areEqual(this.item, renderItem.item) && Intrinsics.areEqual(this.key, renderItem.key) && Float.compare(this.textSizePx, renderItem.textSizePx) == 0 && Float.compare(this.textWidthPx, renderItem.textWidthPx) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // item must be non-null or this throws NullPointerException, even though equals accepts a
        // null item.
        return Float.hashCode(this.textWidthPx) + ((Float.hashCode(this.textSizePx) + CameraUtils.combineStringHash(this.key, this.item.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RenderItem(item=");
        builder.append(this.item);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", textSizePx=");
        builder.append(this.textSizePx);
        builder.append(", textWidthPx=");
        builder.append(this.textWidthPx);
        builder.append(")");
        return builder.toString();
    }
}
