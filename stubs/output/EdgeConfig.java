// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode.OutConfig (renamed output.EdgeConfig).
package output;

import android.graphics.Rect;

public class EdgeConfig {
    public Rect cropRect = new Rect();
    public int rotationDegrees;
    public boolean mirroring;
    public int format;
}
