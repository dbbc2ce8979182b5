// Stand-in for kotlin.jvm.internal.Intrinsics (renamed t9.i, obfuscated member names).
package t9;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    private i() {}

    /** areEqual */
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    /** checkNotNull */
    public static void b(Object value) { Intrinsics.checkNotNull(value); }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    /** throwUninitializedPropertyAccessException */
    public static void k(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    /** createParameterIsNullExceptionMessage (private in the stdlib). */
    public static String h(String paramName) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName()
                + ", parameter " + paramName;
    }

    /** sanitizeStackTrace(Throwable, classNameToDrop) (package-private in the stdlib): drops the frames up to the named class. */
    public static Throwable i(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int n = 0; n < trace.length; n++) {
            if (classNameToDrop.equals(trace[n].getClassName())) last = n;
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
