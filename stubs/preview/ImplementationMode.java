// Stand-in for androidx.camera.view.PreviewView.ImplementationMode (renamed preview.ImplementationMode).
package preview;

public enum ImplementationMode {
    PERFORMANCE, COMPATIBLE
}
