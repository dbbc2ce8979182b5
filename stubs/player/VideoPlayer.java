// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.MediaPlayerControl (renamed player.VideoPlayer).
package player;

public interface VideoPlayer {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setScreenScaleType(int screenScaleType);

    void setSpeed(float speed);

    float getSpeed();

    int[] getVideoSize();

    void togglePlay();
}
