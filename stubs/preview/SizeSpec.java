// Stand-in for androidx.camera.view.PreviewView's implementation-mode choice (textureOnly = COMPATIBLE mode) (renamed preview.SizeSpec).
package preview;

public final class SizeSpec {
    public boolean textureOnly;
}
