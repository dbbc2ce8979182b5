// Stand-in for androidx.core.util.Consumer as CameraX uses it (renamed callback.ValueConsumer).
package callback;

public interface ValueConsumer {
    void accept(Object value);
}
