/*
 * Adapts one wrapped object, held in target, to many unrelated interfaces at once. The kind value
 * chooses what the shared accept and onTaskFailed methods do and how toString prints. Each
 * interface method casts target to the type it needs, so a holder has to be called only through
 * the interface that fits what its constructor stored; anything else fails with
 * ClassCastException. Constructors set kind and target together for content info, content
 * builders, DLNA command tokens, view-model lookup and keyboard control. Work that touches views
 * or main-looper state is moved onto the main thread, and checked exceptions from switch bodies
 * pass through rethrow unchanged.
 */
package app.compat;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import app.playback.util.MediaUtils;

import audio.AudioEventTask;
import audio.AudioRendererHolder;

import boundary.FeatureFlags;

import app.bridge.NativeBridgeHandler;

import camera.CameraCloser;
import camera.ImageReaderHolder;
import camera.PresentationPhase;
import app.lantano.ScanTarget;
import camera.SeekableSource;
import camera.StateKinds;
import camera.StreamReader;

import caminfo.CameraInfoHolder;

import app.dlna.CameraLogger;
import app.dlna.DlnaCastController;
import app.dlna.DlnaCommandToken;
import app.dlna.DlnaTransportTracker;

import com.elneto.mobile.cast.DlnaCastForegroundService;

import content.ContentBuilder;
import content.ContentInfoApi;
import content.ContentInfoWrapper;
import content.FocusRequest;
import content.SoftInputHolder;
import content.SourceHolder;

import app.bridge2.DispatchingCallback;

import dlnaresult.ActionResult;

import errors.UnknownStateException;

import events.EventDispatcher;

import executors.MainExecutors;

import extras.EmptyExtras;

import futures.DataError;
import futures.DataRequest;
import futures.RequestState;
import com.google.common.util.concurrent.ListenableFuture;

import imageheader.ByteReader;
import imageheader.EndOfStreamException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlinsupport.Checks;
import kotlin.jvm.internal.Intrinsics;
import kotlinsupport.ClassRef;
import kotlinsupport.ClassRefFactory;

import dagger.internal.Provider;

import mediacommon.MediaLog;

import modelloaders.CachedModelLoader;

import com.bumptech.glide.load.model.ModelCache;
import image.loader.ModelLoader;
import image.loader.ModelLoaderFactory;
import image.loader.ModelRegistry;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONObject;

import playback.PlaybackControlListener;

import preview.PreviewImpl;
import preview.PreviewView;
import preview.SizeSpec;
import app.runner.StreamSession;
import preview.SurfaceCallback;
import preview.SurfaceStrategy;
import preview.TextureStrategy;
import preview.ViewfinderState;

import runnables.IndexedRunnable;
import androidx.webkit.WebMessageCompat;
import app.display.TaskRunnable;

import runners.TaskRunnableHolder;

import scanning.ScanRequest;
import scanning.ShutdownTask;

import session.CameraSessionStore;

import state.DefaultState;

import app.dlna.CameraManagerUtil;

import surfaces.DispatchTask;
import surfaces.SurfaceOutput;
import surfaces.TrackEntry;
import surfaces.TrackRegistry;

import tasks.ImmediateFuture;
import tasks.ScopeHolder;
import tasks.TaskCallback;

import transfer.Completion;
import transfer.TransferCallback;

import transfercall.DataSource;

import viewmodel.ViewModelResolver;
import kotlin.collections.CollectionsKt;

/**
 * Apart from kind and target the holder keeps no state. target is not final so that setTargetOnce
 * can fill it after construction.
 */
public class DelegatingHolder implements WebMessageListenerBoundaryInterface, TransferCallback, ModelLoaderFactory, Provider, TaskCallback, PlaybackControlListener, StreamReader, ByteReader, ContentBuilder, SourceHolder, PresentationPhase {
    /**
     * Selector read by accept, onTaskFailed and toString. It is only compared against fixed values
     * and never computed.
     */
    public final int kind;
    /**
     * The wrapped object. Its runtime type must match the interface method in use, because the
     * accessors cast it without an instanceof check.
     */
    public Object target;

    public DelegatingHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void discardError(Throwable th) {
    }

    /**
     * Fills target exactly once. A second call finds it non-null and throws IllegalStateException.
     * Pairs with get, which throws while target is still null.
     */
    public static void setTargetOnce(DelegatingHolder holder, Provider lazyHolder) {
        if ((Provider) holder.target != null) {
            throw new IllegalStateException();
        }
        holder.target = lazyHolder;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void handleSurfaceRequest(SeekableSource request) {
        // The rest of this method mutates the PreviewView and its children, so it must run on the
        // main thread. Calls from other threads are re-posted to the view's main executor with the
        // same request and return at once.
        if (!MediaUtils.isMainThread()) {
            MainExecutors.mainExecutor(((PreviewView) this.target).getContext()).execute(new IndexedRunnable(this, request, 3));
            return;
        }
        CameraLogger.debug("PreviewView", "Surface requested by Preview.");
        SurfaceOutput surface = request.surface;
        ((PreviewView) this.target).currentSurfaceInfo = surface.getSurfaceInfo();
        ViewfinderState viewfinder = ((PreviewView) this.target).viewfinder;
        // The crop rect is published under the viewfinder's monitor, so other synchronized readers
        // see a complete update.
        Rect rect = surface.getSurfaceInfo().getCropRect();
        viewfinder.getClass();
        new Rational(rect.width(), rect.height());
        synchronized (viewfinder) {
            viewfinder.rect = rect;
        }
        // The SurfaceCallback built here is delivered on the main executor, matching the thread
        // the rest of the setup assumes.
        request.addListener(MainExecutors.mainExecutor(((PreviewView) this.target).getContext()), new SurfaceCallback(this, surface, request));
        PreviewView previewView = (PreviewView) this.target;
        PreviewImpl implementation = previewView.implementation;
        SizeSpec sizeSpec = previewView.sizeSpec;
        // An existing TextureStrategy is kept only when the request does not match sizeSpec.
        // Otherwise a new implementation is built: SurfaceStrategy (flag cleared, fresh reference)
        // on a match, TextureStrategy when there is none. Example: TextureStrategy with no match
        // stays as it is. SurfaceStrategy with no match is replaced by TextureStrategy.
        // TextureStrategy with a match becomes SurfaceStrategy.
        if (!(implementation instanceof TextureStrategy) || PreviewView.matches(request, sizeSpec)) {
            PreviewView targetView = (PreviewView) this.target;
            PreviewImpl newImplementation;
            if (PreviewView.matches(request, targetView.sizeSpec)) {
                PreviewView ownerView = (PreviewView) this.target;
                SurfaceStrategy surfaceStrategy = new SurfaceStrategy(ownerView, ownerView.listener);
                newImplementation = surfaceStrategy;
                surfaceStrategy.flag = false;
                surfaceStrategy.ref = new AtomicReference<>();
            } else {
                PreviewView ownerView = (PreviewView) this.target;
                newImplementation = new TextureStrategy(ownerView, ownerView.listener);
            }
            targetView.implementation = newImplementation;
        }
        PreviewView sessionView = (PreviewView) this.target;
        // The session is created after the implementation is settled, so it captures the one now
        // in use. It becomes the active session and observes surface state changes on the main
        // executor.
        StreamSession streamSession = new StreamSession(surface.getSurfaceInfo(), sessionView.streamConfig, sessionView.implementation);
        ((PreviewView) this.target).activeSession.set(streamSession);
        surface.getStateObservable().addObserver(MainExecutors.mainExecutor(((PreviewView) this.target).getContext()), streamSession);
        ((PreviewView) this.target).implementation.onSurfaceRequested(request, new SurfaceCallback(this, streamSession, surface));
        PreviewView parentView = (PreviewView) this.target;
        // The fallback child is added only when it is not already attached, so repeated surface
        // requests do not add it twice.
        if (parentView.indexOfChild(parentView.fallback) == -1) {
            PreviewView hostView = (PreviewView) this.target;
            hostView.addView(hostView.fallback);
        }
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new DelegatingHolder(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void accept(Object obj) {
        try {
            switch (this.kind) {
                case 10: {
                    Void unused = (Void) obj;
                    return;
                }
                case 11: {
                    ActionResult result = (ActionResult) obj;
                    DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
                    Intrinsics.checkNotNullParameter(result, "result");
                    DlnaTransportTracker dlnaTransportTracker = DlnaCastController.commandTokens;
                    DlnaCommandToken dlnaCommandToken = (DlnaCommandToken) this.target;
                    // State is changed only when the shared tracker's shouldExecute accepts this
                    // holder's token. The token is marked completed before any controller field is
                    // touched.
                    if (dlnaTransportTracker.shouldExecute(dlnaCommandToken)) {
                        dlnaTransportTracker.markCompleted(dlnaCommandToken);
                        // The controller is reset to a connected state with remote playback off
                        // and no error. Capabilities are cleared, local playback is restored with
                        // the reason "remote_stop", and a stop event is published. The cast
                        // service is stopped last.
                        DlnaCastController.status = "connected";
                        DlnaCastController.remotePlaybackActive = false;
                        DlnaCastController.playbackStateReliable = Boolean.TRUE;
                        DlnaCastController.commandError = null;
                        DlnaCastController.resetCapabilities();
                        DlnaCastController.restoreLocalPlayback("remote_stop");
                        DlnaCastController.publishState(new JSONObject().put("event", "stop"));
                        WeakReference weakReference = DlnaCastForegroundService.instance;
                        Context context = DlnaCastController.appContext;
                        // Stopping the service needs the application context. If it was never
                        // assigned, the Kotlin uninitialized-property exception is thrown and the
                        // service keeps running.
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        CameraManagerUtil.stopCastService(context);
                    }
                    return;
                }
                case 27: {
                    Void unused = (Void) obj;
                    return;
                }
                case 28: {
                    Void unused = (Void) obj;
                    return;
                }
                default: {
                    Void unused = (Void) obj;
                    ((TaskRunnableHolder) this.target).run();
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Sends checked exceptions, such as the JSONException that JSONObject.put can throw,
            // through unchanged instead of wrapping them.
            throw rethrow(throwable);
        }
    }

    @Override
    public int getRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public ByteBuffer getBuffer() {
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return readByte() << 8 | readByte();
    }

    @Override
    public void onCompleted(DataSource dataSource, Completion completion) {
        DataRequest dataRequest = (DataRequest) this.target;
        if (RequestState.stateUpdater.casValue(dataRequest, null, completion)) {
            RequestState.notifyListeners(dataRequest);
        }
    }

    @Override
    public Object get() {
        javax.inject.Provider holder = (Provider) this.target;
        if (holder == null) {
            throw new IllegalStateException();
        }
        return holder.get();
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.target, linkUri);
    }

    @Override
    public ModelLoader build(ModelRegistry registry) {
        return new CachedModelLoader((ModelCache) this.target);
    }

    @Override
    public void onFailure(DataSource dataSource, IOException iOException) {
        DataRequest dataRequest = (DataRequest) this.target;
        DataError dataError = new DataError(iOException);
        if (RequestState.stateUpdater.casValue(dataRequest, null, dataError)) {
            RequestState.notifyListeners(dataRequest);
        }
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public int getPixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    @Override
    public short readByte() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int read(int length, byte[] buffer) throws IOException {
        int totalRead = 0;
        int read = 0;
        for (; totalRead < length; totalRead += read) {
            read = ((InputStream) this.target).read(buffer, totalRead, length - totalRead);
            if (read == -1) {
                break;
            }
        }
        if (totalRead == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) FeatureFlags.castTo(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        ScopeHolder[] scopeHolderArr = new ScopeHolder[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            ScopeHolder scopeHolder = new ScopeHolder(17, false);
            scopeHolder.value = (WebMessagePortBoundaryInterface) FeatureFlags.castTo(WebMessagePortBoundaryInterface.class, portHandler);
            scopeHolderArr[i] = scopeHolder;
        }
        WebMessageCompat orientationTracker;
        // When the payload feature is allowed, the payload type picks string or byte-array data.
        // Any other type yields null, and the message is then dropped silently. Without the
        // feature, getData supplies a string.
        if (BuildGated.payloadFeature.isAllowed()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) FeatureFlags.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            // Type 0 carries a string, type 1 an array buffer.
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    orientationTracker = null;
                } else {
                    byte[] asArrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    orientationTracker = new WebMessageCompat(asArrayBuffer);
                }
            } else {
                String asString = webMessagePayloadBoundaryInterface.getAsString();
                orientationTracker = new WebMessageCompat(asString);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            orientationTracker = new WebMessageCompat(data);
        }
        if (orientationTracker != null) {
            JsReplyProxyBoundaryInterface boundaryInterface = (JsReplyProxyBoundaryInterface) FeatureFlags.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            // The reply proxy reuses the peer already attached to it, or creates a ReplyProxyPeer
            // on first use.
            ReplyProxyPeer peer = (ReplyProxyPeer) boundaryInterface.getOrCreatePeer(() -> new ReplyProxyPeer(boundaryInterface));
            NativeBridgeHandler bridge = (NativeBridgeHandler) ((DispatchingCallback) this.target).target;
            Intrinsics.checkNotNullParameter(webView, "<unused var>");
            Intrinsics.checkNotNullParameter(sourceOrigin, "sourceOrigin");
            Intrinsics.checkNotNullParameter(peer, "<unused var>");
            int payloadType = orientationTracker.type;
            // Only string payloads reach the bridge. An array-buffer payload throws
            // IllegalStateException. Example: type 1 produces "Wrong data accessor type detected.
            // ArrayBuffer expected, but got String".
            if (payloadType != 0) {
                String error = new StringBuilder("Wrong data accessor type detected. ")
                        .append(payloadType != 0 ? payloadType != 1 ? "Unknown" : "ArrayBuffer" : "String").append(" expected, but got ")
                        .append("String").toString();
                throw new IllegalStateException(error);
            }
            String data = (String) orientationTracker.data;
            // A null string is forwarded as an empty string, so the bridge never receives null.
            bridge.onMessage(data == null ? "" : data, sourceOrigin, isMainFrame);
        }
    }

    @Override
    public ContentInfo pickableContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onCommandError(String str) {
        try {
            DlnaTransportTracker dlnaTransportTracker = DlnaCastController.commandTokens;
            DlnaCommandToken dlnaCommandToken = (DlnaCommandToken) this.target;
            if (dlnaTransportTracker.shouldExecute(dlnaCommandToken)) {
                dlnaTransportTracker.markRetryableFailure(dlnaCommandToken);
                DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
                DlnaCastController.commandError = DlnaCastController.joinNonEmpty("DLNA 停止失败", str);
                DlnaCastController.publishState(new JSONObject().put("event", "command_error"));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Looks the model up under the key ViewModelProvider uses by default: a fixed prefix followed
     * by the class's Kotlin-style qualified name.
     */
    public ViewModel getViewModel(Class modelClass) {
        ClassRef classRef = ClassRefFactory.create(modelClass);
        ViewModelResolver resolver = (ViewModelResolver) this.target;
        Map simpleNames = ClassRef.simpleNames;
        Class jClass = classRef.jClass;
        boolean anonymousClass = jClass.isAnonymousClass();
        // Build the Kotlin-style qualified name used in the default key.
        String name = null;
        if (!anonymousClass && !jClass.isLocalClass()) {
            // Primitive arrays use kotlinNameOf of the component type followed by "Array". Any
            // other array, or a primitive array without a mapping, is named kotlin.Array.
            if (jClass.isArray()) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = Checks.kotlinNameOf(componentType.getName());
                    if (primitiveName != null) {
                        name = primitiveName.concat("Array");
                    }
                }
                if (name == null) {
                    name = "kotlin.Array";
                }
            } else {
                // Other classes use the Kotlin name when kotlinNameOf provides one, otherwise the
                // canonical Java name. A null canonical name also leads to the exception below.
                name = Checks.kotlinNameOf(jClass.getName());
                if (name == null) {
                    name = jClass.getCanonicalName();
                }
            }
        }
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return resolver.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), classRef);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public long skip(long count) throws IOException {
        InputStream stream = (InputStream) this.target;
        if (count < 0L) {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = count; remaining > 0L; remaining -= skipped) {
            skipped = stream.skip(remaining);
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break;
                }
                skipped = 1L;
            }
        }
        return count - remaining;
    }

    public void hideKeyboard() {
        // A null view does nothing. Otherwise the soft input attached to the view's window token
        // is hidden.
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    public void onAudioSinkError(Exception e) {
        // The error is logged first, then posted to the dispatcher's handler so listeners receive
        // it on that handler's thread. With no handler it is only logged.
        MediaLog.warn("MediaCodecAudioRenderer", "Audio sink error", e);
        EventDispatcher dispatcher = ((AudioRendererHolder) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, e, 1));
        }
    }

    public void removeIfInactive(CameraInfoHolder holder) {
        // Only holders that are no longer active are removed. The pending list is locked on itself
        // for the removal.
        if (!holder.active) {
            CameraSessionStore store = (CameraSessionStore) this.target;
            synchronized ((ArrayList) store.pending) {
                ((ArrayList) store.pending).remove(holder);
            }
        }
    }

    @Override
    public void onTaskFailed(Throwable th) {
        try {
            switch (this.kind) {
                case 10: {
                    ScanRequest request = (ScanRequest) this.target;
                    TaskRunnable mainThreadTask = new TaskRunnable(5, request);
                    // The main-thread task has to finish before teardown continues. From another
                    // thread it is posted and this thread waits on the latch for up to 30 seconds.
                    // A refused post throws, a timeout throws IllegalStateException, and an
                    // interrupt is wrapped in UnknownStateException.
                    if (MediaUtils.isMainThread()) {
                        mainThreadTask.run();
                    } else {
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        FeatureFlags.checkState("Unable to post to main thread",
                                new Handler(Looper.getMainLooper()).post(new DispatchTask(mainThreadTask, countDownLatch, 11)));
                        try {
                            if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                                throw new IllegalStateException("Timeout to wait main thread execution");
                            }
                        } catch (InterruptedException e) {
                            throw new UnknownStateException(e);
                        }
                    }
                    ScanTarget scanTarget = (ScanTarget) request.scanTarget;
                    ListenableFuture shutdownFuture;
                    if (scanTarget != null) {
                        Intrinsics.checkNotNull(scanTarget);
                        TrackRegistry registry = scanTarget.registry;
                        registry.getClass();
                        CopyOnWriteArrayList entries = registry.entries;
                        Intrinsics.checkNotNullParameter(entries, "<this>");
                        // Compact out the entries owned by this request, then trim the tail.
                        int lastIndex = CollectionsKt.getLastIndex(entries);
                        // Example: entries owned by [A, R, B, R], with R as the request. A and B
                        // are copied to slots 0 and 1 and index becomes 2. An empty list leaves
                        // index at 0.
                        int index = 0;
                        if (lastIndex >= 0) {
                            int writeIndex = 0;
                            while (true) {
                                Object entry = entries.get(index);
                                if (!((TrackEntry) entry).owner.equals(request)) {
                                    if (writeIndex != index) {
                                        entries.set(writeIndex, entry);
                                    }
                                    writeIndex++;
                                }
                                if (index == lastIndex) {
                                    index = writeIndex;
                                    break;
                                }
                                index++;
                            }
                        }
                        // Removing from the end keeps the lower indexes valid. Nothing is removed
                        // when no entry belonged to the request, because writeIndex then equals
                        // the size.
                        if (index < entries.size()) {
                            int removeIndex = CollectionsKt.getLastIndex(entries);
                            if (index <= removeIndex) {
                                while (true) {
                                    entries.remove(removeIndex);
                                    if (removeIndex == index) {
                                        break;
                                    }
                                    removeIndex--;
                                }
                            }
                        }
                        ScanTarget currentTarget = (ScanTarget) request.scanTarget;
                        Intrinsics.checkNotNull(currentTarget);
                        Object lock = currentTarget.lock;
                        // Under the target's lock, pending "retry_token" callbacks are dropped
                        // first. Then the state index decides the result. Index 0 sets state 5 and
                        // uses an immediate null future. Index 1 throws. Index 2 or 3 sets state
                        // 5, cancels initialization and starts a shutdown task. Indexes other than
                        // 0 and 1 return whatever shutdown future is stored.
                        synchronized (lock) {
                            currentTarget.handler.removeCallbacksAndMessages("retry_token");
                            int state = StateKinds.indexOf(currentTarget.state);
                            if (state != 0) {
                                if (state == 1) {
                                    throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                                }
                                if (state == 2 || state == 3) {
                                    currentTarget.state = 5;
                                    ScanTarget.cancel(currentTarget.initFuture);
                                    currentTarget.shutdownFuture = MediaUtils.execute(new ShutdownTask(13, currentTarget));
                                }
                                shutdownFuture = currentTarget.shutdownFuture;
                            } else {
                                currentTarget.state = 5;
                                shutdownFuture = ImmediateFuture.NULL_RESULT;
                            }
                        }
                    } else {
                        shutdownFuture = ImmediateFuture.NULL_RESULT;
                    }
                    Intrinsics.checkNotNull(shutdownFuture);
                    // Owner, shutdown future, cache and keys are reset together under the
                    // request's lock. update runs after the lock is released.
                    synchronized (request.lock) {
                        request.owner = null;
                        request.shutdownFuture = shutdownFuture;
                        request.cache.clear();
                        request.keys.clear();
                    }
                    request.update(null, null);
                    return;
                }
                case 27:
                    ((CameraCloser) this.target).close();
                    return;
                case 28:
                    ((ImageReaderHolder) this.target).close();
                    return;
                default:
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void showKeyboard() {
        // When the view is in edit mode or is a text editor, it requests focus itself. Otherwise
        // the root's current focus is used, falling back to the content view. The focus request is
        // posted only if that view's window has focus.
        View view = (View) this.target;
        if (view != null) {
            View focused;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new FocusRequest(focused, 0));
            }
        }
    }

    /**
     * Leaves target null so that setTargetOnce can supply the provider later.
     */
    public DelegatingHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public DelegatingHolder(View view) {
        this.kind = 19;
        // On API 30 and above, keyboard control goes through a SoftInputHolder. Below that it goes
        // through a nested kind-18 holder wrapping the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            SoftInputHolder softInputHolder = new SoftInputHolder(18, view);
            softInputHolder.view = view;
            this.target = softInputHolder;
        } else {
            this.target = new DelegatingHolder(18, view);
        }
    }

    public DelegatingHolder(ViewModelStore store, androidx.lifecycle.r0_2 factory) {
        this.kind = 8;
        // A null store fails the Kotlin parameter check. The resolver is built with empty default
        // creation extras.
        Intrinsics.checkNotNullParameter(store, "store");
        EmptyExtras extras = EmptyExtras.INSTANCE;
        Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        this.target = resolver;
    }

    public DelegatingHolder(int kind) {
        this.kind = kind;
        // Kind 9 starts with a fresh DefaultState. Any other kind gets its own ModelCache(1),
        // which build(ModelRegistry) shares with every loader it creates.
        switch (kind) {
            case 9:
                this.target = new DefaultState();
                return;
            default:
                this.target = new ModelCache(1);
                return;
        }
    }

    public DelegatingHolder(ContentInfo info) {
        this.kind = 17;
        // getClass() acts as a null check: a null info throws NullPointerException before it is
        // stored.
        info.getClass();
        this.target = info;
    }

    public DelegatingHolder(DlnaCommandToken token) {
        // This token is what accept's kind 11 and onCommandError check against the controller's
        // tracker.
        this.kind = 11;
        DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
        this.target = token;
    }

    public DelegatingHolder(ClipData data, int source) {
        // Kind 16 wraps a platform ContentInfo.Builder. build, setFlags, setLinkUri and setExtras
        // all act on it.
        this.kind = 16;
        this.target = ContentInfoApi.createBuilder(data, source);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is. The
        // RuntimeException return type exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
