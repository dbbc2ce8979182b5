/*
 * Maps one value picked in DanmakuSettingsPopup to a copy of the settings with a single field
 * changed. Kind 0 sets display area, 1 opacity, 2 font size, 3 font weight, and any other kind
 * sets speed. Masks 61, 59, 55, 47 and 31 each clear exactly that field's bit.
 */
package app.danmaku;

import app.danmaku.settings.DanmakuSettingsPopup;

public final class SettingsUpdater implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DanmakuSettingsPopup owner;

    public SettingsUpdater(DanmakuSettingsPopup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                DanmakuDisplayArea displayArea = (DanmakuDisplayArea) value;
                return DanmakuSettings.copy$default((DanmakuSettings) owner.settings, null, displayArea, 0, 0, null, null, 61);
            }
            case 1: {
                // Integer values are unboxed, so a null value throws NullPointerException. In
                // every branch, a value of the wrong type throws ClassCastException.
                int opacityPercent = (Integer) value;
                return DanmakuSettings.copy$default((DanmakuSettings) owner.settings, null, null, opacityPercent, 0, null, null, 59);
            }
            case 2: {
                int fontSizeSp = (Integer) value;
                return DanmakuSettings.copy$default((DanmakuSettings) owner.settings, null, null, 0, fontSizeSp, null, null, 55);
            }
            case 3: {
                DanmakuFontWeight fontWeight = (DanmakuFontWeight) value;
                return DanmakuSettings.copy$default((DanmakuSettings) owner.settings, null, null, 0, 0, fontWeight, null, 47);
            }
            default: {
                DanmakuSpeed speed = (DanmakuSpeed) value;
                return DanmakuSettings.copy$default((DanmakuSettings) owner.settings, null, null, 0, 0, null, speed, 31);
            }
        }
    }
}
