/*
 * Computes a lazy value on the first getValue call without any synchronization; concurrent first
 * calls could each run the initializer.
 */
package app.lang;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazy implements LazyValue, Serializable {
    public Object value = Uninitialized.UNINITIALIZED;
    public kotlin.jvm.functions.Function0 initializer;

    @Override
    public final boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        if (this.value == Uninitialized.UNINITIALIZED) {
            kotlin.jvm.functions.Function0 initializer = this.initializer;
            // Throws NullPointerException if the initializer is null while the value is still
            // unset.
            Intrinsics.checkNotNull(initializer);
            this.value = initializer.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
