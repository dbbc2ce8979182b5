// Stand-in for kotlin.jvm.internal.Intrinsics and ClassReference's Java-to-Kotlin name table (renamed kotlinsupport.Checks).
package kotlinsupport;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {}

    /** checkNotNullParameter */
    public static void requireNotNullArg(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    /** checkNotNull */
    public static void requireNonNull(Object value) { Intrinsics.checkNotNull(value); }

    /** throwUninitializedPropertyAccessException */
    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    /** The Kotlin qualified name of a Java class name (kotlin.Int for int, kotlin.String for java.lang.String), or null when it has none. */
    public static String kotlinNameOf(String javaName) {
        String primitive = ClassRef.PRIMITIVES.get(javaName);
        if (primitive != null) return "kotlin." + primitive;
        try {
            Class<?> type = Class.forName(javaName, false, Checks.class.getClassLoader());
            String name = ClassReference.Companion.getClassQualifiedName(type);
            return name != null && !name.equals(type.getCanonicalName()) ? name : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
