// Stand-in for androidx.camera.core.Preview.SurfaceProvider (handleSurfaceRequest = onSurfaceRequested) (renamed camera.PresentationPhase).
package camera;

public interface PresentationPhase {
    void handleSurfaceRequest(SeekableSource request);
}
