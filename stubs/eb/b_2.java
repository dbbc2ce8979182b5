// Stand-in for merged statics renamed eb.b_2: f = Preconditions.checkArgument(message, expression), j = a state check
// (message, expression), E = kotlin.io.TextStreamsKt.readText(Reader).
package eb;

import java.io.Reader;

public final class b_2 {
    private b_2() {
    }

    public static void f(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void j(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static String E(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
