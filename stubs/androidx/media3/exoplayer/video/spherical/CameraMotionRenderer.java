// Stand-in for androidx.media3.exoplayer.video.spherical.CameraMotionRenderer (renamed camerarender.CameraRendererImpl).
package camerarender;

public final class CameraRendererImpl implements base.MediaRenderer {
}
