// Stand-in for androidx.camera.view.TextureViewImplementation (renamed c1.y_2; k = next-frame completer, h/g = state, l = pending).
package c1;

import java.util.concurrent.atomic.AtomicReference;

public class y_2 {
    public final AtomicReference<k1.h_2> k = new AtomicReference<>();
    public app.lantano.z1_2 h;
    public Object g;
    public android.graphics.SurfaceTexture detachedTexture;
    public h_2 l;
}
