// Stand-in for kotlin.jvm.internal.ClassReference's Java-to-Kotlin name table (renamed kotlinsupport.Checks).
package kotlinsupport;

import kotlin.jvm.internal.ClassReference;

public final class Checks {
    private Checks() {}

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
