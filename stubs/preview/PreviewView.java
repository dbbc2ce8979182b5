// Stand-in for androidx.camera.view.PreviewView with its internals (camera-view; implementation, sizeSpec, viewfinder, activeSession,
// fallback = the preview's own parts, j0 = the camera-state sink) (renamed preview.PreviewView). The plain camera draws nothing.
package preview;

public class PreviewView extends android.widget.FrameLayout {
    public final StateSink j0 = new StateSink();
    public ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    public ScaleType scaleType = ScaleType.FILL_CENTER;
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

    public Object getSurfaceProvider() {
        return this;
    }

    public void setImplementationMode(ImplementationMode mode) {
        this.implementationMode = mode;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    /** shouldUseTextureView's inverse: a SurfaceView fits this request. */
    public static boolean matches(camera.SeekableSource request, SizeSpec sizeSpec) {
        return sizeSpec != null && !sizeSpec.textureOnly;
    }

    public static final class StateSink {
        public Object value;

        public void b(Object state) {
            value = state;
        }
    }
}
