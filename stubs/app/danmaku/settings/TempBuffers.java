// Stand-in for androidx.media3.common.util.TimedValueQueue as the spherical FrameRotationQueue holds it (renamed
// app.danmaku.settings.TempBuffers).
package app.danmaku.settings;

public final class TempBuffers {
    public TempBuffers() {
    }
}
