/*
 * Adapts the player object to the MediaBackend interface. setDataSource records the URL and a copy
 * of the headers, and prepareAsync builds the media item, applies start position and speed, arms a
 * first-frame timeout and prepares. The listener methods then turn player states into onPrepared,
 * buffering info, seek-completion and completion calls on s. initPlayer must run first, because
 * every control method quietly does nothing while player is null. The prepared, buffering and
 * seekPending flags turn repeated states into one-off notifications, and reset and release clear
 * the first or both of them.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import app.lantano.NativeJsonHelpers;
import app.media.core.MediaBackend;
import app.media.core.PlayerView;

/**
 * The DK player engine over Media3: wraps the ExoPlayer (c3.h0_2), reports its states back to the
 * view through {@code s}, and leaves the last playback error in NativeJsonHelpers.instance.
 * seekPositionMs is where a prepared source starts; seekPending marks a seek not yet settled.
 */
public final class NativePlaybackBackend extends MediaBackend implements s2.j0_2 {
    public final Context context;
    public final app.storage.ProgressStore progressStore = new app.storage.ProgressStore();
    public c3.h0_2 player;
    /**
     * Start offset for the next prepareAsync. Only a positive value triggers the initial seek, so
     * zero starts from the beginning.
     */
    public long seekPositionMs;
    /**
     * Set by seekTo and cleared by the next READY state, which then reports one seek completion.
     */
    public boolean seekPending;
    /**
     * False until the first READY after prepareAsync, so only that READY reports onPrepared. Later
     * READY states can only end buffering.
     */
    public boolean prepared;
    /**
     * Marks an announced buffering start, so start and end info are each sent once per stall.
     */
    public boolean buffering;
    public String url;
    public Map<String, String> headers = new HashMap<>();
    /**
     * Kept so a speed set while player is null is applied by prepareAsync.
     */
    public float speed = 1.0F;
    /** Offline entries (downloads) read through this cache, e.g. DownloadController.downloadCache. */
    public androidx.media3.datasource.cache.Cache readCache;
    /** The download's custom cache key (plain files are kept under it, not under their URL). */
    public String cacheKey;
    /** First-frame timeout and stall checks of the current source (PlayerSwitchRunnable). */
    public final PlayerSession session = new PlayerSession();
    /**
     * Fifteen seconds for the first frame. onRenderedFirstFrame cancels this timer.
     */
    public static final long FIRST_FRAME_TIMEOUT_MS = 15000L;
    /**
     * Buffering that lasts two seconds after the first frame runs the stall task, unless a READY
     * state cancels it first.
     */
    public static final long STALL_CHECK_MS = 2000L;
    /**
     * Main-looper handler for both timers. prepareAsync and release remove all of its pending
     * callbacks.
     */
    private final android.os.Handler checks = new android.os.Handler(android.os.Looper.getMainLooper());

    public NativePlaybackBackend(Context context) {
        // Stores the application context, whose lifetime is the process rather than that of the
        // passed context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        player = new c3.h0_2(context, new datasource.DataSourceFactory(context,
                new okhttp.HttpDataSourceFactory(new okhttp3.OkHttpClient())));
        // Registering this object makes the listener methods below receive the player's events.
        player.addListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.url = path;
        // A null map becomes empty. A non-null one is copied, so later changes by the caller do
        // not change the headers used.
        this.headers = headers != null ? new HashMap<>(headers) : new HashMap<>();
    }

    /** The media kind from the X-ElneTo-Media-Kind request header, as a MIME type. */
    private String mimeType() {
        // Any other value, or a missing header, gives null.
        String kind = headers.get("X-ElneTo-Media-Kind");
        if ("m3u8".equals(kind)) {
            return "application/x-mpegURL";
        }
        if ("mpd".equals(kind)) {
            return "application/dash+xml";
        }
        if ("mp4".equals(kind)) {
            return "video/mp4";
        }
        return null;
    }

    @Override
    public void prepareAsync() {
        // Without a player or a URL nothing happens, and the flags and timers keep their old
        // state.
        if (player == null || url == null) {
            return;
        }
        // Clearing both flags makes the next READY report onPrepared instead of a buffering end.
        prepared = false;
        buffering = false;
        // With a read cache, the player's data source factory is replaced by a new z2.e_2 that is
        // given the cache and a fresh network factory.
        if (readCache != null) {
            z2.e_2 cacheFactory = new z2.e_2();
            cacheFactory.s = readCache;
            cacheFactory.Z = new datasource.DataSourceFactory(context, new okhttp.HttpDataSourceFactory(new okhttp3.OkHttpClient()));
            player.dataSourceFactory = cacheFactory;
        }
        if (cacheKey != null) {
            // A download read from the cache: the media item carries its cache key (no request headers needed).
            player.setMediaItem(new androidx.media3.common.MediaItem("", null, new s2.v_2(Uri.parse(url), mimeType(), null, null, cacheKey, null,
                    -9223372036854775807L), null, null, null));
        } else {
            player.setMediaUri(Uri.parse(url), mimeType(), headers);
        }
        // The start position is applied before prepare. For example, 90000 starts playback 90 s
        // in.
        if (seekPositionMs > 0L) {
            player.seekTo(seekPositionMs);
        }
        player.setPlaybackSpeed(speed);
        // Play-when-ready is set here, so playback begins by itself once the source is ready.
        player.setPlayWhenReady(true);
        // Timers from an earlier source are dropped and the session is reset with a new random id.
        // The first-frame task is tied to that id and the current elapsed time, and is posted 15 s
        // ahead.
        checks.removeCallbacksAndMessages(null);
        session.resetPlayback();
        session.currentPlayer = player;
        session.sessionId = java.util.UUID.randomUUID().toString();
        // Only a PlayerView is stored. Any other s leaves playerView null.
        session.playerView = s instanceof PlayerView ? s : null;
        session.timeoutTask = new PlayerSwitchRunnable(session, player, session.sessionId, android.os.SystemClock.elapsedRealtime());
        checks.postDelayed(session.timeoutTask, FIRST_FRAME_TIMEOUT_MS);
        player.prepare();
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.stop();
        }
        // Unlike stop, reset also clears prepared and seekPending, so the next READY counts as a
        // fresh preparation.
        prepared = false;
        seekPending = false;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            // The pending mark is set before seeking, so the READY that follows reports
            // completion. Without a player nothing is marked.
            seekPending = true;
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // The listener is removed before release so that no further events reach this object.
            // Nulling player turns the later calls into no-ops.
            player.removeListener(this);
            player.release();
            player = null;
        }
        // Timers and the session's player reference are cleared even when no player existed.
        checks.removeCallbacksAndMessages(null);
        session.currentPlayer = null;
        prepared = false;
        seekPending = false;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0L;
        }
        long duration = player.getDuration();
        // A negative duration is reported as 0, the same value as when there is no player.
        return duration < 0L ? 0L : duration;
    }

    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        if (player == null || duration <= 0L) {
            return 0;
        }
        // Buffered position as a percentage of duration, clamped to 0–100. For example, 45,000 ms
        // buffered of 180,000 ms gives 25.
        return (int) Math.max(0L, Math.min(100L, player.getBufferedPosition() * 100L / duration));
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setSpeed(float speed) {
        // The value is kept even without a player, so prepareAsync can apply it later.
        this.speed = speed;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        // Returns the live speed when a player exists, and the stored value otherwise.
        return player != null ? player.getPlaybackSpeed() : speed;
    }

    /** Leaves the ended state paused; NativePlayer.replayAfterEnd then seeks back before the end. */
    @Override
    public void restart() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    // ---- Media3 listener ----

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // With no s, every state change is dropped, including timer and flag updates.
        if (s == null) {
            return;
        }
        switch (playbackState) {
            case androidx.media3.exoplayer.ExoPlayer.STATE_BUFFERING:
                // A stall check is armed only after the first frame and only when none is pending.
                // Startup buffering is left to the first-frame timeout.
                if (session.firstFrameRendered && session.stallCheckTask == null) {
                    session.stallCheckTask = new PlayerSwitchRunnable(session, player, session.sessionId);
                    checks.postDelayed(session.stallCheckTask, STALL_CHECK_MS);
                }
                // Buffering before preparation is not announced.
                if (prepared && !buffering) {
                    buffering = true;
                    s.onInfo(MEDIA_INFO_BUFFERING_START, 0);
                }
                break;
            case androidx.media3.exoplayer.ExoPlayer.STATE_READY:
                // READY cancels any pending stall check and clears rebufferPending.
                if (session.stallCheckTask != null) {
                    checks.removeCallbacks(session.stallCheckTask);
                    session.stallCheckTask = null;
                }
                session.rebufferPending = false;
                if (!prepared) {
                    prepared = true;
                    s.onPrepared();
                } else if (buffering) {
                    buffering = false;
                    s.onInfo(MEDIA_INFO_BUFFERING_END, 0);
                }
                // A pending seek is reported once, with dispatchSeekCompleted(1), and only when s
                // is a PlayerView.
                if (seekPending) {
                    seekPending = false;
                    if (s instanceof PlayerView) {
                        ((PlayerView) s).dispatchSeekCompleted(1);
                    }
                }
                break;
            case androidx.media3.exoplayer.ExoPlayer.STATE_ENDED:
                s.onCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (s instanceof PlayerView) {
            ((PlayerView) s).dispatchPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The first frame enables later stall checks and cancels the first-frame timeout.
        session.firstFrameRendered = true;
        checks.removeCallbacks(session.timeoutTask);
        session.timeoutTask = null;
        if (s != null) {
            s.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (s != null) {
            s.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onPlayerError(androidx.media3.common.PlaybackException error) {
        // The converted error is stored before s.onError is called, so it is already set during
        // that call.
        NativeJsonHelpers.instance = toPlaybackError(error);
        if (s != null) {
            s.onError();
        }
    }

    /** Maps a Media3 error code to the error the player reports to the page. */
    public static MediaPlaybackError toPlaybackError(androidx.media3.common.PlaybackException error) {
        int code = error.errorCode;
        // A null message becomes "native_playback_error".
        String message = error.getMessage() != null ? error.getMessage() : "native_playback_error";
        Throwable cause = error.getCause();
        // An HTTP status cause takes precedence over the code ranges. Below 500 sets the first
        // flag and 500 or above sets the second, so 404 gives "http_404" with the first flag set.
        if (cause instanceof y2.HttpStatusException) {
            int status = ((y2.HttpStatusException) cause).responseCode;
            return new MediaPlaybackError("http", "http_" + status, message, status, status < 500, status >= 500);
        }
        // Codes 2000–2999 map to network errors and set the second flag. For example, 2001 gives
        // "network_error_2001".
        if (code >= 2000 && code < 3000) {
            return new MediaPlaybackError("network", "network_error_" + code, message, null, false, true);
        }
        // Codes 3000–3999 map to source errors and 4000–4999 to decoder errors, and both set the
        // first flag. Any other code is "unknown" with both flags false.
        if (code >= 3000 && code < 4000) {
            return new MediaPlaybackError("source", "source_parse_error_" + code, message, null, true, false);
        }
        if (code >= 4000 && code < 5000) {
            return new MediaPlaybackError("decoder", "decoder_error_" + code, message, null, true, false);
        }
        return new MediaPlaybackError("unknown", "native_playback_error", message, null, false, false);
    }
}
