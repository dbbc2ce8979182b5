/*
 * Closes the native player when a broadcast carries the close-picture-in-picture action, and
 * ignores every other action. If NativePlayerSession.activePlayer holds a host, the host is torn
 * down, but only when its capture provider's captureIntentPreview flag is set. Otherwise the
 * activity held by NativePlayerSession.playerRef is closed, but only on API 26 or later and only
 * while it is or was in picture-in-picture mode. Both paths pause the player view before finishing
 * the activity and removing its task.
 */
package com.elneto.mobile.player;

import util.MathUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.media.core.PlayerView;

import app.player.CaptureIntentProvider;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerActivity;
import app.player.NativePlayerHost;
import app.player.NativePlayerSession;
import app.player.PendingResumeAction;

import kotlin.jvm.internal.Intrinsics;

public final class NativePictureInPictureCloseReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intrinsics.areEqual compares null-safely, so an intent with no action returns here.
        if (!Intrinsics.areEqual(intent.getAction(), "com.elneto.mobile.action.CLOSE_PICTURE_IN_PICTURE")) {
            return;
        }

        // A registered host takes precedence, and playerRef is only read when no host is
        // registered.
        NativePlayerHost host = NativePlayerSession.activePlayer;
        if (host != null) {
            PendingResumeAction intentPreview;

            CaptureIntentProvider captureIntentProvider = host.captureProvider;
            // With the flag unset the result is NONE, and the host is left running untouched.
            if (!captureIntentProvider.captureIntentPreview) {
                intentPreview = PendingResumeAction.NONE;
            } else {
                // Both flags are cleared before dismissing, so a repeated close broadcast finds
                // the flag false and does nothing.
                captureIntentProvider.captureIntentPreview = false;
                captureIntentProvider.imageCaptureFailedForVideoSnapshot = false;
                intentPreview = PendingResumeAction.DISMISS;
            }
            if (intentPreview == PendingResumeAction.DISMISS) {
                host.resumeOnReady = false;
                host.playerView.pause();
                // The reset is tagged with a reason string naming this close action.
                host.resetSession("picture_in_picture_close_action");
                host.activity.finishAndRemoveTask();
            }
        } else {
            NativePlayerActivity playerActivity = NativePlayerSession.playerRef.get();
            if (playerActivity != null) {
                // Below API 26 this path does nothing, even when pipWasActive is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (playerActivity.pipWasActive || playerActivity.isInPictureInPictureMode())) {
                    playerActivity.finishing = true;
                    playerActivity.pipPending = false;
                    playerActivity.pipWasActive = false;
                    PlayerView playerView = playerActivity.playerView;
                    if (playerView == null) {
                        // The player view is uninitialized here, so this throws
                        // UninitializedPropertyAccessException; the following throw is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.pause();
                    playerActivity.emitClose();
                    NativePlaybackSpec playbackSpec = playerActivity.spec;
                    if (playbackSpec == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    // Only the fingerprint of operationId is taken; nothing holds the operation
                    // to release.
                    MathUtil.fingerprint(playbackSpec.operationId);
                    // The activity is finished and its task is removed from the recents list.
                    playerActivity.finishAndRemoveTask();
                }
            }
        }
    }
}
