// Stand-in for androidx.media3.exoplayer.video.spherical.CameraMotionRenderer (media3-exoplayer).
package androidx.media3.exoplayer.video.spherical;

public final class CameraMotionRenderer implements androidx.media3.exoplayer.Renderer {
}
