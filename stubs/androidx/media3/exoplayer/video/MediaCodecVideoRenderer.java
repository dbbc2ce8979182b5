// Stand-in for androidx.media3.exoplayer.video.MediaCodecVideoRenderer (media3-exoplayer).
package androidx.media3.exoplayer.video;

import video.RendererBuilder;

public final class MediaCodecVideoRenderer implements androidx.media3.exoplayer.Renderer {
    public final RendererBuilder builder;

    public MediaCodecVideoRenderer(RendererBuilder builder) {
        this.builder = builder;
    }
}
