// Stand-in for androidx.camera.core.SurfaceRequest (surface = its output surface; addListener = on request done) (renamed camera.SeekableSource).
package camera;

public class SeekableSource {
    public final surfaces.SurfaceOutput surface;
    public final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

    public SeekableSource(surfaces.SurfaceOutput surface) {
        this.surface = surface;
    }

    public void addListener(java.util.concurrent.Executor executor, Runnable listener) {
        listeners.add(() -> executor.execute(listener));
    }
}
