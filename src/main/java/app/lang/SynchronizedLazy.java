/*
 * Computes a lazy value exactly once with double-checked locking on the instance itself: a
 * volatile read serves the fast path, and the first thread to take the lock runs the initializer,
 * stores the result and drops the initializer.
 */
package app.lang;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public kotlin.jvm.functions.Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(kotlin.jvm.functions.Function0 initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        // Re-reading value inside the lock stops a thread that waited here from running the
        // initializer a second time.
        synchronized (this.lock) {
            current = this.value;
            if (current == uninitialized) {
                kotlin.jvm.functions.Function0 initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                current = initializer.invoke();
                this.value = current;
                // Clearing the initializer frees whatever it captured once the value is stored.
                this.initializer = null;
            }
        }
        return current;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
