/*
 * Runs one of several deferred actions on a NativePlayerActivity, chosen by the kind code given at
 * construction. The actions are: closing the player after picture-in-picture was left, entering
 * picture-in-picture, applying the PiP hidden-window fix, finishing with a fade, reopening the
 * danmaku settings popup, preparing and showing controls, and pausing when autoplay is off. Every
 * condition reads the activity's state at run time, not at posting time. Kind 2 posts a kind 3
 * task itself when entering picture-in-picture fails.
 */
package app.player;

import android.os.Build;
import android.view.View;

import app.danmaku.settings.DanmakuSettingsPopup;
import app.dlna.CallbackDispatcher;
import app.media.core.PlayerView;
import app.util2.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerDelayedTask implements Runnable {

    /**
     * Values 0 to 8 pick an action. Any other value just calls enterPictureInPicture.
     */
    public final int kind;
    public final NativePlayerActivity activity;

    public PlayerDelayedTask(NativePlayerActivity nativePlayerActivity, int kind) {
        this.kind = kind;
        this.activity = nativePlayerActivity;
    }

    @Override
    public final void run() {
        NativePlayerActivity nativePlayerActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Closes the player only on API 26 and above. PiP must have been active, and the
                // window must now be neither in PiP nor focused, nor already finishing or
                // destroyed. finishing is set before the pause and close.
                if (nativePlayerActivity.pipWasActive && Build.VERSION.SDK_INT >= 26 && !nativePlayerActivity.isInPictureInPictureMode() && !nativePlayerActivity.hasWindowFocus() && !nativePlayerActivity.isFinishing() && !nativePlayerActivity.isDestroyed()) {
                    nativePlayerActivity.finishing = true;
                    PlayerView playerView = nativePlayerActivity.playerView;
                    if (playerView != null) {
                        playerView.pause();
                        nativePlayerActivity.emitClose();
                        nativePlayerActivity.finishPlayer(false);
                        break;
                    } else {
                        // playerView is a late-initialized property, so this throws if it was
                        // never set.
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                }
                break;
            case 1:
                // Enters picture-in-picture only while a request is pending and the activity is
                // not already in it.
                if (nativePlayerActivity.pipPending && !nativePlayerActivity.isInPictureInPictureMode()) {
                    nativePlayerActivity.enterPictureInPicture();
                }
                break;
            case 2:
                // loadGeneration counts attempts and rises before each one. When entering fails
                // and fewer than 4 attempts have been counted, kind 3 is posted 80 ms later.
                // Example: starting from 0, the first failure leaves 1 and posts the task.
                if (nativePlayerActivity.autoEnterPip && !nativePlayerActivity.inPictureInPicture && !nativePlayerActivity.isFinishing() && !nativePlayerActivity.isDestroyed()) {
                    nativePlayerActivity.loadGeneration++;
                    nativePlayerActivity.updatePipParams();
                    if (nativePlayerActivity.enterPictureInPicture()) {
                        // Clearing autoEnterPip makes any later kind 2 run do nothing.
                        nativePlayerActivity.autoEnterPip = false;
                        nativePlayerActivity.inPictureInPicture = true;
                    } else if (nativePlayerActivity.loadGeneration < 4) {
                        View view = nativePlayerActivity.playerView;
                        if (view != null) {
                            view.postDelayed(new PlayerDelayedTask(nativePlayerActivity, 3), 80L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                    }
                }
                break;
            case 3:
                nativePlayerActivity.applyPipHiddenFix();
                break;
            case 4:
                nativePlayerActivity.finishPlayer(true);
                nativePlayerActivity.overridePendingTransition(0, android.R.anim.fade_out);
                break;
            case 5:
                nativePlayerActivity.applyVideoSize();
                break;
            case 6:
                // Dismisses the more-menu popup and any earlier danmaku popup before building a
                // new one, so at most one of each stays open. The new popup is kept in loadTask so
                // the next run can dismiss it.
                MoreMenuPopup playerPanel = nativePlayerActivity.resolveTask;
                if (playerPanel != null) {
                    playerPanel.dismiss();
                }
                nativePlayerActivity.resolveTask = null;
                DanmakuSettingsPopup danmakuSettingsPopup2 = nativePlayerActivity.loadTask;
                if (danmakuSettingsPopup2 != null) {
                    danmakuSettingsPopup2.dismiss();
                }
                NativePlayer playerView2 = nativePlayerActivity.playerView;
                if (playerView2 != null) {
                    // Danmaku settings are reloaded from AppHelpers each time, so the popup opens
                    // with the latest saved values.
                    DanmakuSettingsPopup settingsPopup = new DanmakuSettingsPopup(nativePlayerActivity, playerView2, new CallbackDispatcher(1, nativePlayerActivity, NativePlayerActivity.class, "keepPlayerPopupImmersive", "keepPlayerPopupImmersive$app_release(Landroid/view/View;)V", 0, 0, 14), nativePlayerActivity.playerTheme, AppHelpers.loadDanmakuSettings(nativePlayerActivity), new PlayerCommandHandler(nativePlayerActivity, 0));
                    settingsPopup.show();
                    nativePlayerActivity.loadTask = settingsPopup;
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
            case 7:
                PlayerView playerView3 = nativePlayerActivity.playerView;
                if (playerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // Prepares only when not already prepared, so repeated runs do not prepare twice,
                // then shows the controls.
                if (!playerView3.prepared) {
                    playerView3.prepare();
                }
                StandardControllerView standardControllerView = nativePlayerActivity.controller;
                if (standardControllerView != null) {
                    standardControllerView.showControls();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            case 8:
                // Pauses only when autoplay is off.
                if (!nativePlayerActivity.autoPlay) {
                    PlayerView playerView4 = nativePlayerActivity.playerView;
                    if (playerView4 != null) {
                        playerView4.pause();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                }
                break;
            default:
                nativePlayerActivity.enterPictureInPicture();
                break;
        }
    }
}
