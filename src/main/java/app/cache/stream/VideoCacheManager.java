/*
 * Keeps per-URL caching state in concurrent maps and sets keyed by the URL string, and turns it
 * into playback URLs and status snapshots. The constructor shares one ProxyServer across instances
 * through a double-checked lock on ProxyCacheFactory. getProxyUrl serves a file URI when the
 * hashed cache file exists, otherwise a loopback proxy URL, and records the URL as complete
 * whenever that file is present. getCacheStatus reads the same maps without changing them and
 * picks a CacheStatus by a fixed priority.
 */
package app.cache.stream;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.bridge.NativeBridgeHandler;
import app.danmaku.settings.ProxyServer;
import app.dlna.DlnaDispatcher;
import app.download.KeyedComparator;

import extractor.ExtractorCache;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import media.playback.MediaFactoryImpl;

import usage.FileTouchTask;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

// Used to track video caching progress
public final class VideoCacheManager {
    public static volatile VideoCacheManager INSTANCE;
    public static final ProxyCacheFactory FACTORY = new ProxyCacheFactory();

    public final ExecutorService executor;
    public final ProxyServer proxy;

    /**
     * A key here makes getCacheStatus report the URL as active.
     */
    public final ConcurrentHashMap cachingUrls;
    /**
     * Progress per URL; getProxyUrl sets 1.0 once the cache file exists, and a missing entry reads
     * as 0.
     */
    public final ConcurrentHashMap progressMap;
    /**
     * Start times in System.currentTimeMillis units; elapsed time is now minus this value.
     */
    public final ConcurrentHashMap startTimes;

    public final ConcurrentHashMap.KeySetView pendingUrls;
    /**
     * Cancelled URLs report CANCELLED unless they are already fully cached.
     */
    public final ConcurrentHashMap.KeySetView cancelledUrls;
    /**
     * URLs whose cache file was found; these report diskCached and FULLY_CACHED.
     */
    public final ConcurrentHashMap.KeySetView completedUrls;

    public final ConcurrentHashMap byteCounts;
    /**
     * Zero or negative lengths are read as unknown.
     */
    public final ConcurrentHashMap contentLengths;
    /**
     * Per-URL readiness threshold in bytes; a missing entry defaults to 393216 (384 KiB).
     */
    public final ConcurrentHashMap readyThresholds;
    public final ConcurrentHashMap errors;

    /**
     * Ordered by a KeyedComparator over a key selector; 20 is only the initial capacity, since a
     * PriorityBlockingQueue grows as needed.
     */
    public final PriorityBlockingQueue requestQueue;

    static {
        new ConcurrentHashMap<>();
    }

    public VideoCacheManager(Context context) {
        ExecutorService service = Executors.newFixedThreadPool(4);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(...)");
        this.executor = service;
        ProxyCacheFactory factory = ProxyCacheFactory.INSTANCE;
        // The unlocked volatile read skips the lock once a server exists. The re-read inside the
        // lock stops two racing constructors from each building one.
        ProxyServer proxyServer = ProxyCacheFactory.proxyCache;
        if (proxyServer == null) {
            synchronized (factory) {
                proxyServer = ProxyCacheFactory.proxyCache;
                if (proxyServer == null) {
                    proxyServer = ProxyCacheFactory.proxyCache = ProxyCacheFactory.createProxyCache(context);
                }
            }
        }
        this.proxy = proxyServer;
        cachingUrls = new ConcurrentHashMap<>();
        progressMap = new ConcurrentHashMap<>();
        startTimes = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        pendingUrls = ConcurrentHashMap.newKeySet();
        cancelledUrls = ConcurrentHashMap.newKeySet();
        completedUrls = ConcurrentHashMap.newKeySet();
        byteCounts = new ConcurrentHashMap<>();
        contentLengths = new ConcurrentHashMap<>();
        readyThresholds = new ConcurrentHashMap<>();
        errors = new ConcurrentHashMap<>();
        DlnaDispatcher keySelector = new DlnaDispatcher(7);
        KeyedComparator comparator = new KeyedComparator(2, keySelector);
        requestQueue = new PriorityBlockingQueue<>(20, comparator);
        new AtomicBoolean(false);
        new ArrayList<>();
    }

    public final String getProxyUrl(String str) {
        ProxyServer proxyServer = this.proxy;
        final NativeBridgeHandler nativeBridgeHandler = (NativeBridgeHandler) proxyServer.config;
        String proxyUrl;

        // The file name comes from hashing the URL and sits inside the directory held in the
        // bridge's first slot.
        if (new File((File) nativeBridgeHandler.first, MediaFactoryImpl.hashedFileName(str)).exists()) {
            final NativeBridgeHandler nativeBridgeHandler2 = (NativeBridgeHandler) proxyServer.config;
            File file = new File((File) nativeBridgeHandler2.first, MediaFactoryImpl.hashedFileName(str));

            try {
                // Never runs; only keeps the IOException handler below legal.
                if (false) {
                    throw (IOException) null;
                }
                // The touch task goes to the ExtractorCache executor, so this method returns
                // without waiting for it to run.
                final ExtractorCache skySettings = (ExtractorCache) nativeBridgeHandler2.second;
                ((ExecutorService) skySettings.executor).submit(new FileTouchTask(skySettings, file));
            } catch (IOException e) {
                file.toString();
            }

            proxyUrl = Uri.fromFile(file).toString();
        } else {
            try {
                String encoded = URLEncoder.encode(str, "utf-8");
                Log.d("Encoded URL", encoded);
                Locale locale = Locale.US;
                int port = proxyServer.port;

                try {
                    String encodedUrl = URLEncoder.encode(str, "utf-8");
                    proxyUrl = "http://127.0.0.1:" + port + "/" + encodedUrl;
                } catch (UnsupportedEncodingException e2) {
                    throw new RuntimeException("Error encoding url", e2);
                }
            } catch (UnsupportedEncodingException e3) {
                throw new RuntimeException("Error encoding url", e3);
            }
        }

        Object cachedResult;
        // Existence is checked again after the URL is built; any Throwable becomes a failure that
        // is read as false, so a failing check only skips the bookkeeping.
        try {
            final NativeBridgeHandler nativeBridgeHandler3 = (NativeBridgeHandler) proxyServer.config;
            cachedResult = new File((File) nativeBridgeHandler3.first, MediaFactoryImpl.hashedFileName(str)).exists();
        } catch (Throwable th) {
            cachedResult = kotlin.ResultKt.createFailure(th);
        }

        Boolean bool = Boolean.FALSE;
        if (cachedResult instanceof kotlin.Result.Failure) {
            cachedResult = bool;
        }

        // Marking the URL complete here lets a later getCacheStatus report FULLY_CACHED with
        // progress 1.
        if (((Boolean) cachedResult).booleanValue()) {
            completedUrls.add(str);
            progressMap.put(str, Float.valueOf(1.0f));
        }

        Intrinsics.checkNotNullExpressionValue(proxyUrl, "also(...)");
        return proxyUrl;
    }

    public final CacheStatusInfo getCacheStatus(String str) {
        // An empty key skips every map lookup and returns IDLE with the default threshold.
        if (str.length() == 0) {
            return new CacheStatusInfo(str, CacheStatus.IDLE, 0L, null, 393216L, 0.0f, false, false, false, null, null);
        }

        Float f = (Float) progressMap.get(str);
        float progress = a.a_2.b(f != null ? f.floatValue() : 0.0f, 0.0f, 1.0f);

        boolean active = cachingUrls.containsKey(str);
        boolean queued = pendingUrls.contains(str);

        if (!queued) {
            PriorityBlockingQueue tasks = this.requestQueue;
            if (tasks == null || !tasks.isEmpty()) {
                Iterator iterator = tasks.iterator();
                if (iterator.hasNext()) {
                    throw HashCombiner.b(iterator);
                }
            }
        }

        boolean diskCached = completedUrls.contains(str);

        Long elapsed;
        Long l = (Long) startTimes.get(str);
        if (l != null) {
            // Wall-clock difference from the recorded start; null when no start was recorded.
            elapsed = Long.valueOf(System.currentTimeMillis() - l.longValue());
        } else {
            elapsed = null;
        }

        Long l2 = (Long) byteCounts.get(str);
        long cachedBytes = l2 != null ? l2.longValue() : 0L;
        Long l3 = (Long) readyThresholds.get(str);
        long readyBytes = l3 != null ? l3.longValue() : 393216L;
        Long l4 = (Long) contentLengths.get(str);
        // A stored length of 0 or less becomes null, which turns off the length-based FULLY_CACHED
        // test.
        Long contentLength = (l4 == null || l4.longValue() <= 0) ? null : l4;
        String error = (String) errors.get(str);

        CacheStatus cacheStatus;
        // FULLY_CACHED beats CANCELLED, which beats FAILED, and the byte checks come after those.
        // With readyBytes 393216, 500000 bytes give BACKGROUND_CACHING if active and
        // READY_FOR_PLAYBACK if not. 1000 active bytes give PRELOADING_INITIAL and 0 active bytes
        // give CONNECTING. A stored threshold of 0 makes even 0 bytes READY_FOR_PLAYBACK.
        if (diskCached || (contentLength != null && cachedBytes >= contentLength.longValue())) {
            cacheStatus = CacheStatus.FULLY_CACHED;
        } else if (cancelledUrls.contains(str)) {
            cacheStatus = CacheStatus.CANCELLED;
        } else if (error != null) {
            cacheStatus = CacheStatus.FAILED;
        } else if (cachedBytes >= readyBytes) {
            cacheStatus = active ? CacheStatus.BACKGROUND_CACHING : CacheStatus.READY_FOR_PLAYBACK;
        } else if (active && cachedBytes > 0) {
            cacheStatus = CacheStatus.PRELOADING_INITIAL;
        } else if (active) {
            cacheStatus = CacheStatus.CONNECTING;
        } else if (queued) {
            cacheStatus = CacheStatus.QUEUED;
        } else {
            cacheStatus = CacheStatus.IDLE;
        }

        return new CacheStatusInfo(str, cacheStatus, cachedBytes, contentLength, readyBytes, progress, active, queued, diskCached, elapsed, error);
    }
}
