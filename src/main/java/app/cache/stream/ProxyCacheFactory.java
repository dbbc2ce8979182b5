/*
 * Builds the local proxy server that VideoCacheManager routes playback through, and keeps it in
 * proxyCache. createProxyCache opens a cache database named AndroidVideoCache.db at version 1 and
 * settles on a cache directory. It then gives the server a NativeBridgeHandler holding the
 * video-cache directory, an ExtractorCache, the database helper and a MediaFactoryImpl.
 */
package app.cache.stream;

import android.content.Context;
import android.os.Environment;

import app.bridge.NativeBridgeHandler;
import app.danmaku.settings.ProxyServer;

import database.CacheDatabaseHelper;

import extractor.ExtractorCache;

import java.io.File;
import java.util.concurrent.Executors;

import media.playback.MediaFactoryImpl;

public final class ProxyCacheFactory {

    /**
     * VideoCacheManager writes this under a lock on INSTANCE and re-reads it there; it is volatile
     * so later readers see the fully built server.
     */
    public static volatile ProxyServer proxyCache;
    public static final ProxyCacheFactory INSTANCE = new ProxyCacheFactory();

    public static ProxyServer createProxyCache(Context context) {
        File cacheDir;
        File dataDir;
        File androidVideoCacheDir;
        CacheDatabaseHelper dbHelper = new CacheDatabaseHelper(context, "AndroidVideoCache.db", null, 1);
        // External cache is used only when storage reports mounted. Otherwise, or when that
        // returns null, the internal cache directory is used, and failing that a path built from
        // the package name.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = null;
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            String absolutePath = "/data/data/" + context.getPackageName() + "/cache/";
            dataDir = new File(absolutePath);
        } else {
            dataDir = cacheDir;
        }
        androidVideoCacheDir = dataDir;
        new File(androidVideoCacheDir, "video-cache");
        Executors.newSingleThreadExecutor();
        MediaFactoryImpl mediaFactoryImpl = new MediaFactoryImpl(1);
        MediaFactoryImpl mediaFactoryImpl2 = new MediaFactoryImpl(3);
        // getProxyUrl looks for cached files in this directory through bridge.first.
        File file = new File(context.getCacheDir(), "video-cache");
        ExtractorCache skySettings = new ExtractorCache(6);
        NativeBridgeHandler bridge = new NativeBridgeHandler();
        bridge.first = file;
        bridge.second = skySettings;
        bridge.third = dbHelper;
        bridge.fourth = mediaFactoryImpl2;
        return new ProxyServer(bridge);
    }
}
