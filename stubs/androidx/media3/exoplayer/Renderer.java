// Stand-in for androidx.media3.exoplayer.Renderer (renamed base.MediaRenderer).
package base;

public interface MediaRenderer {
}
