/*
 * Immutable bundle of danmaku display preferences: density, display area, opacity percent, font
 * size in sp, font weight and speed. Changes are made by copying through copy$default. Each set
 * mask bit keeps the existing field, and each clear bit takes the passed value, which lets the
 * settings popup listeners replace one field at a time. coerceInRange pulls the two numeric fields
 * back within the bounds of the option tables.
 */
package app.danmaku;

import a.MathUtil;
import app.display.MiscUtils;

public final class DanmakuSettings {
    /**
     * These tables hold the allowed choices, and their first and last entries equal the bounds
     * coerceInRange uses: 12 to 24 and 40 to 100.
     */
    public static final int[] FONT_SIZES = {12, 14, 16, 18, 20, 22, 24};
    public static final int[] OPACITY_PERCENTS = {40, 50, 60, 70, 80, 90, 100};

    public final int fontSizeSp;
    public final int opacityPercent;
    public final DanmakuDisplayArea displayArea;
    public final DanmakuFontWeight fontWeight;
    public final DensityMode densityMode;
    public final DanmakuSpeed speed;

    public DanmakuSettings(DensityMode densityMode, DanmakuDisplayArea displayArea, int opacityPercent, int fontSizeSp, DanmakuFontWeight fontWeight, DanmakuSpeed speed) {
        this.speed = speed;
        this.densityMode = densityMode;

        this.displayArea = displayArea;
        this.opacityPercent = opacityPercent;
        this.fontSizeSp = fontSizeSp;
        this.fontWeight = fontWeight;
    }

    /**
     * Mask bits follow constructor order: 1 density, 2 display area, 4 opacity, 8 font size, 16
     * font weight and 32 speed. For example, mask 62 keeps everything but density. Passed values
     * for kept fields are ignored, so callers pass null or 0 for them.
     */
    public static DanmakuSettings copy$default(DanmakuSettings danmakuSettings, DensityMode densityMode, DanmakuDisplayArea displayArea, int opacityPercent, int fontSizeSp, DanmakuFontWeight fontWeight, DanmakuSpeed speed, int mask) {
        DensityMode densityMode2 = (mask & 1) != 0 ? danmakuSettings.densityMode : densityMode;
        DanmakuDisplayArea danmakuDisplayArea = (mask & 2) != 0 ? danmakuSettings.displayArea : displayArea;
        int opacity = (mask & 4) != 0 ? danmakuSettings.opacityPercent : opacityPercent;
        int fontSize = (mask & 8) != 0 ? danmakuSettings.fontSizeSp : fontSizeSp;
        DanmakuFontWeight danmakuFontWeight = (mask & 16) != 0 ? danmakuSettings.fontWeight : fontWeight;
        DanmakuSpeed danmakuSpeed2 = (mask & 32) != 0 ? danmakuSettings.speed : speed;

        return new DanmakuSettings(densityMode2, danmakuDisplayArea, opacity, fontSize, danmakuFontWeight, danmakuSpeed2);
    }

    public final DanmakuSettings coerceInRange() {
        // Mask 51 (1+2+16+32) keeps density, area, weight and speed, so only the clamped opacity
        // and font size are replaced.
        return copy$default(this, null, null, MathUtil.clamp(this.opacityPercent, 40, 100), MathUtil.clamp(this.fontSizeSp, 12, 24), null, null, 51);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DanmakuSettings) {
                DanmakuSettings danmakuSettings = (DanmakuSettings) obj;
                if (this.densityMode != danmakuSettings.densityMode || this.displayArea != danmakuSettings.displayArea || this.opacityPercent != danmakuSettings.opacityPercent || this.fontSizeSp != danmakuSettings.fontSizeSp || this.fontWeight != danmakuSettings.fontWeight || this.speed != danmakuSettings.speed) {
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
        // Calls hashCode on every enum field, so a null enum field throws NullPointerException
        // here.
        return this.speed.hashCode() + ((this.fontWeight.hashCode() + MiscUtils.hashCombine(this.fontSizeSp, MiscUtils.hashCombine(this.opacityPercent, (this.displayArea.hashCode() + (this.densityMode.hashCode() * 31)) * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NativeDanmakuSettings(densityMode=");
        builder.append(this.densityMode);
        builder.append(", displayArea=");
        builder.append(this.displayArea);
        builder.append(", opacityPercent=");
        MiscUtils.appendMixedFields(builder, this.opacityPercent, ", fontSizeSp=", this.fontSizeSp, ", fontWeight=");
        return builder.append(this.fontWeight).append(", speed=").append(this.speed).append(")").toString();
    }
}
