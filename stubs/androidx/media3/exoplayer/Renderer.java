// Stand-in for androidx.media3.exoplayer.Renderer (media3-exoplayer).
package androidx.media3.exoplayer;

public interface Renderer {
}
