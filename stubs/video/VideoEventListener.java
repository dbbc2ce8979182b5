// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener (renamed video.VideoEventListener; same role as y3.d0_2).
package video;

public interface VideoEventListener {
}
