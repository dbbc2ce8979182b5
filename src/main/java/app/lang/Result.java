/*
 * Holds either a success value or a Failure in one field, and callers tell the outcomes apart by
 * testing value instanceof Failure. exceptionOrNull takes the raw value, not a Result, and returns
 * the wrapped throwable or null.
 */
package app.lang;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result implements Serializable {

    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public static final Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Result) && Intrinsics.areEqual(this.value, ((Result) other).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        // A null success value hashes to 0.
        if (current == null) {
            return 0;
        }
        return current.hashCode();
    }

    @Override
    public final String toString() {
        Object current = this.value;
        if (current instanceof Failure) {
            return ((Failure) current).toString();
        }
        return "Success(" + current + ")";
    }
}
