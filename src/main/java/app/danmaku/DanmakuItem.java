/*
 * Immutable value for one danmaku comment: its time in milliseconds, source mode, color, font
 * size, text, optional source id, and whether it was created locally. equals, hashCode and
 * toString cover all seven fields, so lists of items compare by value.
 */
package app.danmaku;

import app.display.MiscUtils;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuItem {
    public final int color;
    public final int fontSize;
    public final boolean local;
    public final String content;
    public final int sourceMode;
    public final String sourceId;
    public final long timeMs;

    /**
     * DanmakuController.sendDanmaku creates local items with sourceMode 1, color 0xffffff, font
     * size 20 and a "local:" source id.
     */
    public DanmakuItem(long timeMs, int sourceMode, int color, int fontSize, String content, String sourceId, boolean local) {
        this.timeMs = timeMs;
        this.sourceMode = sourceMode;
        this.color = color;
        this.fontSize = fontSize;
        this.content = content;
        this.sourceId = sourceId;
        this.local = local;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DanmakuItem) {
                DanmakuItem danmakuItem = (DanmakuItem) obj;
                // content is dereferenced directly, so a null content throws NullPointerException
                // here; sourceId is compared through Intrinsics.areEqual instead.
                if (this.timeMs != danmakuItem.timeMs || this.sourceMode != danmakuItem.sourceMode || this.color != danmakuItem.color || this.fontSize != danmakuItem.fontSize || !this.content.equals(danmakuItem.content) || !Intrinsics.areEqual(this.sourceId, danmakuItem.sourceId) || this.local != danmakuItem.local) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds timeMs, sourceMode, color, fontSize and content together with multiplier 31;
        // content must be non-null here.
        int contentHash = CameraUtils.combineStringHash(this.content, MiscUtils.hashCombine(this.fontSize, MiscUtils.hashCombine(this.color, MiscUtils.hashCombine(this.sourceMode, Long.hashCode(this.timeMs) * 31, 31), 31), 31), 31);
        String sourceId = this.sourceId;
        // A null sourceId adds 0, which agrees with equals treating two null sourceIds as equal.
        return Boolean.hashCode(this.local) + ((contentHash + (sourceId == null ? 0 : sourceId.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The text prefix is NativeDanmakuItem, which differs from the class name.
        StringBuilder builder = new StringBuilder("NativeDanmakuItem(timeMs=");
        builder.append(this.timeMs);
        builder.append(", sourceMode=");
        builder.append(this.sourceMode);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", fontSize=");
        builder.append(this.fontSize);
        MiscUtils.appendStringFields(builder, ", content=", this.content, ", sourceId=", this.sourceId);
        return builder.append(", local=").append(this.local).append(")").toString();
    }
}
