// Stand-in for androidx.media3.exoplayer.AudioBecomingNoisyManager.EventListener (renamed c3.StateListener).
package c3;

public interface StateListener {
    default void onAudioBecomingNoisy() {
    }
}
