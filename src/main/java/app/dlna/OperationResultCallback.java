/*
 * Receives the outcome of the play request that CastStartCallback submits after the address is
 * set. It carries forward the same session, generation, token, callback and value, and drops
 * results the session no longer accepts.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

/**
 * 播放请求的回调：令牌仍为当前时结束等待，成功则投递结果，失败则上报错误。
 */
public final class OperationResultCallback implements p6.ResultCallback {
    public final app.dlna.DlnaCommandSender session;
    public final long generation;
    public final app.dlna.DlnaCommandToken token;
    public final playback.PlaybackControl callback;
    public final double value;

    public OperationResultCallback(app.dlna.DlnaCommandSender session, long generation, app.dlna.DlnaCommandToken token, playback.PlaybackControl callback, double value) {
        this.session = session;
        this.generation = generation;
        this.token = token;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onSuccess(Object result) {
        kotlin.Unit r = (kotlin.Unit) result;
        Intrinsics.checkNotNullParameter(r, "result");
        // A stale result returns before pending is touched, because pending may belong to a newer
        // request.
        if (!this.session.isCurrent(this.generation, this.token)) {
            return;
        }
        this.session.pending = false;
        this.session.eventSink.invoke(this.callback, this.value);
    }

    @Override
    public final void onError(String str) {
        if (!this.session.isCurrent(this.generation, this.token)) {
            return;
        }
        this.session.pending = false;
        this.session.reporter.invoke("DLNA 播放失败", str);
    }
}
