// Stand-in for the AsyncFunction SurfaceEdge uses to build a SurfaceOutputImpl (renamed edge.SurfaceOutputFunction; ctor(edge, surface, format, inputInfo, extra)).
package edge;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceOutputFunction implements q0.a_2 {
    public final SurfaceEdge edge;
    public final SurfaceEdge.SettableSurface settableSurface;
    public final int format;
    public final Object inputInfo;
    public final Object extra;

    public SurfaceOutputFunction(SurfaceEdge edge, SurfaceEdge.SettableSurface settableSurface, int format, Object inputInfo,
            Object extra) {
        this.edge = edge;
        this.settableSurface = settableSurface;
        this.format = format;
        this.inputInfo = inputInfo;
        this.extra = extra;
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture apply(Object surface) {
        // Wraps the given surface itself and ignores the edge, format and other fields, where
        // CameraX builds a SurfaceOutputImpl from them.
        return new q0.i<>(surface);
    }
}
