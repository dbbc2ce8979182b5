/*
 * Deferred call that hands a separate copy of a JSON object to NativePlayerHost.requestResolve,
 * together with the stored host, key, tag, duration and flag, then returns Unit.
 */
package app.player;

import kotlin.Unit;
import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

public final class JsonCopyTask implements Function0 {
    public final int kind;
    public final NativePlayerHost owner;
    public final String mediaKey;
    public final JSONObject json;
    public final double duration;
    public final boolean enabled;
    public final String tag;

    /**
     * z becomes enabled and str becomes tag. json is kept by reference and copied only when invoke
     * runs, so edits made to it before then are included.
     */
    public JsonCopyTask(NativePlayerHost owner, String mediaKey, JSONObject json, double duration, boolean z, String str, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.mediaKey = mediaKey;
        this.json = json;
        this.duration = duration;
        this.enabled = z;
        this.tag = str;
    }

    @Override
    public final Object invoke() {
        try {
            // Both branches do the same work, so kind does not change the outcome.
            switch (this.kind) {
                case 0: {
                    // Serializing and reparsing yields a separate JSONObject, so the callee can
                    // change it without touching this.json.
                    JSONObject jSONObject = new JSONObject(this.json.toString());
                    NativePlayerHost.requestResolve(this.duration, this.owner, this.mediaKey, this.tag, jSONObject, this.enabled);
                    break;
                }
                default: {
                    JSONObject jSONObject = new JSONObject(this.json.toString());
                    NativePlayerHost.requestResolve(this.duration, this.owner, this.mediaKey, this.tag, jSONObject, this.enabled);
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any exception, including a checked parse error, propagates unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
