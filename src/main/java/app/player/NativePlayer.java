/*
 * A PlayerView that plays a URL with request headers from a chosen start position. It passes that
 * position, plus optional offline-cache settings, to a NativePlaybackBackend once the player
 * reports ready. load stores the URL, a copy of the headers and the clamped start, then calls
 * start(). Later, onPlayerReady binds the surface, applies mute, and copies the position and cache
 * fields into the backend. It also clears pendingStartPosition, which links the two calls.
 * Position and playing queries read the backend's player directly. Size changes resize the
 * scalable view and notify an optional listener. reset releases the backend and clears all
 * prepared state.
 */
package app.player;

import android.view.View;

import app.media.core.MediaBackend;
import app.media.core.PlayerView;

import dc.ScalableVideoView;
import dc.VideoFrame;

import h.k_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import kotlin.text.StringsKt;

public final class NativePlayer extends PlayerView {
    /**
     * Called with (width, height) as Integers, and only when both are positive.
     */
    public kotlin.jvm.functions.Function2 onVideoDimensionsChangedListener;
    /**
     * Set by load and consumed by onPlayerReady, where it takes priority over positionMs. reset
     * clears it.
     */
    public Long pendingStartPosition;
    /** Set for offline (downloads) playback; handed to the backend before it prepares. */
    public androidx.media3.datasource.cache.Cache readCache;
    /** With readCache: the selected download's custom cache key, if it has one. */
    public String cacheKey;

    public NativePlayer(k_2 activity) {
        super(activity);
    }

    public final kotlin.jvm.functions.Function2 getOnVideoDimensionsChanged() {
        return this.onVideoDimensionsChangedListener;
    }

    @Override
    public final void onPlayerReady() {
        this.backend.setSurface(this.videoSurface);
        // When muted, both channels get volume 0. Otherwise both get full volume.
        float f = muted ? 0.0f : 1.0f;
        this.backend.setVolume(f, f);
        Long pendingStartPosition = this.pendingStartPosition;
        long startPosition;
        // Example: load(url, headers, 5000) leaves 5000 pending, so the backend starts at 5000
        // even if positionMs changed in between. When nothing is pending, the current positionMs
        // is reused.
        if (pendingStartPosition != null) {
            startPosition = pendingStartPosition;
        } else {
            startPosition = this.positionMs;
        }
        this.positionMs = startPosition;
        MediaBackend mediaBackend = this.backend;
        NativePlaybackBackend nativePlaybackBackend = mediaBackend instanceof NativePlaybackBackend ? (NativePlaybackBackend) mediaBackend : null;
        if (nativePlaybackBackend != null) {
            // Only the backend's copy is floored at 0. positionMs above keeps the unclamped value.
            nativePlaybackBackend.seekPositionMs = startPosition < 0 ? 0 : startPosition;
            nativePlaybackBackend.seekPending = false;
            // Copied as they are at this moment. A null field is copied too and replaces whatever
            // the backend held.
            nativePlaybackBackend.readCache = readCache;
            nativePlaybackBackend.cacheKey = cacheKey;
        }
        // Cleared so that a later ready callback falls back to positionMs instead of jumping back
        // to the old start.
        this.pendingStartPosition = null;
    }

    /**
     * Returns 0 in three cases: the backend is absent or not a NativePlaybackBackend, its player
     * is null, or the player reports a negative position.
     */
    public final long getPosition() {
        MediaBackend mediaBackend = this.backend;
        NativePlaybackBackend nativePlaybackBackend = mediaBackend instanceof NativePlaybackBackend ? (NativePlaybackBackend) mediaBackend : null;
        if (nativePlaybackBackend != null) {
            c3.h0_2 mediaPlayer = nativePlaybackBackend.player;
            if (mediaPlayer != null) {
                long jCurrentPosition = mediaPlayer.X();
                if (jCurrentPosition >= 0) {
                    return jCurrentPosition;
                }
            }
        }
        return 0L;
    }

    public final void reset() {
        this.pendingStartPosition = null;
        MediaBackend mediaBackend = this.backend;
        if (mediaBackend != null) {
            mediaBackend.release();
        }
        // Clears the stored URL, headers, position and video size after the backend is released.
        // It also hides the surface and sets play state 0.
        this.preparedUrl = "";
        this.preparedHeaders = new HashMap();
        this.positionMs = 0L;
        int[] iArr = this.videoSize;
        iArr[0] = 0;
        iArr[1] = 0;
        setVideoSurfaceVisible(false);
        setPlayState(0);
    }

    /**
     * videoSize records any values, including zero. The view frame and the listener change only
     * when both sides are positive, while the scale type is reapplied every time.
     */
    public final void onVideoSizeChanged(int width, int height) {
        int[] iArr = this.videoSize;
        iArr[0] = width;
        iArr[1] = height;
        ScalableVideoView scalableVideoView = this.videoView;
        if (scalableVideoView != null) {
            scalableVideoView.setScaleType(this.scaleType);
            ScalableVideoView scalableVideoView2 = this.videoView;
            if (width > 0 && height > 0) {
                VideoFrame videoFrame = scalableVideoView2.frame;
                videoFrame.width = width;
                videoFrame.height = height;
                scalableVideoView2.requestLayout();
            }
        }
        if (width > 0 && height > 0) {
            kotlin.jvm.functions.Function2 listener = this.onVideoDimensionsChangedListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(width), Integer.valueOf(height));
            }
        }
    }

    public final void setOnVideoDimensionsChanged(kotlin.jvm.functions.Function2 listener) {
        this.onVideoDimensionsChangedListener = listener;
    }

    public final void setVideoSurfaceVisible(boolean isVisible) {
        ScalableVideoView scalableVideoView = this.videoView;
        if (scalableVideoView != null) {
            View view = scalableVideoView.getView();
            if (view != null) {
                // The view is hidden through alpha rather than visibility, so it keeps its place
                // in the layout.
                view.setAlpha(isVisible ? 1.0f : 0.0f);
            }
        }
    }

    /**
     * With a NativePlaybackBackend, the result is true only if its player exists and g0() returns
     * true. Any other backend, or no backend at all, falls back to isPrepared().
     */
    public final boolean isPlaying() {
        MediaBackend mediaBackend = this.backend;
        NativePlaybackBackend nativePlaybackBackend = mediaBackend instanceof NativePlaybackBackend ? (NativePlaybackBackend) mediaBackend : null;
        if (nativePlaybackBackend != null) {
            c3.h0_2 mediaPlayer = nativePlaybackBackend.player;
            if (mediaPlayer != null && mediaPlayer.g0()) {
                return true;
            }
        } else {
            return isPrepared();
        }
        return false;
    }

    public final void load(String url, HashMap headers, long startPositionMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Throws IllegalArgumentException when the URL is blank.
        if (StringsKt.isBlank(url)) {
            throw new IllegalArgumentException("native_player_url_missing");
        }
        // The previous playback is stopped before the new URL and headers replace the prepared
        // ones, and preparedItem is cleared.
        stopPlayer();
        this.preparedItem = null;
        this.preparedUrl = url;
        // The headers are copied, so later changes to the caller's map do not reach this player.
        this.preparedHeaders = new HashMap(headers);
        // A negative start such as -300 becomes 0 before it is stored as both the pending and the
        // current position.
        if (startPositionMs < 0) {
            startPositionMs = 0;
        }
        this.pendingStartPosition = startPositionMs;
        this.positionMs = startPositionMs;
        int[] iArr = this.videoSize;
        iArr[0] = 0;
        iArr[1] = 0;
        start();
        // The surface stays transparent after start().
        setVideoSurfaceVisible(false);
        // Set again after start(), so positionMs holds the requested start when load returns.
        this.positionMs = startPositionMs;
    }

    /**
     * Acts only in play state 5. It restarts the backend, seeks to 800 ms before the end, and then
     * sets state 4.
     */
    public final void replayAfterEnd() {
        if (getCurrentPlayState() != 5) {
            return;
        }
        MediaBackend mediaBackend = this.backend;
        if (mediaBackend != null) {
            mediaBackend.restart();
        }
        long duration = mediaBackend != null ? mediaBackend.getDuration() : 0L;
        if (duration < 0) {
            duration = 0;
        }
        // Example: a duration of 60000 seeks to 59200, and a duration of 500 seeks to 0. A
        // duration of 0, or a missing backend, skips the seek, so seekTo is never reached with a
        // null backend.
        if (duration > 0) {
            long j = duration - 800;
            if (j < 0) {
                j = 0;
            }
            mediaBackend.seekTo(j);
        }
        setPlayState(4);
    }
}
