package app.dlna;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import cache.MemoryCache;
import app.cast.CastController;
import app.cast.DeviceControlHolder;
import app.cast.DeviceListener;
import castmodel.BoundaryKind;
import castmodel.CastEvent;
import castmodel.CastStatus;
import castmodel.DeviceSummary;
import castmodel.ErrorInfo;
import app.cast.model.CastErrorDomain;
import castmodel.RestoreStatus;
import collections.ArrayUtils;
import collections.CollectionOps;
import androidx.core.content.ContextCompat;
import app.media.core.MultiHandler;
import app.factory.BoundedBuffer;
import kotlin.NoWhenBranchMatchedException;
import app.playback.util.MediaUtils;
import math.MathUtil;
import app.lantano.NativeJsonHelpers;
import app.lang.Failure;
import app.lang.Result;
import kotlin.Pair;
import kotlin.Unit;
import app.player.NativePlayerSession;
import control.DeviceControl;
import playback.NullPlaybackControl;
import playback.PlaybackControl;
import errors.ErrorReporter;
import app.camera.coroutines.SortComparator;
import strings.StringHelpers;
import app.support.MultiRoleHolder;
import timer.SleepTimerAction;

import com.elneto.mobile.cast.DlnaCastForegroundService;
import com.android.cast.dlna.dmc.DLNACastService;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.Registry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Every method is static except the entry points reached through INSTANCE. All of them read and
 * write the same static fields, so the class holds a single cast session at a time.
 */
public final class DlnaCastController {
    /**
     * Control object for the connected renderer. Null means no connection: pause, resume and play
     * then throw cast_device_not_connected, and recoverPlayback returns false. connect sets it
     * only after a control was found or created; disconnectDevice stops it and sets it back to
     * null.
     */
    public static PlaybackControl controller;
    /**
     * Restore journal entry loaded at first initialization. updateLocalRestoreTarget reuses its
     * position, rate and play intent when its key matches the new target. connect and
     * disconnectDevice(false) set it to null.
     */
    public static RestoreJournalEntry localRestoreTarget;
    /**
     * Application context from the most recent ensureInitialized call. Most static methods throw
     * the uninitialized-property exception when it is null. When it is null, publishState skips
     * only the foreground-service work and clearPendingBoundary skips only the stored copy.
     */
    public static Context appContext;
    /**
     * Set once by ensureInitialized and never reset in this class, so the boundary and journal
     * reload runs a single time per process.
     */
    public static boolean initialized;
    public static boolean searching;
    /**
     * Renderer transport failure text. state() wraps it as transportError, the lowest-priority
     * source of the top-level error field; connect, play, startDiscovery and disconnectDevice set
     * it to null.
     */
    public static String lastError;
    /**
     * Command failure text, reported as commandError. In the summary error it ranks above the
     * transport error but below target and restore errors.
     */
    public static String commandError;
    public static String deviceId;
    public static String title;
    /**
     * Key of the media being cast: either the payload sessionKey or variant|episode|line|url built
     * by play. It names the restore snapshot and forms the last part of every boundary id. It must
     * be non-blank for publishState to keep the foreground service alive.
     */
    public static String sessionKey;
    /**
     * Token of the last accepted play command. emitPlaybackBoundary takes the session id and
     * generation for the boundary id from it, and does nothing while it is null.
     */
    public static DlnaCommandToken playToken;
    /**
     * Whole seconds; state() reports them as doubles, e.g. 125 becomes 125.0. play seeds the
     * position from the effective start, truncating 12.8 to 12.
     */
    public static Long positionSeconds;
    public static Long durationSeconds;
    /**
     * Skip lengths set by play after clamping to 0..300 seconds; connect and disconnectDevice
     * reset them to 0.0.
     */
    public static double introSeconds;
    public static double outroSeconds;
    /**
     * Set true by disconnectDevice and false by play.
     */
    public static boolean userDisconnected;
    /**
     * Effective start offset chosen by play after raising it to the intro length; null when that
     * offset is 0.
     */
    public static Double startTime;
    public static int commandAttempts;
    public static boolean playRequested;
    public static String transportState;
    public static boolean remotePlaybackActive;
    /**
     * Three-valued: null means unknown and is reported as JSON null. connect, play and
     * disconnectDevice put it back to null.
     */
    public static Boolean playbackStateReliable;
    /**
     * Elapsed-realtime clock value taken when play is accepted, so wall-clock changes do not
     * affect it.
     */
    public static long playStartElapsedMs;
    public static final DlnaCastController INSTANCE = new DlnaCastController();
    /**
     * Known renderers keyed by device id. hasActions, connect, disconnectDevice and publishState
     * fall back to CastController.findDevice when an id is absent here. state() does not, so
     * deviceName is null for a device reachable only through that fallback.
     */
    public static final ConcurrentHashMap<String, Device> devicesById = new ConcurrentHashMap<>();
    public static final Handler mainHandler;
    /**
     * Status string. This class assigns idle, searching, connecting, connected and loading, and
     * also tests for casting, paused and error. state() maps it onto CastStatus by machine value
     * and uses CastStatus.ERROR for any string without a match.
     */
    public static String status;
    /**
     * Three slots used for playback boundaries. secondary holds the pending DlnaPendingBoundary
     * and tertiary is an OrderedSetHolder of boundary ids already emitted. primary is cleared by
     * play, connect and disconnectDevice.
     */
    public static final MultiRoleHolder boundaryTracker;
    /**
     * Owns the command session state (session id, generation, issuedAt) and the command-id
     * registry that dispatch uses to detect duplicates and conflicts.
     */
    public static final DlnaTransportTracker commandTokens;
    public static final MultiHandler eventBus;
    public static final RestoreJournalStore restoreStore;
    /**
     * Local restore state machine. Its status is a CastSession, and this class reads and writes
     * its fields directly: state, requestId, the snapshot (mediaCallbacks), the pending target
     * (transportCallbacks), the target error text (pendingUri) and the restore error text
     * (lastUri).
     */
    public static final RestoreController transitionMachine;
    public static final DlnaCommandSender transportCommands;
    public static final DlnaPlaybackSession capabilityState;
    /**
     * Posted on mainHandler 18000 ms after startDiscovery. startDiscovery, stopDiscovery and
     * connect remove any pending post.
     */
    public static final PollingTask searchTimeout;
    public static final DlnaDeviceListener deviceListener;
    /**
     * Passed as the listener of the DeviceControl that connect creates or reuses.
     */
    public static final MemoryCache listener;

    static {
        // INSTANCE and devicesById are initialized before this block, so the references below see
        // a non-null INSTANCE. commandTokens must exist before the emitter and sender that
        // reference it.
        Looper mainLooper = Looper.getMainLooper();
        // Shared by transitionMachine, transportCommands and capabilityState, and used to post and
        // cancel the discovery timeout.
        mainHandler = new Handler(mainLooper);
        status = "idle";
        boundaryTracker = new MultiRoleHolder(1, (byte) 0);
        commandTokens = new DlnaTransportTracker();
        // eventBus is built from bound method references to statePayload on INSTANCE and
        // nextEventSequence on commandTokens, which is why both objects must already exist here.
        SleepTimerAction statePayloadRef = new SleepTimerAction(0, INSTANCE, DlnaCastController.class, "statePayload",
                "statePayload()Lorg/json/JSONObject;", 0, 0, 2);
        SleepTimerAction eventSequenceRef = new SleepTimerAction(0, commandTokens, DlnaTransportTracker.class,
                "nextEventSequence", "nextEventSequence()J", 0, 0, 3);
        eventBus = new MultiHandler(statePayloadRef, eventSequenceRef, 6);
        restoreStore = new RestoreJournalStore();
        NativePlayerSession nativePlayer = NativePlayerSession.INSTANCE;
        SleepTimerAction nativeStateRef = new SleepTimerAction(0, nativePlayer, NativePlayerSession.class, "state",
                "state()Lorg/json/JSONObject;", 0, 0, 4);
        BoundedBuffer restoreBuffer = new BoundedBuffer(5);
        Class<NativePlayerSession> nativePlayerClass = NativePlayerSession.class;
        DeferredInitAction retryRef = new DeferredInitAction(0, nativePlayerClass, nativePlayer, "retryCurrent",
                "retryCurrent()Lorg/json/JSONObject;");
        DlnaDispatcher restoreLambda = new DlnaDispatcher(0);
        DlnaNoOpCallback restoreCallback = new DlnaNoOpCallback();
        // transitionMachine gets the native player's state and retryCurrent methods as bound
        // references, plus the main handler that restoreLocalPlayback, disconnectDevice and
        // connect use to cancel its pending timeout.
        transitionMachine = new RestoreController(mainHandler, nativeStateRef, restoreBuffer, retryRef, restoreLambda,
                restoreCallback);
        CallbackDispatcher isCurrentRef = new CallbackDispatcher(1, commandTokens, DlnaTransportTracker.class, "isCurrent",
                "isCurrent(Lcom/elneto/mobile/cast/DlnaCommandToken;)Z", 0, 0, 0);
        StartupConfigFactory commandLambda = new StartupConfigFactory(0);
        DlnaDispatcher commandStateLambda = new DlnaDispatcher(1);
        CastStateHandler failTransportRef = new CastStateHandler(2, INSTANCE, DlnaCastController.class, "failTransport",
                "failTransport(Ljava/lang/String;Ljava/lang/String;)V", 0, 0, 0);
        // transportCommands gets commandTokens.isCurrent and this class's failTransport as bound
        // references, so it can test a token against the current session and report a transport
        // failure back here.
        transportCommands = new DlnaCommandSender(mainHandler, isCurrentRef, commandLambda, commandStateLambda,
                failTransportRef);
        BoundedBuffer pollBuffer = new BoundedBuffer(6);
        DlnaDispatcher pollLambda = new DlnaDispatcher(2);
        BoundedBuffer pollStateBuffer = new BoundedBuffer(7);
        CallbackDispatcher rendererUnavailableRef = new CallbackDispatcher(1, INSTANCE, DlnaCastController.class,
                "handleRendererUnavailableFromPolling",
                "handleRendererUnavailableFromPolling(Ljava/lang/String;)V", 0, 0, 1);
        BoundedBuffer pollResultBuffer = new BoundedBuffer(8);
        // capabilityState gets a bound reference to handleRendererUnavailableFromPolling together
        // with the main handler.
        capabilityState = new DlnaPlaybackSession(mainHandler, pollBuffer, pollLambda, pollStateBuffer,
                rendererUnavailableRef, pollResultBuffer);
        searchTimeout = new PollingTask(1);
        deviceListener = new DlnaDeviceListener();
        listener = new MemoryCache(10);
    }

    /**
     * Looks up the connected device (map first, then CastController.findDevice) and its service of
     * CastController.serviceType. It returns true only when every named action exists on that
     * service. No device id, no device or no such service gives false; an empty argument list
     * gives true once the service is found.
     */
    public static boolean hasActions(String... strArr) {
        Device findDevice;
        String str = deviceId;
        if (str != null) {
            Device device = devicesById.get(str);
            if (device == null) {
                device = CastController.findDevice(str);
            }
            findDevice = device;
        } else {
            findDevice = null;
        }
        if (findDevice != null) {
            Service service = findDevice.findService(CastController.serviceType);
            if (service != null) {
                for (String str2 : strArr) {
                    if (service.getAction(str2) == null) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts restoring the local player from the saved snapshot, but only while the restore state
     * is SUSPENDED, ERROR or RESTORING; in any other state it does nothing. The argument is only a
     * reason string for the reporter.
     */
    public static void restoreLocalPlayback(String str) {
        RestoreController transitionMachine = DlnaCastController.transitionMachine;
        kotlin.jvm.functions.Function2 logger = transitionMachine.reporter;
        Set<SessionState> restorableStates = SetsKt.setOf(new SessionState[]{SessionState.SUSPENDED, SessionState.ERROR, SessionState.RESTORING});
        CastSession session = transitionMachine.status;
        if (restorableStates.contains(session.state)) {
            // While a pending target transition exists, pending work is cancelled under a fresh
            // request id and the call returns after logging, without using the snapshot.
            if (session.transportCallbacks != null) {
                transitionMachine.cancelPending(session.nextRequestId(), false, true);
                DlnaPendingRestoreTarget pendingTarget = session.transportCallbacks;
                MathUtil.remember(pendingTarget != null ? pendingTarget.targetKeyPrefix : null);
                logger.invoke("local_restore_waiting_target", str);
                return;
            }
            // beginRestore yields the request id and snapshot to restore, or null, in which case
            // nothing further happens.
            Pair restore = transitionMachine.beginRestore();
            if (restore != null) {
                long longValue = ((Number) restore.getFirst()).longValue();
                DlnaPlaybackRestoreSnapshot dlnaPlaybackRestoreSnapshot = (DlnaPlaybackRestoreSnapshot) restore.getSecond();
                transitionMachine.cancelPending(longValue, false, false);
                MathUtil.remember(dlnaPlaybackRestoreSnapshot.targetKey);
                Object result;
                // The snapshot payload is parsed and handed to jsonTransform. A parse error or a
                // throw from the transform becomes a Failure instead of escaping.
                try {
                    transitionMachine.jsonTransform.invoke(new JSONObject(dlnaPlaybackRestoreSnapshot.payloadJson));
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ErrorReporter.createFailure(e);
                }
                // Only a successful hand-off arms the restore timeout. On failure, failRestore
                // ends the attempt with the exception message, or a fixed fallback text when the
                // message is null.
                if (!(result instanceof Failure)) {
                    transitionMachine.scheduleTimeout(longValue);
                }
                Throwable error = Result.exceptionOrNull(result);
                if (error != null) {
                    String message = error.getMessage();
                    transitionMachine.failRestore(longValue, message == null ? "本机播放器恢复失败" : message);
                }
                // Logged as started even when the transform failed.
                logger.invoke("local_restore_started", str);
            }
        }
    }

    /**
     * Forgets the pending boundary in memory, empties the set of seen boundary ids and deletes the
     * stored payload. With no context yet, only the in-memory part is cleared.
     */
    public static void clearPendingBoundary() {
        Context context = appContext;
        MultiRoleHolder holder = boundaryTracker;
        holder.secondary = null;
        holder.primary = null;
        ((OrderedSetHolder) holder.tertiary).set.clear();
        if (context != null) {
            context.getApplicationContext().getSharedPreferences("elneto_dlna_pending_boundary_v1", 0).edit()
                    .remove("payload").apply();
        }
    }

    /**
     * Tears down the connection: cancels transport work, stops and releases the renderer, resets
     * playback fields and capabilities, clears pending search state and unbinds the cast service.
     * It then restores local playback (z true) or discards the restore session and journal (z
     * false). Any throwable is rethrown unchanged.
     */
    public static JSONObject disconnectDevice(boolean z) {
        try {
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            transportCommands.reset("disconnect");
            userDisconnected = true;
            clearPendingBoundary();
            PlaybackControl playbackControl = controller;
            if (playbackControl != null) {
                playbackControl.stop(null);
            }
            // The device is removed from CastController, found through the same
            // map-then-findDevice lookup used elsewhere.
            String str = deviceId;
            if (str != null) {
                Device device = devicesById.get(str);
                if (device == null) {
                    UDADeviceType udaDeviceType = CastController.deviceType;
                    device = CastController.findDevice(str);
                }
                if (device != null) {
                    UDADeviceType udaDeviceType = CastController.deviceType;
                    CastController.removeDevice(device);
                }
            }
            controller = null;
            deviceId = null;
            sessionKey = null;
            DlnaPlaybackRestoreSnapshot dlnaPlaybackRestoreSnapshot = transitionMachine.status.mediaCallbacks;
            // Unlike the other fields, the position is taken from the restore snapshot rather than
            // reset. It is truncated to whole seconds (125.9 becomes 125), or null when there is
            // no snapshot.
            positionSeconds = dlnaPlaybackRestoreSnapshot != null
                    ? Long.valueOf((long) dlnaPlaybackRestoreSnapshot.positionSeconds) : null;
            introSeconds = 0.0;
            outroSeconds = 0.0;
            boundaryTracker.primary = null;
            startTime = null;
            commandAttempts = 0;
            playRequested = false;
            transportState = null;
            remotePlaybackActive = false;
            playbackStateReliable = null;
            DlnaPlaybackSession dlnaPlaybackSession = capabilityState;
            dlnaPlaybackSession.seekAllowed = null;
            dlnaPlaybackSession.pendingSeek = null;
            dlnaPlaybackSession.positionMs = 0L;
            status = "idle";
            lastError = null;
            commandError = null;
            searching = false;
            resetCapabilities();
            UDADeviceType castDeviceType = CastController.deviceType;
            // appContext is checked only after all in-memory state is reset. A null context
            // therefore leaves the controller reset but throws before the unbind.
            Context context = appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // A bound context without a UPnP service is the awaiting-reconnect condition; clearing
            // the pending search below abandons it.
            if (CastController.boundContext != null && CastController.upnpService == null) {
                Log.e("CAST LOG", "awaiting reconnect cleared by user disconnect");
            }
            CastController.pendingSearchReason = null;
            CastController.pendingSearchToken = null;
            Log.e("CAST LOG", "pending search state cleared: reason=user_disconnect");
            // Unbind path. With no binding at all, only resetBinding runs, and an unsupported
            // context type only logs. Otherwise unbindService is called on the bound context, and
            // resetBinding runs afterwards whatever the outcome.
            if (!CastController.bound && !CastController.binding && CastController.boundContext == null) {
                Log.e("CAST LOG", "unbind after disconnect skipped: no binding");
                CastController.resetBinding("user_disconnect_no_binding", true);
            } else {
                Log.e("CAST LOG", "unbind after disconnect");
                if (!(context instanceof Application) && !(context instanceof Activity)) {
                    Log.w(CastController.tag,
                            "bindCastService only support Application or Activity implementation.");
                    Log.d("CAST LOG",
                            "unbindCastService skipped: unsupported context=".concat(context.getClass().getName()));
                } else if (!CastController.bound && !CastController.binding && CastController.boundContext == null) {
                    Log.d("CAST LOG", "unbindCastService skipped: not bound");
                } else {
                    Context boundContext = CastController.boundContext;
                    if (boundContext == null) {
                        Log.d("CAST LOG", "unbindCastService skipped: missing_bound_context");
                        CastController.resetBinding("explicit_unbind_missing_context", true);
                    } else {
                        try {
                            boundContext.unbindService(CastController.serviceConnection);
                            Log.d("CAST LOG", "unbindCastService requested");
                        } catch (IllegalArgumentException e) {
                            Log.d("CAST LOG", "unbindCastService skipped: " + e.getMessage());
                        } finally {
                            CastController.resetBinding("explicit_unbind", true);
                        }
                    }
                }
            }
            // z chooses the ending. True hands over to restoreLocalPlayback. False cancels the
            // restore timeout, increments requestId, empties the session, sets it IDLE, deletes
            // the stored journal and drops localRestoreTarget.
            if (z) {
                restoreLocalPlayback("disconnect");
            } else {
                RestoreRunnable restoreRunnable = transitionMachine.pendingTimeout;
                if (restoreRunnable != null) {
                    Handler handler = transitionMachine.handler;
                    if (handler != null) {
                        handler.removeCallbacks(restoreRunnable);
                    }
                }
                transitionMachine.pendingTimeout = null;
                CastSession castSession = transitionMachine.status;
                castSession.requestId += 1L;
                castSession.mediaCallbacks = null;
                castSession.transportCallbacks = null;
                castSession.pendingUri = null;
                castSession.lastUri = null;
                castSession.state = SessionState.IDLE;
                RestoreJournalStore restoreJournalStore = restoreStore;
                Context context2 = appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                restoreJournalStore.clear(context2);
                localRestoreTarget = null;
            }
            // deviceId is null by now, so publishState takes its graceful-stop path for the
            // foreground service.
            publishState(new JSONObject().put("event", "disconnect").put("restoreLocal", z));
            WeakReference weakReference = DlnaCastForegroundService.instance;
            Context context3 = appContext;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            CameraManagerUtil.clearNotifications(context3);
            return state().put("disconnected", true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reply for a command that dispatch reports as already handled: the current state with
     * requested true, the same flag a successful pause, resume, play or transition request
     * carries.
     */
    public static JSONObject rejectedState() throws JSONException {
        return state().put("requested", true);
    }

    /**
     * Keeps the foreground service in step with the session, then emits CAST_STATE_DID_CHANGE with
     * the given payload, which may be null. Without an application context the service step is
     * skipped, but the event is still emitted.
     */
    public static void publishState(JSONObject jSONObject) {
        if (appContext != null) {
            String status = DlnaCastController.status;
            String str3 = deviceId;
            String sessionKey = DlnaCastController.sessionKey;
            boolean hasPendingBoundary = boundaryTracker.secondary != null;
            String deviceDisplayName = null;
            // The service is kept alive only with a non-blank device id and session key, plus
            // either a pending boundary or a status of loading, casting or paused. For example,
            // status connected with no boundary takes the stop path.
            if (str3 != null && !StringsKt.isBlank(str3) && (sessionKey != null && !StringsKt.isBlank(sessionKey)
                    && (hasPendingBoundary
                            || SetsKt.setOf(new String[]{"loading", "casting", "paused"}).contains(status)))) {
                WeakReference weakReference = DlnaCastForegroundService.instance;
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                String title = DlnaCastController.title;
                String str5 = deviceId;
                Device device;
                if (str5 != null) {
                    device = devicesById.get(str5);
                    if (device == null) {
                        device = CastController.findDevice(str5);
                    }
                } else {
                    device = null;
                }
                if (device != null) {
                    // The device name stays null when the device cannot be found; the service then
                    // receives null as the name.
                    deviceDisplayName = deviceDisplayName(device);
                }
                DlnaCastForegroundService service = (DlnaCastForegroundService) DlnaCastForegroundService.instance.get();
                // A running service receives the update on its own handler. Without a running
                // instance, the service is started only when castState.tryStart() returns true.
                if (service != null) {
                    DlnaCastForegroundService.castState.tryStart();
                    service.handler.post(new CommandRunnable(service, title, deviceDisplayName, 0));
                } else if (DlnaCastForegroundService.castState.tryStart()) {
                    Intent intent = new Intent(context, DlnaCastForegroundService.class)
                            .setAction("com.elneto.mobile.cast.KEEP_ALIVE").putExtra("title", title)
                            .putExtra("device_name", deviceDisplayName);
                    Object result;
                    try {
                        Context applicationContext = context.getApplicationContext();
                        // From API 26 a background start must go through the foreground-service
                        // path, here ContextCompat.startForegroundService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ContextCompat.startForegroundService(applicationContext, intent);
                        } else {
                            applicationContext.startService(intent);
                        }
                        result = Unit.INSTANCE;
                    } catch (Throwable e) {
                        result = ErrorReporter.createFailure(e);
                    }
                    // Any throwable from the start call resets the gate to not started, not
                    // cancelled and NONE, and is only logged.
                    Throwable startError = Result.exceptionOrNull(result);
                    if (startError != null) {
                        StartGate foregroundState = DlnaCastForegroundService.castState;
                        synchronized (foregroundState) {
                            foregroundState.started = false;
                            foregroundState.cancelled = false;
                            foregroundState.cancelReason = PlaybackStopState.NONE;
                        }
                        Log.w("DlnaCastForeground", "Unable to start DLNA foreground service", startError);
                    }
                }
            } else {
                WeakReference weakReference2 = DlnaCastForegroundService.instance;
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                // The stop decision is made under the gate's lock. A cancelled gate yields
                // SCHEDULE_AFTER_GRACE, which is sent to the running service. A gate still marked
                // started records SCHEDULE_AFTER_GRACE as its cancelReason and sends nothing now.
                // Otherwise nothing is sent.
                StartGate foregroundState = DlnaCastForegroundService.castState;
                PlaybackStopState castCommand;
                synchronized (foregroundState) {
                    if (foregroundState.cancelled) {
                        castCommand = PlaybackStopState.SCHEDULE_AFTER_GRACE;
                    } else if (foregroundState.started) {
                        foregroundState.cancelReason = PlaybackStopState.SCHEDULE_AFTER_GRACE;
                        castCommand = PlaybackStopState.NONE;
                    } else {
                        castCommand = PlaybackStopState.NONE;
                    }
                }
                switch (castCommand) {
                    case NONE:
                        Log.d("DlnaCastForeground", "graceful stop deferred or ignored during foreground startup");
                        break;
                    default:
                        // The command reaches the service only when an instance and its handler
                        // exist; otherwise it is dropped.
                        DlnaCastForegroundService service2 =
                                (DlnaCastForegroundService) DlnaCastForegroundService.instance.get();
                        if (service2 != null) {
                            Handler handler = service2.handler;
                            if (handler != null) {
                                handler.post(new ServiceDispatchRunnable(castCommand, 0));
                            }
                        }
                        break;
                }
            }
        }
        eventBus.trackEvent(CastEvent.CAST_STATE_DID_CHANGE, jSONObject);
    }

    /**
     * Name shown for a device: the trimmed friendly name, else the trimmed display string, else a
     * fixed fallback label. Blank values count as absent, so a friendly name of three spaces falls
     * through to the display string. Any throwable also yields the fallback.
     */
    public static String deviceDisplayName(Device device) {
        Object fallback = "DLNA 设备";
        Object name;
        try {
            DeviceDetails details = device.getDetails();
            String displayName = null;
            String friendlyName;
            String trimmedFriendlyName;
            if (details != null && (friendlyName = details.getFriendlyName()) != null) {
                trimmedFriendlyName = StringsKt.trim(friendlyName).toString();
                name = trimmedFriendlyName;
            } else {
                trimmedFriendlyName = null;
                name = null;
            }
            if (name == null || StringsKt.isBlank(trimmedFriendlyName)) {
                name = null;
            }
            if (name == null) {
                String displayString = device.getDisplayString();
                String trimmedDisplayString;
                if (displayString != null) {
                    trimmedDisplayString = StringsKt.trim(displayString).toString();
                } else {
                    trimmedDisplayString = null;
                }
                if (trimmedDisplayString != null && !StringsKt.isBlank(trimmedDisplayString)) {
                    displayName = trimmedDisplayString;
                }
                if (displayName == null) {
                    name = "DLNA 设备";
                } else {
                    name = displayName;
                }
            }
        } catch (Throwable e) {
            name = ErrorReporter.createFailure(e);
        }
        return (String) (!(name instanceof Failure) ? name : fallback);
    }

    /**
     * Admits or rejects a command. It checks the envelope's session id, fingerprints namespace and
     * payload, and consults the command-id registry. It returns a Dispatch whose token identifies
     * the command and whose flag says whether to run it. Stale envelopes, and reused ids with a
     * different payload, throw IllegalStateException.
     */
    public static Dispatch dispatch(String namespace, JSONObject payload)
            throws IOException, NoSuchAlgorithmException {
        DlnaTransportTracker tracker = commandTokens;
        String firstString = MediaUtils.optFirstString(payload, "sessionId", "session_id");
        Long optNumber;
        // generation is null when the key is missing or holds JSON null, keeping it apart from an
        // explicit number.
        if (payload.has("generation") && !payload.isNull("generation")) {
            optNumber = payload.optLong("generation");
        } else {
            optNumber = null;
        }
        String firstString2 = MediaUtils.optFirstString(payload, "commandId", "command_id");
        CastSessionState castSessionState = tracker.state;
        String requestedSessionId;
        if (firstString != null) {
            requestedSessionId = StringsKt.trim(firstString).toString();
        } else {
            requestedSessionId = null;
        }
        if (requestedSessionId == null) {
            requestedSessionId = "";
        }
        // An empty or missing session id is accepted. A non-empty one must equal the current
        // session id after trimming, e.g. " s1 " matches s1.
        boolean sameSession = requestedSessionId.length() <= 0 || requestedSessionId.equals(castSessionState.sessionId);
        if (!sameSession) {
            try {
                // The diagnostic report is best-effort: a throw from it becomes a discarded
                // Failure, so the stale-command exception below is still raised.
                AtomicLong atomicLong = DlnaDiagnostics.eventCounter;
                DlnaDiagnostics.reportStaleEvent("command_session", tracker.state.snapshot());
            } catch (Throwable e) {
                ErrorReporter.createFailure(e);
            }
        }
        if (!sameSession) {
            throw new IllegalStateException("cast_stale_command");
        }
        // Fingerprint: SHA-256 of the UTF-8 namespace bytes, a 0 byte, and the UTF-8 canonical
        // JSON of the payload. The separator keeps namespace and payload apart. Identical
        // namespace and payload give identical fingerprints; a different namespace or a changed
        // field gives another.
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        Charset charset = Charsets.UTF_8;
        byte[] namespaceBytes = namespace.getBytes(charset);
        instance.update(namespaceBytes);
        instance.update((byte) 0);
        byte[] payloadBytes = JsonCanonicalizer.canonicalize(payload).getBytes(charset);
        instance.update(payloadBytes);
        byte[] digest = instance.digest();
        String fingerprint = ArrayUtils.formatBytes(digest, new BoundedBuffer(9));
        SnapshotCache cache = tracker.registry;
        String currentSessionId = tracker.state.snapshot().sessionId;
        Object lookup;
        // The lookup runs under the registry's lock. Commands without a trimmed non-empty command
        // id are never deduplicated.
        synchronized (cache) {
            String commandId;
            if (firstString2 != null) {
                commandId = StringsKt.trim(firstString2).toString();
            } else {
                commandId = null;
            }
            if (commandId == null || commandId.length() == 0) {
                commandId = null;
            }
            if (commandId == null) {
                lookup = new NewToken(null);
            } else {
                long now = ((Number) cache.clock.invoke()).longValue();
                Iterator iterator = cache.entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    // Entries whose age has reached ttlMs are dropped before the lookup. With a
                    // ttlMs of 60000, an entry updated 60000 ms ago is already gone.
                    if (now - ((TokenEntry) ((Map.Entry) iterator.next()).getValue()).updatedAtMs >= cache.ttlMs) {
                        iterator.remove();
                    }
                }
                // Keys combine the current session id with the command id, so the same command id
                // in a new session does not match.
                TokenEntry entry = (TokenEntry) cache.entries.get(SnapshotCache.compositeKey(currentSessionId, commandId));
                if (entry == null) {
                    lookup = new NewToken(null);
                } else if (!entry.fingerprint.equals(fingerprint)) {
                    lookup = ConflictToken.INSTANCE;
                } else {
                    // Same id and payload. State ordinal 1 is a duplicate, and ordinal 2 runs
                    // again with the stored token. Ordinal 0 is a duplicate only while the entry
                    // was updated less than pruneIntervalMs ago; after that it also runs again
                    // with the stored token. Any other ordinal throws.
                    int ordinal = entry.state.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            lookup = new NewToken(entry.token);
                        } else {
                            lookup = new DuplicateToken(entry.token);
                        }
                    } else {
                        lookup = now - entry.updatedAtMs < cache.pruneIntervalMs
                                ? new DuplicateToken(entry.token) : new NewToken(entry.token);
                    }
                }
            }
        }
        Dispatch castCommandToken;
        // Duplicates reuse the stored token with shouldExecute false; callers then answer with
        // rejectedState without acting.
        if (lookup instanceof DuplicateToken) {
            castCommandToken = new Dispatch(((DuplicateToken) lookup).token, false);
        } else {
            if (lookup.equals(ConflictToken.INSTANCE)) {
                throw new IllegalStateException("cast_command_id_conflict");
            }
            if (!(lookup instanceof NewToken)) {
                throw new NoWhenBranchMatchedException();
            }
            DlnaCommandToken previousToken = ((NewToken) lookup).token;
            boolean isCurrent;
            // A stored token that still matches the session state counts as current, which skips
            // the envelope check below.
            if (previousToken != null) {
                isCurrent = tracker.state.matches(previousToken);
            } else {
                isCurrent = false;
            }
            boolean envelopeCurrent;
            if (!isCurrent) {
                CastSessionState sessionState = tracker.state;
                String envelopeSessionId;
                if (firstString != null) {
                    envelopeSessionId = StringsKt.trim(firstString).toString();
                } else {
                    envelopeSessionId = null;
                }
                if (envelopeSessionId == null) {
                    envelopeSessionId = "";
                }
                // Envelope rule: the session id must be empty or equal the current one, and a
                // positive generation must be exactly one above the current generation. With
                // generation 4, only 5 passes; 0, a negative value or a missing value always
                // passes.
                if (envelopeSessionId.length() <= 0 || envelopeSessionId.equals(sessionState.sessionId)) {
                    if (optNumber == null || optNumber <= 0L) {
                        envelopeCurrent = true;
                    } else {
                        long nextGeneration = sessionState.generation + 1L;
                        envelopeCurrent = optNumber.longValue() == nextGeneration;
                    }
                } else {
                    envelopeCurrent = false;
                }
            } else {
                envelopeCurrent = true;
            }
            if (!envelopeCurrent) {
                try {
                    AtomicLong atomicLong = DlnaDiagnostics.eventCounter;
                    DlnaDiagnostics.reportStaleEvent("command_envelope", tracker.state.snapshot());
                } catch (Throwable e) {
                    ErrorReporter.createFailure(e);
                }
            }
            if (!envelopeCurrent) {
                throw new IllegalStateException("cast_stale_command");
            }
            // advance issues the token from the operation and command ids. The envelope generation
            // is passed only when the previous token was not current, and null otherwise.
            DlnaCommandToken dlnaCommandToken = tracker.state.advance(
                    MediaUtils.optFirstString(payload, "operationId", "operation_id"), firstString2,
                    isCurrent ? null : optNumber);
            SnapshotCache tokenCache = tracker.registry;
            synchronized (tokenCache) {
                String commandId;
                if (firstString2 != null) {
                    commandId = StringsKt.trim(firstString2).toString();
                } else {
                    commandId = null;
                }
                if (commandId == null || commandId.length() == 0) {
                    commandId = null;
                }
                if (commandId != null) {
                    // Stored under the new token's session id with the fingerprint and clock time,
                    // so a repeat of this command is found by the lookup above.
                    tokenCache.entries.put(SnapshotCache.compositeKey(dlnaCommandToken.sessionId, commandId),
                            new TokenEntry(fingerprint, dlnaCommandToken,
                                    ((Number) tokenCache.clock.invoke()).longValue()));
                    LinkedHashMap map = tokenCache.entries;
                    // Entries are removed from the front of the map's iteration order until the
                    // size is at most maxEntries, with a floor of 1; maxEntries 0 still keeps one
                    // entry.
                    while (true) {
                        int size = map.size();
                        int maxEntries = tokenCache.maxEntries;
                        if (maxEntries < 1) {
                            maxEntries = 1;
                        }
                        if (size <= maxEntries) {
                            break;
                        }
                        Iterator iterator = map.entrySet().iterator();
                        if (!iterator.hasNext()) {
                            break;
                        }
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
            castCommandToken = new Dispatch(dlnaCommandToken, true);
        }
        return castCommandToken;
    }

    /**
     * Drops blank strings and joins the rest with a full-width colon: ("A", " ") gives "A" and
     * ("A", "B") gives "A：B".
     */
    public static String joinNonEmpty(String str, String str2) {
        Iterable parts = CollectionsKt.listOf(new String[]{str, str2});
        ArrayList nonBlankParts = new ArrayList<>();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        return CollectionOps.joinToString(nonBlankParts, "：", null, null, null, 62);
    }

    /**
     * Pauses the renderer for an admitted command. A missing connection throws before dispatch, so
     * such a call is never registered. A throw from reset or pause marks the token retryable and
     * is rethrown; on success the result is the state with requested true.
     */
    public static JSONObject pause(JSONObject jSONObject) throws IOException, NoSuchAlgorithmException, JSONException {
        PlaybackControl playbackControl = controller;
        if (playbackControl == null) {
            throw new IllegalStateException("cast_device_not_connected");
        }
        Dispatch castCommandToken = dispatch("pause", jSONObject);
        if (!castCommandToken.shouldExecute) {
            return rejectedState();
        }
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        Object result;
        try {
            // Pending transportCommands work is cancelled before pausing.
            transportCommands.reset("pause");
            // The holder carries the token, the status string paused and a fixed failure message.
            playbackControl.pause(new MultiRoleHolder(dlnaCommandToken, "paused", "DLNA 暂停失败"));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            commandTokens.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return state().put("requested", true);
    }

    /**
     * Records that playback reached a boundary of the given kind, at most once per boundary id and
     * only while no earlier boundary is pending. It does nothing without sessionKey or playToken,
     * and throws without appContext.
     */
    public static void emitPlaybackBoundary(String str) {
        try {
            String str2 = sessionKey;
            if (str2 != null) {
                DlnaCommandToken dlnaCommandToken = playToken;
                if (dlnaCommandToken != null) {
                    Context context = appContext;
                    DlnaPendingBoundary dlnaPendingBoundary = null;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    String str3 = dlnaCommandToken.sessionId;
                    long generation = dlnaCommandToken.generation;
                    String str4 = title;
                    Long position = positionSeconds;
                    Long duration = durationSeconds;
                    long currentTimeMillis = System.currentTimeMillis();
                    MultiRoleHolder holder = boundaryTracker;
                    // An unacknowledged boundary blocks new ones; ackBoundary or
                    // clearPendingBoundary must clear secondary first.
                    if (holder.secondary == null) {
                        // Boundary id: trimmed token session id, generation floored at 0, and
                        // trimmed session key, joined by colons. Session s1, generation -1 and key
                        // a|b give s1:0:a|b.
                        String boundaryId = CollectionOps.joinToString(CollectionsKt.listOf(new String[]{
                                StringsKt.trim(str3).toString(),
                                String.valueOf(generation < 0L ? 0L : generation),
                                StringsKt.trim(str2).toString()}), ":", null, null, null, 62);
                        OrderedSetHolder boundaryIdSet = (OrderedSetHolder) holder.tertiary;
                        AbstractCollection seenBoundaryIds = boundaryIdSet.set;
                        // add returns false for an id already seen, so the same boundary for the
                        // same play is emitted once.
                        if (!StringsKt.isBlank(boundaryId) && seenBoundaryIds.add(boundaryId)) {
                            // keep only the most recent boundary ids
                            while (seenBoundaryIds.size() > 32) {
                                // Removes the set's first element in iteration order while more
                                // than 32 remain.
                                seenBoundaryIds.remove(CollectionsKt.first(seenBoundaryIds));
                            }
                            dlnaPendingBoundary = new DlnaPendingBoundary(str, boundaryId, str2, str4, position,
                                    duration, currentTimeMillis);
                            holder.secondary = dlnaPendingBoundary;
                            Context applicationContext = context.getApplicationContext();
                            JSONObject put = new JSONObject().put("boundary", str).put("boundaryId", boundaryId)
                                    .put("sessionKey", str2).put("title", str4 == null ? JSONObject.NULL : str4)
                                    .put("positionSeconds", position == null ? JSONObject.NULL : position)
                                    .put("durationSeconds", duration == null ? JSONObject.NULL : duration)
                                    .put("createdAtMs", currentTimeMillis);
                            // Persisted under the same preferences name and payload key that
                            // clearPendingBoundary and ackBoundary delete.
                            applicationContext.getApplicationContext()
                                    .getSharedPreferences("elneto_dlna_pending_boundary_v1", 0).edit()
                                    .putString("payload", put.toString()).apply();
                        }
                    }
                    // The event payload holds only its name; the boundary details appear in
                    // state() as boundary, boundaryId, boundarySessionKey and boundaryCreatedAt.
                    if (dlnaPendingBoundary != null) {
                        JSONObject put2 = new JSONObject().put("event", "playback_boundary");
                        eventBus.trackEvent(CastEvent.CAST_PLAYBACK_BOUNDARY_REACHED, put2);
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as pause, except that pending transportCommands work is not cancelled first.
     */
    public static JSONObject resume(JSONObject jSONObject) throws IOException, NoSuchAlgorithmException, JSONException {
        PlaybackControl playbackControl = controller;
        if (playbackControl == null) {
            throw new IllegalStateException("cast_device_not_connected");
        }
        Dispatch castCommandToken = dispatch("resume", jSONObject);
        if (!castCommandToken.shouldExecute) {
            return rejectedState();
        }
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        Object result;
        try {
            // The holder carries the status string casting and a fixed failure message.
            playbackControl.resume(new MultiRoleHolder(dlnaCommandToken, "casting", "DLNA 继续播放失败"));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            commandTokens.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return state().put("requested", true);
    }

    /**
     * Manufacturer string, or an empty string when details are missing or any throwable occurs.
     */
    public static String manufacturerName(Device device) {
        Object fallback = "";
        Object manufacturer;
        try {
            DeviceDetails details = device.getDetails();
            ManufacturerDetails manufacturerDetails;
            if (details != null && (manufacturerDetails = details.getManufacturerDetails()) != null) {
                manufacturer = manufacturerDetails.getManufacturer();
            } else {
                manufacturer = null;
            }
            if (manufacturer == null) {
                manufacturer = "";
            }
        } catch (Throwable e) {
            manufacturer = ErrorReporter.createFailure(e);
        }
        return (String) (!(manufacturer instanceof Failure) ? manufacturer : fallback);
    }

    /**
     * Model name, or an empty string when details are missing or any throwable occurs.
     */
    public static String modelName(Device device) {
        Object fallback = "";
        Object modelName;
        try {
            DeviceDetails details = device.getDetails();
            ModelDetails modelDetails;
            if (details != null && (modelDetails = details.getModelDetails()) != null) {
                modelName = modelDetails.getModelName();
            } else {
                modelName = null;
            }
            if (modelName == null) {
                modelName = "";
            }
        } catch (Throwable e) {
            modelName = ErrorReporter.createFailure(e);
        }
        return (String) (!(modelName instanceof Failure) ? modelName : fallback);
    }

    /**
     * Builds the restore snapshot for target key str and installs it in the restore session. When
     * variant and episode ids are present, it also writes a journal entry. z true lets the native
     * player's live state override payload values when it plays the same media; z false takes
     * everything from the payload.
     */
    public static void saveSnapshot(String str, JSONObject jSONObject, boolean z) {
        try {
            JSONObject stateSource = jSONObject;
            double position = 0.0;
            JSONObject put2;
            if (z) {
                synchronized (NativePlayerSession.INSTANCE) {
                    JSONObject nativeState = NativePlayerSession.getCurrentState();
                    // Same media means the variant, episode and line ids all match between payload
                    // and native state. Each id is read from the first non-blank of its
                    // alternative keys.
                    boolean sameMedia = NativePlayerSession.matchFirstNonBlank(jSONObject, nativeState, "variantId", "variant_id")
                            && NativePlayerSession.matchFirstNonBlank(jSONObject, nativeState, "selectedEpisodeId",
                                    "selectedEpisodeID", "episodeId")
                            && NativePlayerSession.matchFirstNonBlank(jSONObject, nativeState, "selectedLineId",
                                    "selectedLineID", "playback_source_id");
                    if (sameMedia) {
                        stateSource = nativeState;
                    }
                    String payloadText = jSONObject.toString();
                    // Position fields come from stateSource, with payload fallbacks. When the
                    // native state does not match, stateSource is the payload itself, so
                    // currentTime 30 and startTime 10 give 30 for both. Rate defaults to 1.0 and
                    // isPlaying to true.
                    put2 = new JSONObject(payloadText)
                            .put("currentTime",
                                    stateSource.optDouble("currentTime", jSONObject.optDouble("currentTime",
                                            jSONObject.optDouble("startTime", 0.0))))
                            .put("startTime",
                                    stateSource.optDouble("currentTime", jSONObject.optDouble("startTime", 0.0)))
                            .put("rate", stateSource.optDouble("rate", jSONObject.optDouble("rate", 1.0)))
                            .put("isPlaying",
                                    stateSource.optBoolean("isPlaying", jSONObject.optBoolean("isPlaying", true)))
                            .put("presentation", "embedded").put("startInPictureInPicture", false);
                    if (sameMedia) {
                        // Copies the first non-blank operation id from the native state, trying
                        // operation_id then operationId, under both key spellings. optString
                        // returns an empty string for a missing key, which counts as blank.
                        Iterator iterator = ArraysKt.asList(new String[]{"operation_id", "operationId"}).iterator();
                        while (true) {
                            String nativeOperationId;
                            if (iterator.hasNext()) {
                                nativeOperationId = nativeState.optString((String) iterator.next());
                                if (StringsKt.isBlank(nativeOperationId)) {
                                    continue;
                                }
                            } else {
                                nativeOperationId = null;
                            }
                            if (nativeOperationId != null) {
                                put2.put("operation_id", nativeOperationId).put("operationId", nativeOperationId);
                            }
                            break;
                        }
                    }
                }
            } else {
                String payloadText = jSONObject.toString();
                JSONObject jSONObject2 = new JSONObject(payloadText);
                // Payload-only path: each field takes the first of two keys, with currentTime and
                // startTime falling back to each other. Only startTime 42 gives currentTime 42 and
                // startTime 42.
                Double currentTime = MediaUtils.optFirstDouble(jSONObject, "currentTime", "startTime");
                JSONObject put3 = jSONObject2.put("currentTime", currentTime != null ? currentTime.doubleValue() : 0.0);
                Double startTime = MediaUtils.optFirstDouble(jSONObject, "startTime", "currentTime");
                JSONObject put4 = put3.put("startTime", startTime != null ? startTime.doubleValue() : 0.0);
                Double rate = MediaUtils.optFirstDouble(jSONObject, "rate", "preferredRate");
                JSONObject put5 = put4.put("rate", rate != null ? rate.doubleValue() : 1.0);
                boolean isPlaying;
                // isPlaying precedence: isPlaying, then the negation of paused, then autoPlay,
                // then true. paused true with no isPlaying gives false.
                if (jSONObject.has("isPlaying")) {
                    isPlaying = jSONObject.optBoolean("isPlaying", true);
                } else if (jSONObject.has("paused")) {
                    isPlaying = !jSONObject.optBoolean("paused", false);
                } else if (jSONObject.has("autoPlay")) {
                    isPlaying = jSONObject.optBoolean("autoPlay", true);
                } else {
                    isPlaying = true;
                }
                put2 = put5.put("isPlaying", isPlaying).put("presentation", "embedded")
                        .put("startInPictureInPicture", false);
            }
            // An explicit playbackOperationId overrides any operation id set above.
            String playbackOperationId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "playbackOperationId",
                    "playback_operation_id");
            if (playbackOperationId != null) {
                put2.put("operationId", playbackOperationId).put("operation_id", playbackOperationId);
            }
            String snapshotText = put2.toString();
            boolean snapshotPlaying = put2.optBoolean("isPlaying", true);
            double snapshotTime = put2.optDouble("currentTime", put2.optDouble("startTime", 0.0));
            double snapshotRate = put2.optDouble("rate", 1.0);
            DlnaPlaybackRestoreSnapshot dlnaPlaybackRestoreSnapshot = new DlnaPlaybackRestoreSnapshot(snapshotText, str,
                    snapshotPlaying, snapshotTime, snapshotRate);
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            CastSession castSession = transitionMachine.status;
            SessionState sessionState = castSession.state;
            SessionState suspended = SessionState.SUSPENDED;
            // A session already SUSPENDED, WAITING_TARGET or RESTORING ends up SUSPENDED; any
            // other state becomes SNAPSHOT_SAVED. WAITING_TARGET therefore turns into SUSPENDED,
            // which is why updateLocalRestoreTarget reads the state before calling here.
            boolean keepSuspended = sessionState == suspended || sessionState == SessionState.WAITING_TARGET
                    || sessionState == SessionState.RESTORING;
            DlnaPendingRestoreTarget dlnaPendingRestoreTarget = castSession.transportCallbacks;
            if (dlnaPendingRestoreTarget != null) {
                String str3 = dlnaPendingRestoreTarget.targetKeyPrefix;
                // A pending target transition is settled when the key starts with its prefix:
                // prefix v1|e2| matches v1|e2|l3. A key that does not match leaves it pending.
                if (str.equals(str3) || StringsKt.startsWith(str, str3, false)) {
                    castSession.transportCallbacks = null;
                    castSession.pendingUri = null;
                }
            }
            // requestId increases with every saved snapshot, and the previous restore error text
            // (lastUri) is cleared.
            castSession.requestId += 1L;
            castSession.mediaCallbacks = dlnaPlaybackRestoreSnapshot;
            castSession.lastUri = null;
            castSession.state = keepSuspended ? suspended : SessionState.SNAPSHOT_SAVED;
            RestoreJournalStore restoreJournalStore = restoreStore;
            Context context = appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // A journal entry needs variant and episode ids; the line id defaults to empty.
            String variantId = MediaUtils.optFirstString(jSONObject, "variantId", "variant_id");
            if (variantId != null) {
                String episodeId = MediaUtils.optFirstString(jSONObject, "selectedEpisodeId", "selectedEpisodeID",
                        "episodeId");
                if (episodeId != null) {
                    String lineId = MediaUtils.optFirstString(jSONObject, "selectedLineId", "selectedLineID",
                            "playback_source_id");
                    if (lineId == null) {
                        lineId = "";
                    }
                    long savedAtMs = ((Number) restoreJournalStore.clock.invoke()).longValue();
                    String entryTitle = MediaUtils.optFirstString(jSONObject, "title", "displayTitle", "name");
                    Double entryTime = MediaUtils.optFirstDouble(jSONObject, "currentTime", "startTime");
                    if (entryTime != null) {
                        position = entryTime;
                    }
                    Double entryRate = MediaUtils.optFirstDouble(jSONObject, "rate", "preferredRate");
                    // Rate is clamped to 0.25..4.0 for the journal, so 8 is stored as 4.0 and 0.1
                    // as 0.25. Position stays 0.0 when neither currentTime nor startTime is
                    // present.
                    double clamped = MathUtil.clamp(entryRate != null ? entryRate.doubleValue() : 1.0, 0.25, 4.0);
                    boolean entryPlaying;
                    if (jSONObject.has("isPlaying")) {
                        entryPlaying = jSONObject.optBoolean("isPlaying", true);
                    } else if (jSONObject.has("paused")) {
                        entryPlaying = !jSONObject.optBoolean("paused", false);
                    } else if (jSONObject.has("autoPlay")) {
                        entryPlaying = jSONObject.optBoolean("autoPlay", true);
                    } else {
                        entryPlaying = true;
                    }
                    restoreJournalStore.save(context, new RestoreJournalEntry(str, variantId, episodeId, lineId,
                            entryTitle, position, clamped, entryPlaying, false, savedAtMs));
                }
            }
            DlnaTransportTracker tracker = commandTokens;
            MathUtil.remember(tracker.state.snapshot().sessionId);
            tracker.state.snapshot();
            MathUtil.remember(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Renders the whole controller as one JSON object. It includes identifiers under camelCase and
     * snake_case keys, status, capabilities, position, restore state, the pending boundary, four
     * typed errors plus a summary error, and the device list. Missing values become JSON null
     * rather than absent keys.
     */
    public static JSONObject state() {
        try {
            DlnaTransportTracker dlnaTransportTracker = commandTokens;
            DlnaCommandToken dlnaCommandToken = dlnaTransportTracker.state.snapshot();
            String commandId = dlnaCommandToken.commandId;
            String operationId = dlnaCommandToken.operationId;
            // Blank operation and session ids are reported as null. A blank command id likewise
            // becomes null in every error and in commandId.
            if (StringsKt.isBlank(operationId)) {
                operationId = null;
            }
            String sessionId = dlnaCommandToken.sessionId;
            if (StringsKt.isBlank(sessionId)) {
                sessionId = null;
            }
            DlnaPendingBoundary dlnaPendingBoundary = (DlnaPendingBoundary) boundaryTracker.secondary;
            String transportMessage = lastError;
            ErrorInfo transportError;
            // Each error is built only when its source text is set: lastError, the session's
            // pendingUri, its lastUri, or commandError. Target and restore errors take the pending
            // target's operation id when there is one.
            if (transportMessage != null) {
                String errorCommandId = !StringsKt.isBlank(commandId) ? commandId : null;
                transportError = new ErrorInfo(CastErrorDomain.TRANSPORT, "dlna_transport_error", transportMessage,
                        operationId, errorCommandId, transportState, true);
            } else {
                transportError = null;
            }
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            CastSession castSession = transitionMachine.status;
            String targetMessage = castSession.pendingUri;
            ErrorInfo targetError;
            if (targetMessage != null) {
                DlnaPendingRestoreTarget pendingTarget = castSession.transportCallbacks;
                String targetOperationId;
                if (pendingTarget == null || (targetOperationId = pendingTarget.operationId) == null) {
                    targetOperationId = operationId;
                }
                String errorCommandId = !StringsKt.isBlank(commandId) ? commandId : null;
                targetError = new ErrorInfo(CastErrorDomain.TARGET, "dlna_target_error", targetMessage, targetOperationId,
                        errorCommandId, "resolve_target", true);
            } else {
                targetError = null;
            }
            String restoreMessage = castSession.lastUri;
            ErrorInfo restoreError;
            if (restoreMessage != null) {
                DlnaPendingRestoreTarget pendingTarget = castSession.transportCallbacks;
                String restoreOperationId;
                if (pendingTarget == null || (restoreOperationId = pendingTarget.operationId) == null) {
                    restoreOperationId = operationId;
                }
                String errorCommandId = !StringsKt.isBlank(commandId) ? commandId : null;
                restoreError = new ErrorInfo(CastErrorDomain.RESTORE, "dlna_local_restore_error", restoreMessage,
                        restoreOperationId, errorCommandId, castSession.state.label, true);
            } else {
                restoreError = null;
            }
            String commandMessage = commandError;
            ErrorInfo commandErrorInfo;
            if (commandMessage != null) {
                String errorCommandId = !StringsKt.isBlank(commandId) ? commandId : null;
                commandErrorInfo = new ErrorInfo(CastErrorDomain.COMMAND, "dlna_command_error", commandMessage,
                        operationId, errorCommandId, status, true);
            } else {
                commandErrorInfo = null;
            }
            String error;
            // Summary error priority: target, then restore, then command, then transport. A
            // command error together with a transport error reports the command message.
            if (targetError == null || (error = targetError.message) == null) {
                if (restoreError != null) {
                    error = restoreError.message;
                } else {
                    if (commandErrorInfo != null) {
                        error = commandErrorInfo.message;
                    } else {
                        error = null;
                    }
                    if (error == null) {
                        if (transportError != null) {
                            error = transportError.message;
                        } else {
                            error = null;
                        }
                    }
                }
            }
            String currentStatus = status;
            CastStatus castStatus = null;
            // Unknown status strings map to CastStatus.ERROR, whereas an unknown restore label
            // below gives JSON null.
            Iterator statusIterator = CastStatus.ENTRIES.iterator();
            while (statusIterator.hasNext()) {
                CastStatus candidate = (CastStatus) statusIterator.next();
                if (candidate.machine.equals(currentStatus)) {
                    castStatus = candidate;
                    break;
                }
            }
            if (castStatus == null) {
                castStatus = CastStatus.ERROR;
            }
            long generation = dlnaCommandToken.generation;
            Object commandIdValue = !StringsKt.isBlank(commandId) ? commandId : null;
            // eventSeq is the session's issuedAt counter, which connect resets to 0.
            long eventSeq = dlnaTransportTracker.state.issuedAt;
            boolean discovering = searching;
            AndroidUpnpService androidUpnpService = CastController.upnpService;
            // serviceAvailable is true only when the bound AndroidUpnpService currently returns a
            // UPnP service object.
            boolean serviceAvailable = (androidUpnpService != null ? androidUpnpService.get() : null) != null;
            String currentDeviceId = deviceId;
            Device connectedDevice;
            Object deviceName;
            if (currentDeviceId != null && (connectedDevice = devicesById.get(currentDeviceId)) != null) {
                deviceName = deviceDisplayName(connectedDevice);
            } else {
                deviceName = null;
            }
            Object currentTitle = title;
            Object currentSessionKey = sessionKey;
            boolean remoteActive = remotePlaybackActive;
            Object currentTransportState = transportState;
            Object stateReliable = playbackStateReliable;
            Long position = positionSeconds;
            Number currentTime = position != null ? Double.valueOf(position.longValue()) : null;
            Long duration = durationSeconds;
            Number durationValue = duration != null ? Double.valueOf(duration.longValue()) : null;
            double intro = introSeconds;
            double outro = outroSeconds;
            // Capability flags follow the actions the connected device advertises. Position
            // reading and transport-state reading are turned off when capabilityState holds an
            // explicit FALSE in pendingSeek or seekAllowed respectively; null leaves them on.
            boolean canControlPlayPause = hasActions("Play", "Pause");
            boolean canSeek = hasActions("Seek");
            boolean hasPositionInfo = hasActions("GetPositionInfo");
            DlnaPlaybackSession dlnaPlaybackSession = capabilityState;
            boolean canReadPosition = hasPositionInfo && !Intrinsics.areEqual(dlnaPlaybackSession.pendingSeek, Boolean.FALSE);
            boolean canReadTransportState = hasActions("GetTransportInfo")
                    && !Intrinsics.areEqual(dlnaPlaybackSession.seekAllowed, Boolean.FALSE);
            String restoreState = castSession.state.label;
            RestoreStatus restoreStatus = null;
            Iterator restoreIterator = RestoreStatus.ENTRIES.iterator();
            while (restoreIterator.hasNext()) {
                RestoreStatus candidate = (RestoreStatus) restoreIterator.next();
                if (candidate.machine.equals(restoreState)) {
                    restoreStatus = candidate;
                    break;
                }
            }
            long restoreGeneration = castSession.requestId;
            DlnaPlaybackRestoreSnapshot snapshot = castSession.mediaCallbacks;
            String restoreTargetKey = snapshot != null ? snapshot.targetKey : null;
            DlnaPendingRestoreTarget pendingTarget = castSession.transportCallbacks;
            String pendingTargetKey = pendingTarget != null ? pendingTarget.targetKeyPrefix : null;
            String pendingLabel = pendingTarget != null ? pendingTarget.label : null;
            Object localRestoreError = castSession.lastUri;
            Set entrySet = devicesById.entrySet();
            // Devices are listed in the order given by SortComparator(1). Each is reported online,
            // and connected marks the one whose id equals deviceId.
            Iterable sortedEntries = CollectionsKt.sortedWith(entrySet, new SortComparator(1));
            ArrayList<DeviceSummary> deviceSummaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedEntries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
                String key = (String) entry.getKey();
                Device device = (Device) entry.getValue();
                deviceSummaries.add(new DeviceSummary(key, deviceDisplayName(device), manufacturerName(device),
                        modelName(device), Boolean.valueOf(key.equals(deviceId))));
            }
            String boundary = dlnaPendingBoundary != null ? dlnaPendingBoundary.boundary : null;
            BoundaryKind boundaryKind = null;
            Iterator boundaryIterator = BoundaryKind.ENTRIES.iterator();
            while (boundaryIterator.hasNext()) {
                BoundaryKind candidate = (BoundaryKind) boundaryIterator.next();
                if (candidate.machine.equals(boundary)) {
                    boundaryKind = candidate;
                    break;
                }
            }
            String boundaryId = dlnaPendingBoundary != null ? dlnaPendingBoundary.boundaryId : null;
            String boundarySessionKey = dlnaPendingBoundary != null ? dlnaPendingBoundary.sessionKey : null;
            Long boundaryCreatedAt = dlnaPendingBoundary != null ? Long.valueOf(dlnaPendingBoundary.createdAtMs) : null;
            Object jsonNull = JSONObject.NULL;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("contractVersion", 1);
            jSONObject.put("mode", "dlna");
            jSONObject.put("status", castStatus.machine);
            jSONObject.put("sessionId", sessionId != null ? sessionId : jsonNull);
            jSONObject.put("session_id", sessionId != null ? sessionId : jsonNull);
            jSONObject.put("generation", generation);
            jSONObject.put("operationId", operationId != null ? operationId : jsonNull);
            jSONObject.put("operation_id", operationId != null ? operationId : jsonNull);
            jSONObject.put("commandId", commandIdValue != null ? commandIdValue : jsonNull);
            jSONObject.put("command_id", commandIdValue != null ? commandIdValue : jsonNull);
            jSONObject.put("eventSeq", eventSeq);
            jSONObject.put("discovering", discovering);
            jSONObject.put("serviceAvailable", serviceAvailable);
            jSONObject.put("deviceId", currentDeviceId != null ? currentDeviceId : jsonNull);
            jSONObject.put("deviceName", deviceName != null ? deviceName : jsonNull);
            jSONObject.put("title", currentTitle != null ? currentTitle : jsonNull);
            jSONObject.put("sessionKey", currentSessionKey != null ? currentSessionKey : jsonNull);
            jSONObject.put("remotePlaybackActive", remoteActive);
            jSONObject.put("transportState", currentTransportState != null ? currentTransportState : jsonNull);
            jSONObject.put("playbackStateReliable", stateReliable != null ? stateReliable : jsonNull);
            jSONObject.put("canControlPlayPause", canControlPlayPause);
            jSONObject.put("canSeek", canSeek);
            jSONObject.put("canReadPosition", canReadPosition);
            jSONObject.put("canReadTransportState", canReadTransportState);
            jSONObject.put("canControlVolume", false);
            jSONObject.put("currentTime", currentTime != null ? Double.valueOf(currentTime.doubleValue()) : jsonNull);
            jSONObject.put("duration", durationValue != null ? Double.valueOf(durationValue.doubleValue()) : jsonNull);
            jSONObject.put("introSeconds", intro);
            jSONObject.put("outroSeconds", outro);
            jSONObject.put("volume", jsonNull);
            jSONObject.put("localRestoreStatus", restoreStatus != null ? restoreStatus.machine : jsonNull);
            jSONObject.put("localRestoreGeneration", restoreGeneration);
            jSONObject.put("localRestoreTargetKey", restoreTargetKey != null ? restoreTargetKey : jsonNull);
            jSONObject.put("localRestorePendingTargetKey", pendingTargetKey != null ? pendingTargetKey : jsonNull);
            jSONObject.put("localRestorePendingLabel", pendingLabel != null ? pendingLabel : jsonNull);
            jSONObject.put("boundary", boundaryKind != null ? boundaryKind.machine : jsonNull);
            jSONObject.put("boundaryId", boundaryId != null ? boundaryId : jsonNull);
            jSONObject.put("boundarySessionKey", boundarySessionKey != null ? boundarySessionKey : jsonNull);
            jSONObject.put("boundaryCreatedAt", boundaryCreatedAt != null ? boundaryCreatedAt : jsonNull);
            jSONObject.put("transportError",
                    transportError != null ? NativeJsonHelpers.errorToJson(transportError) : jsonNull);
            jSONObject.put("targetError", targetError != null ? NativeJsonHelpers.errorToJson(targetError) : jsonNull);
            jSONObject.put("restoreError",
                    restoreError != null ? NativeJsonHelpers.errorToJson(restoreError) : jsonNull);
            jSONObject.put("commandError",
                    commandErrorInfo != null ? NativeJsonHelpers.errorToJson(commandErrorInfo) : jsonNull);
            jSONObject.put("error", error != null ? error : jsonNull);
            // localRestoreError repeats the restore error text as a plain string next to the
            // structured restoreError.
            jSONObject.put("localRestoreError", localRestoreError == null ? jsonNull : localRestoreError);
            JSONArray devices = new JSONArray();
            int size = deviceSummaries.size();
            int index = 0;
            while (index < size) {
                DeviceSummary deviceSummary = deviceSummaries.get(index);
                index++;
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("id", deviceSummary.id);
                deviceJson.put("name", deviceSummary.name);
                deviceJson.put("manufacturer", deviceSummary.manufacturer);
                deviceJson.put("model", deviceSummary.model);
                deviceJson.put("connected", deviceSummary.connected);
                deviceJson.put("online", Boolean.TRUE);
                devices.put(deviceJson);
            }
            jSONObject.put("devices", devices);
            return jSONObject;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * disconnectDevice calls this after clearing several of the same object's fields one by one.
     */
    public static void resetCapabilities() {
        capabilityState.reset();
    }

    /**
     * Registers the media the local player should restore to. The target must be resolved and have
     * a URL. Its key is the payload sessionKey or variant|episode|line, which unlike play's key
     * has no URL. A matching journal entry supplies position, rate and play intent, the snapshot
     * is saved, and a waiting restore resumes.
     */
    public final JSONObject updateLocalRestoreTarget(Context context, JSONObject jSONObject) {
        try {
            DlnaTransportTracker tracker = commandTokens;
            ensureInitialized(context);
            // Rejected before dispatch when requiresResolution is true or resolved is explicitly
            // false, so the command id is not registered.
            if (jSONObject.optBoolean("requiresResolution", false) || !jSONObject.optBoolean("resolved", true)) {
                throw new IllegalStateException("cast_restore_target_requires_resolution");
            }
            if (NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "url", "playUrl", "src", "play_url") == null) {
                throw new IllegalStateException("cast_restore_target_url_missing");
            }
            String targetKey = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "sessionKey");
            if (targetKey == null) {
                String variantId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "variantId", "variant_id");
                String variant = variantId == null ? "" : variantId;
                String episodeId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "selectedEpisodeId", "selectedEpisodeID",
                        "episodeId");
                String episode = episodeId == null ? "" : episodeId;
                String lineId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "selectedLineId", "selectedLineID",
                        "playback_source_id");
                // Variant v1, episode e2 and no line give v1|e2|.
                targetKey = CollectionOps.joinToString(
                        CollectionsKt.listOf(new String[]{variant, episode, lineId != null ? lineId : ""}), "|",
                        null, null, null, 62);
            }
            Dispatch castCommandToken = dispatch("update_local_restore_target", jSONObject);
            DlnaCommandToken dlnaCommandToken = castCommandToken.token;
            if (!castCommandToken.shouldExecute) {
                return rejectedState().put("updated", true);
            }
            Object result;
            try {
                RestoreController transitionMachine = DlnaCastController.transitionMachine;
                // Read before saveSnapshot, which turns WAITING_TARGET into SUSPENDED.
                boolean waitingTarget = transitionMachine.status.state == SessionState.WAITING_TARGET;
                RestoreJournalEntry journalEntry = localRestoreTarget;
                if (journalEntry != null) {
                    String entryKey = journalEntry.targetKey;
                    // The journal entry applies only when the target key equals or extends its
                    // key; entry key v1| covers v1|e2|.
                    if (!Intrinsics.areEqual(entryKey, targetKey) && !StringsKt.startsWith(targetKey, entryKey, false)) {
                        journalEntry = null;
                    }
                } else {
                    journalEntry = null;
                }
                JSONObject restorePayload = new JSONObject(jSONObject.toString());
                if (journalEntry != null) {
                    double entryPosition = journalEntry.positionSeconds;
                    // Journal values replace currentTime, startTime, rate and isPlaying in a copy;
                    // the caller's object is left as it was.
                    restorePayload.put("currentTime", entryPosition).put("startTime", entryPosition)
                            .put("rate", journalEntry.rate).put("isPlaying", journalEntry.playIntent);
                }
                saveSnapshot(targetKey, restorePayload, false);
                if (journalEntry != null) {
                    RestoreJournalStore restoreJournalStore = restoreStore;
                    Context context2 = appContext;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    // The journal is acknowledged only when its entry was used.
                    restoreJournalStore.acknowledge(context2);
                }
                // If saveSnapshot did not settle the pending target, this key does not match its
                // prefix. The throw marks the token retryable.
                if (transitionMachine.status.transportCallbacks != null) {
                    throw new IllegalStateException("cast_restore_target_mismatch");
                }
                // Only a session that was waiting for its target resumes the restore here.
                if (waitingTarget) {
                    restoreLocalPlayback("resolved_pending_target");
                }
                publishState(new JSONObject().put("event", "restore_target_updated"));
                tracker.markCompleted(dlnaCommandToken);
                result = state().put("updated", true);
            } catch (Throwable e) {
                result = ErrorReporter.createFailure(e);
            }
            if (Result.exceptionOrNull(result) != null) {
                tracker.markRetryableFailure(dlnaCommandToken);
            }
            ErrorReporter.throwIfFailed(result);
            return (JSONObject) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acknowledges a pending playback boundary. Only a non-blank id equal to the pending
     * boundary's id counts, and a match clears the boundary from memory and preferences. A
     * matching terminal resolution also disconnects without local restore.
     */
    public final JSONObject ackBoundary(Context context, JSONObject jSONObject) {
        try {
            ensureInitialized(context);
            // optString yields an empty string for a missing boundaryId, which never acknowledges
            // anything.
            String rawBoundaryId = jSONObject.optString("boundaryId");
            String boundaryId = StringsKt.trim(rawBoundaryId).toString();
            String resolution = StringHelpers.optStringChecked("boundaryResolution", "optString(...)", jSONObject);
            Dispatch castCommandToken = dispatch("ack_boundary", jSONObject);
            DlnaCommandToken dlnaCommandToken = castCommandToken.token;
            if (!castCommandToken.shouldExecute) {
                return rejectedState().put("acknowledged", true);
            }
            Context context2 = appContext;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            MultiRoleHolder holder = boundaryTracker;
            boolean acknowledged;
            if (!StringsKt.isBlank(boundaryId)) {
                DlnaPendingBoundary pendingBoundary = (DlnaPendingBoundary) holder.secondary;
                acknowledged = Intrinsics.areEqual(pendingBoundary != null ? pendingBoundary.boundaryId : null,
                        boundaryId);
            } else {
                acknowledged = false;
            }
            if (acknowledged) {
                holder.secondary = null;
                Context applicationContext = context2.getApplicationContext();
                applicationContext.getApplicationContext().getSharedPreferences("elneto_dlna_pending_boundary_v1", 0)
                        .edit().remove("payload").apply();
            }
            DlnaTransportTracker tracker = commandTokens;
            // Terminal: disconnectDevice(false) discards the restore session, then the token is
            // completed and the reply says acknowledged true.
            if (acknowledged && Intrinsics.areEqual(resolution, "terminal")) {
                MathUtil.remember(boundaryId);
                MathUtil.remember(sessionKey);
                JSONObject state = disconnectDevice(false);
                tracker.markCompleted(dlnaCommandToken);
                return state.put("acknowledged", true);
            }
            // A mismatched id still completes the command and replies with acknowledged false.
            tracker.markCompleted(dlnaCommandToken);
            return state().put("acknowledged", acknowledged);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a switch to new media while casting. Operation id and target key prefix are required,
     * and the label falls back to a fixed text. The pending target stays until a snapshot with a
     * matching key is saved.
     */
    public final JSONObject beginTargetTransition(Context context, JSONObject jSONObject)
            throws IOException, NoSuchAlgorithmException, JSONException {
        DlnaTransportTracker tracker = commandTokens;
        ensureInitialized(context);
        String operationId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "operationId", "operation_id");
        if (operationId == null) {
            throw new IllegalStateException("cast_target_operation_id_missing");
        }
        String targetKeyPrefix = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "targetKeyPrefix", "target_key_prefix");
        if (targetKeyPrefix == null) {
            throw new IllegalStateException("cast_target_key_missing");
        }
        String label = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "label");
        if (label == null) {
            label = "正在切换影片";
        }
        Dispatch castCommandToken = dispatch("begin_target_transition", jSONObject);
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        if (!castCommandToken.shouldExecute) {
            return rejectedState();
        }
        Object result;
        try {
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            DlnaPendingRestoreTarget pendingTarget = new DlnaPendingRestoreTarget(operationId, targetKeyPrefix, label);
            CastSession castSession = transitionMachine.status;
            // A new request id, the pending target and a cleared target error. Without a snapshot,
            // the restore state is left as it was.
            castSession.requestId += 1L;
            castSession.transportCallbacks = pendingTarget;
            castSession.pendingUri = null;
            if (castSession.mediaCallbacks != null) {
                castSession.state = SessionState.SUSPENDED;
            }
            MathUtil.remember(operationId);
            MathUtil.remember(targetKeyPrefix);
            publishState(new JSONObject().put("event", "target_transition_started"));
            tracker.markCompleted(dlnaCommandToken);
            result = state().put("requested", true);
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            tracker.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return (JSONObject) result;
    }

    /**
     * Connects to a known device without going through dispatch. It starts a fresh command
     * session, discards any restore state, stops discovery and resets playback fields, then reuses
     * or creates a DeviceControl. Throws cast_device_id_missing, cast_device_not_found or
     * cast_service_not_ready.
     */
    public final JSONObject connect(Context context, JSONObject jSONObject) {
        try {
            ensureInitialized(context);
            String rawDeviceId = jSONObject.optString("deviceId");
            String requestedDeviceId = StringsKt.trim(rawDeviceId).toString();
            if (requestedDeviceId.length() <= 0) {
                requestedDeviceId = null;
            }
            if (requestedDeviceId == null) {
                throw new IllegalStateException("cast_device_id_missing");
            }
            Device device = devicesById.get(requestedDeviceId);
            if (device == null) {
                UDADeviceType udaDeviceType = CastController.deviceType;
                device = CastController.findDevice(requestedDeviceId);
                if (device == null) {
                    throw new IllegalStateException("cast_device_not_found");
                }
            }
            DlnaTransportTracker tracker = commandTokens;
            CastSessionState castSessionState = tracker.state;
            String operationId = MediaUtils.optFirstString(jSONObject, "operationId", "operation_id");
            String commandId = MediaUtils.optFirstString(jSONObject, "commandId", "command_id");
            // New random session id with issuedAt 0. advance issues the first token of the
            // session, using connect:<uuid> for a missing operation or command id. Envelopes
            // carrying the old session id are stale from here on.
            String newSessionId = UUID.randomUUID().toString();
            castSessionState.sessionId = newSessionId;
            castSessionState.issuedAt = 0L;
            castSessionState.advance(operationId == null ? "connect:".concat(newSessionId) : operationId,
                    commandId == null ? "connect:".concat(newSessionId) : commandId, null);
            // Local restore is abandoned on connect: the timeout is cancelled, the session emptied
            // and set IDLE, and the journal deleted.
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            RestoreRunnable pendingTimeout = transitionMachine.pendingTimeout;
            if (pendingTimeout != null) {
                Handler handler = transitionMachine.handler;
                if (handler != null) {
                    handler.removeCallbacks(pendingTimeout);
                }
            }
            transitionMachine.pendingTimeout = null;
            CastSession castSession = transitionMachine.status;
            castSession.requestId += 1L;
            castSession.mediaCallbacks = null;
            castSession.transportCallbacks = null;
            castSession.pendingUri = null;
            castSession.lastUri = null;
            castSession.state = SessionState.IDLE;
            RestoreJournalStore restoreJournalStore = restoreStore;
            Context context2 = appContext;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            restoreJournalStore.clear(context2);
            localRestoreTarget = null;
            RestoreRunnable pendingTimeout2 = transitionMachine.pendingTimeout;
            if (pendingTimeout2 != null) {
                Handler handler = transitionMachine.handler;
                if (handler != null) {
                    handler.removeCallbacks(pendingTimeout2);
                }
            }
            transitionMachine.pendingTimeout = null;
            mainHandler.removeCallbacks(searchTimeout);
            UDADeviceType castDeviceType = CastController.deviceType;
            CastController.stopSearch("device_selected");
            searching = false;
            // connecting is published before the control lookup, so a service-not-ready failure
            // leaves connecting as the status.
            status = "connecting";
            lastError = null;
            commandError = null;
            deviceId = requestedDeviceId;
            positionSeconds = null;
            durationSeconds = null;
            introSeconds = 0.0;
            outroSeconds = 0.0;
            boundaryTracker.primary = null;
            startTime = null;
            commandAttempts = 0;
            playRequested = false;
            transportState = null;
            remotePlaybackActive = false;
            playbackStateReliable = null;
            DlnaPlaybackSession dlnaPlaybackSession = capabilityState;
            dlnaPlaybackSession.seekAllowed = null;
            dlnaPlaybackSession.pendingSeek = null;
            dlnaPlaybackSession.positionMs = 0L;
            publishState(null);
            MemoryCache controlListener = listener;
            AndroidUpnpService upnpService = CastController.upnpService;
            PlaybackControl playbackControl;
            // No UPnP service means no control, which fails the connect.
            if ((upnpService != null ? upnpService.get() : null) == null) {
                playbackControl = null;
            } else {
                AndroidUpnpService boundService = CastController.upnpService;
                if (boundService != null) {
                    UpnpService service = boundService.get();
                    if (service != null) {
                        LinkedHashMap controls = CastController.controls;
                        DeviceControlHolder controlEntry = (DeviceControlHolder) controls.get(device);
                        DeviceControl deviceControl;
                        if (controlEntry != null) {
                            deviceControl = controlEntry.control;
                            playbackControl = deviceControl;
                        } else {
                            deviceControl = null;
                            playbackControl = null;
                        }
                        // A cached control that is not released is reused with its listener
                        // replaced. Otherwise a new DeviceControl is created on the service's
                        // control point and cached with the current controlEpoch.
                        if (playbackControl != null && !deviceControl.released) {
                            deviceControl.listener = controlListener;
                        } else {
                            ControlPoint controlPoint = service.getControlPoint();
                            deviceControl = new DeviceControl(controlPoint, device, controlListener);
                            playbackControl = deviceControl;
                            long controlEpoch = CastController.controlEpoch;
                            controls.put(device, new DeviceControlHolder(deviceControl, controlEpoch));
                        }
                    } else {
                        playbackControl = NullPlaybackControl.INSTANCE;
                    }
                } else {
                    playbackControl = NullPlaybackControl.INSTANCE;
                }
            }
            if (playbackControl == null) {
                throw new IllegalStateException("cast_service_not_ready");
            }
            controller = playbackControl;
            status = "connected";
            lastError = null;
            commandError = null;
            AtomicLong atomicLong = DlnaDiagnostics.eventCounter;
            String manufacturer = manufacturerName(device);
            String model = modelName(device);
            boolean canPlayPause = hasActions("Play", "Pause");
            boolean canSeek = hasActions("Seek");
            boolean canReadPosition = hasActions("GetPositionInfo");
            boolean canReadTransport = hasActions("GetTransportInfo");
            // Capability diagnostics: manufacturer and model pass through sanitizeText with limits
            // 64 and 96, next to the four action checks.
            JSONObject capabilities = new JSONObject()
                    .put("manufacturer", DlnaDiagnostics.sanitizeText(64, manufacturer))
                    .put("model", DlnaDiagnostics.sanitizeText(96, model)).put("play_pause", canPlayPause)
                    .put("seek", canSeek).put("read_position", canReadPosition)
                    .put("read_transport", canReadTransport);
            DlnaDiagnostics.reportTiming(0L, "dlna_device_capability_matrix", capabilities);
            publishState(new JSONObject().put("event", "control_ready"));
            return state().put("connected", true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Disconnects on request, with restoreLocal defaulting to true. Success completes the token; a
     * failure marks it retryable and is rethrown.
     */
    public final JSONObject disconnect(Context context, JSONObject jSONObject)
            throws IOException, NoSuchAlgorithmException, JSONException {
        ensureInitialized(context);
        Dispatch castCommandToken = dispatch("disconnect", jSONObject);
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        if (!castCommandToken.shouldExecute) {
            return rejectedState();
        }
        boolean restoreLocal = jSONObject.optBoolean("restoreLocal", true);
        Object result;
        try {
            result = disconnectDevice(restoreLocal);
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        // The two checks are exclusive: markCompleted runs only on success and
        // markRetryableFailure only on failure.
        boolean failed = result instanceof Failure;
        DlnaTransportTracker tracker = commandTokens;
        if (!failed) {
            tracker.markCompleted(dlnaCommandToken);
        }
        if (Result.exceptionOrNull(result) != null) {
            tracker.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return (JSONObject) result;
    }

    /**
     * Reports that the pending target could not be resolved. Message precedence: trimmed non-empty
     * error.message, then the top-level message or error, then a fixed text. publishState runs
     * only when failTarget reports a change, but the command completes either way.
     */
    public final JSONObject failTargetTransition(Context context, JSONObject jSONObject)
            throws IOException, NoSuchAlgorithmException, JSONException {
        DlnaTransportTracker tracker = commandTokens;
        ensureInitialized(context);
        String operationId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "operationId", "operation_id");
        JSONObject errorJson = jSONObject.optJSONObject("error");
        String message;
        messageLookup: {
            if (errorJson != null) {
                String rawMessage = errorJson.optString("message");
                if (rawMessage != null) {
                    message = StringsKt.trim(rawMessage).toString();
                    if (message != null) {
                        // optString gives an empty string for a missing message, which is treated
                        // like no message.
                        if (message.length() <= 0) {
                            message = null;
                        }
                        if (message != null) {
                            break messageLookup;
                        }
                    }
                }
            }
            message = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "message", "error");
            if (message == null) {
                message = "当前影片解析失败，请重新获取";
            }
        }
        Dispatch castCommandToken = dispatch("fail_target_transition", jSONObject);
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        if (!castCommandToken.shouldExecute) {
            return rejectedState().put("updated", true);
        }
        Object result;
        try {
            // operationId is optional and passed as is, possibly null.
            boolean updated = transitionMachine.failTarget(operationId, message);
            if (updated) {
                publishState(new JSONObject().put("event", "target_transition_failed"));
            }
            tracker.markCompleted(dlnaCommandToken);
            result = state().put("updated", updated);
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            tracker.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return (JSONObject) result;
    }

    /**
     * Synchronized. appContext is refreshed on every call, but the rest runs once. The pending
     * boundary is restored and the device and connection listeners are set. A stored journal entry
     * becomes the restore target, with its title and truncated position.
     */
    public final synchronized void ensureInitialized(Context context) {
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        if (initialized) {
            return;
        }
        initialized = true;
        boundaryTracker.restorePendingBoundary(applicationContext);
        RestoreJournalStore restoreJournalStore = restoreStore;
        Context context2 = appContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        RestoreJournalEntry journalEntry = restoreJournalStore.load(context2);
        if (journalEntry != null) {
            localRestoreTarget = journalEntry;
            // With a stored entry, the restore state machine starts at once from it.
            transitionMachine.startRestore(journalEntry);
            title = journalEntry.title;
            positionSeconds = (long) journalEntry.positionSeconds;
            MathUtil.remember(journalEntry.targetKey);
        }
        UDADeviceType udaDeviceType = CastController.deviceType;
        CastController.setDeviceListener(deviceListener);
        CastController.connectionListener = new MemoryCache(11);
    }

    /**
     * Casts a URL. If a different device is named, or none is connected, it validates the envelope
     * and connects first. It then resolves MIME type, start and skip lengths, admits the command,
     * saves a restore snapshot, resets playback fields and submits the play through
     * transportCommands.
     */
    public final JSONObject play(Context context, JSONObject jSONObject)
            throws IOException, NoSuchAlgorithmException, JSONException {
        ensureInitialized(context);
        String requestedDeviceId = jSONObject.optString("deviceId");
        if (StringsKt.isBlank(requestedDeviceId)) {
            requestedDeviceId = null;
        }
        JSONObject dispatchPayload = jSONObject;
        // A connect is needed when a device id is given and either differs from the current one or
        // no control exists. Without a device id, the current connection is used.
        if (requestedDeviceId != null && (!requestedDeviceId.equals(deviceId) || controller == null)) {
            // The envelope is checked against the session in force before connect replaces it.
            CastSessionState currentSession = commandTokens.state;
            String envelopeSessionId = MediaUtils.optFirstString(jSONObject, "sessionId", "session_id");
            long envelopeGeneration = jSONObject.optLong("generation", 0L);
            if ((envelopeSessionId != null && !StringsKt.isBlank(envelopeSessionId)
                    && !StringsKt.trim(envelopeSessionId).toString().equals(currentSession.sessionId))
                    || (envelopeGeneration > 0L && envelopeGeneration != currentSession.generation + 1L)) {
                throw new IllegalStateException("cast_stale_command");
            }
            JSONObject connectParams = new JSONObject().put("deviceId", requestedDeviceId);
            INSTANCE.connect(context, connectParams);
            // connect started a new session, so the old session id and generation would now fail
            // dispatch. They are removed from a copy used only for dispatch; all media fields are
            // still read from the original payload.
            dispatchPayload = new JSONObject(jSONObject.toString());
            dispatchPayload.remove("sessionId");
            dispatchPayload.remove("session_id");
            dispatchPayload.remove("generation");
        }
        PlaybackControl playbackControl = controller;
        if (playbackControl == null) {
            throw new IllegalStateException("cast_device_not_connected");
        }
        String url = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "url", "playUrl", "src", "play_url");
        if (url == null) {
            throw new IllegalStateException("cast_url_missing");
        }
        String requestedTitle = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "title", "displayTitle", "name");
        // Title defaults to Cast Player.
        String mediaTitle = requestedTitle == null ? "Cast Player" : requestedTitle;
        String mimeType = ErrorReporter.optText(jSONObject, "mimeType", "contentType", "content_type");
        // An explicit MIME type wins. Otherwise mediaKind is trimmed, lowercased with Locale.ROOT
        // and mapped, so " HLS " gives application/vnd.apple.mpegurl. An unknown kind leaves the
        // MIME type null.
        if (mimeType == null) {
            String mediaKind = ErrorReporter.optText(jSONObject, "mediaKind", "media_kind");
            String trimmedKind;
            String normalizedKind;
            if (mediaKind != null && (trimmedKind = StringsKt.trim(mediaKind).toString()) != null) {
                Locale locale = Locale.ROOT;
                normalizedKind = StringHelpers.lowercase(locale, "ROOT", trimmedKind, locale, "toLowerCase(...)");
            } else {
                normalizedKind = null;
            }
            if (normalizedKind != null) {
                switch (normalizedKind) {
                    case "mpegts":
                        mimeType = "video/mp2t";
                        break;
                    case "ts":
                        mimeType = "video/mp2t";
                        break;
                    case "hls":
                        mimeType = "application/vnd.apple.mpegurl";
                        break;
                    case "mkv":
                        mimeType = "video/x-matroska";
                        break;
                    case "mp4":
                        mimeType = "video/mp4";
                        break;
                    case "mov":
                        mimeType = "video/quicktime";
                        break;
                    case "mpd":
                        mimeType = "application/dash+xml";
                        break;
                    case "dash":
                        mimeType = "application/dash+xml";
                        break;
                    case "m3u8":
                        mimeType = "application/vnd.apple.mpegurl";
                        break;
                    case "webm":
                        mimeType = "video/webm";
                        break;
                    case "matroska":
                        mimeType = "video/x-matroska";
                        break;
                    case "mpeg-ts":
                        mimeType = "video/mp2t";
                        break;
                    case "quicktime":
                        mimeType = "video/quicktime";
                        break;
                    default:
                        mimeType = null;
                        break;
                }
            } else {
                mimeType = null;
            }
        }
        Double requestedStart = MediaUtils.optFirstDouble(jSONObject, "startTime", "currentTime", "positionSeconds");
        double startSeconds;
        if (requestedStart != null) {
            startSeconds = requestedStart;
        } else {
            startSeconds = 0.0;
        }
        Double requestedIntro = MediaUtils.optFirstDouble(jSONObject, "introSeconds", "skipIntro");
        // Intro and outro are clamped to 0..300 seconds, so 420 becomes 300 and -5 becomes 0.
        double intro = MathUtil.clamp(requestedIntro != null ? requestedIntro.doubleValue() : 0.0, 0.0, 300.0);
        Double requestedOutro = MediaUtils.optFirstDouble(jSONObject, "outroSeconds", "skipOutro");
        double outro = MathUtil.clamp(requestedOutro != null ? requestedOutro.doubleValue() : 0.0, 0.0, 300.0);
        // dispatch runs after all validation, so a missing URL or failed connect throws before the
        // command is registered.
        Dispatch castCommandToken = dispatch("play", dispatchPayload);
        if (!castCommandToken.shouldExecute) {
            return rejectedState();
        }
        DlnaCommandToken dlnaCommandToken = castCommandToken.token;
        Object result;
        try {
            introSeconds = intro;
            outroSeconds = outro;
            clearPendingBoundary();
            boundaryTracker.primary = null;
            userDisconnected = false;
            double currentIntro = introSeconds;
            Double finiteStart = startSeconds;
            // NaN and infinite start values fail this check and become 0, as do negative ones.
            if (!(Math.abs(startSeconds) <= Double.MAX_VALUE)) {
                finiteStart = null;
            }
            double effectiveStart;
            if (finiteStart == null || (effectiveStart = finiteStart) < 0.0) {
                effectiveStart = 0.0;
            }
            Double finiteIntro = currentIntro;
            if (!(Math.abs(currentIntro) <= Double.MAX_VALUE)) {
                finiteIntro = null;
            }
            double introFloor;
            if (finiteIntro != null) {
                introFloor = MathUtil.clamp(finiteIntro, 0.0, 300.0);
            } else {
                introFloor = 0.0;
            }
            // never start inside the skipped intro
            if (effectiveStart < introFloor) {
                // Start 10 with intro 90 gives 90. Start 0 with no intro gives 0, and startTime
                // becomes null.
                effectiveStart = introFloor;
            }
            Double effectiveStartBoxed = effectiveStart;
            startTime = !(effectiveStart > 0.0) ? null : effectiveStartBoxed;
            commandAttempts = 0;
            playRequested = false;
            // Previous status and key are captured before they are overwritten, because they
            // decide whether this play replaces a running one.
            String previousStatus = status;
            String previousSessionKey = sessionKey;
            playToken = dlnaCommandToken;
            title = mediaTitle;
            String newSessionKey = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "sessionKey");
            if (newSessionKey == null) {
                String variantId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "variantId", "variant_id");
                String variant = variantId == null ? "" : variantId;
                String episodeId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "selectedEpisodeId", "selectedEpisodeID",
                        "episodeId");
                String episode = episodeId == null ? "" : episodeId;
                String lineId = NativeJsonHelpers.optFirstNonEmptyString(jSONObject, "selectedLineId", "selectedLineID",
                        "playback_source_id");
                // Variant v1, episode e2, line l3 and URL u give v1|e2|l3|u.
                newSessionKey = CollectionOps.joinToString(
                        CollectionsKt.listOf(new String[]{variant, episode, lineId != null ? lineId : "", url}),
                        "|", null, null, null, 62);
            }
            sessionKey = newSessionKey;
            RestoreController transitionMachine = DlnaCastController.transitionMachine;
            // The native player's state is preferred when no snapshot exists or the restore
            // session is IDLE, READY or ERROR. In any other state with a snapshot present, the
            // payload alone is used.
            saveSnapshot(newSessionKey, jSONObject, transitionMachine.status.mediaCallbacks == null
                    || SetsKt.setOf(new SessionState[]{SessionState.IDLE, SessionState.READY, SessionState.ERROR})
                            .contains(transitionMachine.status.state));
            playStartElapsedMs = SystemClock.elapsedRealtime();
            status = "loading";
            lastError = null;
            commandError = null;
            positionSeconds = (long) effectiveStart;
            durationSeconds = null;
            transportState = null;
            remotePlaybackActive = false;
            playbackStateReliable = null;
            DlnaPlaybackSession dlnaPlaybackSession = capabilityState;
            dlnaPlaybackSession.seekAllowed = null;
            dlnaPlaybackSession.pendingSeek = null;
            dlnaPlaybackSession.positionMs = 0L;
            publishState(null);
            // replacing is true when a previous key existed and the previous status was loading,
            // casting, paused or error.
            boolean replacing = previousSessionKey != null
                    && SetsKt.setOf(new String[]{"loading", "casting", "paused", "error"}).contains(previousStatus);
            transportCommands.submit(playbackControl, dlnaCommandToken, url, mediaTitle, mimeType, effectiveStart, replacing);
            result = state().put("requested", true);
        } catch (Throwable e) {
            result = ErrorReporter.createFailure(e);
        }
        if (Result.exceptionOrNull(result) != null) {
            commandTokens.markRetryableFailure(dlnaCommandToken);
        }
        ErrorReporter.throwIfFailed(result);
        return (JSONObject) result;
    }

    /**
     * Starts device discovery. It marks the controller as searching, then searches at once when
     * the UPnP service is available, or else records a pending search and binds the cast service.
     * It replays devices already in the registry and arms the timeout.
     */
    public final JSONObject startDiscovery(Context context) {
        try {
            ensureInitialized(context);
            Handler handler = mainHandler;
            PollingTask timeoutTask = searchTimeout;
            handler.removeCallbacks(timeoutTask);
            searching = true;
            status = "searching";
            lastError = null;
            commandError = null;
            publishState(null);
            UDADeviceType udaDeviceType = CastController.deviceType;
            Context context2 = appContext;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            context2.getApplicationContext();
            AndroidUpnpService upnpService = CastController.upnpService;
            UpnpService service = upnpService != null ? upnpService.get() : null;
            boolean replayFallback = false;
            bindLookup: {
                // A pending search with the same token and reason is already recorded, so a repeat
                // call neither records nor binds again.
                if (service != null) {
                    Log.d("CAST LOG", "search started immediately: reason=".concat("elneto_web"));
                    CastController.search();
                } else if (Intrinsics.areEqual(CastController.pendingSearchToken, "elneto-native-dlna")
                        && Intrinsics.areEqual(CastController.pendingSearchReason, "elneto_web")) {
                    Log.d("CAST LOG", "search pending skipped: duplicate token=elneto-native-dlna, reason=elneto_web");
                } else {
                    CastController.pendingSearchReason = "elneto_web";
                    CastController.pendingSearchToken = "elneto-native-dlna";
                    Log.d("CAST LOG", "search pending: service_not_bound, reason=".concat("elneto_web"));
                    boolean forceRebind;
                    // A bound context without a UPnP service counts as a stale connection and
                    // forces a rebind, even while a bind is in progress.
                    if (CastController.boundContext != null && CastController.upnpService == null) {
                        forceRebind = true;
                    } else {
                        forceRebind = false;
                    }
                    String bindReason = "search:".concat("elneto_web");
                    Context applicationContext = context2.getApplicationContext();
                    // Binding is skipped for contexts that are neither Application nor Activity,
                    // and when already bound with a service.
                    if (!(context2 instanceof Application) && !(context2 instanceof Activity)) {
                        Log.w(CastController.tag,
                                "bindCastService only support Application or Activity implementation.");
                        Log.d("CAST LOG",
                                "bindCastService skipped: unsupported context=".concat(context2.getClass().getName()));
                    } else if (CastController.bound && CastController.upnpService != null) {
                        Log.d("CAST LOG", "bindCastService skipped: already bound, reason=" + bindReason);
                    } else {
                        if (CastController.binding) {
                            if (!forceRebind) {
                                Log.d("CAST LOG", "bindCastService skipped: already binding, reason=" + bindReason);
                                break bindLookup;
                            }
                            // A bind in progress is released only when forced; otherwise the call
                            // leaves it alone and returns from the bind step.
                            CastController.releaseConnection("force_rebind_while_binding:" + bindReason);
                        }
                        if (CastController.boundContext != null && CastController.upnpService == null) {
                            if (!forceRebind) {
                                Log.d("CAST LOG", "bindCastService recovering stale connection: reason=" + bindReason);
                            }
                            CastController.releaseConnection("stale_connection:" + bindReason);
                        }
                        CastController.binding = true;
                        // A false return clears binding and
                        // boundContext immediately.
                        boolean bindService = applicationContext.bindService(
                                new Intent(applicationContext, DLNACastService.class), CastController.serviceConnection,
                                Context.BIND_AUTO_CREATE);
                        Log.d("CAST LOG", "bindCastService requested: bound=" + bindService + ", reason=" + bindReason
                                + ", force=" + forceRebind);
                        if (bindService) {
                            CastController.boundContext = applicationContext;
                        } else {
                            CastController.binding = false;
                            CastController.boundContext = null;
                        }
                    }
                }
            }
            // Devices already in the registry are replayed to deviceListener, or to every registry
            // listener if it is null, so they are reported again for this search. With no service
            // or registry, nothing is replayed.
            AndroidUpnpService boundService = CastController.upnpService;
            if (boundService != null) {
                UpnpService upnp = boundService.get();
                if (upnp != null) {
                    Registry registry = upnp.getRegistry();
                    if (registry != null) {
                        Iterable registeredDevices = registry.getDevices();
                        if (registeredDevices != null) {
                            ArrayList knownDevices = new ArrayList<>();
                            for (Object registeredDevice : registeredDevices) {
                                knownDevices.add(registeredDevice);
                            }
                            int size = knownDevices.size();
                            int replayed = 0;
                            int index = 0;
                            DlnaDeviceListener listenerTarget;
                            while (true) {
                                listenerTarget = deviceListener;
                                if (index >= size) {
                                    break;
                                }
                                Object item = knownDevices.get(index);
                                index++;
                                Device device = (Device) item;
                                if (listenerTarget != null) {
                                    listenerTarget.deviceAdded(device);
                                } else {
                                    for (DeviceListener registryListener :
                                            CastController.registryListeners) {
                                        registryListener.deviceAdded(device);
                                    }
                                }
                                replayed++;
                            }
                            Log.d("CAST LOG", "replayCurrentDevices: count=" + replayed + ", listenerTarget="
                                    + (listenerTarget != null ? true : replayFallback));
                        }
                    }
                }
            }
            // The timeout is armed for 18000 ms even when the search is only pending.
            handler.postDelayed(timeoutTask, 18000L);
            return state().put("started", true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops discovery. status returns to idle only if it was searching, so a connected or casting
     * status is kept.
     */
    public final JSONObject stopDiscovery() throws JSONException {
        UDADeviceType udaDeviceType = CastController.deviceType;
        CastController.stopSearch("web_stop");
        mainHandler.removeCallbacks(searchTimeout);
        searching = false;
        if (Intrinsics.areEqual(status, "searching")) {
            status = "idle";
        }
        publishState(null);
        return state().put("stopped", true);
    }

    /**
     * Synchronized. It acts only when initialized and connected, with remote playback active or a
     * status of loading, casting or paused; it then disconnects without local restore and returns
     * true. The payload has no session id, command id or generation, so dispatch always admits it.
     */
    public final synchronized boolean recoverPlayback(Context context) {
        try {
            if (initialized && controller != null) {
                if (!remotePlaybackActive
                        && !SetsKt.setOf(new String[]{"loading", "casting", "paused"}).contains(status)) {
                    return false;
                }
                MathUtil.remember(commandTokens.state.snapshot().sessionId);
                JSONObject params = new JSONObject().put("restoreLocal", false);
                disconnect(context, params);
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping, because the cast to the
     * type variable is erased. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t); the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
