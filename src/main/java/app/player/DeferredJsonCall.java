/*
 * Packages a native data request as a no-argument function to run later: invoke reparses the
 * stored payload into a fresh JSONObject and hands it, with the action, flag, tag and callback, to
 * owner.requestNativeData.
 */
package app.player;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredJsonCall implements Function0 {
    public final NativePlayerActivity owner;
    public final String action;
    public final JSONObject payload;
    public final boolean flag;
    public final String tag;
    public final kotlin.jvm.functions.Function1 callback;

    public DeferredJsonCall(NativePlayerActivity owner, String action, JSONObject payload, boolean flag, String tag, kotlin.jvm.functions.Function1 callback) {
        this.owner = owner;
        this.action = action;
        this.payload = payload;
        this.flag = flag;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            // Serializing then reparsing gives requestNativeData a distinct object, so its changes
            // never reach the stored payload and each invocation starts from the same content.
            JSONObject copy = new JSONObject(payload.toString());
            owner.requestNativeData(action, copy, flag, tag, callback);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
