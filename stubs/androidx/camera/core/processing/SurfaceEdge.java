// Stand-in for androidx.camera.core.processing.SurfaceEdge (camera-core; streamSpec, hasCameraTransform, hasConsumer, settableSurface, checkNotClosed).
package androidx.camera.core.processing;

import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class SurfaceEdge {
    public StreamSpec streamSpec = new StreamSpec(new Size(0, 0));
    public boolean hasCameraTransform;
    public boolean hasConsumer;
    public boolean closed;
    public SettableSurface settableSurface = new SettableSurface();

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }

    /** androidx.camera.core.impl.StreamSpec (resolution). */
    public static final class StreamSpec {
        public final Size resolution;

        public StreamSpec(Size resolution) {
            this.resolution = resolution;
        }
    }

    /** SurfaceEdge.SettableSurface (getSurface = the surface future). */
    public static class SettableSurface {
        public final SettableFuture<Surface> surface = SettableFuture.create();

        public ListenableFuture<Surface> getSurface() {
            return surface;
        }
    }
}
