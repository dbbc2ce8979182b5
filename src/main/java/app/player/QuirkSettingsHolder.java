package app.player;

/**
 * A function reference bound to the host's rate setter ("setRate(D)Lorg/json/JSONObject;", the
 * declared setPlaybackRate): the speed popup hands it the chosen speed.
 */
public final class QuirkSettingsHolder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public QuirkSettingsHolder(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }

    @Override
    public Object invoke(Object rate) {
        return ((NativePlayerHost) this.receiver).setPlaybackRate(((Number) rate).doubleValue());
    }
}
