// Stand-in for androidx.camera.core.impl.CameraConfig (renamed app.media.v_2).
package app.media;

public final class v_2 {
}
