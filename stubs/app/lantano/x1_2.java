// Stand-in for CameraX's OperationCanceledException-style exception (renamed app.lantano.x1_2; ctor(message, cause)).
package app.lantano;

public final class x1_2 extends Exception {
    public x1_2(String message, Throwable cause) {
        super(message, cause);
    }
}
