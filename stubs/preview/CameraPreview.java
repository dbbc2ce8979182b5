// Stand-in for androidx.camera.view.PreviewView (camera-view; renamed preview.CameraPreview); the same class as c1.m_2.
package preview;

import android.content.Context;

public class CameraPreview extends c1.m_2 {
    public ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    public ScaleType scaleType = ScaleType.FILL_CENTER;

    public CameraPreview(Context context) {
        super(context);
    }

    public void setImplementationMode(ImplementationMode mode) {
        this.implementationMode = mode;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }
}
