// Stand-in for androidx.media3.exoplayer.text.TextRenderer (media3-exoplayer).
package androidx.media3.exoplayer.text;

import android.os.Looper;

/**
 * Holds its arguments only and renders nothing.
 */
public final class TextRenderer implements androidx.media3.exoplayer.Renderer {
    public final TextOutput output;
    public final Looper looper;

    public TextRenderer(TextOutput output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
