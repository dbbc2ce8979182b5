/*
 * Maps a dialog button to a player response chosen by the action code fixed at construction; the
 * clicked button index is not consulted. Code 4 and any unlisted value close the player, code 5
 * asks the web page to retry, and the remaining listed codes open the episode picker on the
 * SOURCES tab.
 */
package app.player;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import app.bridge2.WebViewBridge;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final NativePlayerActivity owner;

    public DialogActionListener(NativePlayerActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            EpisodeDirectoryTab triggerKind = EpisodeDirectoryTab.SOURCES;
            // Codes 0, 1, 2, 3 and 6 all make the same picker call, so giving one of them
            // different behaviour means splitting that case out.
            switch (action) {
                case 0:
                    owner.showEpisodePicker(triggerKind);
                    return;
                case 1:
                    owner.showEpisodePicker(triggerKind);
                    return;
                case 2:
                    owner.showEpisodePicker(triggerKind);
                    return;
                case 3:
                    owner.showEpisodePicker(triggerKind);
                    return;
                case 4:
                    owner.closePlayer();
                    return;
                case 5:
                    WeakReference bridgeRef = WebViewBridge.webViewRef;
                    // The retry intent reuses the activity's state payload, adding intent
                    // retry_current and the spec's operation id.
                    WebViewBridge.dispatchEvent("playback.nativePlayerIntent", owner.buildStatePayload().put("intent", "retry_current").put("operation_id", owner.spec.operationId));
                    return;
                case 6:
                    owner.showEpisodePicker(triggerKind);
                    return;
                default:
                    owner.closePlayer();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
