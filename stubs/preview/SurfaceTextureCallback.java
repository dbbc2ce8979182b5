// Stand-in for androidx.camera.view.TextureViewImplementation's SurfaceTextureListener (renamed preview.SurfaceTextureCallback;
// owner = the TextureViewImplementation, c1.y_2).
package preview;

public final class SurfaceTextureCallback {
    public final c1.y_2 owner;

    public SurfaceTextureCallback(c1.y_2 owner) {
        this.owner = owner;
    }
}
