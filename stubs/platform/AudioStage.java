// Stand-in for androidx.media3.common.audio.AudioProcessor (renamed platform.AudioStage; same interface as t2.l_2).
package platform;

public interface AudioStage {
}
