// Stand-in for androidx.media3.exoplayer.video.MediaCodecVideoRenderer (renamed video.VideoRendererImpl).
package video;

public final class VideoRendererImpl implements base.MediaRenderer {
    public final RendererBuilder builder;

    public VideoRendererImpl(RendererBuilder builder) {
        this.builder = builder;
    }
}
