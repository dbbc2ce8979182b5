// Stand-in for kotlin.Result.Failure (renamed e9.f_2): the stored value of a failed Result.
package e9;

import java.io.Serializable;

public final class f_2 implements Serializable {
    public final Throwable exception;

    public f_2(Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) { return other instanceof f_2 && exception.equals(((f_2) other).exception); }

    @Override
    public int hashCode() { return exception.hashCode(); }

    @Override
    public String toString() { return "Failure(" + exception + ")"; }
}
