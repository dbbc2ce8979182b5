package sync;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-shot claim flag: the first compareAndSet(false, true) on argument wins.
 */
public final class SingleFlight {
    public final int kind;
    public final Object argument = new AtomicBoolean(false);

    public SingleFlight(int kind) {
        this.kind = kind;
    }
}
