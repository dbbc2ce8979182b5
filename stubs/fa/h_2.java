// Stand-in for kotlinx.coroutines.channels.BufferedChannel (renamed fa.h_2); wraps a real kotlinx Channel.
package fa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public class h_2 implements y_2 {
    public final Channel<Object> channel;

    public h_2(int capacity) {
        this(ChannelKt.<Object>Channel(capacity, BufferOverflow.SUSPEND, null));
    }

    public h_2(Channel<Object> channel) {
        this.channel = channel;
    }

    @Override
    public Object j(Object element) {
        try {
            return channel.offer(element) ? kotlin.Unit.INSTANCE : new n_2();
        } catch (Throwable closed) {
            return new n_2(closed);
        }
    }

    @Override
    public Object send(Object element, Continuation<? super Unit> continuation) {
        return channel.send(element, continuation);
    }
}
