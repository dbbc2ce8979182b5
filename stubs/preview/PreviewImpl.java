// Stand-in for androidx.camera.view.PreviewViewImplementation (renamed preview.PreviewImpl).
package preview;

public abstract class PreviewImpl {
    public final PreviewView parent;
    public final Object listener;

    public PreviewImpl(PreviewView parent, Object listener) {
        this.parent = parent;
        this.listener = listener;
    }

    public void onSurfaceRequested(camera.SeekableSource request, SurfaceCallback onSurfaceNotInUse) {
    }
}
