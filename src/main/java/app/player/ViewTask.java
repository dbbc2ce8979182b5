/*
 * Defers one NativePlayerHost operation until the task runs, with the kind fixed at construction
 * picking the operation. Every branch reads the host's fields at run time, not at creation, so it
 * acts on whatever popups, session and flags the host has then.
 */
package app.player;

import app.dlna.CallbackDispatcher;
import h.k_2;
import app.danmaku.settings.DanmakuSettingsPopup;
import app.util2.AppHelpers;

/**
 * Runs one host action chosen by kind: 0 next line, 1 danmaku settings popup, 2 system bars, 3
 * bounds, anything else a conditional pause.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final NativePlayerHost owner;

    public ViewTask(NativePlayerHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                this.owner.layoutEmbedded();
                return;
            case 1: {
                NativePlayerHost owner = this.owner;
                // The popup opens only when a session exists and its layout mode is STANDARD;
                // otherwise the task does nothing.
                if (owner.session != null && owner.session.uiMode == LayoutMode.STANDARD) {
                    // Any open more-menu popup and any earlier settings popup held by the host are
                    // dismissed first, so neither stays open beside the new one.
                    MoreMenuPopup popupHandle = owner.pendingRetry;
                    if (popupHandle != null) {
                        popupHandle.dismiss();
                    }
                    owner.pendingRetry = null;
                    DanmakuSettingsPopup danmakuSettingsPopup = owner.pendingSubscription;
                    if (danmakuSettingsPopup != null) {
                        danmakuSettingsPopup.dismiss();
                    }
                    k_2 activity = owner.activity;
                    DanmakuSettingsPopup danmakuSettingsPopup2 = new DanmakuSettingsPopup(activity, owner.playerView,
                            new CallbackDispatcher(1, owner, NativePlayerHost.class, "keepPlayerPopupImmersive",
                                    "keepPlayerPopupImmersive(Landroid/view/View;)V", 0, 0, 7),
                            owner.playerTheme, AppHelpers.loadDanmakuSettings(activity),
                            new PlayerSettingAction(owner, 3));
                    danmakuSettingsPopup2.show();
                    // Stored so that the next run of this branch can dismiss it.
                    owner.pendingSubscription = danmakuSettingsPopup2;
                }
                return;
            }
            case 2:
                this.owner.applySystemBars();
                return;
            case 0:
                this.owner.requestNextLine();
                return;
            default: {
                NativePlayerHost owner = this.owner;
                // Pauses only when resumeOnReady is false; when it is true, playback keeps
                // running.
                if (!owner.resumeOnReady) {
                    owner.playerView.pause();
                }
                return;
            }
        }
    }
}
