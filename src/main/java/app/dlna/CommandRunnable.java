/*
 * Packs a case selector and three untyped argument slots into one Runnable, so that many unrelated
 * small jobs can be posted as a single class. run() reads which, casts first, second and third to
 * the types that case expects, and then either updates the target's state or forwards the
 * arguments to another object. The cases include refreshing a cast service's notification text,
 * attaching a surface request, refreshing a media period tracker, forwarding decoder events, and
 * releasing an audio track while counting down a shared executor. Others show a playback error,
 * load font metadata, deliver results or observers, and run camera surface-node work. Callers must
 * put arguments in the slots the chosen case reads, because a wrong type throws ClassCastException
 * only when the task runs.
 */
package app.dlna;

import android.media.AudioTrack;
import android.os.Handler;
import android.util.Size;

import com.elneto.mobile.cast.DlnaCastForegroundService;

import app.lantano.z1_2;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;

import app.player.MediaPlaybackError;
import app.player.NativePlayerActivity;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.support.lastchange.EventedValue;

import timer.SleepTimerAction;
import renderer.TransportStateTarget;
import renderer.TransportSubscription;

/** Runs one of several small posted tasks, selected by {@link #which}. */
public final class CommandRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 16 have their own case, and every other value runs the
     * default branch.
     */
    public final int which;
    /**
     * Argument slots whose types depend on which. run() casts them without checks, so whoever sets
     * which must also fill these slots in the matching order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor. Here which comes last, while the typed constructors further down set
     * which themselves.
     */
    public CommandRunnable(Object first, Object second, Object third, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int which = this.which;
        // index and match start at 0 and null and are shared by the cases. Case 8's search relies
        // on those starting values, and case 0 reuses match and label for the device name.
        int index = 0;
        String label = null;
        Object match = null;
        switch (which) {
            case 0:
                {
                    DlnaCastForegroundService service = (DlnaCastForegroundService) first;
                    String title = (String) second;
                    String deviceName = (String) third;
                    // Removes any posted stopTask from the service handler first, so a title or
                    // device-name refresh cancels a scheduled stop on this service.
                    service.handler.removeCallbacks(service.stopTask);
                    String newTitle;
                    // A null title, or one whose trimmed form is empty, keeps the current
                    // service.title.
                    if (title != null) {
                        // Example: "  Movie " becomes "Movie", while "   " trims to empty and
                        // falls back to the stored title.
                        newTitle = StringsKt.trim(title).toString();
                        if (newTitle != null) {
                            if (newTitle.length() <= 0) {
                                newTitle = null;
                            }
                            if (newTitle == null) {
                                newTitle = service.title;
                            }
                        } else {
                            newTitle = service.title;
                        }
                    } else {
                        newTitle = service.title;
                    }
                    service.title = newTitle;
                    // The device name follows the same rule. A non-blank trimmed value replaces
                    // service.deviceName, and anything else keeps it; label and match both end up
                    // holding the chosen value.
                    if (deviceName != null) {
                        String trimmed = StringsKt.trim(deviceName).toString();
                        if (trimmed != null) {
                            if (trimmed.length() > 0) {
                                label = trimmed;
                                match = label;
                            }
                            if (match == null) {
                                label = service.deviceName;
                                match = label;
                            }
                        } else {
                            label = service.deviceName;
                            match = label;
                        }
                    } else {
                        label = service.deviceName;
                        match = label;
                    }
                    service.deviceName = label;
                    // Both fields are written before updateNotification, so the rebuild sees the
                    // new title and device name together.
                    service.updateNotification();
                    return;
                }
            case 1:
                {
                    c1.v_2 implementation = (c1.v_2) first;
                    z1_2 request = (z1_2) second;
                    c1.h_2 listener = (c1.h_2) third;
                    // a() is called on the callback held in implementation.f before its b0 flag is
                    // checked.
                    c1.u_2 surfaceCallback = implementation.f;
                    surfaceCallback.a();
                    // When b0 is set, the flag is cleared and the request is settled through c()
                    // and i.a(null) instead of being stored.
                    if (surfaceCallback.b0) {
                        surfaceCallback.b0 = false;
                        request.c();
                        request.i.a(null);
                    } else {
                        // Otherwise the request, listener and request resolution are stored on the
                        // callback and a0 is cleared. If b() then returns false, a log line is
                        // written and the holder gets the request's width and height as its fixed
                        // size.
                        surfaceCallback.T = request;
                        surfaceCallback.Y = listener;
                        Size resolution = request.b;
                        surfaceCallback.s = resolution;
                        surfaceCallback.a0 = false;
                        if (!surfaceCallback.b()) {
                            b6.b0_2.j("SurfaceViewImpl", "Wait for new Surface creation.");
                            surfaceCallback.c0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                        }
                    }
                    return;
                }
            case 2:
                {
                    c3.y0_2 owner = (c3.y0_2) first;
                    ImmutableList.Builder queue = (ImmutableList.Builder) second;
                    r3.d0_2 readingPeriod = (r3.d0_2) third;
                    d3.d_2 collector = owner.c;
                    // The builder is built once here, and tracker.c receives an ImmutableList copy
                    // of that list.
                    ImmutableList periods = queue.build();
                    a0.a_2 tracker = collector.Y;
                    androidx.media3.common.Player trackedPlayer = collector.b0;
                    // These getClass() calls act as null checks: a null player, tracker or reading
                    // period throws NullPointerException at this point.
                    trackedPlayer.getClass();
                    tracker.getClass();
                    tracker.c = ImmutableList.copyOf(periods);
                    // With an empty list, f and g keep their previous values; otherwise f becomes
                    // the first period and g the reading period passed in.
                    if (!periods.isEmpty()) {
                        tracker.f = (r3.d0_2) periods.get(0);
                        readingPeriod.getClass();
                        tracker.g = readingPeriod;
                    }
                    // tracker.e is computed through a0.a_2.g from the player, the list, f and b
                    // only while it is still null, so an existing value is kept.
                    if ((r3.d0_2) tracker.e == null) {
                        tracker.e = a0.a_2.g(trackedPlayer, (ImmutableList) tracker.c, (r3.d0_2) tracker.f, (s2.o0_2) tracker.b);
                    }
                    // Last, r receives the player's e0() result. This needs trackedPlayer to be a
                    // c3.h0_2, or the cast throws.
                    tracker.r(((c3.h0_2) trackedPlayer).e0());
                    return;
                }
            case 3:
                {
                    cc.k_2 dispatcher = (cc.k_2) first;
                    s2.o_2 format = (s2.o_2) second;
                    androidx.media3.exoplayer.DecoderReuseEvaluation evaluation = (androidx.media3.exoplayer.DecoderReuseEvaluation) third;
                    // Forwards the format and reuse evaluation to the audio listener stored in
                    // dispatcher.X through h; the default branch does the same for video.
                    androidx.media3.exoplayer.audio.AudioRendererEventListener listener = (androidx.media3.exoplayer.audio.AudioRendererEventListener) dispatcher.X;
                    String ignored = v2.f0_2.a;
                    listener.h(format, evaluation);
                    return;
                }
            case 4:
                {
                    AudioTrack track = (AudioTrack) first;
                    Handler handler = (Handler) second;
                    v2.n_2 listener = (v2.n_2) third;
                    // flush and release run first. The finally block still runs if either throws,
                    // so the listener post and the counter decrement are not skipped.
                    try {
                        track.flush();
                        track.release();
                    } finally {
                        // The listener task is posted only while the handler's looper thread is
                        // alive; otherwise nothing is posted.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new a0.j_2(14, listener));
                        }
                        // e3.i0_2.u counts users of the shared executor t under lock s. The
                        // release that brings it to 0 shuts t down and sets it to null. Example:
                        // with u at 2, the first release leaves 1 and keeps t, and the second
                        // reaches 0 and shuts it down.
                        synchronized (e3.i0_2.s) {
                            if (--e3.i0_2.u == 0) {
                                ExecutorService releaseExecutor = e3.i0_2.t;
                                releaseExecutor.getClass();
                                releaseExecutor.shutdown();
                                e3.i0_2.t = null;
                            }
                        }
                    }
                    return;
                }
            case 5:
                {
                    NativePlayerActivity activity = (NativePlayerActivity) first;
                    String sessionKey = (String) second;
                    MediaPlaybackError error = (MediaPlaybackError) third;
                    // pendingErrorCheck is cleared before anything is checked, so this delayed
                    // check is consumed even when it ends up doing nothing.
                    activity.pendingErrorCheck = null;
                    // The error is considered only if the activity's current session key equals
                    // the sessionKey carried by this task, so a check from another session is
                    // dropped.
                    if (Intrinsics.areEqual(activity.currentSessionKey(), sessionKey)) {
                        cc.h_2 playerView = activity.playerView;
                        // A null playerView throws the Kotlin uninitialized-property exception;
                        // the throw null after it is never reached.
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // showPlaybackError is called only when getCurrentPlayState() returns -1.
                        // It gets a PlayerErrorTask wrapping the error and an action bound to the
                        // activity's finishPlayer method.
                        if (playerView.getCurrentPlayState() == -1) {
                            activity.showPlaybackError(new PlayerErrorTask(activity, error, 5),
                                    new SleepTimerAction(0, activity, NativePlayerActivity.class, "finishPlayer", "finishPlayer()V", 0, 0, 8));
                        }
                    }
                    return;
                }
            case 6:
                {
                    a7.b_2 loader = (a7.b_2) first;
                    b6.b0_2 callback = (b6.b0_2) second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                    try {
                        // Everything in the try, including the RuntimeException for a missing
                        // config, is caught below. It is reported through callback.F, and then the
                        // executor is shut down.
                        j2.g_2 config = b0.j_2.g(loader.T);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        j2.r_2 metadataLoader = (j2.r_2) config.b;
                        // The executor is stored on the metadata loader while its Y lock is held,
                        // before loading starts with the callback and executor wrapped in j2.m_2.
                        synchronized (metadataLoader.Y) {
                            metadataLoader.a0_3 = executor;
                        }
                        config.b.a(new j2.m_2(callback, executor));
                    } catch (Throwable e) {
                        callback.F(e);
                        executor.shutdown();
                    }
                    return;
                }
            case 7:
                {
                    Throwable error = (Throwable) first;
                    l0.a_2 request = (l0.a_2) second;
                    List result = (List) third;
                    // A non-null error wins: onError is called and the result is ignored.
                    // Otherwise a receives the result list.
                    if (error != null) {
                        request.b.onError(error);
                    } else {
                        request.b.a(result);
                    }
                    return;
                }
            case 8:
                {
                    ArrayList instances = (ArrayList) first;
                    androidx.lifecycle.a0_2 observer = (androidx.lifecycle.a0_2) third;
                    String key = (String) second;
                    try {
                        int size = instances.size();
                        // Linear search for the first instance whose f() equals key. With
                        // duplicate keys only the earliest is used, and with no match nothing
                        // happens.
                        while (index < size) {
                            Object candidate = instances.get(index);
                            index++;
                            if (Intrinsics.areEqual(((l0.b0_2) candidate).f(), key)) {
                                match = candidate;
                                break;
                            }
                        }
                        l0.b0_2 instance = (l0.b0_2) match;
                        if (instance != null) {
                            // If the match has a non-null b(), the observer is passed to its d().
                            // An IllegalArgumentException from this work is swallowed.
                            androidx.lifecycle.y_2 liveData = instance.b();
                            if (liveData != null) {
                                liveData.d(observer);
                                return;
                            }
                        }
                        return;
                    } catch (IllegalArgumentException e) {}
                    return;
                }
            case 9:
                {
                    TransportSubscription callback = (TransportSubscription) first;
                    GENASubscription subscription = (GENASubscription) second;
                    EventedValue value = (EventedValue) third;
                    // Hands the evented value to the state target stored on the subscription
                    // callback.
                    TransportStateTarget stateTarget = callback.stateTarget;
                    subscription.getSubscriptionId();
                    stateTarget.onEventedValue(value);
                    return;
                }
            case 10:
                {
                    l0.p_2 processor = (l0.p_2) first;
                    y.f1_2 info = (y.f1_2) second;
                    z.o_2 listener = (z.o_2) third;
                    // Converts info with v.f_2.c and passes it, together with the listener, to
                    // processor.b; case 11 does the same through processor.c.
                    processor.b(v.f_2.c(info), listener);
                    return;
                }
            case 11:
                {
                    l0.p_2 processor = (l0.p_2) first;
                    y.f1_2 info = (y.f1_2) second;
                    k0.e_2 listener = (k0.e_2) third;
                    processor.c(v.f_2.c(info), listener);
                    return;
                }
            case 12:
                {
                    SurfaceProcessorNode node = (SurfaceProcessorNode) first;
                    Runnable whenSet = (Runnable) second;
                    Runnable otherwise = (Runnable) third;
                    // Runs exactly one of the two runnables, chosen by node.e0 at the moment this
                    // task runs; case 16 does the same using w0.e_2.a0.
                    if (node.e0) {
                        whenSet.run();
                    } else {
                        otherwise.run();
                    }
                    return;
                }
            case 13:
                {
                    SurfaceProcessorNode node = (SurfaceProcessorNode) first;
                    f0.z_2 request = (f0.z_2) second;
                    Map map = Collections.EMPTY_MAP;
                    k1.h_2 completer = (k1.h_2) third;
                    try {
                        // On success the completer is settled through a(null). A RuntimeException
                        // from e goes to c instead, while other Throwables escape run(). Case 15
                        // repeats this for a w0.e_2 node.
                        node.s.e(request);
                        completer.a(null);
                    } catch (RuntimeException e) {
                        completer.c(e);
                    }
                    return;
                }
            case 14:
                ((l8.a_2) first).r((SurfaceEdge) second, (Map.Entry) third);
                return;
            case 15:
                {
                    w0.e_2 node = (w0.e_2) first;
                    f0.z_2 request = (f0.z_2) second;
                    Map map = Collections.EMPTY_MAP;
                    k1.h_2 completer = (k1.h_2) third;
                    try {
                        node.s.e(request);
                        completer.a(null);
                    } catch (RuntimeException e) {
                        completer.c(e);
                    }
                    return;
                }
            case 16:
                {
                    w0.e_2 node = (w0.e_2) first;
                    Runnable whenSet = (Runnable) second;
                    Runnable otherwise = (Runnable) third;
                    if (node.a0) {
                        whenSet.run();
                    } else {
                        otherwise.run();
                    }
                    return;
                }
            default:
                {
                    // This handles every unlisted which value. It mirrors case 3 but calls n on a
                    // androidx.media3.exoplayer.video.VideoRendererEventListener.
                    u.c_2 dispatcher = (u.c_2) first;
                    s2.o_2 format = (s2.o_2) second;
                    androidx.media3.exoplayer.DecoderReuseEvaluation evaluation = (androidx.media3.exoplayer.DecoderReuseEvaluation) third;
                    androidx.media3.exoplayer.video.VideoRendererEventListener listener = (androidx.media3.exoplayer.video.VideoRendererEventListener) dispatcher.X;
                    String ignored = v2.f0_2.a;
                    listener.n(format, evaluation);
                    return;
                }
        }
    }

    /**
     * Sets which to 8. The key lands in second and the observer in third, which matches the casts
     * in case 8 rather than the parameter order.
     */
    public CommandRunnable(ArrayList instances, androidx.lifecycle.a0_2 observer, String key) {
        this.which = 8;
        first = instances;
        third = observer;
        second = key;
    }

    /**
     * which must be 10 or 11 for run() to reach the processor branches; info goes to second and
     * the listener to third.
     */
    public CommandRunnable(l0.p_2 processor, v.f_2 converter, y.f1_2 info, Object listener, int which) {
        this.which = which;
        first = processor;
        second = info;
        third = listener;
    }

    /**
     * Sets which to 13, so run() passes the request to node.s and settles the completer.
     */
    public CommandRunnable(SurfaceProcessorNode node, f0.z_2 request, k1.h_2 completer) {
        which = 13;
        Map map = Collections.EMPTY_MAP;
        first = node;
        second = request;
        third = completer;
    }

    /**
     * Same slot layout as the previous constructor, but it sets which to 15 for a w0.e_2 node.
     */
    public CommandRunnable(w0.e_2 node, f0.z_2 request, k1.h_2 completer) {
        which = 15;
        Map map = Collections.EMPTY_MAP;
        first = node;
        second = request;
        third = completer;
    }
}
