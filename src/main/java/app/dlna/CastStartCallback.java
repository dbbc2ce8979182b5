/*
 * Handles the result of the DLNA request that sets the media address, and ignores it once the
 * session no longer accepts this generation and token. On success it stores a time 1200 ms ahead
 * in lastSubmitted and submits the play step wrapped in an OperationResultCallback. When
 * allowRetry is false and the error text says the device state prevents the call, it passes the
 * same media to sendDeferred. Any other error clears pending and is sent to the reporter.
 */
package app.dlna;

import android.os.SystemClock;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 设置当前地址后再开始播放；协议错误可触发安全回退。
 */
public final class CastStartCallback implements p6.ResultCallback {
    public final app.dlna.DlnaCommandSender session;
    public final long generation;
    public final app.dlna.DlnaCommandToken token;
    public final playback.PlaybackControl callback;
    public final double value;
    public final boolean allowRetry;
    public final String mediaUri;
    public final String metadata;
    public final String title;

    public CastStartCallback(app.dlna.DlnaCommandSender session, long generation, app.dlna.DlnaCommandToken token, playback.PlaybackControl callback, double value, boolean allowRetry, String mediaUri, String metadata, String title) {
        this.session = session;
        this.generation = generation;
        this.token = token;
        this.callback = callback;
        this.value = value;
        this.allowRetry = allowRetry;
        this.mediaUri = mediaUri;
        this.metadata = metadata;
        this.title = title;
    }

    @Override
    public final void onSuccess(Object result) {
        kotlin.Unit r = (kotlin.Unit) result;
        Intrinsics.checkNotNullParameter(r, "result");
        if (!this.session.isCurrent(this.generation, this.token)) {
            return;
        }
        // The time is read from the elapsed-realtime clock, which only moves forward and ignores
        // changes to the wall clock.
        this.session.lastSubmitted = SystemClock.elapsedRealtime() + 1200L;

        this.callback.submit(new OperationResultCallback(
                this.session, this.generation, this.token, this.callback, this.value));
    }

    @Override
    public final void onError(String str) {
        if (!this.session.isCurrent(this.generation, this.token)) {
            return;
        }
        if (!this.allowRetry) {
            // Locale.ROOT keeps lowercasing independent of the device locale, so the substring
            // checks below match regardless of the error's case.
            String lower = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            // 设备当前状态不允许该调用时，改走延迟投送
            boolean isRetryable = StringsKt.contains(lower, "current state", false)
                    || StringsKt.contains(lower, "prevents invoking", false);
            if (isRetryable) {
                this.session.sendDeferred(
                        this.callback, this.generation, this.token,
                        this.mediaUri, this.metadata, this.title, this.value);
                return;
            }
        }
        if (!this.session.isCurrent(this.generation, this.token)) {
            return;
        }
        // pending is cleared only after the second check, so a flag that belongs to a newer
        // request is left untouched.
        this.session.pending = false;
        this.session.reporter.invoke("DLNA 地址投送失败", str);
    }
}
