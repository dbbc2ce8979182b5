/*
 * Single Runnable that multiplexes many small, unrelated jobs through the int kind, casting target
 * and argument to whatever that kind expects. The caller picks the kind at construction, so a kind
 * paired with objects of the wrong types fails with ClassCastException only when run is called.
 * Jobs include observer registration on a lifecycle holder, DLNA notifier cleanup, surface
 * termination checks, WebView microphone permission handling, loader completion and error
 * handling, message forwarding and GL surface setup. Kinds without their own case fall through to
 * delivering a Typeface.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.webkit.PermissionRequest;

import d.h_2;
import app.bridge.NativeBridgeHandler;
import app.bridge2.LegacyBridgePromptRequest;
import app.bridge2.NativeOriginRegistry;
import app.camera.coroutines.GuardedTask;
import app.danmaku.settings.TypefaceReceiver;
import app.display.TaskRunnable;
import app.dlna.CameraLogger;
import app.media.shared.TaskHelper;
import app.lantano.SurfaceRequest;
import app.lantano.SurfaceUpdate;
import app.playback.util.MediaUtils;
import app.runner.RunnerTask;
import app.support.MultiRoleHolder;
import kotlin.collections.ArraysKt;
import audio.AudioListener;
import audio.EventConsumer;
import callback.ValueConsumer;
import camera.DomainObserver;
import channel.MessageChannel;
import kotlin.jvm.internal.Intrinsics;
import collection.IterableMap;
import collection.MapEntry;
import com.elneto.mobile.MainActivity;
import androidx.core.content.ContextCompat;
import concurrent.MarkedExecutor;
import content.UriHandler;
import effects.SurfaceCallback;
import events.EventSink;
import events.SinkUpdate;
import extraction.ExtractorOutput;
import gl.GlUtils;
import input.Request;
import loading.ErrorTask;
import androidx.media3.exoplayer.upstream.Loader;
import model.Descriptor;
import player.Component;
import player.Guard;
import player.Renderer;
import processing.GlRenderer;
import androidx.camera.core.SurfaceOutput;
import processing.SurfaceProcessor;
import processing.SurfaceReleaser;
import t2.ErrorReporter;
import source.LoadTask;
import source.SampleEntry;
import source.SampleQueue;
import threads.ThreadExecutor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * Fixed at construction, so each instance always performs the same branch of run.
     */
    public final int kind;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((DlnaTargetInfo) this.target).getInfo().getState().d((androidx.lifecycle.a0_2) this.argument);
                return;
            case 1: {
                ImplementationWrapper wrapper = (ImplementationWrapper) this.target;
                StateObserver observer = (StateObserver) this.argument;
                androidx.lifecycle.y_2 liveData = wrapper.getState();
                androidx.lifecycle.y_2.a("observeForever");
                androidx.lifecycle.x_2 wrappedObserver = new androidx.lifecycle.x_2(liveData, observer);

                // Register the observer unless it is already present
                IterableMap observers = liveData.b;
                // A lookup by observer decides between reusing an existing mapping and appending a
                // new one.
                MapEntry existing = observers.get(observer);
                Object previous = null;
                if (existing != null) {
                    previous = existing.value;
                } else {
                    MapEntry entry = new MapEntry(observer, wrappedObserver);
                    // The size grows before linking, and the new entry goes at the tail so
                    // iteration follows registration order; on an empty map the entry becomes both
                    // start and end.
                    observers.size++;
                    MapEntry last = observers.end;
                    if (last == null) {
                        observers.start = entry;
                        observers.end = entry;
                    } else {
                        last.next = entry;
                        entry.previous = last;
                        observers.end = entry;
                    }
                }
                // Only when no earlier mapping value exists does the call below run; a duplicate
                // observer keeps its earlier mapping and the wrapper built here is not stored.
                if (previous == null) {
                    wrappedObserver.a(true);
                }
                return;
            }
            case 2: {
                DlnaNotifier notifier = (DlnaNotifier) this.argument;
                DlnaTargetInfo targetInfo = (DlnaTargetInfo) this.target;

                Object monitor = notifier.lock;

                synchronized (monitor) {
                    // Removal and the emptiness check happen within one hold of the notifier's
                    // lock, so both see the same set.
                    notifier.targets.remove(targetInfo);
                    if (notifier.targets.isEmpty()) {
                        // getClass fails fast with NullPointerException if no completer is set at
                        // this point.
                        notifier.releaseCompleter.getClass();

                        // Completing with null marks that the last target is gone; completer and
                        // future are then cleared together.
                        notifier.releaseCompleter.set(null);

                        notifier.releaseCompleter = null;
                        notifier.releaseFuture = null;
                    }
                }
                return;
            }
            case 3: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                try {
                    // get blocks until termination completes; a normal finish decrements the
                    // shared total count and logs it with the used count.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.logState("Surface terminated", DeferrableSurface.totalCount.decrementAndGet(), DeferrableSurface.usedCount.get());
                    return;
                } catch (Exception e) {
                    CameraLogger.warn("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.lock) {
                        Object[] objArr = new Object[3];
                        Boolean closed = deferrableSurface.closed;
                        int useCount = deferrableSurface.useCount;
                        objArr[0] = deferrableSurface;
                        objArr[1] = closed;
                        objArr[2] = useCount;
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", objArr), e);
                    }
                }
            }
            case 4: {
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                UpdateListener listener = (UpdateListener) this.argument;
                UpdateResult result = (UpdateResult) ((androidx.lifecycle.z_2) multiRoleHolder.secondary).c();
                // A null result skips the listener.
                if (result != null) {
                    listener.onUpdate(result.value);
                }
                return;
            }
            case 5: {
                UpdateListener listener = (UpdateListener) ((Map.Entry) this.target).getKey();
                UpdateResult result = (UpdateResult) this.argument;
                // A null result fails here with NullPointerException before the listener is
                // reached.
                result.getClass();
                listener.onUpdate(result.value);
                return;
            }
            case 6: {
                UriHandler uriHandler = (UriHandler) this.target;
                Uri uri = (Uri) this.argument;
                // Clearing pending first means handle runs with the flag already false.
                uriHandler.pending = false;
                uriHandler.handle(uri);
                return;
            }
            case 7: {
                PermissionRequest permissionRequest = (PermissionRequest) this.target;
                TaskHelper taskHelper = (TaskHelper) this.argument;
                String[] resources = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                // Only requests that include audio capture and come from a registered origin go
                // further; every other request reaches the deny at the end.
                if (ArraysKt.contains(resources, "android.webkit.resource.AUDIO_CAPTURE")) {

                    ConcurrentHashMap.KeySetView promisesByOrigin =
                            NativeOriginRegistry.registeredOrigins;

                    boolean promisesByOriginFlag =
                            NativeOriginRegistry.isRegistered(permissionRequest.getOrigin());

                    if (promisesByOriginFlag) {

                        MainActivity context = (MainActivity) taskHelper.primary;

                        int permissionStatus = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO");
                        // An already-granted microphone is passed straight to the page.
                        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                            // Only the audio resource is granted, even when getResources also
                            // listed others.
                            permissionRequest.grant(
                                    new String[]{ "android.webkit.resource.AUDIO_CAPTURE" }
                            );
                            return;
                        }

                        // Only one request waits for the permission result at a time
                        PermissionRequest previousRequest =
                                (PermissionRequest) taskHelper.secondary;
                        if (previousRequest != null) {
                            // A request still waiting is denied before it is replaced, so it is
                            // not left unanswered.
                            previousRequest.deny();
                        }

                        // Kept in secondary, where the next audio request finds it and denies it
                        // as shown above.
                        taskHelper.secondary = permissionRequest;
                        ((h_2) taskHelper.tertiary).launch("android.permission.RECORD_AUDIO");
                        return;
                    }
                }

                permissionRequest.deny();
                return;
            }
            case 8: {
                NativeBridgeHandler bridgeHandler = (NativeBridgeHandler) this.target;
                LegacyBridgePromptRequest request = (LegacyBridgePromptRequest) this.argument;
                bridgeHandler.onMessage(request.payload, Uri.parse(request.sourceOrigin), true);
                return;
            }
            case 9: {
                GuardedTask guardedTask = (GuardedTask) this.target;
                DispatchTask task = (DispatchTask) this.argument;
                ((Component) guardedTask.component).prepare();
                Guard guard = (Guard) guardedTask.guard;

                // The guard is reset and the wrapped task runs inside one hold of the guard's
                // lock, after prepare has completed.
                synchronized (guard.lock) {
                    guard.reset();
                    task.run();
                    return;
                }
            }
            case 10: {
                Renderer renderer = (Renderer) this.target;
                Request request = (Request) this.argument;
                // The created object replaces whatever pending held before.
                renderer.pending.set(renderer.create(request, renderer.config, 0));
                return;
            }
            case 11: {
                TaskRunnable taskRunnable = (TaskRunnable) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    taskRunnable.run();
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 12: {
                LoadTask loadTask = (LoadTask) this.target;
                ((Loader) this.argument).onTaskCompleted(loadTask);
                return;
            }
            case 13: {
                LoadTask loadTask = (LoadTask) this.target;
                IOException iOException = (IOException) this.argument;
                Loader owner = loadTask.loader;
                owner.getClass();

                LoadTask current = owner.currentTask;

                // Both checks must pass: this runs on the host handler's looper thread, and the
                // failing task is still the loader's current one.
                MediaUtils.checkStateFlag(Looper.myLooper() == owner.host.handler.getLooper());
                MediaUtils.checkStateFlag(loadTask == current);

                // Loading is marked finished and the task released before the error is posted, so
                // the posted ErrorTask sees no load in progress.
                owner.loading = false;
                current.release();

                owner.post(new ErrorTask(owner, iOException, 1));
                return;
            }
            case 14: {
                SampleEntry sampleEntry = (SampleEntry) this.target;
                SampleQueue.apply((SampleQueue) this.argument, sampleEntry.stream.value);
                return;
            }
            // Kinds 15 to 19 only forward the argument to one method of the target.
            case 15:
                ((MessageChannel) this.target).sendText((String) this.argument);
                return;
            case 16:
                ((MessageChannel) this.target).send(this.argument);
                return;
            case 17:
                ((ValueConsumer) this.target).accept((SurfaceUpdate) this.argument);
                return;
            case 18:
                ((EventConsumer) this.target).accept(this.argument);
                return;
            case 19:
                ((ExtractorOutput) this.target).apply((Descriptor) this.argument);
                return;
            case 20: {
                Context context = (Context) this.target;
                AudioListener audioListener = (AudioListener) this.argument;
                // The audio manager is stored in a static field before onReady, so it is already
                // set when the listener is told.
                ErrorReporter.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioListener.onReady();
                return;
            }
            case 21: {
                Loader owner = (Loader) this.target;
                EventConsumer consumer = (EventConsumer) this.argument;

                Object lock;
                lock = owner.lock;
                synchronized (lock) {
                    // The check and the delivery happen within one hold of the loader's lock, so
                    // the state is only passed on while the loader is not released.
                    if (!owner.released) {
                        consumer.accept(owner.host.state);
                    }
                }
                return;
            }
            case 22: {
                DomainObserver observer = (DomainObserver) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.argument;

                CameraCaptureSession.CaptureCallback cb = observer.callback;

                cb.onCaptureSequenceAborted(session, -1);
                return;
            }
            case 23: {
                EventSink eventSink = (EventSink) this.target;
                SinkUpdate update = (SinkUpdate) this.argument;
                eventSink.onUpdate(update);
                return;
            }
            case 24: {
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 25: {
                MarkedExecutor markedExecutor = (MarkedExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;

                // Flag the current thread while the task runs
                ThreadLocal threadLocal = markedExecutor.insideTask;
                threadLocal.set(Boolean.TRUE);

                try {
                    runnable.run();
                } finally {
                    // remove in finally clears the flag even when the task throws, so the thread
                    // is not left marked for later work.
                    threadLocal.remove();
                }

                return;
            }
            case 26: {
                SurfaceProcessor owner = (SurfaceProcessor) this.target;
                SurfaceOutput output = (SurfaceOutput) this.argument;

                // The output's surface comes with a callback bound to the GL executor; it is then
                // added to the renderer and stored per output for later lookup.
                Surface surface = output.getSurface(owner.glExecutor,
                        new SurfaceCallback(owner, output, 1));

                owner.renderer.addOutputSurface(surface);

                owner.outputSurfaces.put(output, surface);
                return;
            }
            case 27: {
                SurfaceProcessor owner = (SurfaceProcessor) this.target;
                SurfaceRequest source = (SurfaceRequest) this.argument;

                // The input count rises before the GL checks, so it is incremented even if those
                // checks throw.
                owner.inputSurfaceCount++;

                GlRenderer gl = owner.renderer;

                // The renderer's init state and GL thread are checked before its texture is
                // wrapped.
                GlUtils.checkInitState(gl.initState, true);
                GlUtils.checkGlThread(gl.glThread);

                int textureId = gl.textureId;

                // Each input gets a new SurfaceTexture on the renderer's texture id, sized to the
                // request's resolution, e.g. 1920 by 1080.
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);

                Size surfaceSize = source.resolution;

                surfaceTexture.setDefaultBufferSize(surfaceSize.getWidth(), surfaceSize.getHeight());

                Surface surface = new Surface(surfaceTexture);

                ThreadExecutor executor = owner.glExecutor;

                // Cancellation and release callbacks both run on the GL executor; the releaser is
                // given the texture and surface created here.
                source.addCancelListener(executor, new RunnerTask(owner, source, 13));

                source.provideSurface(surface, executor, new SurfaceReleaser(owner, source, surfaceTexture, surface));

                // Frame callbacks go to the processor on its GL handler, registered only after the
                // surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(owner, owner.glHandler);
                return;
            }
            case 28: {
                SurfaceOutput owner = (SurfaceOutput) this.target;
                AtomicReference ref = (AtomicReference) this.argument;
                // The event goes to whichever consumer the reference holds when this runs, not the
                // one held when the task was built.
                SurfaceOutput.Event stateEvent = new SurfaceOutput.Event(owner);
                ((ValueConsumer) ref.get()).accept(stateEvent);
                return;
            }

            // Every kind without its own case lands here, including negative values and those
            // above 28.
            default:
                ((TypefaceReceiver) this.target).onTypeface((Typeface) this.argument);
                return;
        }
    }

    /**
     * Fixes kind 2 and takes the pair in the reverse order of the general constructor: the
     * notifier becomes the argument and the target info the target.
     */
    public DispatchTask(DlnaNotifier notifier, DlnaTargetInfo targetInfo) {
        this.kind = 2;
        this.argument = notifier;
        this.target = targetInfo;
    }
}
