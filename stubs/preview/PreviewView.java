// Stand-in for androidx.camera.view.PreviewView with its internals (the same view as preview.CameraPreview and c1.m_2; implementation,
// sizeSpec, viewfinder, activeSession, fallback = the preview's own parts) (renamed preview.PreviewView).
package preview;

public class PreviewView extends CameraPreview {
    public Object currentSurfaceInfo;
    public final ViewfinderState viewfinder = new ViewfinderState();
    public PreviewImpl implementation;
    public SizeSpec sizeSpec = new SizeSpec();
    public Object listener;
    public Object streamConfig;
    public final java.util.concurrent.atomic.AtomicReference<Object> activeSession = new java.util.concurrent.atomic.AtomicReference<>();
    public final android.view.View fallback;

    public PreviewView(android.content.Context context) {
        super(context);
        this.fallback = new android.view.View(context);
    }

    /** shouldUseTextureView's inverse: a SurfaceView fits this request. */
    public static boolean matches(camera.SeekableSource request, SizeSpec sizeSpec) {
        return sizeSpec != null && !sizeSpec.textureOnly;
    }
}
