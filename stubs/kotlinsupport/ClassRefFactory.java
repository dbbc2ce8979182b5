// Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass (renamed kotlinsupport.ClassRefFactory).
package kotlinsupport;

public final class ClassRefFactory {
    private ClassRefFactory() {}

    /**
     * Returns a new ClassRef on each call, and ClassRef is no KClass, unlike Kotlin's
     * getOrCreateKotlinClass.
     */
    public static ClassRef create(Class jClass) { return new ClassRef(jClass); }
}
