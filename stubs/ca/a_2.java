// Stand-in for kotlinx.atomicfu.AtomicBoolean (renamed ca.a_2; a = compareAndSet(false, true), b = value).
package ca;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public final AtomicBoolean value;

    public a_2(boolean initial) {
        this.value = new AtomicBoolean(initial);
    }

    public boolean a() {
        return value.compareAndSet(false, true);
    }

    public boolean b() {
        return value.get();
    }
}
