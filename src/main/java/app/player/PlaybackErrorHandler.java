/*
 * Callback for the result of resolving a playback source. A successful JSON result is applied to
 * the player. A failure resets the loading state, shows the controls, restores play or pause and
 * runs onRetry. It then replaces any open dialog with an error dialog and dispatches switcherror.
 * When the failure is a PlayerStateException, its NativePlaybackFailure picks the title, message
 * and buttons; any other throwable gets a fixed reload-or-choose-line dialog, and the new dialog
 * is stored on the player so the next failure can dismiss it.
 */
package app.player;

import app.bridge2.CastErrorCodes;
import app.dlna.PermissionDialogListener;
import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;
import app.media.core.PlayerView;
import functions.Callback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * 播放结果回调处理器
 * 处理播放资源解析结果，失败时更新 UI 并弹出错误对话框
 */
public final class PlaybackErrorHandler implements Callback {

    /**
     * position, playWhenReady, sourceId, episodeKey and mediaInfo describe the attempt being
     * resolved; they are reused both to apply a success and to build the retry task.
     */
    public final NativePlayerActivity player;
    public final double position;
    public final boolean playWhenReady;
    public final String sourceId;
    /**
     * May be null; when set, it runs on every failure before the dialog and is also handed to the
     * retry task.
     */
    public final Function0 onRetry;
    public final String episodeKey;
    public final JSONObject mediaInfo;

    public PlaybackErrorHandler(NativePlayerActivity player, double position,
                                 boolean playWhenReady, String sourceId,
                                 Function0 onRetry, String episodeKey,
                                 JSONObject mediaInfo) {
        this.player = player;
        this.position = position;
        this.playWhenReady = playWhenReady;
        this.sourceId = sourceId;
        this.onRetry = onRetry;
        this.episodeKey = episodeKey;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public Object invoke(Object result) {
        try {
            Object value = ((Result) result).value;
            // A value that is not a Failure is cast to JSONObject and applied.
            if (!(value instanceof Failure)) {
                player.applyResolvedPlayback((JSONObject) value, position, playWhenReady, sourceId);
            }
            Throwable throwable = Result.exceptionOrNull(value);
            // When exceptionOrNull finds no throwable, the handler returns here, so none of the
            // error handling runs after a successful apply.
            if (throwable == null) return Unit.INSTANCE;

            // Touching the views before playerView is set throws
            // UninitializedPropertyAccessException before any state has changed.
            if (player.playerView == null) { Intrinsics.throwUninitializedPropertyAccessException("playerView"); throw null; }

            // The loading state is cleared and marked as error before the overlay is hidden and
            // the controls are shown.
            player.loadingVisible = false;
            player.loadingPhase = "error";
            player.seamlessTransition = false;
            StandardControllerView controller = player.controller;
            if (controller == null) { Intrinsics.throwUninitializedPropertyAccessException("controller"); throw null; }
            controller.setLightweightPlaybackTransition(false);
            controller = player.controller;
            if (controller == null) { Intrinsics.throwUninitializedPropertyAccessException("controller"); throw null; }
            controller.showLoadingOverlay(null, null, false);
            controller = player.controller;
            if (controller == null) { Intrinsics.throwUninitializedPropertyAccessException("controller"); throw null; }
            controller.showControls();
            // autoPlay records the requested intent, and the player is then played or paused to
            // match it.
            player.autoPlay = playWhenReady;
            if (playWhenReady) {
                PlayerView pv = player.playerView;
                if (pv == null) { Intrinsics.throwUninitializedPropertyAccessException("playerView"); throw null; }
                pv.play();
            } else {
                PlayerView pv = player.playerView;
                if (pv == null) { Intrinsics.throwUninitializedPropertyAccessException("playerView"); throw null; }
                pv.pause();
            }

            Function0 task = onRetry;
            if (task != null) {
                task.invoke();
            }

            // Only a PlayerStateException carries a NativePlaybackFailure; any other throwable
            // takes the generic branch.
            PlayerStateException failure =
                    throwable instanceof PlayerStateException ? (PlayerStateException) throwable : null;
            NativePlaybackFailure playbackFailure =
                    failure != null ? failure.kind : null;
            String episodeKey = this.episodeKey;
            JSONObject mediaInfo = this.mediaInfo;

            if (playbackFailure != null) {
                List<NativePlaybackEntry> availableActions = playbackFailure.availableActions;
                PlayTask PlayTask = new PlayTask(player, episodeKey, mediaInfo, position, sourceId, task, 0);

                PlaybackFailureCategory category = playbackFailure.category;
                NativePlaybackEntry action = playbackFailure.action;

                // The previous dialog is dismissed so the new one replaces it; the new dialog is
                // stored in player.dialog at the end.
                h.h_2 d = player.dialog;
                if (d != null) {
                    d.dismiss();
                }
                NativePlaybackRecommendedLine recommendedLine = playbackFailure.recommendedLine;
                String recommendedLabel = recommendedLine != null ? recommendedLine.label : null;
                if (recommendedLabel != null) {
                    // A blank recommended line label is treated as absent; otherwise it is
                    // appended on a new line after the user message.
                    if (StringsKt.isBlank(recommendedLabel)) {
                        recommendedLabel = null;
                    }
                }
                StringBuilder msgBuilder = new StringBuilder();
                msgBuilder.append(playbackFailure.userMessage());
                if (recommendedLabel != null) {
                    msgBuilder.append("\n建议尝试：");
                    msgBuilder.append(recommendedLabel);
                }
                String message = msgBuilder.toString();

                h.g_2 dialogBuilder = new h.g_2(player);
                // Only the QUOTA category gets its own title; every other category uses the
                // generic playback-failure title.
                String title = (category == PlaybackFailureCategory.QUOTA) ?
                        "词元不足" : "播放失败";
                h.g_2 titleResult = dialogBuilder.setTitle(title);
                h.c_2 params = titleResult.a;
                params.f = message;
                params.m = true;

                // Either RETRY_SAME_INTENT or REFRESH_BUNDLE counts as a retry option.
                boolean hasRetry = availableActions.contains(
                        NativePlaybackEntry.RETRY_SAME_INTENT)
                        || availableActions.contains(
                                NativePlaybackEntry.REFRESH_BUNDLE);
                boolean hasChooseSource = availableActions.contains(
                        NativePlaybackEntry.CHOOSE_SOURCE);
                boolean hasReauth = availableActions.contains(
                        NativePlaybackEntry.REAUTHENTICATE);

                // The first matching case decides the buttons. Example: with RETRY_SAME_INTENT,
                // CHOOSE_SOURCE and REAUTHENTICATE all available, the first case wins, and the
                // dialog offers line choice and login but no reload.
                if (hasChooseSource && hasReauth) {
                    String label1 = (category == PlaybackFailureCategory.QUOTA) ?
                            "选择普通线路" : "选择线路";
                    titleResult.setPositiveButton(label1, new DialogActionListener(player, 1));
                    titleResult.setNeutralButton("登录账号", new PlayerDialogClickListener(player, playbackFailure, 0));
                    titleResult.setNegativeButton("取消", null);
                } else if (hasRetry && hasChooseSource) {
                    titleResult.setPositiveButton("重新加载", new PlayerDialogActionListener(PlayTask, 0));
                    titleResult.setNeutralButton("选择线路", new DialogActionListener(player, 2));
                    titleResult.setNegativeButton("取消", null);
                } else if (hasRetry) {
                    titleResult.setPositiveButton("重新加载", new PlayerDialogActionListener(PlayTask, 1));
                    titleResult.setNegativeButton("暂不重试", null);
                } else if (hasChooseSource) {
                    titleResult.setPositiveButton("选择线路", new DialogActionListener(player, 3));
                    titleResult.setNegativeButton("取消", null);
                } else if (hasReauth) {
                    titleResult.setPositiveButton("登录账号", new PlayerDialogClickListener(player, playbackFailure, 1));
                    titleResult.setNegativeButton("取消", null);
                } else if (action ==
                        NativePlaybackEntry.EXIT) {
                    titleResult.setPositiveButton("退出播放器", new DialogActionListener(player, 4));
                    titleResult.setNegativeButton("取消", null);
                } else {
                    // With no usable action, the dialog offers only an acknowledge button with no
                    // listener.
                    titleResult.setPositiveButton("知道了", null);
                }
                h.h_2 newDialog = titleResult.show();
                player.applyDialogWindow(newDialog);
                player.dialog = newDialog;
            } else {
                // Generic branch for failures without a NativePlaybackFailure: it always offers
                // reload, line choice and cancel.
                Set errorCodes = CastErrorCodes.ERROR_CODES;
                PlayTask PlayTask = new PlayTask(player, episodeKey, mediaInfo, position, sourceId, task, 1);
                h.h_2 d = player.dialog;
                if (d != null) {
                    d.dismiss();
                }
                h.g_2 dialogBuilder = new h.g_2(player);
                h.g_2 titleResult = dialogBuilder.setTitle("播放失败");
                String message = StringsKt.isBlank("播放器数据加载失败，请重试") ?
                        "当前线路播放失败，可重试或选择其他线路" : "播放器数据加载失败，请重试";
                h.c_2 params = titleResult.a;
                params.f = message;
                params.m = true;
                titleResult.setPositiveButton("重新加载", new PlayerDialogActionListener(PlayTask, 0));
                titleResult.setNeutralButton("选择线路", new DialogActionListener(player, 0));
                titleResult.setNegativeButton("取消", null);
                h.h_2 newDialog = titleResult.show();
                player.applyDialogWindow(newDialog);
                player.dialog = newDialog;
            }

            // Both branches end by dispatching switcherror with the message resolve_failed.
            JSONObject detail = new JSONObject();
            Set errorCodes = CastErrorCodes.ERROR_CODES;
            JSONObject message = detail.put("message", "resolve_failed");
            player.dispatchEvent("switcherror", message);

            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw keyword only lets this branch end as Java
            // requires, and the original throwable propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    /** 不声明地重新抛出受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
