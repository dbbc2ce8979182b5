// Stand-in for androidx.media3.exoplayer.text.TextRenderer (renamed textout.TextRendererImpl).
package textout;

import android.os.Looper;

public final class TextRendererImpl implements base.MediaRenderer {
    public final CueOutput output;
    public final Looper looper;

    public TextRendererImpl(CueOutput output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
