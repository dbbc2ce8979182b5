/*
 * Runs one of many unrelated jobs on a payload object, chosen by the integer kind given at
 * construction, so a single Runnable type can be posted to handlers, executors and views. Several
 * kinds post this same instance again after each run, so one object drives a whole loop until its
 * stop condition holds: a wake-lock renewal every 540 s, a download screen refresh every 800 ms,
 * player progress and network speed once a second, and auto-scroll on each animation frame. Other
 * kinds are long-running worker loops for a serial executor, a log-record runner, a thread pool
 * and a reference queue. The rest cover a resumable stream copy, a selector endpoint dispatch and
 * the start of batched RecyclerView row animations. The payload must have the type its kind casts
 * to, or run throws ClassCastException.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.bridge.NativeBridgeHandler;
import app.danmaku.settings.OverflowPresenter;
import app.danmaku.settings.PopupListView;
import app.dlna.CameraLogger;
import app.media.core.PlayerView;
import app.media.shared.TaskHelper;
import app.player.LayoutMode;
import app.player.NativePlaybackSource;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerActivity;
import app.player.PlaybackEpisode;
import app.player.PlaybackMode;
import app.player.PlaybackView;
import app.player.StandardControllerView;
import app.scan.StepContinuation;

import autoscroll.AutoScroller;
import autoscroll.RampScroller;

import camera.CameraUtils;

import collect.ThreadSet;

import com.elneto.mobile.cast.DlnaCastForegroundService;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import androidx.core.view.ViewCompat;

import controller.ControllerView;

import deferred.DeferredTask;

import download.StreamCopyTask;

import endpoint.EndpointConnection;
import endpoint.SelectEndpoint;

import holders.ReleasableHandle;
import holders.ValueHolder;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import kotlin.jvm.internal.Intrinsics;

import logging.ConsoleLog;

import org.json.JSONException;
import org.json.JSONObject;

import panel.VerticalSpeedPanel;

import pool.WorkerPool;

import player.control.PrepareView;

import recycler.BatchedRowAnimator;
import recycler.PendingBatchRunner;
import recycler.PendingChange;
import recycler.PendingMove;
import recycler.RemoveAnimationListener;
import recycler.RowAnimator;
import recycler.RowHolder;
import recycler.ScrollThumb;



import serial.CancellableRunnable;
import serial.SerialExecutor;

import state.StateController;

import stream.EndOfStreamException;

import tasks.LogRecord;
import tasks.LogSource;
import tasks.Logger2;


import tracking.DownloadHolder;

import util.MathUtil;
import kotlin.text.StringsKt;

/**
 * Holds a kind and a payload. Both fields are final, so each instance repeats exactly the same job
 * every time a handler or executor runs it again.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 24 have their own cases, and any other value falls to
     * the network-speed poll on a PrepareView.
     */
    public final int kind;
    /**
     * The object the selected branch works on. It is cast to the kind's expected type on every
     * run, so a mismatch shows up as ClassCastException only when run executes, not at
     * construction.
     */
    public final Object payload;

    /**
     * General constructor. Nothing here checks that the kind and the payload type belong together.
     */
    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The variant argument is ignored, so every instance built this way has kind 0.
     */
    public DispatchRunnable(ValueHolder holder, int variant) {
        this.kind = 0;
        this.payload = holder;
    }

    // Worker state 4 means a worker is draining the queue, 1 means idle.
    public void drainSequentially() {
        // Records whether this call has taken over the executor, so the claim is made once per
        // call rather than on every pass of the loop.
        boolean claimedWorker = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                // The claim and each poll run under the queue's monitor. The state check, the
                // state change and the removal of an item therefore form one step with respect to
                // other code that locks the same queue.
                synchronized (((SerialExecutor) this.payload).queue) {
                    if (!claimedWorker) {
                        SerialExecutor executor = (SerialExecutor) this.payload;
                        // If another drain already holds the executor, this call leaves at once.
                        // That drain keeps polling until the queue is empty, so it also picks up
                        // items added meanwhile.
                        if (executor.workerState == 4) {
                            return;
                        }
                        // workerRunCount goes up once per successful claim, so each drain episode
                        // is counted once no matter how many runnables it executes.
                        executor.workerRunCount++;
                        executor.workerState = 4;
                        claimedWorker = true;
                    }
                    runnable = ((SerialExecutor) this.payload).queue.poll();
                    // The state returns to idle while the lock is still held, so a later call can
                    // claim the executor again once the queue has run dry.
                    if (runnable == null) {
                        ((SerialExecutor) this.payload).workerState = 1;
                        return;
                    }
                }
                // Thread.interrupted reads and clears the flag before each task, so an interrupt
                // left by one runnable does not reach the next. The flags are ORed together and
                // restored once in the finally block.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    CameraLogger.warn("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Pulls LogRecord items from the Logger2 payload and runs each one until awaitNext returns
     * null. awaitNext is called while holding the runner's monitor.
     */
    private void drainQueue() {
        while (true) {
            Logger2 runner = (Logger2) this.payload;
            LogRecord record;
            synchronized (runner) {
                record = runner.awaitNext();
            }
            if (record == null) {
                return;
            }
            LogSource source = record.source;
            // A record with no source is rejected with a NullPointerException from checkNotNull
            // before it runs.
            Intrinsics.checkNotNull(source);

            Logger2 owner = (Logger2) this.payload;
            boolean isLoggable = Logger2.logger.isLoggable(Level.FINE);
            // The clock is read only when FINE logging is on. The -1 marks that no timing was
            // taken, and it is never read, because every timing message is guarded by the same
            // flag.
            long nanoTime = isLoggable ? System.nanoTime() : -1L;
            if (isLoggable) {
                com.bumptech.glide.d_2.a(record, source, "starting");
            }
            // success stays false when runRecord throws, which is how the finally block tells a
            // failed run from a normal one.
            boolean success = false;
            try {
                Logger2.runRecord(owner, record);
                success = true;
            } finally {
                if (!success) {
                    try {
                        // reschedule this runnable before the failure propagates
                        ((ThreadPoolExecutor) owner.backend.executor).execute(this);
                    } finally {
                        // The failure timing message sits in an inner finally, so it is logged
                        // even if execute itself throws while resubmitting.
                        if (isLoggable) {
                            com.bumptech.glide.d_2.a(record, source,
                                    "failed a run in ".concat(com.bumptech.glide.d_2.h(System.nanoTime() - nanoTime)));
                        }
                    }
                }
            }
            // Reached only after a normal run. A failed run has already left the loop through the
            // exception, with this runnable resubmitted to carry on draining.
            if (isLoggable) {
                com.bumptech.glide.d_2.a(record, source,
                        "finished run in ".concat(com.bumptech.glide.d_2.h(System.nanoTime() - nanoTime)));
            }
        }
    }

    /**
     * Pool thread body. It runs jobs from the shared queue while the pool is running, then waits
     * for more. It may retire itself when the pool has more threads than minThreads and the idle
     * timeout has passed since the last retirement.
     */
    private void runWorkerLoop() {
        WorkerPool pool = (WorkerPool) this.payload;
        AtomicLong lastShrink = pool.lastShrink;
        int idleTimeout = pool.idleTimeout;
        AtomicInteger idleThreads = pool.idleThreads;
        ThreadSet threads = pool.threads;
        AtomicInteger threadCount = pool.threadCount;
        // True only when this thread won both compare-and-set steps and so has already taken
        // itself off threadCount. The finally block uses it to avoid counting the exit twice.
        boolean shrunk = false;
        try {
            // The first job is polled without waiting, so a thread started with work ready begins
            // at once.
            Runnable runnable = (Runnable) ((Queue) pool.jobs).poll();
            while (pool.isRunning()) {
                // Jobs run back to back without touching the idle counter until the queue yields
                // null or the pool stops.
                while (runnable != null && pool.isRunning()) {
                    runnable.run();
                    runnable = (Runnable) ((Queue) pool.jobs).poll();
                }
                // Counts threads that are now waiting. The finally below lowers it again whether a
                // job arrives, the wait is interrupted or the thread retires.
                idleThreads.incrementAndGet();
                try {
                    while (pool.isRunning() && runnable == null) {
                        // With no positive timeout, the thread never retires. It blocks in take
                        // until a job arrives or it is interrupted.
                        if (idleTimeout <= 0) {
                            runnable = (Runnable) ((BlockingQueue) pool.jobs).take();
                            continue;
                        }
                        int size = threadCount.get();
                        // Only threads above the minThreads floor can retire. At or below the
                        // floor, the thread just waits with a timed poll.
                        if (size > pool.minThreads) {
                            long last = lastShrink.get();
                            long currentTimeMillis = System.currentTimeMillis();
                            // A retirement is allowed when none has happened yet (0) or the last
                            // one is older than the timeout. With idleTimeout 60000 and the last
                            // retirement 70000 ms ago, 70000 > 60000, so this thread tries to
                            // retire.
                            if (last == 0L || currentTimeMillis - last > idleTimeout) {
                                // this idle thread leaves the pool when it wins the shrink race
                                shrunk = lastShrink.compareAndSet(last, currentTimeMillis)
                                        && threadCount.compareAndSet(size, size - 1);
                                // Both swaps must succeed. The lastShrink swap lets one thread per
                                // timeout window through. The threadCount swap fails if the count
                                // changed since it was read, and in that case the thread goes back
                                // to waiting.
                                if (shrunk) {
                                    return;
                                }
                            }
                        }
                        // The timed poll returns null after idleTimeout milliseconds with no job,
                        // which sends the loop back to the retirement check.
                        runnable = (Runnable) ((BlockingQueue) pool.jobs).poll(idleTimeout, TimeUnit.MILLISECONDS);
                    }
                } finally {
                    idleThreads.decrementAndGet();
                }
            }
        } catch (InterruptedException e) {
            ((ConsoleLog) WorkerPool.LOG).ignore(e);
        } catch (Exception e) {
            ((ConsoleLog) WorkerPool.LOG).warnThrowable(e);
        } finally {
            // A retired thread has already lowered threadCount through its compare-and-set. Every
            // other exit, whether a stop, an interrupt or an exception, lowers it here.
            if (!shrunk) {
                threadCount.decrementAndGet();
            }
            // The thread is removed from the pool's thread set on every exit path, retirement
            // included.
            threads.remove(Thread.currentThread());
        }
    }

    @Override
    public final void run() {
        // Each case casts the payload to its own type. Cases that pass this to postDelayed or
        // postOnAnimation repeat, and the rest run once per post.
        switch (kind) {
            case 0: {
                Object value = ((ValueHolder) this.payload).value;
                return;
            }
            case 1: {
                Object pending;
                // f is read and replaced with y_2.k in one locked step, so a second run before a
                // new value is stored reads y_2.k. e is then called outside the lock.
                synchronized (((y_2) this.payload).a) {
                    pending = ((y_2) this.payload).f;
                    ((y_2) this.payload).f = y_2.k;
                }
                ((y_2) this.payload).e(pending);
                return;
            }
            case 2: {
                DlnaCastForegroundService dlnaCastForegroundService = (DlnaCastForegroundService) this.payload;

                PowerManager.WakeLock wakeLock = dlnaCastForegroundService.wakeLock;
                if (wakeLock != null) {
                    // Releasing a held lock before acquiring it again keeps a single timed hold
                    // across renewals.
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    // The lock is held for 600000 ms (10 minutes) and the runnable is posted again
                    // after 540000 ms (9 minutes). Each renewal therefore lands one minute before
                    // the current hold would time out.
                    wakeLock.acquire(600000L);
                    dlnaCastForegroundService.handler.postDelayed(this, 540000L);
                    return;
                }
                // With no wake lock, nothing posts this runnable again, so the renewal chain ends
                // here.
                break;
            }
            case 3: {
                ControllerView controllerView = (ControllerView) this.payload;

                controllerView.orientationListener.enable();
                return;
            }
            case 4: {
                com.bumptech.glide.o_2 requests = (com.bumptech.glide.o_2) this.payload;

                requests.X.d(requests);
                return;
            }
            case 5: {
                NativeDownloadManagerActivity nativeDownloadManagerActivity = (NativeDownloadManagerActivity) this.payload;
                Set activeIds = NativeDownloadManagerActivity.ACTIVE_STATUSES;

                // refreshUi runs and the same runnable is posted again 800 ms later. The screen
                // keeps refreshing until the runnable is removed from mainHandler.
                nativeDownloadManagerActivity.refreshUi();
                nativeDownloadManagerActivity.mainHandler.postDelayed(this, 800L);
                return;
            }
            case 6: {
                AutoScroller autoScroller = (AutoScroller) this.payload;

                PopupListView targetView = autoScroller.targetView;
                RampScroller scroller = autoScroller.scroller;
                // Once animating is false, nothing happens and no frame is posted, which ends the
                // auto-scroll chain.
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp at the current animation time. stopTime -1
                    // means no stop has been requested, and deltaTime is set so the first delta
                    // measures from now.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling continues while no stop is set, or while the time since the stop
                    // is within rampDownDuration, and shouldAnimate agrees. Otherwise animating is
                    // cleared and the loop ends.
                    if ((scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // The cancel is sent once so the list
                            // abandons the touch gesture in progress before auto-scrolling starts.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A deltaTime of 0 means the scroller was never started, so the delta
                        // below would measure from time zero.
                        if (scroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        } else {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.valueAt(now);
                            // Pixels for this frame are elapsed milliseconds times 4v(1−v) times
                            // deltaY, where v comes from valueAt. The factor is 1 at v = 0.5 and 0
                            // at v = 0 or 1. For 16 ms at v = 0.5 with deltaY 2, the delta is 16 ×
                            // 1 × 2 = 32.
                            float delta = ((float) (now - scroller.deltaTime)) * ((-4.0f * value * value) + (4.0f * value)) * scroller.deltaY;
                            // deltaTime moves to now, so the next frame counts only the time since
                            // this one.
                            scroller.deltaTime = now;
                            // The cast truncates toward zero, so a frame worth 0.9 pixels scrolls
                            // 0 and a frame worth −1.5 scrolls −1.
                            int scrollBy = (int) delta;
                            autoScroller.listView.scrollListBy(scrollBy);

                            WeakHashMap viewCache = ViewCompat.a;
                            // Posting again on the next animation frame keeps the scroll going.
                            // The loop exits only through the branches above.
                            targetView.postOnAnimation(this);
                            return;
                        }
                    } else {
                        autoScroller.animating = false;
                        return;
                    }
                } else {
                    return;
                }
            }
            case 7: {
                NativePlayerActivity nativePlayerActivity = (NativePlayerActivity) this.payload;

                StandardControllerView standardControllerView = nativePlayerActivity.controller;
                // throwUninitializedPropertyAccessException reports a Kotlin lateinit property
                // read before it was set. The same guard is repeated before every read of
                // controller, playerView and spec.
                if (standardControllerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                PlayerView playerView = nativePlayerActivity.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long tcpSpeed = playerView.getTcpSpeed();
                // A negative TCP speed is shown as 0.
                standardControllerView.setSpeedText(PrepareView.formatSpeed(tcpSpeed < 0L ? 0L : tcpSpeed));
                StandardControllerView standardControllerView2 = nativePlayerActivity.controller;
                if (standardControllerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                PlayerView playerView2 = nativePlayerActivity.playerView;
                if (playerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long duration = playerView2.getDuration();
                // A negative duration or position is clamped to 0 before it reaches the progress
                // bar.
                if (duration < 0) {
                    duration = 0;
                }
                PlayerView playerView3 = nativePlayerActivity.playerView;
                if (playerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long currentPosition = playerView3.getCurrentPosition();
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                PlaybackView playbackView = nativePlayerActivity.playerView;
                if (playbackView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long bufferedPosition = playbackView.getBufferedPosition();
                PlayerView playerView4 = nativePlayerActivity.playerView;
                if (playerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long currentPosition2 = playerView4.getCurrentPosition();
                // The buffered mark passed on is never below the current position. With buffered
                // 5000 and position 8000, the bar shows 8000.
                standardControllerView2.setProgress(duration, currentPosition, bufferedPosition < currentPosition2 ? currentPosition2 : bufferedPosition);
                DownloadHolder progressReporter = nativePlayerActivity.progressReporter;
                String playingEpisodeId = nativePlayerActivity.playingEpisodeId;
                PlayerView playerView5 = nativePlayerActivity.playerView;
                if (playerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                long reportPosition = playerView5.getCurrentPosition();
                PlayerView playerView6 = nativePlayerActivity.playerView;
                if (playerView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // shouldReport decides whether this tick sends a timeupdate event. It gets the
                // playing episode, the position, the play state, whether the active episode is the
                // one playing, and the elapsed-realtime clock.
                if (progressReporter.shouldReport(playingEpisodeId, reportPosition, playerView6.isPlaying(), Intrinsics.areEqual(nativePlayerActivity.activeEpisodeId, nativePlayerActivity.playingEpisodeId), SystemClock.elapsedRealtime())) {
                    nativePlayerActivity.dispatchEvent("timeupdate", nativePlayerActivity.buildEventPayload("periodic", false));
                }
                NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity.spec;
                if (nativePlaybackSpec == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                    throw null;
                }
                // Prewarming is considered only in the standard layout with event-driven data, and
                // only while the active episode is the current one.
                if (nativePlaybackSpec.uiMode == LayoutMode.STANDARD && nativePlaybackSpec.dataMode == PlaybackMode.EVENT_DRIVEN && Intrinsics.areEqual(nativePlayerActivity.activeEpisodeId, nativePlayerActivity.currentEpisodeId())) {
                    PlayerView playerView7 = nativePlayerActivity.playerView;
                    if (playerView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    long totalDuration = playerView7.getDuration();
                    PlayerView playerView8 = nativePlayerActivity.playerView;
                    if (playerView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    long position = playerView8.getCurrentPosition();
                    boolean isActiveEpisode = Intrinsics.areEqual(nativePlayerActivity.activeEpisodeId, nativePlayerActivity.currentEpisodeId());
                    NativePlaybackSpec nativePlaybackSpec2 = nativePlayerActivity.spec;
                    if (nativePlaybackSpec2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    long skipMillis = (long) (nativePlaybackSpec2.outroSeconds * 1000);
                    // Nothing is prewarmed at position 0 or once the position has reached the
                    // reported duration.
                    if (isActiveEpisode && position > 0 && totalDuration > position) {
                        // A negative skip counts as 0, and so does a negative end position. For
                        // example, duration 1,800,000 ms with outroSeconds 90 gives an end of
                        // 1,710,000 ms, so the prewarm fires from position 1,650,000 on.
                        long endPosition = totalDuration - (skipMillis < 0 ? 0L : skipMillis);
                        // prewarm the next episode once playback is within a minute of the end
                        if ((endPosition < 0 ? 0L : endPosition) - position <= 60000) {
                            PlaybackEpisode episode = nativePlaybackSpec2.selectedEpisode();
                            if (episode != null) {
                                String token = episode.nextEpisodeToken;
                                if (token != null) {
                                    // A blank token counts as missing, so no request goes out for
                                    // it.
                                    if (StringsKt.isBlank(token)) {
                                        token = null;
                                    }
                                    if (token != null) {
                                        String episodeId = nativePlayerActivity.currentEpisodeId();
                                        NativePlaybackSpec nativePlaybackSpec3 = nativePlayerActivity.spec;
                                        if (nativePlaybackSpec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        String lowerCase = nativePlaybackSpec3.lineSelectionMode.name().toLowerCase(Locale.ROOT);
                                        // The key joins the episode id, the token and the line
                                        // selection mode in lower case, separated by "|", in the
                                        // form <episode>|<token>|<mode>.
                                        String prewarmKey = CameraUtils.appendTwoStrings(new StringBuilder().append(episodeId).append("|").append(token), "|", lowerCase);
                                        // Every tick near the end builds the same key, and only a
                                        // key that differs from pendingRequestKey sends a request.
                                        // Repeated ticks with an unchanged key therefore send
                                        // nothing more.
                                        if (!Intrinsics.areEqual(nativePlayerActivity.pendingRequestKey, prewarmKey)) {
                                            nativePlayerActivity.pendingRequestKey = prewarmKey;
                                            MathUtil.fingerprint(episode.id);
                                            MathUtil.fingerprint(token);
                                            if (nativePlayerActivity.spec == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                                throw null;
                                            }
                                            try {
                                                JSONObject put = new JSONObject().put("episodeId", episode.getRequestEpisodeId()).put("nextEpisodeToken", token);
                                                NativePlaybackSpec nativePlaybackSpec4 = nativePlayerActivity.spec;
                                                if (nativePlaybackSpec4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                                                    throw null;
                                                }
                                                NativePlaybackSource selectedLine = nativePlaybackSpec4.selectedLine();
                                                Object lineId;
                                                // A missing line, or a line with no id, is sent as
                                                // JSON null, so the lineId key is still present in
                                                // the payload.
                                                if (selectedLine == null || (lineId = selectedLine.id) == null) {
                                                    lineId = JSONObject.NULL;
                                                }
                                                JSONObject put2 = put.put("lineId", lineId);
                                                NativePlayerActivity.requestDataWithDefaults(nativePlayerActivity, "prewarm_next_episode", put2, new StepContinuation(nativePlayerActivity, prewarmKey, token, 2), 8);
                                            } catch (JSONException e) {
                                                // sneakyThrow never returns. The throw in front of
                                                // it only satisfies the compiler, and the
                                                // JSONException reaches the caller unwrapped.
                                                throw sneakyThrow(e);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every tick that gets this far refreshes the overlay and posts itself again one
                // second later, whether or not an event or prewarm request was sent.
                nativePlayerActivity.refreshOverlay();
                nativePlayerActivity.progressHandler.postDelayed(this, 1000L);
                return;
            }
            case 8: {
                // Dispatch body for a selector endpoint. It runs the connection's handle step,
                // follows any replacement connections, and finally hands the dispatch back through
                // releaseDispatch.
                SelectEndpoint endpoint = (SelectEndpoint) this.payload;
                boolean dispatched = true;
                try {
                    while (dispatched) {
                        try {
                            while (true) {
                                // handle may return a different connection. The new one is stored
                                // and handled in turn, and the inner loop ends once handle returns
                                // the connection it was called on.
                                EndpointConnection next = (EndpointConnection) endpoint.connection.handle();
                                if (next == endpoint.connection) {
                                    break;
                                }
                                ((ConsoleLog) SelectEndpoint.LOG).debug("{} replaced {}", new Object[]{next, endpoint.connection});
                                endpoint.connection = next;
                                // getClass on owner throws NullPointerException when owner is null
                                // and has no other effect.
                                endpoint.owner.getClass();
                            }
                        } catch (ClosedChannelException e) {
                            ((ConsoleLog) SelectEndpoint.LOG).ignore(e);
                        } catch (EndOfStreamException e) {
                            ((ConsoleLog) SelectEndpoint.LOG).debugFailure("EOF", e);
                            // End of stream, any other IOException and any other Throwable all
                            // close the endpoint, and a failure while closing is only logged. A
                            // ClosedChannelException is logged as ignored and closes nothing.
                            try {
                                endpoint.close();
                            } catch (IOException closeError) {
                                ((ConsoleLog) SelectEndpoint.LOG).ignore(closeError);
                            }
                        } catch (IOException e) {
                            ((ConsoleLog) SelectEndpoint.LOG).warn(e.toString(), new Object[0]);
                            try {
                                endpoint.close();
                            } catch (IOException closeError) {
                                ((ConsoleLog) SelectEndpoint.LOG).ignore(closeError);
                            }
                        } catch (Throwable e) {
                            ((ConsoleLog) SelectEndpoint.LOG).warnFailure("handle failed", e);
                            try {
                                endpoint.close();
                            } catch (IOException closeError) {
                                ((ConsoleLog) SelectEndpoint.LOG).ignore(closeError);
                            }
                        } finally {
                            // The flag is set before the input-shutdown callback runs, so later
                            // passes skip it. The callback runs only while the channel is still
                            // open.
                            if (!endpoint.inputShutdownNotified && endpoint.isInputShut() && endpoint.channel.isOpen()) {
                                endpoint.inputShutdownNotified = true;
                                try {
                                    endpoint.connection.onInputShutdown();
                                } catch (Throwable e) {
                                    ((ConsoleLog) SelectEndpoint.LOG).warnFailure("onInputShutdown failed", e);
                                    try {
                                        endpoint.close();
                                    } catch (IOException closeError) {
                                        ((ConsoleLog) SelectEndpoint.LOG).ignore(closeError);
                                    }
                                } finally {
                                    // Interest is refreshed after the callback even when the
                                    // callback threw.
                                    endpoint.refreshInterest();
                                }
                            }
                            // When releaseDispatch returns false, dispatched stays true and the
                            // loop goes round for another handle pass.
                            dispatched = !endpoint.releaseDispatch();
                        }
                    }
                } finally {
                    // dispatched is still true here only when an exception escaped the loop.
                    // releaseDispatch is then retried until it returns true, with each failed try
                    // logged.
                    if (dispatched) {
                        for (boolean released = endpoint.releaseDispatch(); !released; released = endpoint.releaseDispatch()) {
                            ((ConsoleLog) SelectEndpoint.LOG).warn("SCEP.run() finally DISPATCHED", new Object[0]);
                        }
                    }
                }
                return;
            }
            case 9: {
                PopupListView popupListView = (PopupListView) this.payload;

                // Clears hoverResolver, then refreshes the drawable state so the list redraws with
                // no resolver set.
                popupListView.hoverResolver = null;
                popupListView.drawableStateChanged();
                break;
            }
            case 10: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.payload;

                // The keyboard is requested only when d0 is set, and d0 is cleared afterwards, so
                // one post shows it at most once.
                if (searchAutoComplete.d0) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.d0 = false;
                }
                break;
            }
            case 11: {
                Toolbar toolbar = (Toolbar) this.payload;

                // The overflow menu opens only when the toolbar has a menu view and that view has
                // a presenter. Otherwise nothing happens.
                ActionMenuView actionMenuView = toolbar.s;
                if (actionMenuView != null) {
                    OverflowPresenter presenter = actionMenuView.r0;
                    if (presenter != null) {
                        presenter.showOverflow();
                    }
                }
                break;
            }
            case 12: {
                ScrollThumb scrollThumb = (ScrollThumb) this.payload;

                ValueAnimator valueAnimator = scrollThumb.showHideAnimator;
                int state = scrollThumb.animationState;
                // In state 1 the animator is cancelled first, and in state 2 the code goes
                // straight on. Any other state returns and leaves the thumb as it is.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                scrollThumb.animationState = 3;
                // The fade starts from the animator's current value, so a cancelled show turns
                // into a hide without a jump. It runs down to 0 over 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                break;
            }
            case 13: {
                RecyclerView recyclerView = (RecyclerView) this.payload;

                // Starts all pending row animations in order. Removals start at once, moves and
                // changes start after removeDuration when there were removals, and additions wait
                // for everything before them.
                RowAnimator rowAnimator = recyclerView.H0;
                if (rowAnimator != null) {
                    BatchedRowAnimator animator = (BatchedRowAnimator) rowAnimator;
                    long removeDuration = animator.removeDuration;
                    ArrayList removals = animator.pendingRemovals;
                    boolean noRemovals = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean noMoves = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean noChanges = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean noAdditions = additions.isEmpty();
                    // Nothing is started when all four pending lists are empty.
                    if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                        int size = removals.size();
                        int index = 0;
                        while (index < size) {
                            Object item = removals.get(index);
                            index++;
                            RowHolder holder = (RowHolder) item;
                            View itemView = holder.itemView;
                            ViewPropertyAnimator viewAnimator = itemView.animate();
                            // Each holder joins removeAnimations before its fade starts. Its
                            // listener gets the animator, the holder and the view so it can finish
                            // the removal.
                            animator.removeAnimations.add(holder);
                            viewAnimator.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimationListener(animator, holder, viewAnimator, itemView)).start();
                        }
                        removals.clear();
                        if (!noMoves) {
                            ArrayList movesBatch = new ArrayList();
                            // Each pending list is copied into its own batch and cleared, so items
                            // queued while the batch runs go into the next pass.
                            movesBatch.addAll(moves);
                            animator.movesBatches.add(movesBatch);
                            moves.clear();
                            PendingBatchRunner movesRunner = new PendingBatchRunner(animator, movesBatch, 0);
                            // When removals are running, moves wait removeDuration and are posted
                            // on the first moved row's view. Without removals they start now.
                            if (!noRemovals) {
                                View firstView = ((PendingMove) movesBatch.get(0)).holder.itemView;
                                WeakHashMap viewCache = ViewCompat.a;
                                firstView.postOnAnimationDelayed(movesRunner, removeDuration);
                            } else {
                                movesRunner.run();
                            }
                        }
                        if (!noChanges) {
                            ArrayList changesBatch = new ArrayList();
                            changesBatch.addAll(changes);
                            animator.changesBatches.add(changesBatch);
                            changes.clear();
                            PendingBatchRunner changesRunner = new PendingBatchRunner(animator, changesBatch, 1);
                            // Changes follow the same rule as moves: they are delayed by
                            // removeDuration only when removals are running.
                            if (!noRemovals) {
                                View firstView = ((PendingChange) changesBatch.get(0)).oldHolder.itemView;
                                WeakHashMap viewCache = ViewCompat.a;
                                firstView.postOnAnimationDelayed(changesRunner, removeDuration);
                            } else {
                                changesRunner.run();
                            }
                        }
                        if (!noAdditions) {
                            ArrayList additionsBatch = new ArrayList();
                            additionsBatch.addAll(additions);
                            animator.additionsBatches.add(additionsBatch);
                            additions.clear();
                            PendingBatchRunner additionsRunner = new PendingBatchRunner(animator, additionsBatch, 2);
                            // Additions start at once only when nothing else was pending.
                            if (noRemovals && noMoves && noChanges) {
                                additionsRunner.run();
                            } else {
                                long removeDelay = noRemovals ? 0L : removeDuration;
                                // additions wait for removals plus the longer of moves and changes
                                long totalDelay = Math.max(!noMoves ? animator.moveDuration : 0L, !noChanges ? animator.changeDuration : 0L) + removeDelay;
                                // With removeDuration 120, moves of 250 and no changes, the delay
                                // is max(250, 0) + 120 = 370 ms. Without removals it would be 250.
                                View firstView = ((RowHolder) additionsBatch.get(0)).itemView;
                                WeakHashMap viewCache = ViewCompat.a;
                                firstView.postOnAnimationDelayed(additionsRunner, totalDelay);
                            }
                        }
                    }
                }
                // e1 is cleared whether or not a row animator exists.
                recyclerView.e1 = false;
                break;
            }
            case 14: {
                ((StaggeredGridLayoutManager) this.payload).A0();
                break;
            }
            case 15: {
                StateController stateController = (StateController) this.payload;

                stateController.refresh(true);
                break;
            }
            case 16: {
                TaskHelper taskHelper = (TaskHelper) this.payload;
                CancellableRunnable saveTask = (CancellableRunnable) taskHelper.tertiary;
                // getAndSet(null) takes the pending value and clears it in one atomic step.
                // removeCallbacks runs only if something was pending, so a second run does
                // nothing.
                if (saveTask.pending.getAndSet(null) != null) {
                    ((Handler) taskHelper.primary).removeCallbacks((CancellableRunnable) taskHelper.tertiary);
                }
                break;
            }
            case 17:
                try {
                    // An Error thrown out of a task skips the normal state reset in
                    // drainSequentially. The catch sets workerState back to 1 before rethrowing,
                    // so a later call can claim the executor.
                    drainSequentially();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.payload).queue) {
                        ((SerialExecutor) this.payload).workerState = 1;
                    }
                    throw e;
                }
            case 18:
                ((VerticalSpeedPanel) this.payload).cancel(true);
                return;
            case 19: {
                ReleasableHandle handle = (ReleasableHandle) this.payload;

                // Both references are dropped, so the handle no longer keeps its target or owner
                // reachable through itself.
                handle.target = null;
                handle.owner = null;
                return;
            }
            case 20: {
                // These defaults reach the finally block unchanged if reading the sink length
                // fails: 0 bytes written and a length of -1.
                long bytesWritten = 0, totalLength = -1;

                StreamCopyTask task = (StreamCopyTask) this.payload;

                try {
                    // The copy resumes from the sink's current length. With 4096 bytes already in
                    // the sink and a 10000-byte source, reading starts at 4096, and the remaining
                    // 5904 bytes arrive in reads of up to 8192.
                    bytesWritten = task.sink.length();
                    task.source.seek(bytesWritten);
                    totalLength = task.source.length();
                    byte[] buffer = new byte[8192];
                    boolean cancelled = false;

                    while (true) {
                        int bytesRead = task.source.read(buffer);
                        if (bytesRead == -1) break;
                        // The cancel check and the write happen together under task.lock. Once a
                        // cancel or interrupt is seen, no further bytes are written.
                        synchronized (task.lock) {
                            if (!Thread.currentThread().isInterrupted() && !task.cancelled) {
                                task.sink.write(bytesRead, buffer);
                            } else {
                                cancelled = true;
                                break;
                            }
                        }

                        // Progress is reported after each chunk, outside the lock.
                        bytesWritten += bytesRead;
                        task.reportProgress(bytesWritten, totalLength);
                    }
                    if (!cancelled) {
                        synchronized (task.lock) {
                            // The sink is committed only when the copy was not interrupted or
                            // cancelled and its length matches the source exactly.
                            if (!(Thread.currentThread().isInterrupted() || task.cancelled) && task.sink.length() == task.source.length()) {
                                task.sink.commit();
                            }
                        }
                        // This runs whenever the loop ended at the end of the source, so 100 is
                        // published after the commit check whatever its result.
                        task.progress = 100;
                        task.publishProgress(task.progress);
                    }
                } catch (Throwable e) {
                    // Any failure only increments the failure count and is not rethrown.
                    task.failures.incrementAndGet();
                } finally {
                    // On every exit, including cancellation and failure, the streams are closed
                    // and a final progress report is sent.
                    task.closeStreams();
                    task.reportProgress(bytesWritten, totalLength);
                }
                return;
            }
            case 21:
                drainQueue();
                return;
            case 22:
                runWorkerLoop();
                return;
            case 23:
                cleanReferenceQueue();
                return;
            case 24:
                ((DeferredTask) this.payload).runPending();
                return;
            // Any kind not listed above lands here and treats the payload as a PrepareView.
            default: {
                PrepareView prepareView = (PrepareView) this.payload;
                PrepareView.updateNetworkSpeed(prepareView);
                // Polls the network speed once a second for as long as speedMonitoring is set.
                if (prepareView.speedMonitoring) {
                    prepareView.handler.postDelayed(this, 1000L);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Takes references off the bridge's reference queue one after another, and keeps going until
     * the waiting thread is interrupted.
     */
    private void cleanReferenceQueue() {
        while (true) {
            NativeBridgeHandler bridgeHandler = (NativeBridgeHandler) this.payload;
            try {
                // remove() blocks until a reference is enqueued. Each one is passed to
                // cleanupActiveReference.
                bridgeHandler.cleanupActiveReference((v6.a_2) ((ReferenceQueue) bridgeHandler.third).remove());
            } catch (InterruptedException e) {
                // The interrupt flag is restored after the wait is cut short, and the loop ends.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased at run time, so the original throwable is thrown
        // as it is, and callers need no throws clause for the checked type.
        throw (E) thrown;
    }
}
