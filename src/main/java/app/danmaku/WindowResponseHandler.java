/*
 * Handles the reply to a danmu_window request made by DanmakuController.requestWindow. A response
 * is applied only while the controller's generation still equals requestId and
 * windowRequests.attempts still equals sequence. This drops answers from before an episode change,
 * hide or dispose, and answers overtaken by a newer request. An accepted success is parsed into a
 * DanmakuWindow, checked against the current episode and given to the DanmakuView. Request and
 * parse failures go to onWindowError, which starts a 10-second cooldown.
 */
package app.danmaku;

import android.os.SystemClock;

import app.factory.BoundedBuffer;
import app.camera.coroutines.SortComparator;
import app.download.SequenceHolder;
import app.lantano.NativeJsonHelpers;
import app.util2.AppHelpers;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class WindowResponseHandler implements kotlin.jvm.functions.Function1 {
    public final long requestId;
    public final DanmakuController controller;
    public final long sequence;

    public WindowResponseHandler(long requestId, DanmakuController controller, long sequence) {
        this.requestId = requestId;
        this.controller = controller;
        this.sequence = sequence;
    }

    @Override
    public final Object invoke(Object result) {
        e9.g_2 response = (e9.g_2) result;
        DanmakuController danmakuController = this.controller;
        long generation = danmakuController.generation;
        if (this.requestId == generation) {
            RetryState windowRequests = danmakuController.windowRequests;
            long attempts = windowRequests.attempts;
            if (this.sequence == attempts) {
                // Clearing waiting lets the next non-forced request go ahead once the cooldown
                // allows. A dropped stale response leaves waiting set for the newer request.
                windowRequests.waiting = false;
                Object value = response.s;
                if (!(value instanceof kotlin.Result.Failure)) {
                    JSONObject jsonObject = (JSONObject) value;
                    Object parsed;
                    try {
                        // Parse failures are caught into a Result failure, so they reach
                        // onWindowError instead of escaping the callback.
                        parsed = NativeJsonHelpers.parseDanmakuWindow(jsonObject);
                    } catch (Throwable th) {
                        parsed = kotlin.ResultKt.createFailure(th);
                    }
                    if (!(parsed instanceof kotlin.Result.Failure)) {
                        DanmakuWindow danmakuWindow = (DanmakuWindow) parsed;
                        List items = danmakuWindow.items;
                        // A window for a different episode is discarded without setting a
                        // cooldown.
                        if (Intrinsics.areEqual(danmakuWindow.episodeId, danmakuController.episodeId)) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Long retryAfterMs = danmakuWindow.retryAfterMs;
                            // Without retryAfterMs the cooldown is 1500 ms, so a response at 20000
                            // blocks non-forced requests until 21500; with retryAfterMs 5000 they
                            // are blocked until 25000.
                            danmakuController.cooldownUntilMs = elapsedRealtime + (retryAfterMs != null ? retryAfterMs.longValue() : 1500L);
                            DanmakuView danmakuView = danmakuController.view.danmakuView;
                            if (danmakuView != null) {
                                danmakuView.setWindow(danmakuWindow);
                            }
                            items.size();
                            f9.j_2.h0(CollectionsKt.sortedWith(((LinkedHashMap) AppHelpers.groupCount(new SequenceHolder(1, items))).entrySet(), new SortComparator(4)),
                                    ",", null, null, new BoundedBuffer(25), 30);
                            f9.j_2.h0(CollectionsKt.take(CollectionsKt.sortedWith(((LinkedHashMap) AppHelpers.groupCount(new SequenceHolder(2, items))).entrySet(), new SortComparator(6)), 4),
                                    ",", null, null, new BoundedBuffer(26), 30);
                            f9.j_2.h0(CollectionsKt.sortedWith(((LinkedHashMap) AppHelpers.groupCount(new SequenceHolder(3, items))).entrySet(), new SortComparator(5)),
                                    ",", null, null, new BoundedBuffer(27), 30);
                        }
                    }
                    Throwable parseError = e9.g_2.a(parsed);
                    if (parseError != null) {
                        danmakuController.onWindowError(parseError);
                    }
                }
                // A failed request also starts the 10-second cooldown.
                Throwable requestError = e9.g_2.a(value);
                if (requestError != null) {
                    danmakuController.onWindowError(requestError);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
