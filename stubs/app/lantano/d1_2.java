// Stand-in for androidx.camera.core.InitializationException (renamed app.lantano.d1_2).
package app.lantano;

public class d1_2 extends Exception {
    public d1_2(Throwable cause) {
        super(cause);
    }
}
