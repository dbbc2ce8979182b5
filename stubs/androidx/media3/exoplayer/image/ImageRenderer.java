// Stand-in for androidx.media3.exoplayer.image.ImageRenderer (renamed image.ImageRendererImpl).
package image;

public final class ImageRendererImpl implements base.MediaRenderer {
    public final holders.ContextHolder decoderFactory;

    public ImageRendererImpl(holders.ContextHolder decoderFactory) {
        this.decoderFactory = decoderFactory;
    }
}
