// Stand-in for camera-pipe's camera error with an int code (renamed lantano.ErrorCodeException).
package lantano;

public class ErrorCodeException extends RuntimeException {
    public final int code;

    public ErrorCodeException(int code) {
        super("Camera error " + code);
        this.code = code;
    }
}
