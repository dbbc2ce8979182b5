// Stand-in for androidx.camera.view.PreviewView.StreamState (renamed app.runner.StreamMode).
package app.runner;

public enum StreamMode {
    IDLE,
    STREAMING
}
