// Stand-in for androidx.media3.extractor.text.pgs.PgsParser.CueBuilder (renamed a5.a_2; a = bitmapData, b = colors,
// c = colorsSet, d/e = plane size, f/g = bitmap position, h/i = bitmap size).
package a5;

public final class a_2 {
    public final v2.s_2 a = new v2.s_2();
    public final int[] b = new int[256];
    public boolean c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
}
