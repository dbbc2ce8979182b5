// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher (X = the listener) (renamed cc.k_2).
package cc;

public final class k_2 {
    public Object X;
}
