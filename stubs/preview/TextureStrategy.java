// Stand-in for androidx.camera.view.TextureViewImplementation (renamed preview.TextureStrategy).
package preview;

/**
 * Ignores surface requests, unlike CameraX's.
 */
public final class TextureStrategy extends PreviewImpl {
    public TextureStrategy(PreviewView parent, Object listener) {
        super(parent, listener);
    }
}
