// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal as its renderer-ready event reads it (renamed c3.p0_2;
// r0 = the analytics collector, s = renderer holders whose a.T = renderer state).
package c3;

public final class p0_2 {
    public d3.d_2 r0 = new d3.d_2();
    public RendererHolder[] s = new RendererHolder[0];

    public static final class RendererHolder {
        public Renderer a = new Renderer();
    }

    public static final class Renderer {
        public int T;
    }
}
