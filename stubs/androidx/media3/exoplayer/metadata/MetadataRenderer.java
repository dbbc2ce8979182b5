// Stand-in for androidx.media3.exoplayer.metadata.MetadataRenderer (renamed metadata.MetadataRendererImpl).
package metadata;

import android.os.Looper;

public final class MetadataRendererImpl implements base.MediaRenderer {
    public final MetadataSink output;
    public final Looper looper;

    public MetadataRendererImpl(MetadataSink output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
