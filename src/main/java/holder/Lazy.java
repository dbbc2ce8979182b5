package holder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The current page's bridge origin session (value) and the generation counter that numbers them;
 * callers lock on this object while changing either.
 */
public final class Lazy {
    public final int kind;
    public Object value;
    public final Object counter = new AtomicLong(0L);

    public Lazy(int kind) {
        this.kind = kind;
    }
}
