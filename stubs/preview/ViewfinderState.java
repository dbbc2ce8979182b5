// Stand-in for androidx.camera.view.PreviewTransformation (rect = the surface crop rect) (renamed preview.ViewfinderState).
package preview;

public final class ViewfinderState {
    public android.graphics.Rect rect;
}
