package app.media.core;

/**
 * State listener for a PlayerView with empty hooks: play-state changes arrive at onPlaybackState,
 * and the view also reports isPlaying changes and finished seeks.
 */
public abstract class PlayerEventAdapter implements cc.h_2.OnStateChangeListener {
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        onPlaybackState(playState);
    }

    public void onPlaybackState(int playbackState) {
    }

    public void onPlayingChanged(boolean isPlaying) {
    }

    public void onSeekCompleted(int reason) {
    }
}
