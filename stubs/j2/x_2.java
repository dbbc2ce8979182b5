// Stand-in for emoji2 EmojiSpan (renamed j2.x_2).
package j2;

import android.text.style.ReplacementSpan;

public abstract class x_2 extends ReplacementSpan {
    public final w_2 rasterizer;

    protected x_2(w_2 rasterizer) {
        this.rasterizer = rasterizer;
    }
}
