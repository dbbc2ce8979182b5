// Stand-in for androidx.camera.view.SurfaceViewImplementation (flag = surface-view ready, ref = the pending request) (renamed preview.SurfaceStrategy).
package preview;

public final class SurfaceStrategy extends PreviewImpl {
    public boolean flag;
    public java.util.concurrent.atomic.AtomicReference<Object> ref;

    public SurfaceStrategy(PreviewView parent, Object listener) {
        super(parent, listener);
    }
}
