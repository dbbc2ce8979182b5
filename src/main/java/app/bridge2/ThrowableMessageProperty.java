package app.bridge2;

/**
 * Property accessor for Throwable's message.
 */
public final class ThrowableMessageProperty extends t9.l_2 {
    public static final ThrowableMessageProperty messageProperty = new ThrowableMessageProperty(Throwable.class, "message", "getMessage()Ljava/lang/String;");

    @Override
    public final Object i(Object obj) {
        // The result may be null; a non-Throwable argument throws ClassCastException.
        return ((Throwable) obj).getMessage();
    }

    public ThrowableMessageProperty(Class cls, String name, String signature) {
        super(cls, name, signature);
    }
}
