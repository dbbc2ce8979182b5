// Stand-in for androidx.camera.core.impl.SessionConfig as the camera graph config reads it (renamed app.media.f2_2; h = session type / operating mode).
package app.media;

public class f2_2 {
    public int h;
}
