// Stand-in for androidx.media3.common.text.Cue.Builder (renamed u2.a_2; e = line, f = lineType, a() = build).
package u2;

public final class a_2 {
    private final b_2 from;
    public float e;
    public int f;

    public a_2(b_2 cue) {
        this.from = cue;
        this.e = cue.e;
        this.f = cue.f;
    }

    public b_2 a() {
        b_2 c = from;
        return new b_2(c.text, c.textAlignment, c.multiRowAlignment, c.bitmap, e, f, c.lineAnchor, c.position,
                c.positionAnchor, c.textSizeType, c.textSize, c.size, c.bitmapHeight, c.windowColorSet, c.windowColor,
                c.verticalType, c.shearDegrees, c.zIndex);
    }
}
