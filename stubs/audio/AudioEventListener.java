// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener (renamed audio.AudioEventListener; same role as e3.x_2).
package audio;

public interface AudioEventListener {
}
