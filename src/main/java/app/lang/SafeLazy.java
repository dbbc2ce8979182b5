/*
 * Computes a lazy value without locking: several threads may each run the initializer, but a
 * compare-and-set on field T publishes only the first computed value, and every caller then
 * returns that one.
 */
package app.lang;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements LazyValue, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "T");

    // The updater above finds this field by its name "T".
    public volatile Object T = Uninitialized.UNINITIALIZED;
    public volatile kotlin.jvm.functions.Function0 initializer;

    @Override
    public final boolean isInitialized() {
        return this.T != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object current = this.T;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        kotlin.jvm.functions.Function0 initializer = this.initializer;
        if (initializer != null) {
            Object computed = initializer.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
            // The CAS is retried only while T still reads as uninitialized; once another thread
            // has won, this thread drops its own result and returns the winner's value from T.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitialized);
        }
        return this.T;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
