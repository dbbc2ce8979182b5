// Stand-in for androidx.camera.core.InitializationException (renamed errors.UnknownStateException).
package errors;

public class UnknownStateException extends RuntimeException {
    public UnknownStateException(Throwable cause) {
        super(cause);
    }
}
