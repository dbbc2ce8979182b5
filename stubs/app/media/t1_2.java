// Stand-in for androidx.camera.core.impl.PreviewConfig (renamed app.media.t1_2).
package app.media;

public final class t1_2 {
    public final s1_2 options;

    public t1_2(s1_2 options) {
        this.options = options;
    }
}
