// Stand-in for androidx.media3.exoplayer.ExoPlayer (the Player part that the code and the engine c3.h0_2 use).
package androidx.media3.exoplayer;

import s2.j0_2;

/**
 * Unlike the real interface, it does not extend Player and declares few methods.
 */
public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(j0_2 listener);

    void removeListener(j0_2 listener);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    void stop();

    void release();
}
