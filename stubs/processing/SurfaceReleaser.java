// Stand-in for DefaultSurfaceProcessor's surface result listener (renamed processing.SurfaceReleaser).
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser {
    public final Object owner;
    public final Object source;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaser(Object owner, Object source, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.source = source;
        this.texture = texture;
        this.surface = surface;
    }
}
