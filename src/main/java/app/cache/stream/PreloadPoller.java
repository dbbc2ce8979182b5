/*
 * Polls for playback readiness, reposting itself on a View with a 16 ms animation delay. Each run
 * first stops silently if the session token no longer matches its own, then stops if the ready
 * check returns true. Otherwise, if the cancel check returns true or the uptime deadline has
 * passed, it hands url and headers to the callback once and stops.
 */
package app.cache.stream;

import android.os.SystemClock;
import android.view.View;

import app.dlna.CameraCapabilityCoroutine;

import app.player.PlaybackResolver;
import app.player.PlayerActionSupplier;

import java.util.HashMap;

public final class PreloadPoller implements Runnable {
    public final int token;

    public final CacheSession holder;
    public final CameraCapabilityCoroutine readyCheck;
    public final PlayerActionSupplier cancelCheck;
    /**
     * Compared against SystemClock.uptimeMillis, so it must be set on that clock.
     */
    public final long deadline;
    public final View view;
    public final PlaybackResolver callback;
    public final String url;
    public final HashMap headers;

    public PreloadPoller(int i, CacheSession cacheSession, CameraCapabilityCoroutine cameraCapabilityCoroutine, PlayerActionSupplier playerActionSupplier, long j, View view, PlaybackResolver playbackResolver, String str, HashMap hashMap) {
        this.token = i;
        this.holder = cacheSession;
        this.readyCheck = cameraCapabilityCoroutine;
        this.cancelCheck = playerActionSupplier;
        this.deadline = j;
        this.view = view;
        this.callback = playbackResolver;
        this.url = str;
        this.headers = hashMap;
    }

    @Override
    public final void run() {
        int currentToken = holder.token;
        if (this.token != currentToken) return;
        boolean ready = (Boolean) readyCheck.invoke();
        if (ready) return;
        boolean cancelled = (Boolean) cancelCheck.invoke();
        if (cancelled || SystemClock.uptimeMillis() >= deadline) {
            callback.invoke(url, headers);
            return;
        }
        view.postOnAnimationDelayed(this, 16);
    }
}
