/*
 * Calls NativePlayerActivity.switchSource later as a Kotlin Function0, passing the stored URL,
 * position, token and callback. Both branches give the activity a fresh JSONObject parsed from the
 * stored payload, so the task's own payload is never handed over or changed. invoke returns Unit,
 * and any JSON parsing failure or other Throwable from the switch is rethrown unwrapped.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class PlayTask implements Function0 {

    public final int mode;
    public final NativePlayerActivity player;
    public final String sourceUrl;
    public final JSONObject payload;
    public final double position;
    public final String token;
    public final Function0 callback;

    public PlayTask(NativePlayerActivity activity, String url, JSONObject playbackMetadata, double position, String token, Function0 callback, int mode) {
        this.mode = mode;
        this.player = activity;
        this.sourceUrl = url;
        this.payload = playbackMetadata;
        this.position = position;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    // Serializing and parsing again makes a separate copy for each run, so running
                    // the task twice does not share one object.
                    JSONObject playbackMetadata = new JSONObject(this.payload.toString());
                    this.player.switchSource(this.sourceUrl, playbackMetadata, this.position, this.token, this.callback);
                    break;
                }
                default: {
                    JSONObject request = new JSONObject(this.payload.toString());
                    this.player.switchSource(this.sourceUrl, request, this.position, this.token, this.callback);
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions from parsing or switchSource pass through unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
