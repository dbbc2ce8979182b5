/*
 * Runs one of three delayed actions tied to a source key; the action is chosen by variant. Variant
 * 0 fails a pending data request when it times out, variant 1 rewinds to the start if the same
 * media is still loaded, and any other variant finishes the episode through the host.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerDelayedAction implements Runnable {
    public final int variant;
    public final NativePlayerHost host;
    public final String resolvedSourceKey;

    public PlayerDelayedAction(NativePlayerHost nativePlayerHost, String str, int i) {
        this.variant = i;
        this.host = nativePlayerHost;
        this.resolvedSourceKey = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                String str = this.resolvedSourceKey;
                NativePlayerHost nativePlayerHost = this.host;
                // The request is removed before it is checked, so a later completion cannot find
                // it. It is failed only if isPendingRequestCurrent still accepts it.
                PendingNativeDataRequest pendingNativeDataRequest = (PendingNativeDataRequest) nativePlayerHost.pendingDataRequests.remove(str);
                if (pendingNativeDataRequest != null && nativePlayerHost.isPendingRequestCurrent(pendingNativeDataRequest)) {
                    pendingNativeDataRequest.callback.invoke(new e9.g_2(kotlin.ResultKt.createFailure(new IllegalStateException("播放器连接超时，请重试"))));
                    return;
                }
                return;
            case 1:
                String str2 = this.resolvedSourceKey;
                NativePlayerHost nativePlayerHost2 = this.host;
                // If the media key has changed since this action was scheduled, the rewind is
                // skipped; otherwise the player seeks to 0 and then emits "seeked".
                if (Intrinsics.areEqual(nativePlayerHost2.buildMediaKey(), str2)) {
                    nativePlayerHost2.playerView.seekTo(0L);
                    nativePlayerHost2.emitEvent("seeked", null);
                    return;
                }
                return;
            default:
                this.host.finishEpisode(this.resolvedSourceKey);
                return;
        }
    }
}
