/*
 * Delivers a resolve reply to the panel's callback after acting on it. invoke passes the captured
 * position, the autoplay flag and the event name "linechange" to the static apply, which the
 * episode callback shares with position 0.
 */
package app.player;

import org.json.JSONObject;

/**
 * The page's reply to "resolve_line": a success plays the resolved playback at the captured
 * position and reports "linechange"; the panel's callback then gets the outcome.
 */
public final class LineResolveCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final NativePlayerActivity activity;
    public final double positionSeconds;
    public final boolean autoPlay;

    public LineResolveCallback(kotlin.jvm.functions.Function1 callback, NativePlayerActivity activity, double positionSeconds, boolean autoPlay) {
        this.callback = callback;
        this.activity = activity;
        this.positionSeconds = positionSeconds;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Object invoke(Object result) {
        return apply(activity, callback, result, positionSeconds, autoPlay, "linechange");
    }

    static Object apply(NativePlayerActivity activity, kotlin.jvm.functions.Function1 callback, Object result, double positionSeconds,
            boolean autoPlay, String event) {
        Object value = ((e9.g_2) result).s;
        // Only when e9.g_2.a returns null is the wrapped value cast to JSONObject and applied.
        // Otherwise it reaches the callback unchanged.
        if (e9.g_2.a(value) == null) {
            try {
                activity.applyResolvedPlayback((JSONObject) value, positionSeconds, autoPlay, event);
                value = kotlin.Unit.INSTANCE;
            } catch (Throwable thrown) {
                // A throw from applyResolvedPlayback becomes a failure value, so the callback
                // still runs and the exception does not escape.
                value = kotlin.ResultKt.createFailure(thrown);
            }
        }
        return callback.invoke(new e9.g_2(value));
    }
}
