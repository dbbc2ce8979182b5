/*
 * One-argument callback that applies one player setting, chosen by kind: long-press speed,
 * automatic picture-in-picture, double-tap seek, danmaku settings, or sending danmaku text. The
 * preference kinds save to the player's shared preferences first and then update the host's state.
 * The danmaku kinds pass the current playback position. The argument must have the type its kind
 * expects, or the cast throws. Unit is returned for every kind.
 */
package app.player;

import app.danmaku.DanmakuController;
import app.danmaku.DanmakuSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSettingAction implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final NativePlayerHost player;

    public PlayerSettingAction(NativePlayerHost nativePlayerHost, int kind) {
        this.kind = kind;
        this.player = nativePlayerHost;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Used whenever the player reports a negative position, so danmaku always receives 0 or
        // more.
        long position = 0;
        Unit unit = Unit.INSTANCE;
        NativePlayerHost player = this.player;
        switch (kind) {
            case 0:
                // Snaps to the nearest preset before saving. For example, 2.2 becomes 2.0, because
                // its distance is 0.2 against 0.3 for 2.5.
                double rate = PlaybackRates.nearestSpeed(((Double) obj).doubleValue());
                player.activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit().putFloat("long_press_rate", (float) rate).apply();
                player.playbackRate = rate;
                return unit;
            case 1:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                player.activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit().putBoolean("auto_picture_in_picture", zBooleanValue).apply();
                player.autoPictureInPictureEnabled = zBooleanValue;
                // Runs after the flag changes, so the rebuilt picture-in-picture parameters
                // reflect the new choice.
                player.updatePictureInPictureParams();
                return unit;
            case 2:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                player.activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit().putBoolean("double_tap_seek_enabled", zBooleanValue2).apply();
                player.doubleTapSeekEnabled = zBooleanValue2;
                // The controller is told directly so double-tap seeking changes at once, not only
                // after a reload.
                player.controller.setDoubleTapSeekEnabled(zBooleanValue2);
                return unit;
            case 3:
                DanmakuSettings danmakuSettingsSettings = (DanmakuSettings) obj;
                Intrinsics.checkNotNullParameter(danmakuSettingsSettings, "settings");
                DanmakuController danmakuController = player.danmakuSync;
                long currentPosition = player.playerView.getCurrentPosition();
                if (currentPosition >= 0) {
                    position = currentPosition;
                }
                danmakuController.setSettings(danmakuSettingsSettings, position);
                return unit;
            // Any kind other than 0 to 3 treats the argument as danmaku text to send.
            default:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "text");
                DanmakuController danmakuController2 = player.danmakuSync;
                long currentPosition2 = player.playerView.getCurrentPosition();
                if (currentPosition2 >= 0) {
                    position = currentPosition2;
                }
                danmakuController2.sendDanmaku(position, text);
                return unit;
        }
    }
}
