// Stand-in for androidx.media3.common.text.Cue.Builder (renamed u2.a_2; e = line, f = lineType, a() = build).
package u2;

import androidx.media3.common.text.Cue;

public final class a_2 {
    private final Cue from;
    public float e;
    public int f;

    public a_2(Cue cue) {
        this.from = cue;
        this.e = cue.e;
        this.f = cue.f;
    }

    /**
     * Only line and lineType can change here, unlike Media3's builder.
     */
    public Cue a() {
        Cue c = from;
        return new Cue(c.text, c.textAlignment, c.multiRowAlignment, c.bitmap, e, f, c.lineAnchor, c.position,
                c.positionAnchor, c.textSizeType, c.textSize, c.size, c.bitmapHeight, c.windowColorSet, c.windowColor,
                c.verticalType, c.shearDegrees, c.zIndex);
    }
}
