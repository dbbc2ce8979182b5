// Stand-in for kotlin.Result (renamed e9.g_2; the boxed value is the field s, a(value) = exceptionOrNull).
package e9;

import java.io.Serializable;
import java.util.Objects;

public final class g_2 implements Serializable {
    public final Object s;

    public g_2(Object value) { this.s = value; }

    /** exceptionOrNull of a raw result value: the cause when it is a failure, else null. */
    public static Throwable a(Object value) { return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null; }

    @Override
    public boolean equals(Object other) { return other instanceof g_2 && Objects.equals(s, ((g_2) other).s); }

    @Override
    public int hashCode() { return s == null ? 0 : s.hashCode(); }

    @Override
    public String toString() { return s instanceof kotlin.Result.Failure ? s.toString() : "Success(" + s + ")"; }
}
