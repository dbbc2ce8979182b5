/*
 * Kotlin property reference for Throwable.message: the shared messageProperty instance names the
 * getter by its JVM signature, and get casts its argument to Throwable and returns getMessage().
 */
package app.bridge2;

public final class ThrowableMessageProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final ThrowableMessageProperty messageProperty = new ThrowableMessageProperty(Throwable.class, "message", "getMessage()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        return ((Throwable) obj).getMessage();
    }

    public ThrowableMessageProperty(Class cls, String name, String signature) {
        super(cls, name, signature, 0);
    }
}
