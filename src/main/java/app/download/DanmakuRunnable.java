/*
 * Serves offline danmaku requests off the main thread and hands the outcome back through the main
 * handler. In its second form it instead forwards five stored arguments to a receiver's l method.
 * The first constructor sets mode 0 and fills only the request fields. The second sets mode 1 and
 * fills only the forwarding fields, leaving the rest null. In mode 0, run reads the media's cached
 * manifest from OfflineDanmakuStore under its lock, refreshes it either synchronously or in the
 * background, builds a window or appends a local item, and posts the value or a failure to
 * callback through a ResultDispatcher.
 */
package app.download;

import android.os.Handler;

import androidx.camera.core.processing.SurfaceEdge;

import app.player.NativePlayerActivity;
import app.tasks.RefreshTask;

import java.util.Map;

import org.json.JSONObject;

/** 离线弹幕的处理 */
public final class DanmakuRunnable implements Runnable {

    /** 0=离线弹幕请求，其他=转发给 receiver */
    public final int mode;

    public final String kind;
    public final String mediaId;
    public final NativePlayerActivity activity;
    public final String sessionId;
    public final JSONObject params;
    public final kotlin.jvm.functions.Function1 callback;

    public final androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode receiver;
    public final l0.d0_2 firstInput;
    public final l0.d0_2 secondInput;
    public final SurfaceEdge firstOutput;
    public final SurfaceEdge secondOutput;
    public final Map.Entry entry;

    public DanmakuRunnable(String kind, String mediaId, NativePlayerActivity activity,
                           String sessionId, JSONObject params, kotlin.jvm.functions.Function1 callback) {
        // Request form: callback must be non-null, because run always posts a ResultDispatcher
        // that invokes it, even when the request fails.
        this.mode = 0;
        this.kind = kind;
        this.mediaId = mediaId;
        this.activity = activity;
        this.sessionId = sessionId;
        this.params = params;
        this.callback = callback;
        this.receiver = null;
        this.firstInput = null;
        this.secondInput = null;
        this.firstOutput = null;
        this.secondOutput = null;
        this.entry = null;
    }

    public DanmakuRunnable(androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode receiver, l0.d0_2 firstInput, l0.d0_2 secondInput,
                           SurfaceEdge firstOutput, SurfaceEdge secondOutput, Map.Entry entry) {
        // Forwarding form: run only calls receiver.l with these five values and never touches
        // OfflineDanmakuStore.
        this.mode = 1;
        this.kind = null;
        this.mediaId = null;
        this.activity = null;
        this.sessionId = null;
        this.params = null;
        this.callback = null;
        this.receiver = receiver;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstOutput = firstOutput;
        this.secondOutput = secondOutput;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (mode != 0) {
            receiver.l(firstInput, secondInput, firstOutput, secondOutput, entry);
            return;
        }
        Object result;
        try {
            // A null kind, or null params in a branch that reads them, throws inside the try and
            // comes back to callback as a failure rather than escaping run.
            switch (kind) {
                case "danmaku_window":
                case "danmu_window":
                    JSONObject manifest;
                    synchronized (OfflineDanmakuStore.INSTANCE.lock) {
                        JSONObject cached = OfflineDanmakuStore.INSTANCE.readCachedManifest(mediaId);
                        // The cached manifest is reparsed from its string form while the lock is
                        // held, so the window is built from a private copy that later store
                        // updates cannot change.
                        manifest = cached == null ? null : new JSONObject(cached.toString());
                    }
                    if (manifest == null) throw new IllegalStateException("offline_danmaku_not_configured");
                    // A manifest that has never been checked (lastCheckedAtMs missing or 0) is
                    // refreshed synchronously and then reread, and the old copy is kept if the
                    // reread finds nothing. Otherwise the cached copy is used now and a refresh is
                    // queued on the store's executor.
                    if (manifest.optLong("lastCheckedAtMs", 0L) <= 0L) {
                        OfflineDanmakuStore.INSTANCE.refresh(mediaId, true);
                        synchronized (OfflineDanmakuStore.INSTANCE.lock) {
                            JSONObject cached = OfflineDanmakuStore.INSTANCE.readCachedManifest(mediaId);
                            if (cached != null) manifest = new JSONObject(cached.toString());
                        }
                    } else {
                        OfflineDanmakuStore.INSTANCE.ensureInitialized(activity);
                        OfflineDanmakuStore.INSTANCE.executor.execute(new RefreshTask(mediaId, false, 1));
                    }
                    // A missing positionMs is read as 0.
                    long positionMs = params.optLong("positionMs", 0L);
                    result = OfflineDanmakuStore.INSTANCE.buildWindow(positionMs, sessionId, manifest);
                    break;
                case "send_danmaku":
                case "send_danmu":
                    result = OfflineDanmakuStore.INSTANCE.appendLocalItem(mediaId, params);
                    break;
                default:
                    throw new IllegalStateException("offline_danmaku_request_unsupported");
            }
        } catch (Throwable error) {
            // Any throwable, including one from refresh, buildWindow or appendLocalItem, becomes a
            // Kotlin Result failure, so callback receives errors through the same path as values.
            result = kotlin.ResultKt.createFailure(error);
        }
        ((Handler) OfflineDanmakuStore.INSTANCE.mainHandler.getValue()).post(new ResultDispatcher(0, result, callback));
    }
}
