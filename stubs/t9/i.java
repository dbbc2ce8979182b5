// Stand-in for two private members of kotlin.jvm.internal.Intrinsics (renamed t9.i, obfuscated member names).
package t9;

public final class i {
    private i() {}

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
