// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (renamed c3.h0_2). A plain engine with no decoder: prepare() opens the
// media URL (and an HLS playlist's segments, in order) through the given data source factory, takes the duration from the media (sum of an HLS playlist's EXTINF, or the
// MP4 header), reports buffering/ready/playing/paused/ended or an error to the listeners, advances the position with the clock (up to
// where the loaded segments reach; past that it buffers until the next one arrives).
// R8 names used by the code: h0 = getPlaybackState, X = getCurrentPosition, g0 = isPlaying, u = getPlayWhenReady,
// o = getBufferedPosition, z0 = stop, u0 = setVideoSurface, Z0 = playbackInfo.
package c3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.media3.common.PlaybackException;
import s2.j0_2;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DataSourceException;
import y2.HttpStatusException;

public class h0_2 implements ExoPlayer {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final Context context;
    public final Handler handler;
    // n0 = the application looper, p0 = the clock (a(looper, callback) = createHandler).
    public Looper n0;
    public final Clock p0 = new Clock();

    public static final class Clock {
        public v2.d0_2 a(Looper looper, Handler.Callback callback) {
            return new v2.d0_2(new Handler(looper, callback));
        }
    }
    public final CopyOnWriteArraySet<j0_2> listeners = new CopyOnWriteArraySet<>();
    public final j1_2 Z0 = new j1_2();
    /** mediaMetadata (read by the metadata-changed event). */
    public androidx.media3.common.MediaMetadata M0 = androidx.media3.common.MediaMetadata.B;
    /** ExoPlayerImpl internals that the playback-info update reads (C0 = pendingOperationAcks, D0 = pendingDiscontinuityReason,
     * E0 = pendingDiscontinuity, a1/b1 = masking window index / position, k0 = media source holder snapshots, j0 = period). */
    public int C0;
    public int D0;
    public boolean E0;
    public int a1 = -1;
    public long b1;
    public final java.util.List<Object> k0 = new java.util.ArrayList<>();
    public final s2.o0_2 j0 = new s2.o0_2();
    public u.c_2 dataSourceFactory;
    public Uri uri;
    public String mimeType;
    /** MediaItem.LocalConfiguration.customCacheKey: the cache key the media's own data spec carries. */
    public String customCacheKey;
    public Map<String, String> headers = Collections.emptyMap();
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    public float speed = 1f;
    public long durationMs = TIME_UNSET;
    public int videoWidth;
    public int videoHeight;
    public Object videoSurface;
    public PlaybackException playerError;
    public boolean released;
    private long basePositionMs;
    private long baseRealtimeMs;
    private int generation;
    /** How far the loaded HLS segments reach (ms); TIME_UNSET once all of the media has arrived. */
    private long loadedMs = TIME_UNSET;
    private final Runnable endCheck = this::checkEnded;

    public h0_2(Context context) {
        this(context, null);
    }

    public h0_2(Context context, u.c_2 dataSourceFactory) {
        this.context = context == null ? null : context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.n0 = handler.getLooper();
    }

    // ---- media ---------------------------------------------------------------------------------------------------

    public void setDataSourceFactory(u.c_2 factory) {
        this.dataSourceFactory = factory;
    }

    public void setMediaItem(androidx.media3.common.MediaItem item) {
        // Sets the source without notifying listeners; ExoPlayer reports timeline and media-item
        // changes for a new item.
        setMediaUri(item.b.a, item.b.b, null);
        customCacheKey = item.b.e;
    }

    public void setMediaUri(Uri uri, String mimeType, Map<String, String> headers) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.customCacheKey = null;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : new HashMap<>(headers);
        this.basePositionMs = 0L;
        this.durationMs = TIME_UNSET;
    }

    @Override
    public void addListener(j0_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(j0_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare() {
        // With no URI this returns and stays idle; ExoPlayer prepared with an empty playlist goes
        // to STATE_ENDED.
        if (uri == null || released) {
            return;
        }
        playerError = null;
        final int gen = ++generation;
        setState(STATE_BUFFERING);
        for (j0_2 l : listeners) {
            l.onIsLoadingChanged(true);
        }
        loadedMs = TIME_UNSET;
        final Uri target = uri;
        final u.c_2 factory = dataSourceFactory != null ? dataSourceFactory
                : new datasource.DataSourceFactory(context, new okhttp.HttpDataSourceFactory(new okhttp3.OkHttpClient()));
        // Loading runs on a daemon thread started per prepare; ExoPlayer loads through its media
        // sources on its own internal threads.
        Thread loader = new Thread(() -> {
            try {
                java.util.List<Object[]> segments = new java.util.ArrayList<>();
                long[] info = load(factory, target, segments);
                // Ready (and the first frame) once the first HLS segment is in and the rest have come or are late
                // (0.5 s); the ones still to come arrive while it plays. reach = {how far the loaded ones go, how many}.
                long[] reach = {TIME_UNSET, 0L};
                Object[] state = {null, null}; // {ready posted, load error}
                Thread rest = new Thread(() -> {
                    for (int i = 0; i < segments.size(); i++) {
                        Exception error = null;
                        try {
                            read(factory, (Uri) segments.get(i)[0], 64 * 1024 * 1024);
                        } catch (Exception e) {
                            error = e;
                        }
                        synchronized (reach) {
                            Exception e = error;
                            long r = reach[0] = e != null ? reach[0] : i == segments.size() - 1 ? TIME_UNSET : (Long) segments.get(i)[1];
                            reach[1]++;
                            state[1] = e;
                            if (state[0] != null) {
                                handler.post(e != null ? () -> onLoadError(gen, e) : () -> onSegmentLoaded(gen, r));
                            }
                            reach.notifyAll();
                            if (e != null) {
                                return;
                            }
                        }
                    }
                }, "ExoPlayer:Segments");
                rest.setDaemon(true);
                synchronized (reach) {
                    rest.start();
                    while (!segments.isEmpty() && reach[1] == 0L) {
                        reach.wait();
                    }
                }
                // Ready is posted once the first segment is in, after at most 0.5 s more;
                // ExoPlayer becomes ready when its renderers report ready with enough media
                // buffered.
                rest.join(500);
                synchronized (reach) {
                    state[0] = Boolean.TRUE;
                    Exception e = (Exception) state[1];
                    long r = reach[0];
                    handler.post(e != null ? () -> onLoadError(gen, e) : () -> onLoaded(gen, info, r));
                }
            } catch (Exception e) {
                handler.post(() -> onLoadError(gen, e));
            }
        }, "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    /** Returns {durationMs, width, height}; adds each HLS segment as {Uri, Long end ms} to segments. */
    private long[] load(u.c_2 factory, Uri target, java.util.List<Object[]> segments) throws IOException {
        byte[] head = read(factory, target, 512 * 1024);
        String text = new String(head, 0, Math.min(head.length, 4096), StandardCharsets.UTF_8);
        boolean hls = text.startsWith("#EXTM3U") || (mimeType != null && mimeType.toLowerCase().contains("mpegurl"));
        if (hls) {
            String playlist = new String(head, StandardCharsets.UTF_8);
            long[] size = {0L, 0L};
            int depth = 0;
            while (playlist.contains("#EXT-X-STREAM-INF") && depth++ < 3) {
                String variant = null;
                boolean next = false;
                for (String raw : playlist.split("\r?\n")) {
                    String line = raw.trim();
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        next = true;
                        int r = line.indexOf("RESOLUTION=");
                        if (r >= 0 && size[0] == 0L) {
                            String res = line.substring(r + 11).split(",")[0];
                            String[] wh = res.split("x");
                            size[0] = Long.parseLong(wh[0].trim());
                            size[1] = Long.parseLong(wh[1].trim());
                        }
                    } else if (next && !line.isEmpty() && !line.startsWith("#")) {
                        variant = line;
                        break;
                    }
                }
                if (variant == null) {
                    break;
                }
                target = Uri.parse(java.net.URI.create(target.toString()).resolve(variant).toString());
                playlist = new String(read(factory, target, 4 * 1024 * 1024), StandardCharsets.UTF_8);
            }
            double seconds = 0;
            boolean live = !playlist.contains("#EXT-X-ENDLIST") && !playlist.contains("#EXT-X-PLAYLIST-TYPE:VOD");
            for (String raw : playlist.split("\r?\n")) {
                String line = raw.trim();
                if (line.startsWith("#EXTINF:")) {
                    String v = line.substring(8).split(",")[0].trim();
                    try {
                        seconds += Double.parseDouble(v);
                    } catch (NumberFormatException ignored) {
                        // Malformed durations count as 0.
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(new Object[]{Uri.parse(java.net.URI.create(target.toString()).resolve(line).toString()),
                            Math.round(seconds * 1000.0)});
                }
            }
            long duration = live && seconds == 0 ? TIME_UNSET : Math.round(seconds * 1000.0);
            // Missing sizes become 1280x720 here; ExoPlayer reports the size of the decoded video
            // format.
            return new long[]{duration, size[0] == 0L ? 1280L : size[0], size[1] == 0L ? 720L : size[1]};
        }
        long[] mp4 = parseMp4(head);
        return new long[]{mp4[0], mp4[1] == 0L ? 1280L : mp4[1], mp4[2] == 0L ? 720L : mp4[2]};
    }

    private byte[] read(u.c_2 factory, Uri target, int max) throws IOException {
        DataSource source = factory.a();
        try {
            source.open(new DataSpec(target, 0L, -1L, target.equals(uri) ? customCacheKey : null, headers));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            while (out.size() < max) {
                int n = source.read(buf, 0, Math.min(buf.length, max - out.size()));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            source.close();
        }
    }

    /** Duration (mvhd) and the first non-zero track size (tkhd) of an MP4 head: {durationMs, width, height}. */
    private static long[] parseMp4(byte[] b) {
        long[] r = {TIME_UNSET, 0L, 0L};
        for (int i = 4; i + 4 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd' && r[0] == TIME_UNSET) {
                int p = i + 4;
                int version = b[p] & 0xff;
                p += 4 + (version == 1 ? 16 : 8);
                if (p + (version == 1 ? 12 : 8) > b.length) {
                    continue;
                }
                long timescale = u32(b, p);
                long duration = version == 1 ? (u32(b, p + 4) << 32) | u32(b, p + 8) : u32(b, p + 4);
                if (timescale > 0) {
                    r[0] = duration * 1000L / timescale;
                }
            } else if (b[i] == 't' && b[i + 1] == 'k' && b[i + 2] == 'h' && b[i + 3] == 'd' && r[1] == 0L) {
                int p = i + 4;
                int version = b[p] & 0xff;
                int end = p + (version == 1 ? 92 : 80);
                if (end + 8 > b.length + 4 || end + 4 > b.length) {
                    continue;
                }
                r[1] = u32(b, end - 4 + 0) >> 16;
                r[2] = u32(b, end) >> 16;
                if (r[1] == 0L) {
                    r[2] = 0L;
                }
            }
        }
        return r;
    }

    private static long u32(byte[] b, int p) {
        return ((b[p] & 0xffL) << 24) | ((b[p + 1] & 0xffL) << 16) | ((b[p + 2] & 0xffL) << 8) | (b[p + 3] & 0xffL);
    }

    private void onLoaded(int gen, long[] info, long reach) {
        if (gen != generation || released) {
            return;
        }
        loadedMs = reach;
        durationMs = info[0];
        for (j0_2 l : listeners) {
            l.onIsLoadingChanged(false);
            l.onDurationChanged(durationMs);
        }
        if (info[1] != videoWidth || info[2] != videoHeight) {
            videoWidth = (int) info[1];
            videoHeight = (int) info[2];
            for (j0_2 l : listeners) {
                l.onVideoSizeChanged(videoWidth, videoHeight);
            }
        }
        baseRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_READY);
        for (j0_2 l : listeners) {
            // Fired without any frame being drawn; ExoPlayer sends this after its video renderer
            // first renders to the surface.
            l.onRenderedFirstFrame();
        }
        scheduleEnd();
    }

    /** A later HLS segment arrived: a playback stalled for it goes on. */
    private void onSegmentLoaded(int gen, long reach) {
        if (gen != generation || released) {
            return;
        }
        loadedMs = reach;
        if (playbackState == STATE_BUFFERING && (reach == TIME_UNSET || reach > basePositionMs)) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    private void onLoadError(int gen, Exception e) {
        if (gen != generation || released) {
            return;
        }
        int code = PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
        if (e instanceof HttpStatusException) {
            code = PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS;
        } else if (e instanceof DataSourceException) {
            code = ((DataSourceException) e).reason;
        }
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        playerError = new PlaybackException("Source error", e, code);
        playbackState = STATE_IDLE;
        for (j0_2 l : listeners) {
            l.onIsLoadingChanged(false);
            l.onPlayerError(playerError);
            l.onPlaybackStateChanged(STATE_IDLE);
        }
        if (wasPlaying) {
            for (j0_2 l : listeners) {
                l.onIsPlayingChanged(false);
            }
        }
    }

    // ---- state and clock -----------------------------------------------------------------------------------------

    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        if (wasPlaying) {
            basePositionMs = getCurrentPosition();
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        if (state == STATE_READY) {
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        for (j0_2 l : listeners) {
            l.onPlaybackStateChanged(state);
        }
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (j0_2 l : listeners) {
                l.onIsPlayingChanged(playing);
            }
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        long until = loadedMs != TIME_UNSET ? loadedMs : durationMs;
        if (isPlaying() && until != TIME_UNSET) {
            long left = (long) Math.ceil((until - getCurrentPosition()) / speed);
            handler.postDelayed(endCheck, Math.max(0L, left));
        }
    }

    private void checkEnded() {
        if (isPlaying() && loadedMs != TIME_UNSET && getCurrentPosition() >= loadedMs) {
            // Played up to where the data has arrived: buffering until the next segment.
            setState(STATE_BUFFERING);
        } else if (isPlaying() && durationMs != TIME_UNSET && getCurrentPosition() >= durationMs) {
            basePositionMs = durationMs;
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    /** getCurrentTimeline (the plain engine's timeline is empty). */
    public androidx.media3.common.Timeline e0() {
        // A new empty timeline on each call; ExoPlayer returns the timeline of its current
        // playback info.
        return new androidx.media3.common.Timeline();
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        if (value == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playWhenReady = value;
        for (j0_2 l : listeners) {
            l.onPlayWhenReadyChanged(value, 1);
        }
        if (isPlaying() != wasPlaying) {
            for (j0_2 l : listeners) {
                l.onIsPlayingChanged(isPlaying());
            }
        }
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public void seekTo(long positionMs) {
        long old = getCurrentPosition();
        long target = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        basePositionMs = target;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        Z0.s = target * 1000L;
        for (j0_2 l : listeners) {
            l.onPositionDiscontinuity(old, target, 1);
        }
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            // Rebuffers for one handler turn without loading or decoding anything; ExoPlayer stays
            // buffering until media at the new position is ready.
            setState(STATE_BUFFERING);
            final int gen = generation;
            handler.post(() -> {
                if (gen == generation && playbackState == STATE_BUFFERING) {
                    baseRealtimeMs = SystemClock.elapsedRealtime();
                    setState(STATE_READY);
                    scheduleEnd();
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isPlaying()) {
            // Position is elapsed wall-clock time times speed since the last base point; ExoPlayer
            // reads it from its renderer or standalone media clock.
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
            if (loadedMs != TIME_UNSET) {
                position = Math.min(position, Math.max(basePositionMs, loadedMs));
            }
        }
        if (durationMs != TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        Z0.s = position * 1000L;
        return position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getBufferedPosition() {
        return playbackState == STATE_IDLE ? getCurrentPosition() : loadedMs != TIME_UNSET
                ? Math.max(getCurrentPosition(), loadedMs) : durationMs == TIME_UNSET ? getCurrentPosition() : durationMs;
    }

    @Override
    public void setPlaybackSpeed(float value) {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        // A speed of zero or less becomes 1 here; ExoPlayer's PlaybackParameters rejects it with
        // IllegalArgumentException.
        speed = value <= 0f ? 1f : value;
        for (j0_2 l : listeners) {
            l.onPlaybackSpeedChanged(speed);
        }
        scheduleEnd();
    }

    @Override
    public float getPlaybackSpeed() {
        return speed;
    }

    public PlaybackException getPlayerError() {
        return playerError;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoSurface(Object surface) {
        // Only stores the surface; no video is drawn to it, unlike ExoPlayer, which hands it to
        // its video renderer.
        videoSurface = surface;
    }

    @Override
    public void stop() {
        generation++;
        basePositionMs = getCurrentPosition();
        handler.removeCallbacks(endCheck);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        released = true;
        listeners.clear();
    }

    // ---- R8 names ------------------------------------------------------------------------------------------------

    public int h0() {
        return getPlaybackState();
    }

    public long X() {
        return getCurrentPosition();
    }

    public boolean g0() {
        return isPlaying();
    }

    public boolean u() {
        return getPlayWhenReady();
    }

    public long o() {
        return getBufferedPosition();
    }

    public void z0() {
        stop();
    }

    public void u0(Object surface) {
        setVideoSurface(surface);
    }

    /** getCurrentWindowIndexInternal. */
    public int b0() {
        // Always 0 here; ExoPlayer returns the current or seek-masked window index.
        return 0;
    }

    /** updatePlaybackInfo: takes the new playback info's position. */
    public void x0(j1_2 playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex) {
        // Copies four fields and notifies no one; ExoPlayer compares the old and new info and
        // sends the matching listener events.
        Z0.s = playbackInfo.s;
        Z0.d = playbackInfo.d;
        Z0.a = playbackInfo.a;
        Z0.b = playbackInfo.b;
    }
}
