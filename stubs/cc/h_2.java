// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.VideoView / BaseVideoView (renamed cc.h_2).
// Obfuscated members: T = mPlayerFactory, s = mMediaPlayer, c0 = mRenderView, n0 = mIsFullScreen,
// q0 = mOnStateChangeListeners, a = stopFullScreen, c = addDisplay, f = seekTo, i = isPlaying,
// j = startFullScreen, m = start, o = setOptions, r = release.
package cc;

import app.media.core.MediaBackend;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h_2 extends FrameLayout implements player.VideoPlayer, MediaBackend.PlayerEventListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /** Play and player state callbacks. */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public app.media.core.BackendFactory T;
    public MediaBackend s;
    public dc.ScalableVideoView c0;
    public boolean n0;
    public List<OnStateChangeListener> q0;

    public controller.ControllerView videoController;
    public final FrameLayout playerContainer;
    public app.media.core.DurationProvider progressManager;
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public long currentPosition;
    public int currentPlayState = STATE_IDLE;
    public int currentPlayerState = PLAYER_NORMAL;
    public int screenScaleType = SCREEN_SCALE_DEFAULT;
    public int[] videoSize = {0, 0};
    public boolean looping;
    public boolean mute;
    public float speed = 1f;

    public h_2(Context context) {
        this(context, null);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(0xFF000000);
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerFactory(app.media.core.BackendFactory factory) {
        T = factory;
    }

    public void setProgressManager(app.media.core.DurationProvider manager) {
        progressManager = manager;
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers != null ? headers : new HashMap<>();
    }

    public void setVideoController(controller.ControllerView controller) {
        if (videoController != null) {
            playerContainer.removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            playerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayerState(currentPlayerState);
            controller.setPlayState(currentPlayState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (q0 == null) {
            q0 = new ArrayList<>();
        }
        q0.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        if (q0 != null) {
            q0.remove(listener);
        }
    }

    // ---- start / prepare ----

    /** start. */
    public final void m() {
        start();
    }

    @Override
    public void start() {
        if (currentPlayState == STATE_IDLE || currentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState()) {
            s.start();
            setPlayState(STATE_PLAYING);
            playerContainer.setKeepScreenOn(true);
        }
    }

    /**
     * Always goes straight to preparing, whereas DKVideoPlayer's BaseVideoView first checks its
     * mobile-network warning, which is what moves it to STATE_START_ABORT, and sets up audio
     * focus; nothing in this stub ever sets STATE_START_ABORT.
     */
    protected boolean startPlay() {
        if (progressManager != null) {
            currentPosition = progressManager.durationMillis();
        }
        initPlayer();
        c();
        startPrepare(false);
        return true;
    }

    protected void initPlayer() {
        s = T.a(getContext());
        s.setPlayerEventListener(this);
        s.initPlayer();
        o();
    }

    /** setOptions. */
    public void o() {
        if (s == null) {
            return;
        }
        s.setLooping(looping);
        float v = mute ? 0f : 1f;
        s.setVolume(v, v);
        if (speed != 1f) {
            s.setSpeed(speed);
        }
    }

    /** addDisplay. */
    public void c() {
        if (c0 != null) {
            playerContainer.removeView(c0.getView());
            c0.release();
        }
        c0 = new dc.ScalableVideoView(getContext());
        c0.attachToPlayer(s);
        c0.setScaleType(screenScaleType);
        playerContainer.addView(c0.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startPrepare(boolean reset) {
        if (reset) {
            s.reset();
            o();
        }
        // Only a URL source is prepared here, whereas DKVideoPlayer's BaseVideoView can also
        // prepare from an AssetFileDescriptor.
        if (!TextUtils.isEmpty(url)) {
            s.setDataSource(url, headers);
            s.prepareAsync();
            setPlayState(STATE_PREPARING);
            // Reports only full-screen or normal, whereas DKVideoPlayer's BaseVideoView also has a
            // tiny-screen mode; PLAYER_TINY_SCREEN is declared here but never entered.
            setPlayerState(n0 ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    public void replay(boolean resetPosition) {
        if (resetPosition) {
            currentPosition = 0;
        }
        c();
        startPrepare(true);
    }

    // ---- control ----

    @Override
    public void pause() {
        // Leaves audio focus untouched, whereas DKVideoPlayer's BaseVideoView also gives up audio
        // focus on pause when sound is not muted.
        if (isInPlaybackState() && s.isPlaying()) {
            s.pause();
            setPlayState(STATE_PAUSED);
            playerContainer.setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !s.isPlaying()) {
            s.start();
            setPlayState(STATE_PLAYING);
            playerContainer.setKeepScreenOn(true);
        }
    }

    /** release. */
    public final void r() {
        release();
    }

    public void release() {
        if (currentPlayState == STATE_IDLE) {
            return;
        }
        if (s != null) {
            s.release();
            s = null;
        }
        if (c0 != null) {
            playerContainer.removeView(c0.getView());
            c0.release();
            c0 = null;
        }
        playerContainer.setKeepScreenOn(false);
        if (progressManager != null && url != null) {
            progressManager.saveProgress(url, currentPosition);
        }
        currentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean isInPlaybackState() {
        return s != null && currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE
                && currentPlayState != STATE_PREPARING && currentPlayState != STATE_START_ABORT
                && currentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    /** seekTo. */
    public final void f(long pos) {
        seekTo(pos);
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            s.seekTo(pos);
        }
    }

    /** isPlaying. */
    public final boolean i() {
        return isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && s.isPlaying();
    }

    @Override
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? s.getDuration() : 0L;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            currentPosition = s.getCurrentPosition();
            return currentPosition;
        }
        return 0L;
    }

    @Override
    public int getBufferedPercentage() {
        return s != null ? s.getBufferedPercentage() : 0;
    }

    public long getTcpSpeed() {
        return s != null ? s.getTcpSpeed() : 0L;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isInPlaybackState()) {
            s.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        return isInPlaybackState() ? s.getSpeed() : speed;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (s != null) {
            s.setLooping(looping);
        }
    }

    public void setMute(boolean isMute) {
        mute = isMute;
        if (s != null) {
            float v = isMute ? 0f : 1f;
            s.setVolume(v, v);
        }
    }

    public boolean isMute() {
        return mute;
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        if (c0 != null) {
            c0.setScaleType(screenScaleType);
        }
    }

    @Override
    public int[] getVideoSize() {
        return videoSize;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public int getCurrentPlayerState() {
        return currentPlayerState;
    }

    // ---- engine callbacks ----

    @Override
    public void onError() {
        playerContainer.setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onCompletion() {
        playerContainer.setKeepScreenOn(false);
        currentPosition = 0;
        if (progressManager != null && url != null) {
            progressManager.saveProgress(url, 0);
        }
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MediaBackend.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case MediaBackend.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case MediaBackend.MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayState(STATE_PLAYING);
                playerContainer.setKeepScreenOn(getWindowVisibility() == VISIBLE);
                break;
            case MediaBackend.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                if (c0 != null) {
                    c0.setVideoRotation(extra);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (currentPosition > 0) {
            seekTo(currentPosition);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoSize[0] = width;
        videoSize[1] = height;
        if (c0 != null) {
            c0.setScaleType(screenScaleType);
            c0.setVideoSize(width, height);
        }
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        if (q0 != null) {
            for (OnStateChangeListener l : new ArrayList<>(q0)) {
                if (l != null) {
                    l.onPlayStateChanged(playState);
                }
            }
        }
    }

    public void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (videoController != null) {
            videoController.setPlayerState(playerState);
        }
        if (q0 != null) {
            for (OnStateChangeListener l : new ArrayList<>(q0)) {
                if (l != null) {
                    l.onPlayerStateChanged(playerState);
                }
            }
        }
    }

    // ---- full screen ----

    /** startFullScreen. */
    public final void j() {
        startFullScreen();
    }

    /** stopFullScreen. */
    public final void a() {
        stopFullScreen();
    }

    protected ViewGroup getDecorView() {
        Activity activity = app.playback.util.ActivityUtils.findActivity(getContext());
        return activity != null ? (ViewGroup) activity.getWindow().getDecorView() : null;
    }

    @Override
    public void startFullScreen() {
        if (n0) {
            return;
        }
        ViewGroup decor = getDecorView();
        if (decor == null) {
            return;
        }
        n0 = true;
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        removeView(playerContainer);
        decor.addView(playerContainer);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!n0) {
            return;
        }
        ViewGroup decor = getDecorView();
        if (decor == null) {
            return;
        }
        n0 = false;
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decor.removeView(playerContainer);
        addView(playerContainer);
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return n0;
    }
}
