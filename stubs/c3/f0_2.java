// Stand-in for ExoPlayerImpl's device-id listener lambda (renamed c3.f0_2): an IntConsumer that keeps the holder.
package c3;

import java.util.function.IntConsumer;

public final class f0_2 implements IntConsumer {
    public final Object holder;

    public f0_2(Object holder) {
        this.holder = holder;
    }

    @Override
    public void accept(int deviceId) {
    }
}
