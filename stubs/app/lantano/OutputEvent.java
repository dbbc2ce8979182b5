// Stand-in for androidx.camera.core.SurfaceOutput.Event (renamed app.lantano.OutputEvent).
package app.lantano;

public class OutputEvent {
    public final Object output;

    public OutputEvent(Object output) {
        this.output = output;
    }
}
