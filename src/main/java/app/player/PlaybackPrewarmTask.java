/*
 * Prepares a Media3 media source for cacheKey ahead of playback and registers it in
 * PlayerGlobals.sessionCache. The run is skipped when any identityRefs value equals the key, when
 * pendingCache holds an unexpired entry for it, or when a session already exists. Otherwise a
 * MediaItem is built from mediaUrl, with a MIME type taken from proxyUrl, and wired to a
 * data-source factory carrying the headers through the shared streaming cache. The result is
 * wrapped in a MediaStreamer. Only the task that actually inserts the streamer starts it and
 * schedules a DiagnosticsTask 12 s later.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.MathUtil;
import app.diagnostics.DiagnosticsTask;
import app.host.HostUtils;
import app.dlna.RestoreRunnable;
import app.media.core.PlaybackRenderersFactory;
import app.media.preload.MediaStreamer;
import app.media.preload.RestoreCallback;
import app.streaming.StreamingCache;
import app.streaming.StreamingMedia;

public final class PlaybackPrewarmTask implements Runnable {
    public final String cacheKey;
    public final Context context;
    public final String mediaUrl;
    public final LinkedHashMap headers;
    public final String proxyUrl;
    public final long expiryMillis;

    public PlaybackPrewarmTask(String str, Context context, String str2, LinkedHashMap linkedHashMap, String str3, long j) {
        this.cacheKey = str;
        this.context = context;
        this.mediaUrl = str2;
        this.headers = linkedHashMap;
        this.proxyUrl = str3;
        this.expiryMillis = j;
    }

    public final void run() {
        // Any identity ref holding the same key means the key is already in use, so nothing is
        // prepared.
        for (Object act : PlayerGlobals.identityRefs.values()) {
            if (Intrinsics.areEqual(act, this.cacheKey)) {
                MathUtil.fingerprint(this.cacheKey);
                return;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        MaxValueFilter expired = new MaxValueFilter(currentTimeMillis);
        // Entries that MaxValueFilter, built with the current time, selects are removed first.
        // This keeps the lookup below from seeing stale values.
        PlayerGlobals.pendingCache.entrySet().removeIf(entry -> (Boolean) expired.invoke(entry));
        // A stored value later than now blocks the run. A missing key reads as 0, so it never
        // blocks.
        if (((Number) PlayerGlobals.pendingCache.getOrDefault(this.cacheKey, 0L)).longValue() > currentTimeMillis) {
            MathUtil.fingerprint(this.cacheKey);
            return;
        }
        if (!PlayerGlobals.sessionCache.containsKey(this.cacheKey)) {
            long expiryMillis = this.expiryMillis;
            ResolvedUrl resolvedUrl = new ResolvedUrl(expiryMillis, this.cacheKey);
            StreamingMedia streamingMedia = StreamingMedia.INSTANCE;
            Context context = this.context;
            // A null context fails here, before any player objects are built.
            Intrinsics.checkNotNull(context);
            String mimeType = HostUtils.resolveMimeType(this.proxyUrl);
            streamingMedia.ensureInitialized(context);
            a4.w_2 clippingBuilder = new a4.w_2();
            ImmutableMap emptyMap = ImmutableMap.of();
            ImmutableList emptyList = ImmutableList.of();
            List streamKeys = Collections.EMPTY_LIST;
            ImmutableList subtitleConfigurations = ImmutableList.of();
            g3.t_2 liveBuilder = new g3.t_2();
            s2.w_2 requestMetadata = s2.w_2.a;
            Uri uri = Uri.parse(this.mediaUrl);
            // A null or blank MIME type ends up as null, so no type is passed in the local
            // configuration.
            if (mimeType != null) {
                if (StringsKt.isBlank(mimeType)) {
                    mimeType = null;
                }
                if (mimeType == null) {
                    mimeType = null;
                }
            } else {
                mimeType = null;
            }
            s2.v_2 localConfiguration = uri != null ? new s2.v_2(uri, mimeType, null, streamKeys, null, subtitleConfigurations, -9223372036854775807L) : null;
            androidx.media3.common.MediaItem mediaItem = new androidx.media3.common.MediaItem("", new s2.s_2(clippingBuilder), localConfiguration, new s2.u_2(liveBuilder), androidx.media3.common.MediaMetadata.B, requestMetadata);
            Context applicationContext = context.getApplicationContext();
            androidx.media3.datasource.cache.Cache cache = StreamingCache.cache;
            if (cache == null) {
                // ensureInitialized runs just before, but if the shared cache is still unset the
                // run stops with this exception.
                throw new IllegalStateException("playback_streaming_cache_not_initialized");
            }
            u.c_2 upstreamFactory = StreamingMedia.createDataSourceFactory(context, this.headers);
            Looper mainLooper = Looper.getMainLooper();
            s2.v0_2 x = s2.v0_2.x;
            PlaybackRenderersFactory renderersFactory = new PlaybackRenderersFactory(applicationContext, 10);
            p3.a0_2 a0_ = new p3.a0_2(0);
            z2.e_2 cacheFactory = new z2.e_2();
            // The cache-backed factory wraps the upstream factory that carries the request
            // headers, so reads go through the shared cache.
            cacheFactory.Z = upstreamFactory;
            cacheFactory.s = cache;
            a5.b_2 sourceFactory = new a5.b_2();
            int o = p3.h_2.o;
            sourceFactory.Y = null;
            sourceFactory.s = cacheFactory;
            sourceFactory.T = renderersFactory;
            sourceFactory.X = x;
            l8.a_2 a_ = new l8.a_2(cacheFactory, a0_);
            MediaStreamer est = new MediaStreamer(mediaItem, sourceFactory, a_, mainLooper, resolvedUrl);
            String str = this.cacheKey;
            // putIfAbsent handles a concurrent task for the same key. The losing streamer posts
            // RestoreCallback (mode 1) on its handler and returns without scheduling diagnostics.
            Object existing = PlayerGlobals.sessionCache.putIfAbsent(str, est);
            Handler handler = est.handler;
            if (existing != null) {
                handler.post(new RestoreCallback(est, 1));
                return;
            }
            // The winning streamer is started on its own handler with the expiry, and a
            // DiagnosticsTask for the key is posted on the main handler after 12000 ms.
            handler.post(new RestoreRunnable(3, expiryMillis, est));
            Handler aE = PlayerGlobals.mainHandler;
            DiagnosticsTask task = new DiagnosticsTask(str, 4);
            aE.postDelayed(task, 12000L);
            MathUtil.fingerprint(this.cacheKey);
        }
    }
}
