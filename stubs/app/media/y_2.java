// Stand-in for androidx.camera.core.impl.CameraConfigs (renamed app.media.y_2; a = the default camera config).
package app.media;

public final class y_2 {
    public static final y_2 a = new y_2();
}
