// Stand-in for the runBlocking body of kotlinx.coroutines.channels.ChannelsKt.trySendBlocking (renamed app.camera.coroutines.r_2; ctor(channel, element, continuation, kind)): sends and yields the ChannelResult box.
package app.camera.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class r_2 implements Function2<Object, Continuation<Object>, Object> {
    public final fa.y_2 channel;
    public final Object element;
    public final int kind;

    public r_2(fa.y_2 channel, Object element, Continuation<?> continuation, int kind) {
        this.channel = channel;
        this.element = element;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> outer) {
        Continuation<Unit> afterSend = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                try {
                    ResultKt.throwOnFailure(result);
                } catch (Throwable closed) {
                    outer.resumeWith(new fa.o_2(new fa.n_2(closed)));
                    return;
                }
                outer.resumeWith(new fa.o_2(kotlin.Unit.INSTANCE));
            }
        };
        Object sent;
        try {
            sent = channel.send(element, afterSend);
        } catch (Throwable closed) {
            return new fa.o_2(new fa.n_2(closed));
        }
        if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return sent;
        }
        return new fa.o_2(kotlin.Unit.INSTANCE);
    }
}
