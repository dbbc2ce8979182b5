// Stand-in for androidx.camera.core.impl.ImageOutputConfig.validateConfig (renamed app.media.f1_2.n).
package app.media;

public final class f1_2 {
    public static void n(Object config) {
    }
}
