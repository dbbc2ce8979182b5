/*
 * Handles the result of a playback lookup. Which of two behaviours it uses depends on the
 * constructor that built it. In both, the argument's s field holds either a resolved JSONObject or
 * a kotlin.Result.Failure. Mode 0 applies the result to the player and sends any failure to
 * handlePlaybackError together with a JsonCopyTask. Mode 1 applies the result and then passes
 * Unit, or the original failure, on to a callback it was given.
 */
package app.player;

import kotlin.Unit;

import org.json.JSONObject;

public final class PlaybackRequestCallback implements kotlin.jvm.functions.Function1 {

    public final int id;
    public final Object callback;
    public final NativePlayerHost player;
    public final String sourceKey;
    public final boolean forceRefresh;
    public final String userAgent;
    public final double position;

    /**
     * Mode 0: callback holds the request's JSONObject, which is later copied into the error task.
     */
    public PlaybackRequestCallback(double d, NativePlayerHost nativePlayerHost, String str, String str2, JSONObject jSONObject, boolean z) {
        this.id = 0;
        this.player = nativePlayerHost;
        this.sourceKey = str;
        this.position = d;
        this.forceRefresh = z;
        this.userAgent = str2;
        this.callback = jSONObject;
    }

    /**
     * Mode 1: callback holds a Function1 that receives the final outcome.
     */
    public PlaybackRequestCallback(kotlin.jvm.functions.Function1 resultCallback, NativePlayerHost nativePlayerHost, String str, double d, boolean z, String str2) {
        this.id = 1;
        this.callback = resultCallback;
        this.player = nativePlayerHost;
        this.sourceKey = str;
        this.position = d;
        this.forceRefresh = z;
        this.userAgent = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                JSONObject jSONObject = (JSONObject) this.callback;
                Object result = ((e9.g_2) obj).s;
                Unit unit = Unit.INSTANCE;
                if (!(result instanceof kotlin.Result.Failure)) {
                    JSONObject json = (JSONObject) result;
                    Object raw;
                    // An exception thrown while applying the result is caught and turned into a
                    // failure, so it is reported with task variant 0 and does not propagate.
                    try {
                        player.applyResolvedPlayback(json, sourceKey, position, forceRefresh, userAgent);
                        raw = unit;
                    } catch (Throwable th) {
                        raw = kotlin.ResultKt.createFailure(th);
                    }
                    Throwable exOverload = e9.g_2.a(raw);
                    if (exOverload != null) {
                        player.handlePlaybackError(exOverload, new JsonCopyTask(player, sourceKey, jSONObject, position, forceRefresh, userAgent, 0));
                    }
                }
                // This check runs on the original incoming value, so a lookup that failed is
                // reported with task variant 1.
                Throwable th = e9.g_2.a(result);
                if (th != null) {
                    player.handlePlaybackError(th, new JsonCopyTask(player, sourceKey, jSONObject, position, forceRefresh, userAgent, 1));
                }
                return unit;
            }
            default: {
                kotlin.jvm.functions.Function1 resultCallback = (kotlin.jvm.functions.Function1) this.callback;
                Object result = ((e9.g_2) obj).s;
                Unit unit = Unit.INSTANCE;
                if (!(result instanceof kotlin.Result.Failure)) {
                    // Unlike mode 0, an exception from applyResolvedPlayback is not caught here;
                    // it propagates to whoever called invoke, and resultCallback is skipped.
                    player.applyResolvedPlayback((JSONObject) result, sourceKey, position, forceRefresh, userAgent);
                    // On success the JSON is replaced by Unit, so the callback sees either Unit or
                    // the untouched failure.
                    result = unit;
                }
                resultCallback.invoke(new e9.g_2(result));
                return unit;
            }
        }
    }
}
