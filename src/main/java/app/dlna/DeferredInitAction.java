package app.dlna;

import app.player.NativePlayerSession;

import kotlin.Unit;

public final class DeferredInitAction extends t9.a_2 implements kotlin.jvm.functions.Function0 {
    public DeferredInitAction(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, owner, receiver, name, signature);
    }

    @Override
    public final Object invoke() {
        // The receiver must be a NativePlayerSession, or the cast throws before playback is
        // stopped.
        NativePlayerSession session = (NativePlayerSession) this.s;
        NativePlayerSession.stopPlayback();
        return Unit.INSTANCE;
    }
}
