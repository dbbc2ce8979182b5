// Stand-in for kotlinx.atomicfu.AtomicInt (renamed ca.b_2; static b = the field updater of its value).
package ca;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class b_2 {
    public static final AtomicIntegerFieldUpdater<b_2> b = AtomicIntegerFieldUpdater.newUpdater(b_2.class, "value");

    public volatile int value;

    public b_2(int initial) {
        this.value = initial;
    }
}
