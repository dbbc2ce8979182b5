// Stand-in for androidx.camera.view.PreviewViewImplementation (renamed preview.PreviewImpl).
package preview;

public abstract class PreviewImpl {
    public final PreviewView parent;
    public final Object listener;

    public PreviewImpl(PreviewView parent, Object listener) {
        this.parent = parent;
        this.listener = listener;
    }

    // waitForNextFrame: the stand-in has no frame clock, so the next frame counts as already drawn.
    public com.google.common.util.concurrent.ListenableFuture open() {
        return new Done();
    }

    static final class Done extends com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
            implements com.google.common.util.concurrent.ListenableFuture<Object> {
        Done() {
            super(com.google.common.util.concurrent.Futures.immediateFuture(null));
        }
    }

    public void onSurfaceRequested(camera.SeekableSource request, SurfaceCallback onSurfaceNotInUse) {
    }
}
