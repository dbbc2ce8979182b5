// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.AbstractPlayer (renamed app.media.core.MediaBackend; G = initPlayer, s = mPlayerEventListener).
package app.media.core;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/** The player engine seam: the VideoView drives it and it reports back through {@link #s}. */
public abstract class MediaBackend {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    public PlayerEventListener s;

    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.s = listener;
    }

    /** initPlayer. */
    public final void G() {
        initPlayer();
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void prepareAsync();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setSurface(Surface surface);

    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder != null ? holder.getSurface() : null);
    }

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean looping);

    public void setOptions() {
    }

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    /**
     * A fixed 0 here; in DKVideoPlayer's AbstractPlayer this method is abstract, so each engine
     * reports its own network speed.
     */
    public long getTcpSpeed() {
        return 0L;
    }

    /** Leaves the ended state so the media can play again; the engine decides how. */
    public void restart() {
    }
}
