package app.hooks;

import da.j0_2;
import da.w1_2;

public final class DisposeCallbackRunner implements j0_2 {
    public final HandlerHolder holder;
    public final w1_2 block;

    public DisposeCallbackRunner(HandlerHolder holder, w1_2 block) {
        this.holder = holder;
        this.block = block;
    }

    @Override
    public final void dispose() {
        this.holder.handler.removeCallbacks(this.block);
    }
}
