/*
 * Runnable whose behavior depends on a kind number: kinds 0 to 2 append a line to the diagnostics
 * log, kind 3 drops an offline danmaku entry, kind 4 schedules a kind-5 task on the player's main
 * handler, and kind 5 or any unknown kind removes a cached media session and posts its restore
 * callbacks.
 */
package app.diagnostics;

import android.os.Handler;

import app.download.OfflineDanmakuStore;

import app.player.PlayerGlobals;

import app.media.preload.RestoreCallback;

import app.media.preload.MediaStreamer;

import util.MathUtil;

public final class DiagnosticsTask implements Runnable {
    public final int kind2;
    public final String key2;

    public DiagnosticsTask(String p0, int p1) {
        kind2 = p1;
        key2 = p0;
    }

    @Override
    public final void run() {
        switch (kind2) {
            case 0: {
                DiagnosticLog.writeLine(key2);
                return;
            }
            case 1: {
                DiagnosticLog.writeLine(key2);
                return;
            }
            case 2: {
                DiagnosticLog.writeLine(key2);
                return;
            }
            case 3: {
                String key = key2;
                // Removes the in-memory entry and its file together under the store's lock, so
                // other holders of that lock never see one without the other.
                synchronized (OfflineDanmakuStore.lock) {
                    OfflineDanmakuStore.cache.remove(key);
                    OfflineDanmakuStore.fileFor(key).delete();
                }
                return;
            }
            case 4: {
                String key = key2;
                PlayerGlobals.mainHandler.post(new DiagnosticsTask(key, "timeout"));
                return;
            }
        }
        String key4 = this.key2;
        // Removing the entry makes a repeated task for the same key do nothing, and both callbacks
        // run on the session's own handler in posting order.
        MediaStreamer serviceKey = (MediaStreamer) PlayerGlobals.sessionCache.remove(key4);
        if (serviceKey != null) {
            Handler handler = serviceKey.handler;
            handler.post(new RestoreCallback(serviceKey, 0));
            handler.post(new RestoreCallback(serviceKey, 1));
            MathUtil.fingerprint(key4);
        }
    }

    /**
     * Always creates a kind-5 task for the key.
     */
    public DiagnosticsTask(String key, String reason) {
        this.kind2 = 5;
        key2 = key;
    }
}
