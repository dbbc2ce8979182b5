// Stand-in for a library runnable posted to the main thread (unclear; kind 6 clears the holder) (renamed app.coroutines.DomainCallback).
package app.coroutines;

public final class DomainCallback implements Runnable {
    public final Object holder;
    public final Object value;
    public final int kind;

    public DomainCallback(Object holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder instanceof java.util.concurrent.atomic.AtomicReference) {
            ((java.util.concurrent.atomic.AtomicReference) holder).set(value);
        }
    }
}
