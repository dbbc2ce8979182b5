// Stand-in for androidx.media3.exoplayer.image.ImageRenderer (media3-exoplayer).
package androidx.media3.exoplayer.image;

public final class ImageRenderer implements androidx.media3.exoplayer.Renderer {
    public final holders.ContextHolder decoderFactory;

    /**
     * The real constructor also takes an image output.
     */
    public ImageRenderer(holders.ContextHolder decoderFactory) {
        this.decoderFactory = decoderFactory;
    }
}
