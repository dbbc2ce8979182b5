// Stand-in for androidx.media3.exoplayer.metadata.MetadataRenderer (media3-exoplayer).
package androidx.media3.exoplayer.metadata;

import android.os.Looper;

public final class MetadataRenderer implements androidx.media3.exoplayer.Renderer {
    public final MetadataOutput output;
    public final Looper looper;

    /**
     * Stores its arguments only and renders no metadata.
     */
    public MetadataRenderer(MetadataOutput output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
