/*
 * Wraps one deferred action in a Runnable. The constructors store a numeric code and a single
 * payload, and run() switches on the code, casts the payload to the type that case expects and
 * acts on it. The actions cover thread and executor shutdown, lifecycle events, player and
 * audio-session updates, timers, loaders and UI refreshes. Codes 0 to 28 have their own cases, and
 * any other code reports the payload as a PlaybackErrorKind. Codes 21 and 27 hand off to private
 * helpers for the emoji typeface load and the release countdown, and any Throwable leaves run()
 * through sneakyThrow.
 */
package app.display;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.activity.AppLock;
import app.analytics.EventDispatcher;
import app.analytics.EventListener;
import app.async.PopupHandle;
import app.bitmap.BitmapTrimmer;
import app.hooks.CallbackHandler;
import app.playback.util.MediaUtils;
import app.common.CommonConstants;
import app.common.DlnaTargetInfo;
import app.common.Logger;
import app.common.SessionUpdate;
import app.common.ThreadBoundHandler;
import app.control.PlayerController;
import app.control.PlayerEvent;
import app.control.ReleasableTask;
import app.control.TimeoutState;
import app.core.AtomicReference2;
import app.core.GlyphBuilder;
import app.coroutines.DomainCallback;
import app.danmaku.settings.AudioSessionHolder;
import app.danmaku.settings.PlaybackErrorKind;
import app.dlna.CameraLogger;
import app.bridge.NativeBridgeHandler;
import app.player.buffer.BufferedPlayer;
import app.engine.EpisodeListResult;
import app.engine.PlayerSession;
import app.engine.QuirkCollection;
import app.events.DomainObserver;
import app.fontimpl.TypefaceFactory;
import app.fontrequest.FontInfo;
import app.fonts.FontLoader;
import app.lantano.LoadQueue;
import app.lantano.NativeJsonHelpers;
import app.lantano.PendingLoad;
import app.lantano.Refresher;
import app.lantano.ScanTarget;
import app.player.EpisodePanel;
import app.player.LineLoadCallback;
import app.player.SleepTimer;
import app.queue.MessageQueue;
import app.reflect.ReflectionCache;
import app.release.ReleaseCountdown;
import app.request.ReleaseRequest;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.lifecycle.LifecycleCamera;
import app.scan.ScanJob;
import app.scan.ScanKey;
import app.scan.ScanTracker;
import app.startup.SplashView;
import t2.ErrorReporter;
import app.task.TaskRunner;
import app.typeface.TypefaceHelper;
import app.wrapper.ObjectWrapper;

import com.elneto.mobile.cast.DlnaCastForegroundService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

// Runs one of several small tasks, chosen by taskId, on the given payload
public final class TaskRunnable implements Runnable {

    /**
     * Selects the case in run(). It must match the payload's runtime type, or the cast in that
     * case throws ClassCastException.
     */
    public final int taskId;
    public final Object payload;

    public TaskRunnable(int taskId, Object payload) {

        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Case 9 reads this session's dispatcher and dispatches one event at its current index.
     */
    public TaskRunnable(PlayerSession session, int ignored) {

        taskId = 9;
        payload = session;
    }

    /**
     * The payload is the QuirkCollection, whose handler case 10 gives the stored message and
     * extra.
     */
    public TaskRunnable(PlayerSession session, QuirkCollection quirkCollection) {

        taskId = 10;
        payload = quirkCollection;
    }

    /**
     * Code 28 has the request enqueue itself on its own queue.
     */
    public TaskRunnable(ReleaseRequest request, boolean ignored) {

        taskId = 28;
        payload = request;
    }

    /**
     * If no callback is registered, returns early without calling finish(). Otherwise fetches the
     * font and builds a typeface and metadata handler from it. The result or any failure goes to
     * the callback under the loader's lock, and finish() is called on both of those paths.
     */
    private void loadEmojiTypeface() {

        FontLoader fontLoader = (FontLoader) payload;

        synchronized (fontLoader.lock) {
            // Read under the loader's lock. When no callback is set, nothing is fetched and
            // finish() is not called.
            if (fontLoader.callback == null) return;
        }

        Throwable failure;

        try {
            FontInfo fontInfo = fontLoader.fetch();
            int resultCode = fontInfo.resultCode;

            if (resultCode == 2) {

                synchronized (fontLoader.lock) {
                }
            }

            // Any result code other than 0, including 2, ends in this exception, which the outer
            // catch passes to onFailed.
            if (resultCode != 0)
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");

            NativeBridgeHandler metadataRepo;

            try {
                Method reflectionMethod = ReflectionCache.method;
                // Opens the outer trace section. It is closed at the end of this block on success,
                // and in the matching catch before rethrowing on failure.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                GlyphBuilder glyphBuilder = fontLoader.holder;
                Context context = fontLoader.context;
                glyphBuilder.getClass();

                FontInfo[] fonts = new FontInfo[]{fontInfo};
                TypefaceFactory typefaceFactory = TypefaceHelper.impl;
                ErrorReporter.beginSection("TypefaceCompat.createFromFontInfo");

                Typeface typeface;

                try {
                    typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                } catch (Throwable throwable) {
                    Trace.endSection();
                    throw throwable;
                }

                Trace.endSection();

                // The font file at fontInfo.uri is memory-mapped; a null buffer or a null typeface
                // stops the load with "Unable to open file."
                MappedByteBuffer buffer = NativeJsonHelpers.mapFileUri(fontLoader.context, fontInfo.uri);

                if (buffer == null || typeface == null)
                    throw new RuntimeException("Unable to open file.");

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new NativeBridgeHandler(typeface, com.bumptech.glide.d_2.r(buffer));

                } catch (Throwable throwable) {
                    Method cachedMethod = ReflectionCache.method;
                    Trace.endSection();
                    throw throwable;
                }

                Trace.endSection();

            } catch (Throwable throwable) {
                Method cachedMethod = ReflectionCache.method;
                Trace.endSection();
                throw throwable;
            }

            Trace.endSection();

            // On success, onLoaded is called under the lock, and a callback that is null by then
            // is skipped.
            synchronized (fontLoader.lock) {

                CameraLogger callback = (CameraLogger) fontLoader.callback;

                if (callback != null)
                    callback.onLoaded(metadataRepo);
            }

            // finish() runs on each path that passed the initial callback check: here after
            // success, and below after failure.
            fontLoader.finish();
            return;

        } catch (Throwable throwable) {
            // Any Throwable from fetching, building or the non-zero result check is kept here and
            // given to onFailed below.
            failure = throwable;
        }

        synchronized (fontLoader.lock) {

            CameraLogger callback = (CameraLogger) fontLoader.callback;

            if (callback != null)
                callback.onFailed(failure);
        }

        fontLoader.finish();
    }

    /**
     * Unless already released, decrements the count under its lock. A count still above zero just
     * returns, exactly zero calls finish(), and a negative count records an IllegalStateException
     * in failure instead of finishing. For example, with count 2 the first call leaves 1 and
     * returns, and the second reaches 0 and finishes.
     */
    private void releaseCountdown() {

        ReleaseCountdown config = (ReleaseCountdown) payload;
        Object lock = config.lock;

        synchronized (lock) {

            if (config.released) return;
            else {
                config.count -= 1L;

                long releaseTarget = config.count;

                if (releaseTarget > 0L) {
                    return;
                }

                if (releaseTarget < 0L) {
                    IllegalStateException throwable = new IllegalStateException();
                    // Re-entering the same lock does not block because Java monitors are
                    // reentrant.
                    synchronized (lock) {
                        config.failure = throwable;
                    }
                    return;
                }

                config.finish();
            }
        }
    }

    @Override
    public final void run() {
        HandlerThread dlnaAvTransportService;
        ExecutorService dlnaServerService;

        // Checked exceptions such as InterruptedException are rethrown unchanged
        try {
            switch (taskId) {
                case 0:
                    // Asks the handler thread's looper to quit, then waits at most 1000 ms for the
                    // thread to end; run() moves on after that even if the thread is still alive.
                    dlnaAvTransportService = (HandlerThread) payload;
                    dlnaAvTransportService.quit();
                    dlnaAvTransportService.join(1000L);
                    break;

                case 1:
                    // shutdownNow interrupts running work and drops queued tasks. run() continues
                    // after one second whether or not the executor has terminated.
                    dlnaServerService = (ExecutorService) payload;
                    dlnaServerService.shutdownNow();
                    dlnaServerService.awaitTermination(1L, TimeUnit.SECONDS);
                    break;

                case 2:
                    // Stop every executor first, then wait for each in turn
                    ArrayList executors = (ArrayList) payload;
                    int configGetInstance;
                    int configGetMethod;

                    // Each awaitTermination gets its own one-second limit, so n executors can wait
                    // up to n seconds in total. Stopping them all first lets them wind down in
                    // parallel during those waits.
                    for (configGetMethod = 0,
                                 configGetInstance = executors.size();
                         configGetMethod < configGetInstance; ((ExecutorService) executors.get(configGetMethod++)).shutdownNow()) ;

                    for (configGetInstance = 0,
                                 configGetMethod = executors.size();
                         configGetInstance < configGetMethod; ((ExecutorService) executors.get(configGetInstance++)).awaitTermination(1L, TimeUnit.SECONDS)) ;

                    break;

                case 3:
                    ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) payload;
                    LifecycleRegistry registry = lifecycleOwner.a0;

                    if (lifecycleOwner.T == 0) {
                        lifecycleOwner.X = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }

                    // ON_STOP is only sent while X is true, and the pause branch above sets X. So
                    // when both T and s are zero, one run sends ON_PAUSE and then ON_STOP, in that
                    // order.
                    if (lifecycleOwner.s == 0 && lifecycleOwner.X) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.Y = true;
                    }
                    break;

                case 4:
                    AppLock dlnaConfig1 = (AppLock) payload;
                    // The action runs once and is then cleared. If it throws, the action stays
                    // set, because the clear comes after the call.
                    Runnable dlnaCastSession1 = dlnaConfig1.action;

                    if (dlnaCastSession1 != null) {
                        dlnaCastSession1.run();
                        dlnaConfig1.action = null;
                    }
                    break;

                case 5:
                    ScanJob dlnaConfig = (ScanJob) payload;
                    ScanTarget dlnaCastSession2 = (ScanTarget) dlnaConfig.target;

                    // Nothing happens when the job has no target; otherwise prepare() runs before
                    // the tracker is read.
                    if (dlnaCastSession2 == null) break;

                    dlnaConfig.prepare();

                    ScanTracker dlnaControlTarget = dlnaConfig.tracker;

                    // Intrinsics.checkNotNull fails here if the tracker is still null after
                    // prepare().
                    Intrinsics.checkNotNull(dlnaControlTarget);

                    Set deleteTarget = dlnaConfig.filter;
                    Object dlnaUri = dlnaControlTarget.lock;

                    synchronized (dlnaUri) {

                        Set retainAll;

                        // A null filter means every key currently in the tracker's entries.
                        // Otherwise only the filter's keys are removed, and keys absent from
                        // entries are skipped.
                        if (deleteTarget == null)
                            retainAll = dlnaControlTarget.entries.keySet();
                        else
                            retainAll = deleteTarget;

                        for (Iterator iterator = retainAll.iterator(); iterator.hasNext(); ) {

                            ScanKey key = (ScanKey) iterator.next();
                            boolean contains = dlnaControlTarget.entries.containsKey(key);

                            if (contains) {
                                LifecycleCamera entry = (LifecycleCamera) dlnaControlTarget.entries.get(key);
                                dlnaControlTarget.removeEntry(entry);
                            }
                        }
                    }
                    break;

                case 6:
                    DlnaCastForegroundService dlnaForegroundService = (DlnaCastForegroundService) payload;
                    WeakReference configGetOwnerScope;
                    configGetOwnerScope = DlnaCastForegroundService.instance;
                    dlnaForegroundService.shutdown();
                    break;

                case 7:
                    TaskRunner taskRunner = (TaskRunner) payload;
                    taskRunner.execute();
                    break;

                case 8:
                    BufferedPlayer bufferedPlayer = (BufferedPlayer) payload;
                    AudioSessionHolder sessionHolder = bufferedPlayer.audioSession;
                    Context playerContext = bufferedPlayer.context;
                    String tag = CommonConstants.tag;
                    // AudioManager reports failure as -1, which is turned into 0 before the id is
                    // compared and sent.
                    int sessionId = ErrorReporter.getAudioManager(playerContext).generateAudioSessionId();

                    if (sessionId == -1)
                        sessionId = 0;

                    sessionHolder.getClass();
                    Looper currentLooper = Looper.myLooper();
                    Object currentId;

                    // The current id is read from the field for the calling thread: primaryId on
                    // the primary handler's looper, pendingId on the secondary one. checkStateFlag
                    // is given whether the caller is on the secondary looper.
                    if (currentLooper == ((DlnaTargetInfo) sessionHolder.primaryTarget).handler.getLooper()) {
                        currentId = sessionHolder.primaryId;
                    } else {
                        MediaUtils.checkStateFlag(currentLooper == ((DlnaTargetInfo) sessionHolder.secondaryTarget).handler.getLooper());
                        currentId = sessionHolder.pendingId;
                    }

                    // A changed id is stored in pendingId, posted to the primary target if its
                    // thread is alive, and passed to sendParam for targets 1 and 2. An equal id
                    // causes no work.
                    if (((Integer) currentId).intValue() != sessionId) {

                        Integer boxedId = (Integer) (sessionHolder.pendingId = sessionId);
                        SessionUpdate update = new SessionUpdate(sessionHolder, boxedId, 0);
                        DlnaTargetInfo primaryTarget = (DlnaTargetInfo) sessionHolder.primaryTarget;

                        // Posting is skipped when the primary handler's thread has ended, but the
                        // new id is still stored and sent.
                        if (primaryTarget.handler.getLooper().getThread().isAlive()) {
                            primaryTarget.post(update);
                        }

                        bufferedPlayer.sendParam(1, 10, sessionId);
                        bufferedPlayer.sendParam(2, 10, sessionId);
                    }
                    break;

                case 9:
                    PlayerSession dlnaCastSession4 = (PlayerSession) payload;
                    EventDispatcher dlnaControlTarget3 = dlnaCastSession4.dispatcher;
                    int dlnaControlTarget4 = dlnaControlTarget3.getCurrentIndex();
                    dlnaControlTarget3.dispatchEvent(dlnaControlTarget4, 1034, new DomainObserver(28));
                    break;

                case 10:
                    QuirkCollection quirkCollection = (QuirkCollection) payload;

                    try {

                        synchronized (quirkCollection) {

                        }

                        // markProcessed(true) runs in finally, so the message counts as processed
                        // even when delivery throws. An EpisodeListResult is then logged and
                        // rethrown wrapped in a RuntimeException.
                        try {
                            quirkCollection.handler.deliver(quirkCollection.message, quirkCollection.extra);
                        } finally {
                            quirkCollection.markProcessed(true);
                        }

                    } catch (EpisodeListResult deliveryFailure) {

                        Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryFailure);
                        throw new RuntimeException(deliveryFailure);
                    }
                    break;

                case 11:
                    AtomicReference2 dlnaServerService1 = (AtomicReference2) payload;
                    PopupHandle.post(new DomainCallback(dlnaServerService1, null, 6));
                    break;

                case 12:
                    EventDispatcher dlnaServerManager;
                    dlnaServerManager = (EventDispatcher) payload;
                    int dlnaAddressResolver = dlnaServerManager.getCurrentIndex();
                    dlnaServerManager.dispatchEvent(dlnaAddressResolver, 1028, new EventListener(6));
                    dlnaServerManager.eventLoop.release();
                    break;

                case 13:
                    ReleasableTask dlnaAddressResolver1 = (ReleasableTask) payload;
                    dlnaAddressResolver1.release();
                    break;

                case 14:
                    ThreadBoundHandler dlnaEventHandler = (ThreadBoundHandler) payload;
                    dlnaEventHandler.getClass();
                    Thread thread1 = Thread.currentThread();
                    Thread looper = dlnaEventHandler.thread;

                    // Dispatches only when run on the handler's own thread; on any other thread
                    // the task does nothing.
                    if (thread1 == looper) {
                        PlayerEvent param = new PlayerEvent(1);
                        int configResolver = -1;
                        dlnaEventHandler.dispatch(configResolver, param);
                    }
                    break;

                case 15:
                    PlayerController dlnaEventManager = (PlayerController) payload;
                    long dlnaForegroundService2 = dlnaEventManager.idleMs;

                    // Once idleMs reaches 300000, which is five minutes, the timeout state is
                    // marked expired and the counter is reset to 0; below that, nothing changes.
                    if (dlnaForegroundService2 >= 300000L) {
                        ((TimeoutState) dlnaEventManager.holder.target).expired = true;
                        dlnaEventManager.idleMs = 0L;
                    }
                    break;

                case 16:
                    Runnable dlnaNotificationBuilder = (Runnable) payload;
                    // Priority -3 is set on whichever thread runs this task, before the wrapped
                    // runnable runs, and it stays in effect after that runnable returns.
                    android.os.Process.setThreadPriority(-3);
                    dlnaNotificationBuilder.run();
                    break;

                case 17:
                    LoadQueue dlnaResponseHelper1 = (LoadQueue) payload;
                    Object dlnaRetrofitManager = dlnaResponseHelper1.lock;

                    synchronized (dlnaRetrofitManager) {

                        // Under one lock, clears the current load and promotes any pending load.
                        // pendingLoad is cleared before dispatch, so that load is dispatched once.
                        dlnaResponseHelper1.currentLoad = null;
                        PendingLoad format = dlnaResponseHelper1.pendingLoad;

                        if (format != null) {
                            dlnaResponseHelper1.pendingLoad = null;
                            dlnaResponseHelper1.dispatch(format);
                        }
                    }
                    break;

                case 18:
                    Refresher dlnaResponseHelper = (Refresher) payload;
                    dlnaResponseHelper.refresh();
                    break;

                case 19:
                    EpisodePanel transcodeJob = (EpisodePanel) payload;

                    // Refreshes only when the panel is attached, not dismissed, in state 2 and
                    // showing; any failed condition skips the refresh.
                    if (transcodeJob.attached
                            && !transcodeJob.dismissed
                            && transcodeJob.state == 2
                            && transcodeJob.isShowing()) {

                        transcodeJob.refresh(true);
                    }
                    break;

                case 20:
                    SleepTimer sleepTimer = (SleepTimer) payload;
                    Long endTimeMs = sleepTimer.endTimeMs;

                    if (endTimeMs != null) {
                        // Remaining time is the end time minus the clock's current value. With an
                        // end of 10000 and a clock at 7500, the timeout task is rescheduled 2500
                        // ms later; at 0 or less, the timer is cleared and the player callback is
                        // invoked.
                        long remainingMs = endTimeMs - ((Number) sleepTimer.clock.invoke()).longValue();

                        if (remainingMs > 0L) {
                            sleepTimer.scheduler.schedule(sleepTimer.timeoutTask, remainingMs);
                        } else {
                            // Both fields are cleared before the callback runs, so the timer reads
                            // as off inside it.
                            sleepTimer.sleepMinutes = null;
                            sleepTimer.endTimeMs = null;
                            sleepTimer.player.invoke();
                        }
                    }
                    break;

                case 21:
                    loadEmojiTypeface();
                    break;

                case 22:
                    ObjectWrapper dlnaSsdpService2 = (ObjectWrapper) payload;
                    dlnaSsdpService2.finishUpdate();
                    break;

                case 23:
                    BitmapTrimmer dlnaStateMachine = (BitmapTrimmer) payload;
                    dlnaStateMachine.trim();
                    break;

                case 24:
                    SplashView patcher = (SplashView) payload;
                    patcher.startAnimations();
                    break;

                case 25:
                    LineLoadCallback state = (LineLoadCallback) payload;
                    Boolean dlna = Boolean.FALSE;
                    state.invoke(dlna);
                    break;

                case 26:
                    CallbackHandler dlnaAddressValidator = (CallbackHandler) payload;
                    Boolean dlnaAddressFactory = Boolean.FALSE;
                    dlnaAddressValidator.invoke(dlnaAddressFactory);
                    break;

                case 27:
                    releaseCountdown();
                    break;

                case 28:
                    ReleaseRequest releaseRequest = (ReleaseRequest) payload;
                    // The request carries its own queue and enqueues itself there. If the queue is
                    // null, getClass() throws NullPointerException before enqueue is reached.
                    MessageQueue releaseQueue = releaseRequest.queue;
                    releaseQueue.getClass();
                    releaseQueue.enqueue(releaseRequest);
                    break;

                default:
                    // Any code outside 0 to 28, including negative ones, lands here and casts the
                    // payload to PlaybackErrorKind.
                    PlaybackErrorKind playbackErrorKind = (PlaybackErrorKind) payload;
                    playbackErrorKind.report();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original Throwable is thrown
     * unchanged, not wrapped. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
