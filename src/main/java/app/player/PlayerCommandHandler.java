/*
 * One-argument callback bound to a NativePlayerActivity, with mode choosing which player command
 * the argument drives. The modes cover danmaku settings and sending, the long-press speed, the
 * auto picture-in-picture and double-tap seek preferences, episode selection, episode-group and
 * line-option queries, and the video layout when a side panel opens or closes. Preference changes
 * are written to one shared preferences file and mirrored into the activity's fields. Queries
 * answer synchronously for embedded data and through requestDataWithDefaults otherwise. Several
 * branches throw through throwUninitializedPropertyAccessException when a required activity field
 * is unset.
 */
package app.player;

import app.danmaku.DanmakuController;
import app.danmaku.DanmakuSettings;
import app.media.core.PlayerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PlayerCommandHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 danmaku settings, 1 long-press rate, 2 auto picture-in-picture, 3 double-tap seek, 4
     * episode number, 5 episode groups, 6 line options, 7 side-panel visibility, and any other
     * value sends danmaku text; p0 is cast to a different type in each case.
     */
    public final int mode;
    public final NativePlayerActivity owner;

    public PlayerCommandHandler(NativePlayerActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object p0) {
        try {
            int mode = this.mode;
            PlaybackMode embedded = PlaybackMode.EMBEDDED;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            NativePlayerActivity activity = owner;
            switch (mode) {
                case 0: {
                    DanmakuSettings settings = (DanmakuSettings) p0;
                    Intrinsics.checkNotNullParameter(settings, "settings");
                    DanmakuController danmakuSession = activity.danmakuSession;
                    if (danmakuSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("danmakuSession");
                        throw null;
                    }
                    PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // The player's current position, clamped to zero if negative, is passed with
                    // the settings, so the danmaku session applies them relative to the current
                    // playback time.
                    long currentPosition = playerView.getCurrentPosition();
                    danmakuSession.setSettings(settings, currentPosition < 0L ? 0L : currentPosition);
                    return unit;
                }
                case 1: {
                    // The requested rate is snapped to the nearest supported speed first, so the
                    // stored preference and longPressRate always hold the same snapped value.
                    double nearestSpeed = PlaybackRates.nearestSpeed((Double) p0);
                    // The preferences are opened in mode 0 (MODE_PRIVATE), and apply() writes
                    // asynchronously, so the in-memory field is the value read back right away.
                    activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit()
                            .putFloat("long_press_rate", (float) nearestSpeed).apply();
                    activity.longPressRate = nearestSpeed;
                    return unit;
                }
                case 2: {
                    boolean enabled = (Boolean) p0;
                    List speedOptions = PlaybackRates.SPEEDS;
                    activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit()
                            .putBoolean("auto_picture_in_picture", enabled).apply();
                    // The field is set before updatePipParams, so the picture-in-picture
                    // parameters are rebuilt from the new flag.
                    activity.autoPictureInPicture = enabled;
                    activity.updatePipParams();
                    return unit;
                }
                case 3: {
                    boolean enabled = (Boolean) p0;
                    List speedOptions = PlaybackRates.SPEEDS;
                    activity.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit()
                            .putBoolean("double_tap_seek_enabled", enabled).apply();
                    // The preference, the activity field and the controller view are all updated,
                    // so gesture handling and saved state agree.
                    activity.doubleTapSeekEnabled = enabled;
                    StandardControllerView controller = activity.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                    controller.setDoubleTapSeekEnabled(enabled);
                    return unit;
                }
                case 4:
                    // The number is handed on with false as the second argument of
                    // selectEpisodeNumber.
                    activity.selectEpisodeNumber((Integer) p0, false);
                    return unit;
                case 5: {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) p0;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    NativePlaybackSpec spec = activity.spec;
                    if (spec == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    // Embedded data is answered synchronously from the locally copied episodes.
                    // Otherwise the request goes over the bridge and EpisodeResponseMapper invokes
                    // the callback later.
                    if (spec.dataMode == embedded) {
                        Object episodes = activity.episodeGroups;
                        int totalCount = activity.episodeTotalCount;
                        CopiedEpisodeDirectory episodeList = new CopiedEpisodeDirectory(totalCount, (List) episodes);
                        callback.invoke(new e9.g_2(episodeList));
                    } else {
                        // When no episode is selected, the request reports selectedEpisodeNumber
                        // 1.
                        JSONObject request = new JSONObject().put("totalCount", activity.episodeTotalCount);
                        Integer selectedEpisodeNumber = activity.selectedEpisodeNumber;
                        JSONObject payload = request.put("selectedEpisodeNumber",
                                selectedEpisodeNumber != null ? selectedEpisodeNumber.intValue() : 1);
                        Intrinsics.checkNotNullExpressionValue(payload, "put(...)");
                        NativePlayerActivity.requestDataWithDefaults(activity, "episode_groups", payload,
                                new EpisodeResponseMapper(callback, activity, 0), 12);
                    }
                    return unit;
                }
                case 6: {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) p0;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    NativePlaybackSpec spec = activity.spec;
                    if (spec == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    if (spec.dataMode == embedded) {
                        // Embedded line options come from spec.resolveLines and reach the callback
                        // before invoke returns; otherwise EpisodeResponseMapper in mode 2 maps
                        // the line_options response.
                        List lines = spec.resolveLines();
                        callback.invoke(new e9.g_2(lines));
                    } else {
                        JSONObject request = new JSONObject();
                        NativePlaybackSpec currentSpec = activity.spec;
                        if (currentSpec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        PlaybackEpisode episode = currentSpec.selectedEpisode();
                        Object episodeId;
                        if (episode == null || (episodeId = episode.getRequestEpisodeId()) == null) {
                            // JSONObject.NULL keeps the episodeId key present as a JSON null when
                            // no episode or request id exists.
                            episodeId = JSONObject.NULL;
                        }
                        JSONObject payload = request.put("episodeId", episodeId);
                        Intrinsics.checkNotNullExpressionValue(payload, "put(...)");
                        NativePlayerActivity.requestDataWithDefaults(activity, "line_options", payload,
                                new EpisodeResponseMapper(callback, activity, 2), 12);
                    }
                    return unit;
                }
                case 7: {
                    boolean panelVisible = (Boolean) p0;
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; only there is the
                    // video scaled beside the panel, and a null playerView makes the landscape
                    // branch do nothing instead of throwing.
                    if (activity.getResources().getConfiguration().orientation == 2) {
                        PlayerView playerView = activity.playerView;
                        if (playerView != null) {
                            float screenHeight = 1.0F;
                            if (!panelVisible) {
                                // Closing the panel restores full scale on both axes with no
                                // horizontal offset.
                                playerView.setVideoTransform(1.0F, 1.0F, 0);
                            } else {
                                float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                                // Both screen dimensions are clamped to at least 1 pixel, so the
                                // divisions below never divide by zero.
                                if (screenWidth < 1.0F) {
                                    screenWidth = 1.0F;
                                }
                                float rawHeight = activity.getResources().getDisplayMetrics().heightPixels;
                                if (!(rawHeight < 1.0F)) {
                                    screenHeight = rawHeight;
                                }
                                // Side panel is 360dp wide, capped at 82% of the screen width
                                float panelWidth = (int) (360 * activity.getResources().getDisplayMetrics().density);
                                float maxPanelWidth = 0.82F * screenWidth;
                                if (panelWidth > maxPanelWidth) {
                                    panelWidth = maxPanelWidth;
                                }
                                // The video keeps at least 18% of the width, the complement of the
                                // 82% cap; for example, on 2400×1080 at density 2.75 the panel is
                                // 990, the video is 1410 wide and 634.5 high, both scales are
                                // 0.5875, and the offset is -495.
                                float videoWidth = screenWidth - panelWidth;
                                float minVideoWidth = 0.18F * screenWidth;
                                if (videoWidth < minVideoWidth) {
                                    videoWidth = minVideoWidth;
                                }
                                // The height is derived from the screen's aspect ratio, so the x
                                // and y scales are always equal and the picture is not stretched.
                                float videoHeight = videoWidth / (screenWidth / screenHeight);
                                PlayerView view = activity.playerView;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                    throw null;
                                }
                                view.setVideoTransform(videoWidth / screenWidth, videoHeight / screenHeight,
                                        (int) (-panelWidth / 2.0F));
                                StandardControllerView controller = activity.controller;
                                if (controller == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                                    throw null;
                                }
                                // Controls are hidden while the panel covers the side of the
                                // landscape screen.
                                controller.hideControls();
                            }
                        }
                    } else if (!panelVisible) {
                        StandardControllerView controller = activity.controller;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        controller.showControls();
                    }
                    // onSidePanelClosed runs on every close in either orientation, after the
                    // layout or controls have been restored.
                    if (!panelVisible) {
                        activity.onSidePanelClosed();
                    }
                    return unit;
                }
                default: {
                    String text = (String) p0;
                    Intrinsics.checkNotNullParameter(text, "text");
                    DanmakuController danmakuSession = activity.danmakuSession;
                    if (danmakuSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("danmakuSession");
                        throw null;
                    }
                    PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    long currentPosition = playerView.getCurrentPosition();
                    // The text is sent stamped with the current playback position, clamped to zero
                    // if negative.
                    danmakuSession.sendDanmaku(currentPosition < 0L ? 0L : currentPosition, text);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
