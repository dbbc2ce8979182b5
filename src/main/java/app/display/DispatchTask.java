/*
 * Bundles a kind number with two captured objects into one Runnable, so many call sites can post
 * small jobs to handlers or executors without a class per job. run casts first and second to the
 * types that kind expects and then does that kind's work, so pairing a kind with the wrong objects
 * fails with ClassCastException. The kinds cover media metrics reporting, audio routing and
 * capability refresh, player timeline updates, camera teardown and QR scanner setup, system UI
 * flags and the soft keyboard. Kind 13 posts a new instance of kind 14 to a Handler, so the device
 * lookup and the capability refresh run in separate steps, the second on that handler's thread.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import timer.n_2;
import timer.y_2;

import app.ui.animation.QrFrameAnalyzer;
import app.dlna.CallbackDispatcher;

import c3.d0_2;
import c3.h0_2;
import c3.j1_2;
import c3.m0_2;
import androidx.media3.exoplayer.PlaylistTimeline;

import com.elneto.mobile.scanner.QrScannerActivity;

import kotlinx.coroutines.CoroutineScope;
import da.z_2;

import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import app.lantano.e1_2;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import app.lantano.l0_2;
import app.lantano.q1_2;
import app.lantano.q_2;
import app.lantano.u_2;
import app.lantano.v_2;
import app.lantano.z1_2;

import app.playback.util.MediaUtils;
import app.player.NativePlayerActivity;
import app.player.RouteSwitchTask;
import app.player.SpeedPanelPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.c1_2;
import app.media.f1_2;
import app.media.g1_2;
import app.media.s1_2;
import app.media.t1_2;

import org.json.JSONException;
import org.json.JSONObject;

import camera.b0_2;

import s2.o0_2;
import androidx.media3.common.Timeline;

import v2.f0_2;

import com.google.common.collect.ImmutableList;

// Runs one of several small callbacks, chosen by kind, on the two captured objects.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case, and any other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * Cast inside run to whatever the chosen kind needs; never checked against the kind at
     * construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come as first, second, kind, which is a different order from the fields.
     */
    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                kotlin.jvm.internal.Ref.ObjectRef dnsTimeoutHandle = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                kotlin.jvm.internal.Ref.ObjectRef dnsExecutor = (kotlin.jvm.internal.Ref.ObjectRef) this.second;
                // Both holders are read when the task runs, not when it is built, so values stored
                // into them after construction are the ones passed on.
                z_2.e((CoroutineScope) dnsTimeoutHandle.element);
                z_2.e((CoroutineScope) dnsExecutor.element);
                return;
            }
            case 1: {
                h.k_2 activity = (h.k_2) this.first;
                y_2 responseBuilder = (y_2) this.second;
                int unused = n_2.n0;
                activity.s.a(new b.h_2(responseBuilder, activity));
                return;
            }
            case 2: {
                h0.c_2 selection = (h0.c_2) this.first;
                e1_2 owner = (e1_2) this.second;
                Set hashSet = new HashSet<>();
                // A null selection is allowed and leaves the set empty.
                if (selection != null) {
                    hashSet.addAll(selection.a);
                }
                ((d1.a_2) owner.h).getClass();
                return;
            }
            case 3: {
                u5.i delegatingHolder = (u5.i) this.first;
                z1_2 cameraState = (z1_2) this.second;
                ((preview.PreviewView) delegatingHolder.T).j0.b(cameraState);
                return;
            }
            case 4: {
                c1.y_2 implementation = (c1.y_2) this.first;
                z1_2 cameraState2 = (z1_2) this.second;
                z1_2 current = implementation.h;
                // State h and its companion g are cleared only when the finished state is the one
                // still held, so a late callback for an older state leaves a newer one in place.
                if (current != null && current == cameraState2) {
                    implementation.h = null;
                    implementation.g = null;
                }
                c1.h_2 pending = implementation.l;
                // A pending l is run once through a and then dropped, so running this task again
                // does not call it twice.
                if (pending != null) {
                    pending.a();
                    implementation.l = null;
                    return;
                }
                return;
            }
            case 5: {
                h0_2 player = (h0_2) this.first;
                m0_2 itemChangeEvent = (m0_2) this.second;
                // C0 counts outstanding operations, and each event subtracts its count b; the rest
                // runs only when the count reaches zero. Example: C0 = 3 and b = 2 leaves 1, so
                // this event only records its flags and returns.
                int remaining = player.C0 -= itemChangeEvent.b;
                // The discontinuity reason is kept in D0, and E0 stays set across events until the
                // count reaches zero, so an earlier event's request is not lost.
                if (itemChangeEvent.d) {
                    player.D0 = itemChangeEvent.e;
                    player.E0 = true;
                }
                if (remaining == 0) {
                    Timeline timeline = ((j1_2) itemChangeEvent.f).a;
                    // When the player's current timeline has content and the new one is empty, the
                    // stored window index and position are reset to -1 and 0.
                    if (!player.Z0.a.p() && timeline.p()) {
                        player.a1 = -1;
                        player.b1 = 0L;
                    }
                    if (!timeline.p()) {
                        // The new timeline's per-item timelines must match the k0 list one to one;
                        // a size mismatch fails the state check before any entry is changed.
                        List list = Arrays.asList(((PlaylistTimeline) timeline).h);
                        MediaUtils.checkStateFlag(list.size() == player.k0.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((d0_2) player.k0.get(index)).b = (Timeline) list.get(index);
                        }
                    }
                    int windowIndex = -1;
                    boolean discontinuity = true;
                    // This value equals Long.MIN_VALUE + 1 and stays the reported position unless
                    // a discontinuity is found below.
                    long positionUs = -9223372036854775807L;
                    if (player.E0) {
                        boolean bothEmpty = ((j1_2) itemChangeEvent.f).a.p() && player.Z0.a.p();
                        boolean equals = ((j1_2) itemChangeEvent.f).b.equals(player.Z0.b);
                        boolean samePosition = ((j1_2) itemChangeEvent.f).d == player.Z0.s;
                        // No discontinuity when both timelines are empty, or when the period id
                        // and position both match the current info. Example: same period with
                        // positions 5000 and 5000 gives false; 5000 and 6000 keeps true.
                        if (bothEmpty || equals && samePosition) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            windowIndex = player.b0();
                            // For a non-empty timeline whose period id returns false from b(), the
                            // position is the requested one plus the period's offset e; otherwise
                            // the requested position is used as is. Example: requested 2000 with e
                            // = 1000 gives 3000.
                            if (!timeline.p() && !((j1_2) itemChangeEvent.f).b.b()) {
                                j1_2 playbackInfo = (j1_2) itemChangeEvent.f;
                                r3.d0_2 periodId = playbackInfo.b;
                                long requestedPosition = playbackInfo.d;
                                Object periodUid = periodId.a;
                                o0_2 period = player.j0;
                                // g is handed the shared j0 holder, and e is read from that same
                                // holder on the next line.
                                timeline.g(periodUid, period);
                                positionUs = requestedPosition + period.e;
                            } else {
                                positionUs = ((j1_2) itemChangeEvent.f).d;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        positionUs = -9223372036854775807L;
                        discontinuity = false;
                    }
                    // E0 is cleared before x0 runs, so the next batch starts with no pending
                    // discontinuity.
                    player.E0 = false;
                    // x0 receives the new info, the constant 1, the discontinuity flag, reason D0,
                    // and the position and window index worked out above.
                    player.x0((j1_2) itemChangeEvent.f, 1, discontinuity, player.D0, positionUs, windowIndex);
                    return;
                }
                return;
            }
            case 6: {
                androidx.media3.exoplayer.analytics.MediaMetricsListener metricsListener = (androidx.media3.exoplayer.analytics.MediaMetricsListener) this.first;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.second;
                // Cases 6 to 10 each hand one event object to the listener's d target, using the
                // report method that matches the event's type.
                metricsListener.d.reportTrackChangeEvent(trackChangeEvent);
                return;
            }
            case 7: {
                androidx.media3.exoplayer.analytics.MediaMetricsListener metricsListener = (androidx.media3.exoplayer.analytics.MediaMetricsListener) this.first;
                NetworkEvent networkEvent = (NetworkEvent) this.second;
                metricsListener.d.reportNetworkEvent(networkEvent);
                return;
            }
            case 8: {
                androidx.media3.exoplayer.analytics.MediaMetricsListener metricsListener = (androidx.media3.exoplayer.analytics.MediaMetricsListener) this.first;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.second;
                metricsListener.d.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            }
            case 9: {
                androidx.media3.exoplayer.analytics.MediaMetricsListener metricsListener = (androidx.media3.exoplayer.analytics.MediaMetricsListener) this.first;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.second;
                metricsListener.d.reportPlaybackMetrics(playbackMetrics);
                return;
            }
            case 10: {
                androidx.media3.exoplayer.analytics.MediaMetricsListener metricsListener = (androidx.media3.exoplayer.analytics.MediaMetricsListener) this.first;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.second;
                metricsListener.d.reportPlaybackStateEvent(playbackStateEvent);
                return;
            }
            case 11: {
                cc.k_2 dispatcher = (cc.k_2) this.first;
                String mediaItemId = (String) this.second;
                // The listener is read from X each time the task runs, so a replaced X is picked
                // up.
                AudioRendererEventListener listener = (AudioRendererEventListener) dispatcher.X;
                String unused = f0_2.a;
                listener.o(mediaItemId);
                return;
            }
            case 12: {
                cc.k_2 dispatcher = (cc.k_2) this.first;
                androidx.media3.exoplayer.DecoderCounters handler = (androidx.media3.exoplayer.DecoderCounters) this.second;
                AudioRendererEventListener listener = (AudioRendererEventListener) dispatcher.X;
                String unused = f0_2.a;
                listener.C(handler);
                return;
            }
            case 13: {
                a5.b_2 routingListener = (a5.b_2) this.first;
                AudioDeviceInfo audioDeviceInfo = ((AudioRouting) this.second).getRoutedDevice();
                // A null routed device posts nothing; otherwise the device goes to kind 14 on the
                // Handler held in X.
                if (audioDeviceInfo != null) {
                    ((Handler) routingListener.X).post(new DispatchTask(routingListener, audioDeviceInfo, 14));
                    return;
                }
                return;
            }
            case 14: {
                a5.b_2 routingListener = (a5.b_2) this.first;
                AudioDeviceInfo routedDevice = (AudioDeviceInfo) this.second;
                // Nothing happens while Y is null.
                if ((e3.f0_2) routingListener.Y != null) {
                    androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver capabilitiesReceiver = ((DefaultAudioSink) ((u5.i) routingListener.T).T).i_2;
                    // Capabilities are rebuilt only when the routed device differs from the one
                    // stored in i, so repeated routing callbacks for the same device do no work.
                    if (capabilitiesReceiver != null && !routedDevice.equals(capabilitiesReceiver.i)) {
                        capabilitiesReceiver.i = routedDevice;
                        Context context = capabilitiesReceiver.a;
                        androidx.media3.common.AudioAttributes audioAttributes = capabilitiesReceiver.j;
                        List selectedFormat = capabilitiesReceiver.a();
                        ImmutableList unused = androidx.media3.exoplayer.audio.AudioCapabilities.e;
                        // registerReceiver with a null receiver registers nothing and returns the
                        // current sticky HDMI audio plug intent, or null; it feeds the capability
                        // build with the attributes, the device and a()'s list.
                        capabilitiesReceiver.b(androidx.media3.exoplayer.audio.AudioCapabilities.b(context,
                                context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                audioAttributes, routedDevice, selectedFormat));
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                i7.p_2 observer = (i7.p_2) this.first;
                g1_2 listener = (g1_2) this.second;
                observer.getClass();
                // getClass throws NullPointerException on a null observer before it is handed to
                // f.
                listener.f(observer);
                return;
            }
            case 16: {
                u_2 owner = (u_2) this.first;
                k1.h_2 callback = (k1.h_2) this.second;
                q.e_2 presence = owner.g;
                // j guards the teardown: getAndSet(true) lets only the first run stop the tracker,
                // source and lazy value, and later runs skip straight to the executor and callback
                // steps.
                if (!presence.j.getAndSet(true)) {
                    q.c_2 tracker = (q.c_2) presence.f;
                    tracker.getClass();
                    tracker.f = false;
                    // c, e and d are reset together under lock b, so code holding that lock never
                    // sees a partly cleared tracker.
                    synchronized (tracker.b) {
                        tracker.c = null;
                        tracker.e = 0;
                        tracker.d.clear();
                    }
                    b0_2 source = (b0_2) presence.g;
                    source.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet lets only one caller cancel the job and clear d0, even if two
                    // teardowns race.
                    if (source.c0.compareAndSet(true, false)) {
                        da.j1_2 job = source.d0;
                        if (job != null) {
                            job.e(null);
                        }
                        source.d0 = null;
                    }
                    // The lazy value is closed only if something already created it, so teardown
                    // never builds it just to close it.
                    if (((app.lang.LazyValue) presence.a).isInitialized()) {
                        y.x_2 value = (y.x_2) ((app.lang.LazyValue) presence.a).getValue();
                        synchronized (value.c) {
                            // Closing twice throws IllegalStateException, and d records that b has
                            // already run.
                            if (value.d) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((d0.g_2) value.a.e.get()).b();
                            value.d = true;
                        }
                    }
                }
                // When f is set, an n_2 executor is shut down under its lock s before f quits;
                // other executor types are not shut down here.
                if (owner.f != null) {
                    Executor executor = owner.d;
                    if (executor instanceof f0.n_2) {
                        f0.n_2 cachedExecutor = (f0.n_2) executor;
                        Object lock = cachedExecutor.s;
                        synchronized (lock) {
                            // The isShutdown check makes a repeated shutdown skip the call.
                            if (!cachedExecutor.T.isShutdown()) {
                                cachedExecutor.T.shutdown();
                            }
                        }
                    }
                    owner.f.quit();
                }
                // The callback gets a(null) on every path, including when the teardown had already
                // run.
                callback.a(null);
                return;
            }
            case 17: {
                q1_2 current = (q1_2) this.first;
                q1_2 previous = (q1_2) this.second;
                current.a();
                // previous may be null; current may not, since a() is called on it
                // unconditionally.
                if (previous != null) {
                    previous.a();
                    return;
                }
                return;
            }
            case 18: {
                f0.g1_2 observer = (f0.g1_2) this.first;
                g1_2 listener = (g1_2) this.second;
                observer.getClass();
                listener.f(observer);
                return;
            }
            case 19:
                ((f0.j1_2) this.first).b((z1_2) this.second);
                return;
            case 20: {
                RelativeLayout top = (RelativeLayout) this.first;
                SpeedPanelPopup holder = (SpeedPanelPopup) this.second;
                // Copies the activity window's current system UI flags onto the top layout, so the
                // panel matches the player's bars.
                top.setSystemUiVisibility(holder.activity.getWindow().getDecorView().getSystemUiVisibility());
                return;
            }
            case 21: {
                Context context2 = (Context) this.first;
                JSONObject testData = (JSONObject) this.second;
                Context applicationContext = context2.getApplicationContext();
                try {
                    // The JSON is rebuilt from its text, so the prewarm receives a separate object.
                    // The application context is passed so the activity is not held.
                    MediaUtils.prewarmNativePlayer(applicationContext, new JSONObject(testData.toString()));
                } catch (JSONException | java.security.NoSuchAlgorithmException e) {
                    // The exception leaves unchecked, since run cannot declare it.
                    throw rethrow(e);
                }
                return;
            }
            case 22: {
                View view = (View) this.first;
                NativePlayerActivity activity = (NativePlayerActivity) this.second;
                // Sticky immersive mode hides the status and navigation bars and lays the view out
                // under them; the activity is told after the flags are set.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.onSystemUiHidden();
                return;
            }
            case 23: {
                RouteSwitchTask task = (RouteSwitchTask) this.first;
                NativePlayerActivity activity2 = (NativePlayerActivity) this.second;
                task.invoke();
                View playerView = activity2.playerView;
                // After the route switch task returns, the player view fades to full opacity over
                // 170 ms.
                playerView.animate().alpha(1.0f).setDuration(170L).start();
                return;
            }
            case 24: {
                h.p_2 executor = (h.p_2) this.first;
                Runnable work = (Runnable) this.second;
                executor.getClass();
                // The finally block still calls a on the executor when the work throws, so the
                // exception leaves only after a has run.
                try {
                    work.run();
                    return;
                } finally {
                    executor.a();
                }
            }
            case 25: {
                Context context = (h.k_2) this.first;
                EditText editText = (EditText) this.second;
                Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // A service that is not an InputMethodManager counts as absent, and no keyboard is
                // requested.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            }
            case 26: {
                androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker loader = (androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker) this.first;
                j3.j_2 playlist = (j3.j_2) this.second;
                f2.h_2 callback = loader.X;
                Uri playlistUrl = playlist.h0;
                // The bundle is looked up by the playlist URL h0 in the map reached through the
                // callback; no entry means nothing is done.
                l3.c_2 bundle = (l3.c_2) ((j3.k_2) callback.T).T.Y.get(playlistUrl);
                if (bundle != null) {
                    l3.c_2.b(bundle, playlistUrl, true);
                    return;
                }
                return;
            }
            case 27: {
                QrScannerActivity qrScannerActivity = (QrScannerActivity) this.first;
                com.google.common.util.concurrent.ListenableFuture providerFuture = (com.google.common.util.concurrent.ListenableFuture) this.second;
                int unused = QrScannerActivity.INITIAL_STATE;
                // A finishing or destroyed activity skips camera setup, so no use cases are bound
                // to a lifecycle that is ending.
                if (qrScannerActivity.isFinishing() || qrScannerActivity.isDestroyed()) {
                    return;
                }
                Object obj;
                // Failures from the future are kept as a failure result instead of thrown, and any
                // failure ends the activity with scanner_camera_start_failed.
                try {
                    obj = (b1.j_2) providerFuture.get();
                } catch (Throwable th) {
                    obj = kotlin.ResultKt.createFailure(th);
                }
                if (e9.g_2.a(obj) != null) {
                    qrScannerActivity.finishWithError("scanner_camera_start_failed");
                    return;
                }
                b1.j_2 cameraProvider = (b1.j_2) obj;
                // The provider is stored on the activity before binding, so it is kept even if
                // binding fails below.
                qrScannerActivity.scanController = cameraProvider;
                v_2 previewBuilder = new v_2(3);
                t1_2 previewConfig = new t1_2(s1_2.c(previewBuilder.b));
                f1_2.n(previewConfig);
                Preview preview = new Preview(previewConfig);
                preview.r = Preview.y;
                preview.PreviewView previewView = qrScannerActivity.previewView;
                preview.G(previewView.getSurfaceProvider());
                v_2 analysisBuilder = new v_2(1);
                analysisBuilder.b.v(c1_2.T, 0);
                analysisBuilder.b.v(c1_2.Z, 1);
                c1_2 analysisConfig = new c1_2(s1_2.c(analysisBuilder.b));
                f1_2.n(analysisConfig);
                ImageAnalysis analysis = new ImageAnalysis(analysisConfig);
                ExecutorService executorService = qrScannerActivity.executor;
                // The analyzer is given a callback built on the activity's finishWithValue method,
                // which ends the scanner with the decoded text.
                QrFrameAnalyzer analyzer = new QrFrameAnalyzer(new CallbackDispatcher(1, qrScannerActivity, QrScannerActivity.class, "finishWithValue", "finishWithValue(Ljava/lang/String;)V", 0, 0, 21));
                // Under analysis.q, an existing r gets the wrapped analyzer and executor under its
                // own lock, and p() runs only when no analyzer was set before.
                synchronized (analysis.q) {
                    l0_2 imageAnalyzer = analysis.r;
                    if (imageAnalyzer != null) {
                        b1.c_2 wrappedAnalyzer = new b1.c_2(14, analyzer);
                        synchronized (imageAnalyzer.o0_3) {
                            imageAnalyzer.s = wrappedAnalyzer;
                            imageAnalyzer.b0_3 = executorService;
                        }
                    }
                    if (analysis.t == null) {
                        analysis.p();
                    }
                    analysis.s = executorService;
                    analysis.t = analyzer;
                }
                Object bound;
                try {
                    // Errors from g() or from binding are caught as failures and end the activity
                    // with the same error key; on success the activity stays open.
                    cameraProvider.a.g();
                    q_2 cameraSelector = q_2.c;
                    bound = cameraProvider.a(qrScannerActivity, cameraSelector, preview, analysis);
                } catch (Throwable th2) {
                    bound = kotlin.ResultKt.createFailure(th2);
                }
                if (e9.g_2.a(bound) != null) {
                    qrScannerActivity.finishWithError("scanner_camera_start_failed");
                }
                return;
            }
            case 28: {
                QrScannerActivity finishWithValue = (QrScannerActivity) this.first;
                String rawValue = (String) this.second;
                int unused = QrScannerActivity.INITIAL_STATE;
                // Returns RESULT_OK with the raw text and the fixed format QR_CODE as extras, then
                // closes the scanner.
                finishWithValue.setResult(Activity.RESULT_OK, new Intent().putExtra("qr_scanner_raw_value", rawValue).putExtra("qr_scanner_format", "QR_CODE"));
                finishWithValue.finish();
                return;
            }
            default: {
                // Any kind outside 0 to 28 runs this branch.
                l0.i0_2 owner = (l0.i0_2) this.first;
                Set imageSet = (Set) this.second;
                b1.f_2 attachState = owner.a;
                // checkMainThread runs before the lock is taken.
                MediaUtils.checkMainThread();
                synchronized (attachState.a_3) {
                    Iterator it = imageSet.iterator();
                    while (it.hasNext()) {
                        f0.p_2 useCase = (f0.p_2) it.next();
                        // Keys are gathered first and removed afterwards, because removing from a
                        // HashMap while iterating its key set throws
                        // ConcurrentModificationException.
                        Set keys = ((HashMap) attachState.g).keySet();
                        ArrayList useCasesToRemove = new ArrayList();
                        for (Object key : keys) {
                            // Keys match by field a, so every key whose a equals the use case's a
                            // is removed, not only the same object. Example: two keys sharing one
                            // a are both removed.
                            if (((f0.p_2) key).a.equals(useCase.a)) {
                                useCasesToRemove.add(key);
                            }
                        }
                        Iterator it2 = useCasesToRemove.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            ((HashMap) attachState.g).remove((f0.p_2) next);
                        }
                    }
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, so the cast is not checked and the
        // original exception is thrown unchanged; the return type lets callers write throw
        // rethrow(e).
        throw (E) thrown;
    }
}
