/*
 * Adapts a no-argument callback so that invoking it calls the static
 * NativePlayerSession.stopPlayback() and returns Unit. The receiver is cast to NativePlayerSession
 * first, so a receiver of another type throws ClassCastException before playback stops.
 */
package app.dlna;

import app.player.NativePlayerSession;

import kotlin.Unit;

public final class DeferredInitAction extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function0 {
    public DeferredInitAction(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }

    @Override
    public final Object invoke() {
        NativePlayerSession session = (NativePlayerSession) this.receiver;
        NativePlayerSession.stopPlayback();
        return Unit.INSTANCE;
    }
}
