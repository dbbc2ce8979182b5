package app.media.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import dc.ScalableVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's video view over the DK VideoView (cc.h_2), with its state under descriptive names:
 * backend = the engine (s), videoView = the render view (c0), positionMs = the start/last
 * position, preparedUrl/preparedHeaders/preparedItem = the source that start() plays.
 */
public class PlayerView extends cc.h_2 implements app.player.PlaybackView {
    public MediaBackend backend;
    public ScalableVideoView videoView;
    public Surface videoSurface;
    public long positionMs;
    public String preparedUrl = "";
    public Map preparedHeaders = new HashMap();
    public Object preparedItem;
    public int scaleType;
    public boolean muted;
    // Whether the owner stops playback when its activity is destroyed.
    public boolean stopOnDestroy = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called once the engine is built and the render view attached, before the source is prepared. */
    public void onPlayerReady() {
    }

    @Override
    protected boolean startPlay() {
        url = preparedUrl;
        headers = preparedHeaders != null ? preparedHeaders : new HashMap();
        return super.startPlay();
    }

    @Override
    protected void startPrepare(boolean reset) {
        syncBackend();
        if (progressManager != null) {
            positionMs = currentPosition;
        }
        onPlayerReady();
        currentPosition = positionMs;
        super.startPrepare(reset);
    }

    /** setOptions; keeps backend in step with the engine the VideoView holds. */
    @Override
    public void o() {
        mute = muted;
        super.o();
        syncBackend();
    }

    /** addDisplay; keeps videoView and videoSurface in step with the render view. */
    @Override
    public void c() {
        super.c();
        videoView = c0;
        if (c0 != null) {
            c0.setScaleType(scaleType);
            videoSurface = c0.surface;
        }
    }

    private void syncBackend() {
        backend = s instanceof MediaBackend ? (MediaBackend) s : null;
        if (c0 != null && c0.surface != null) {
            videoSurface = c0.surface;
        }
    }

    @Override
    public void release() {
        super.release();
        backend = null;
        videoView = null;
        videoSurface = null;
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        scaleType = screenScaleType;
        super.setScreenScaleType(screenScaleType);
    }

    @Override
    public void setMute(boolean isMute) {
        muted = isMute;
        super.setMute(isMute);
    }

    public boolean isPrepared() {
        return isInPlaybackState();
    }

    /** Whether prepare() has already loaded the prepared source into an engine. */
    public boolean prepared;

    /** Builds the engine and prepares preparedUrl/preparedHeaders; later calls do nothing. */
    public void prepare() {
        if (!prepared) {
            prepared = true;
            startPlay();
        }
    }

    /** True while a source is being prepared (between a switch and its first ready state). */
    public boolean isTransitioning() {
        return currentPlayState == STATE_PREPARING;
    }

    /** Shows the title in the controller's title bar. */
    public void setTitle(String title) {
        if (videoController instanceof app.player.StandardControllerView) {
            ((app.player.StandardControllerView) videoController).setTitle(title);
        }
    }

    /** Starts from idle, or resumes a paused player. */
    public void play() {
        start();
    }

    /** Stops the engine and drops the render view, keeping the source for a later start(). */
    public void stopPlayer() {
        if (s != null) {
            s.release();
            s = null;
        }
        backend = null;
        if (c0 != null) {
            playerContainer.removeView(c0.getView());
            c0.release();
            c0 = null;
        }
        videoView = null;
        videoSurface = null;
        playerContainer.setKeepScreenOn(false);
        // As DKPlayer's release(): back to idle, so the next start() prepares the new source.
        setPlayState(STATE_IDLE);
    }

    public void stopPlayback() {
        stopPlayer();
        setPlayState(STATE_IDLE);
    }

    /** Re-reads the engine's play state and keeps the screen on only while playing. */
    public void syncState() {
        syncBackend();
        playerContainer.setKeepScreenOn(isPlaying());
        if (videoController != null) {
            videoController.setPlayState(currentPlayState);
        }
    }

    public void showError() {
        playerContainer.setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    /** Scales the picture and shifts it horizontally by offsetX px (used beside a side panel). */
    public void setVideoTransform(float scaleX, float scaleY, int offsetX) {
        View target = playerContainer;
        target.setPivotX(target.getWidth() / 2.0F);
        target.setPivotY(target.getHeight() / 2.0F);
        target.setScaleX(scaleX);
        target.setScaleY(scaleY);
        target.setTranslationX(offsetX);
    }

    /** Tells the state listeners that the engine started or stopped playing. */
    public void dispatchPlayingChanged(boolean isPlaying) {
        if (q0 != null) {
            for (Object listener : new ArrayList<>(q0)) {
                if (listener instanceof PlayerEventAdapter) {
                    ((PlayerEventAdapter) listener).onPlayingChanged(isPlaying);
                }
            }
        }
    }

    /** Tells the state listeners that a seek finished (reason as the engine gives it). */
    public void dispatchSeekCompleted(int reason) {
        if (q0 != null) {
            for (Object listener : new ArrayList<>(q0)) {
                if (listener instanceof PlayerEventAdapter) {
                    ((PlayerEventAdapter) listener).onSeekCompleted(reason);
                }
            }
        }
    }

    /** Buffered position from the buffered percentage of the duration: 40% of 60 s gives 24000 ms. */
    @Override
    public long getBufferedPosition() {
        return getDuration() * getBufferedPercentage() / 100L;
    }
}
