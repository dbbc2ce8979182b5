// Stand-in for kotlin.jvm.internal.Intrinsics (renamed t9.Intrinsics): the members of runtime.Intrinsics and the obfuscated a, d, e.
package t9;

public final class Intrinsics extends runtime.Intrinsics {
    /** areEqual */
    public static boolean a(Object first, Object second) { return areEqual(first, second); }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) { checkNotNullExpressionValue(value, expression); }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) { checkNotNullParameter(value, paramName); }
}
