/*
 * Holds four untyped slots whose meaning is set by the constructor that filled them, and runs
 * several unrelated roles over them. In the page-bridge role, onMessage parses a main-frame JSON
 * request and resolves its origin session. It then either starts an asynchronous scanner or auth
 * flow, or calls invokeNativeAction synchronously, which checks cast contracts, dispatches on
 * "module.action" and returns the JSON that onMessage sends back through WebViewBridge. In the
 * transport role, each UPnP method first checks that the service in second offers the action, then
 * queues it on the ControlPoint in first, and reports unsupported actions through postError. Other
 * roles queue HTTP calls under global and per-call limits, pick weighted base URLs, accumulate
 * sample statistics, decode bitmap subtitle sections into cues, wrap action-mode callbacks and
 * track weakly held resources.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;

import app.bridge2.AndroidSystemUi;
import app.bridge2.CastErrorCodes;
import app.bridge2.BridgeOriginSession;
import app.bridge2.H5ShellCapabilities;
import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeBridgeHost;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.NativePlayerCommand;
import app.bridge2.OpenPlayerTask;
import app.bridge2.PlayerCommand;
import app.bridge2.SessionResultCallback;
import app.bridge2.ThrowableMessageProperty;
import app.bridge2.TrimWhitespaceFunction;
import app.bridge2.WebViewBridge;

import app.webview.ExternalLinkHelper;

import app.cast.model.BoundaryResolution;
import app.cast.model.CastErrorDomain;

import app.compat.DelegatingHolder;

import app.lantano.NativeJsonHelpers;

import app.covers.CoverStore;

import app.dlna.DlnaDiagnostics;
import app.dlna.CastSession;
import app.dlna.Dispatch;
import app.dlna.DlnaCastController;
import app.dlna.DlnaCommandToken;
import app.dlna.DlnaPlaybackRestoreSnapshot;
import app.dlna.DlnaTransportTracker;
import app.dlna.PermissionDialogTask;
import app.dlna.PollingTask;
import app.dlna.RestoreController;
import app.dlna.SessionState;

import app.download.DownloadCacheManager;
import app.download.DownloadController;

import app.cache.stream.CaseFunction;

import app.player.PlaybackPayloads;

import app.mainactivity.tasks.MainActivityAction;
import app.factory.ServiceFactory;

import app.player.NativePlayerHost;
import app.player.NativePlayerSession;
import app.player.PlaybackCommandExecutor;

import app.support.MultiRoleHolder;

import app.upnp.BasePlaybackControl;
import app.upnp.DidlUtils;
import app.upnp.PauseAction;
import app.upnp.PlayAction;
import app.upnp.PositionInfoAction;
import app.upnp.QueuedAction;
import app.upnp.SeekAction;
import app.upnp.SetUriAction;
import app.upnp.StopAction;
import app.upnp.TransportInfoAction;
import app.upnp.UpnpCallback;

import app.util.MathUtil;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.browser.InternalWebViewActivity;
import com.elneto.mobile.cast.DlnaCastForegroundService;
import com.elneto.mobile.download.ElneToDownloadService;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import ia.t_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Inflater;

import kotlin.text.StringsKt;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.item.VideoItem;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Multi-purpose holder: the meaning of its four slots depends on the constructor used.
 * Among other roles it dispatches native bridge actions and drives a DLNA AVTransport service.
 */
public final class NativeBridgeHandler implements x4.m_2, na.k_2, BasePlaybackControl {
    /**
     * The four slots are public and untyped, and each role casts them to the type it expects. A
     * handler built by one constructor and then used through another role's methods fails at the
     * first slot it reads, with ClassCastException or, for an unset slot, NullPointerException.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Builds the collection-backed roles chosen by mode. Mode 3 prepares base-URL selection: first
     * and second map keys to expiry times for applyExclusions, third memoizes selections and
     * fourth supplies randomness. Mode 9 prepares the three call deques used by promoteAndExecute
     * and finished. Mode 10 fills first, second and third with empty collections. Mode 16 prepares
     * the four counters for addSample. Mode 17 starts a single-thread executor for weak-reference
     * tracking. Any other value prepares the two buffers and the cue builder used by l.
     */
    public NativeBridgeHandler(int mode) {
        switch (mode) {
            case 3:
                {
                    Random random = new Random();
                    third = new HashMap<>();
                    fourth = random;
                    first = new HashMap<>();
                    second = new HashMap<>();
                    return;
                }
            case 9:
                second = new ArrayDeque<>();
                third = new ArrayDeque<>();
                fourth = new ArrayDeque<>();
                return;
            case 10:
                first = new ArrayList<>();
                second = new HashMap<>();
                third = new HashMap<>();
                return;
            case 16:
                first = new AtomicLong();
                second = new AtomicLong();
                third = new AtomicLong();
                fourth = new AtomicLong();
                return;
            case 17:
                {
                    Executor executor = Executors.newSingleThreadExecutor(new a2.m_2(2));
                    second = new HashMap<>();
                    third = new ReferenceQueue<>();
                    first = executor;
                    // second and third are assigned before this submission, so the runnable, which
                    // receives this handler, never finds them unset.
                    executor.execute(new app.dispatch.DispatchRunnable(23, this));
                    return;
                }
            // fourth stays null here; l creates its Inflater on the first call and reuses it
            // afterwards.
            default:
                first = new v2.s_2();
                second = new v2.s_2();
                third = new a5.a_2();
                return;
        }
    }

    /**
     * Sends the fixed unsupported-action message through postError, so a null callback turns this
     * into a no-op and the threading rule of postError applies.
     */
    public static void notSupported(NativeBridgeHandler handler, UpnpCallback callback) {
        handler.postError(callback, "Service not support this action.");
    }

    /**
     * Values are absolute expiry times on the same clock as nowMs, and an entry whose time is at
     * or before nowMs is removed. For nowMs 1000 and entries a=900, b=1000, c=1500, a and b go and
     * c stays. Keys are gathered first because removing while iterating entrySet would throw
     * ConcurrentModificationException.
     */
    public static void removeExpired(long nowMs, HashMap map) {
        ArrayList expiredKeys = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ((Long) entry.getValue() <= nowMs) {
                expiredKeys.add(entry.getKey());
            }
        }
        for (int index = 0; index < expiredKeys.size(); index++) {
            map.remove(expiredKeys.get(index));
        }
    }

    /**
     * Every logged transport command is queued through here with the flag true; getPositionInfo
     * queues its action with false instead. first must hold the ControlPoint.
     */
    public static void executeAction(NativeBridgeHandler handler, ActionCallback callback) {
        ((ControlPoint) handler.first).execute(new QueuedAction(callback, true));
    }

    /**
     * A null callback is ignored. On the main looper the task runs inline, so the callback fires
     * before postError returns; from any other thread it is posted to the Handler in third, which
     * must be set for that path. The task is built with tag 15 here and 16 in postSuccess;
     * otherwise the two methods share the same threading rule.
     */
    public void postError(UpnpCallback callback, String message) {
        if (callback != null) {
            l0.g0_2 task = new l0.g0_2(callback, message, 15);
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                ((Handler) third).post(task);
                return;
            }
            task.run();
        }
    }

    /**
     * Same rule as postError: inline on the main looper, otherwise posted to the Handler in third,
     * and a null callback is dropped.
     */
    public void postSuccess(UpnpCallback callback, Object result) {
        if (callback != null) {
            l0.g0_2 task = new l0.g0_2(callback, result, 16);
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                ((Handler) third).post(task);
                return;
            }
            task.run();
        }
    }

    /**
     * The item wrapper is built afresh on every click, while the mode wrapper comes from
     * getActionModeWrapper, so repeated events for one mode reuse one object.
     */
    public boolean onActionItemClicked(actionmode.ActionModeCompat mode, MenuItem item) {
        return ((ActionMode.Callback) first).onActionItemClicked(getActionModeWrapper(mode),
                new k.u_2((Context) second, (y1.a_2) item));
    }

    /**
     * first holds the platform callback and second the context. fourth caches menu wrappers keyed
     * by the incoming menu, so a callback that kept a reference from an earlier call sees the same
     * wrapper object later.
     */
    public boolean onCreateActionMode(actionmode.ActionModeCompat mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) first;
        j.e_2 wrapper = getActionModeWrapper(mode);
        androidx.collection.SimpleArrayMap menus = (androidx.collection.SimpleArrayMap) fourth;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new menu.MenuWrapper((Context) second, (k.n_2) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Moves ready calls from second into the running deque third and hands them to an executor.
     * Selection happens under this handler's lock and execution outside it. A call is promoted
     * only while fewer than 64 calls run and its counter T is below 5. Calls held back by T stay
     * queued in their order for a later pass, which finished triggers.
     */
    public void promoteAndExecute() {
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        ArrayList executableCalls = new ArrayList<>();
        synchronized (this) {
            Iterator iterator = ((ArrayDeque) second).iterator();
            while (iterator.hasNext()) {
                sa.f_2 asyncCall = (sa.f_2) iterator.next();
                // The global cap ends the whole scan: once 64 calls run, no later ready call is
                // examined, even one whose own counter is low.
                if (((ArrayDeque) third).size() >= 64) {
                    break;
                }
                // T is also decremented by finishedAsync. Incrementing it here, under the lock and
                // before the call starts, keeps the limit of 5 exact. Example: a call whose
                // counter reads 4 is promoted and leaves it at 5, so a queued call sharing that
                // counter waits until one of them finishes.
                if (asyncCall.T.get() < 5) {
                    iterator.remove();
                    asyncCall.T.incrementAndGet();
                    executableCalls.add(asyncCall);
                    ((ArrayDeque) third).add(asyncCall);
                }
            }
            synchronized (this) {
                ((ArrayDeque) third).size();
                ((ArrayDeque) fourth).size();
            }
        }
        int size = executableCalls.size();
        for (int index = 0; index < size; index++) {
            sa.f_2 asyncCall = (sa.f_2) executableCalls.get(index);
            ThreadPoolExecutor executor;
            synchronized (this) {
                // The executor is created on first use with no core threads, no upper bound, a
                // 60-second keep-alive and a SynchronousQueue. Every submission therefore gets a
                // thread at once, and idle threads exit after a minute.
                if ((ThreadPoolExecutor) first == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
                    String name = okhttp3.internal.Util.okHttpName + " Dispatcher";
                    pa.a_2 threadFactory = new pa.a_2(name, false);
                    first = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
                }
                executor = (ThreadPoolExecutor) first;
            }
            sa.i call = asyncCall.X;
            byte[] assertionBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            try {
                try {
                    // After a successful submission the loop moves on without finishedAsync; the
                    // call stays in third until finishedAsync is called for it.
                    executor.execute(asyncCall);
                    continue;
                } catch (RejectedExecutionException error) {
                    // A rejected submission becomes an InterruptedIOException carrying the
                    // rejection as its cause. It is passed to call.u and to the call's failure
                    // method j, and then finishedAsync releases the slot and counter. If any of
                    // that throws, the outer handler still runs finishedAsync before rethrowing.
                    InterruptedIOException rejected = new InterruptedIOException("executor rejected");
                    rejected.initCause(error);
                    call.u(rejected);
                    asyncCall.s.j(call, rejected);
                }
            } catch (Throwable error) {
                ((NativeBridgeHandler) call.s.s).finishedAsync(asyncCall);
                throw error;
            }
            ((NativeBridgeHandler) call.s.s).finishedAsync(asyncCall);
        }
    }

    /**
     * Returns one base URL from the candidates left by applyExclusions, or null when none remain;
     * fewer than two candidates short-circuit. Otherwise the list is sorted with comparator
     * a2.b_2(3), and only the leading run sharing the first element's c value is considered. A run
     * of one wins outright. From a larger run one member is drawn at random, weighted by d, and
     * remembered in third, so later calls with the same leading group get the same answer.
     */
    public g3.b_2 selectBaseUrl(List baseUrls) {
        HashMap selectionsTaken = (HashMap) third;
        ArrayList candidates = applyExclusions(baseUrls);
        if (candidates.size() < 2) {
            return (g3.b_2) com.google.common.collect.Iterables.getFirst(candidates, null);
        }
        Collections.sort(candidates, new a2.b_2(3));
        ArrayList candidateKeys = new ArrayList<>();
        int index = 0;
        int lowestPriority = ((g3.b_2) candidates.get(0)).c;
        int position = 0;
        // Stops at the first candidate whose c differs. If every candidate shares it, the loop
        // runs to the end and all of them form the group.
        while (position < candidates.size()) {
            g3.b_2 baseUrl = (g3.b_2) candidates.get(position);
            if (lowestPriority == baseUrl.c) {
                candidateKeys.add(new Pair(baseUrl.b, Integer.valueOf(baseUrl.d)));
                position++;
                continue;
            }
            if (candidateKeys.size() == 1) {
                return (g3.b_2) candidates.get(0);
            }
            break;
        }
        // The memo key is the list of (b, d) pairs in sorted order. Equal lists hit the same
        // entry, so a group that differs only in one weight is treated as new and drawn again.
        g3.b_2 previousSelection = (g3.b_2) selectionsTaken.get(candidateKeys);
        if (previousSelection == null) {
            List samePriority = candidates.subList(0, candidateKeys.size());
            int totalWeight = 0;
            for (int weightIndex = 0; weightIndex < samePriority.size(); weightIndex++) {
                totalWeight += ((g3.b_2) samePriority.get(weightIndex)).d;
            }
            // nextInt needs a positive bound, so a group whose d values sum to zero or less throws
            // IllegalArgumentException here. Example: weights 1 and 3 give a bound of 4. A draw of
            // 0 picks the first (0 < 1) and draws 1 to 3 pick the second (below 4), so the odds
            // are one in four and three in four.
            int randomWeight = ((Random) fourth).nextInt(totalWeight);
            int summedWeight = 0;
            g3.b_2 selected;
            while (true) {
                if (index >= samePriority.size()) {
                    selected = (g3.b_2) com.google.common.collect.Iterables.getLast(samePriority);
                    break;
                }
                selected = (g3.b_2) samePriority.get(index);
                summedWeight += selected.d;
                if (randomWeight < summedWeight) {
                    break;
                }
                index++;
            }
            selectionsTaken.put(candidateKeys, selected);
            return selected;
        }
        return previousSelection;
    }

    /**
     * Folds one sample into the mode-16 counters: second is the running total, third the count,
     * fourth a sum of squared deviations at ten-fold scale, and first the maximum. Each deviation
     * compares the new value with a mean that already includes it, using integer division.
     * Example: for samples 4 then 8, the second call sees total 12 and count 2, so the deviation
     * is 80 minus 60, giving 20, and 400 is added. The first sample adds nothing because count is
     * 1.
     */
    public void addSample(long value) {
        long total = ((AtomicLong) second).addAndGet(value);
        long count = ((AtomicLong) third).incrementAndGet();
        if (count > 1L) {
            long deviation = 10L * value - total * 10L / count;
            ((AtomicLong) fourth).addAndGet(deviation * deviation);
        }
        AtomicLong maximum = (AtomicLong) first;
        // A lock-free maximum. The loop ends once the stored maximum is at least value or the
        // compare-and-set succeeds, and it rereads the maximum after each race lost to another
        // thread.
        for (long current = maximum.get(); value > current && !maximum.compareAndSet(current, value); current = maximum.get()) {}
    }

    /**
     * Converts milliseconds to whole seconds, truncating, and sends the target as hours, minutes
     * and seconds. Example: 3,725,400 ms is 3725 s, formatted 01:02:05. Hours are not wrapped, so
     * 90,000 s gives 25:00:00. Locale.US keeps the digits ASCII whatever the device locale. The
     * log line comes before the support check, so an unsupported seek is still logged before
     * postError reports it.
     */
    @Override
    public void seek(long positionMs, UpnpCallback callback) {
        t_2 logger = (t_2) fourth;
        long totalSeconds = positionMs / 1000;
        t_2.d(logger, "Seek: " + ModelUtil.toTimeString(totalSeconds));
        if (isUnsupported("Seek")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.US);
        Object[] args = new Object[3];
        long sixty = 60;
        long seconds = totalSeconds % sixty;
        long minutes = totalSeconds / sixty % sixty;
        args[0] = totalSeconds / 3600;
        args[1] = minutes;
        args[2] = seconds;
        String target = formatter.format("%02d:%02d:%02d", args).toString();
        executeAction(this, new SeekAction(this, callback, service, target));
    }

    /**
     * Logs, then checks that the service in second offers Pause. An unsupported pause never
     * reaches the ControlPoint.
     */
    @Override
    public void pause(UpnpCallback callback) {
        t_2.d((t_2) fourth, "Pause");
        if (isUnsupported("Pause")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        executeAction(this, new PauseAction(this, callback, service));
    }

    /**
     * Unlike the other transport calls, this one writes no log line and queues its action with the
     * flag false rather than going through executeAction.
     */
    @Override
    public void getPositionInfo(UpnpCallback callback) {
        if (isUnsupported("GetPositionInfo")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        PositionInfoAction action = new PositionInfoAction(this, callback, service);
        ((ControlPoint) first).execute(new QueuedAction(action, false));
    }

    /**
     * Same sequence as pause: log, check support, then queue StopAction for the service in second.
     */
    @Override
    public void stop(UpnpCallback callback) {
        t_2.d((t_2) fourth, "Stop");
        if (isUnsupported("Stop")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        executeAction(this, new StopAction(this, callback, service));
    }

    /**
     * Same sequence as pause for GetTransportInfo; the reply reaches callback through the queued
     * TransportInfoAction.
     */
    @Override
    public void getTransportInfo(UpnpCallback callback) {
        t_2.d((t_2) fourth, "GetTransportInfo");
        if (isUnsupported("GetTransportInfo")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        executeAction(this, new TransportInfoAction(this, callback, service));
    }

    /**
     * Response path of a request whose failures j collects. The response goes to oa.a_2.b along
     * with third and the lists in fourth and first, and then the latch in second is counted down.
     * j counts it down on failure, so each outcome releases one count.
     */
    @Override
    public void g(sa.i call, na.f0_2 response) {
        oa.a_2.b(response, (String) third, (ArrayList) fourth, (ArrayList) first);
        ((CountDownLatch) second).countDown();
    }

    /**
     * Builds DIDL-Lite metadata for url and sends SetAVTransportURI. The MIME type comes from
     * mimeType when it survives normalization, otherwise from the URL's file extension; if neither
     * gives one, protocolInfo uses a wildcard. Title and URL are XML-escaped before insertion, and
     * SetUriAction receives the raw url together with the metadata.
     */
    @Override
    public void setAVTransportURI(String url, String title, UpnpCallback callback, String mimeType) {
        t_2 logger = (t_2) fourth;
        t_2.d(logger, "SetAVTransportURI: " + title + ", " + url);
        if (isUnsupported("SetAVTransportURI")) {
            notSupported(this, callback);
            return;
        }
        kotlin.text.Regex mimePattern = DidlUtils.MIME_PATTERN;
        DIDLObject item = new VideoItem(title, "-1", title, null);
        String escapedTitle = DidlUtils.escapeXml(title);
        String escapedUrl = DidlUtils.escapeXml(url);
        String guessedMime = null;
        String mime;
        // The result of e0 on mimeType with ';' is trimmed and lowercased with Locale.ROOT, so
        // case mapping does not depend on the device locale. An empty result counts as absent.
        if (mimeType != null) {
            String baseType = StringsKt.trim(ba.e_2.e0(mimeType, ';')).toString();
            if (baseType != null) {
                Locale locale = Locale.ROOT;
                mime = baseType.toLowerCase(locale);
                if (mime.length() <= 0) {
                    mime = null;
                }
                if (mime != null) {
                    // The hash test only narrows the comparison and equals decides. So exactly
                    // application/x-mpegurl, audio/mpegurl and audio/x-mpegurl are rewritten to
                    // application/vnd.apple.mpegurl, and any other type passes through unchanged.
                    int hashCode = mime.hashCode();
                    if (hashCode != -979095690
                            ? hashCode != -432766831 ? hashCode == 264230524 && mime.equals("audio/x-mpegurl")
                            : mime.equals("audio/mpegurl") : mime.equals("application/x-mpegurl")) {
                        mime = "application/vnd.apple.mpegurl";
                    }
                    // A type that does not match DidlUtils.MIME_PATTERN is dropped. The method
                    // then falls through to the extension guess below rather than putting the
                    // declared value into protocolInfo.
                    if (!DidlUtils.MIME_PATTERN.matches(mime)) {
                        mime = null;
                    }
                } else {
                    mime = null;
                }
            } else {
                mime = null;
            }
        } else {
            mime = null;
        }
        // Guesses from the URL path. A URI that fails to parse is caught as a Result failure, and
        // an opaque URI yields a null path. In both cases the raw url, passed through e0 with '#'
        // and then '?', is used instead.
        if (mime == null) {
            Object path;
            try {
                path = new URI(url).getPath();
            } catch (Throwable error) {
                path = kotlin.ResultKt.createFailure(error);
            }
            String rawPath = (String) (path instanceof kotlin.Result.Failure ? null : path);
            Locale locale;
            if (rawPath != null) {
                locale = Locale.ROOT;
            } else {
                rawPath = ba.e_2.e0(ba.e_2.e0(url, '#'), '?');
                locale = Locale.ROOT;
            }
            String lowerPath = rawPath.toLowerCase(locale);
            if (!StringsKt.endsWith(lowerPath, ".m3u8", false) && !StringsKt.endsWith(lowerPath, ".m3u", false)) {
                if (StringsKt.endsWith(lowerPath, ".mpd", false)) {
                    guessedMime = "application/dash+xml";
                } else if (!StringsKt.endsWith(lowerPath, ".mp4", false) && !StringsKt.endsWith(lowerPath, ".m4v", false)) {
                    if (!StringsKt.endsWith(lowerPath, ".ts", false) && !StringsKt.endsWith(lowerPath, ".m2ts", false)) {
                        if (StringsKt.endsWith(lowerPath, ".webm", false)) {
                            guessedMime = "video/webm";
                        } else if (StringsKt.endsWith(lowerPath, ".mkv", false)) {
                            guessedMime = "video/x-matroska";
                        } else if (StringsKt.endsWith(lowerPath, ".mov", false)) {
                            guessedMime = "video/quicktime";
                        }
                    } else {
                        guessedMime = "video/mp2t";
                    }
                } else {
                    guessedMime = "video/mp4";
                }
            } else {
                guessedMime = "application/vnd.apple.mpegurl";
            }
            mime = guessedMime;
        }
        // A null type becomes '*', so protocolInfo reads http-get:*:*:*; with video/mp4 it reads
        // http-get:*:video/mp4:*.
        String protocolMime = mime == null ? "*" : mime;
        Object[] args = new Object[1];
        String protocolInfo = "http-get:*:" + protocolMime + ":*";
        String titleTag = "<dc:title>" + escapedTitle + "</dc:title>";
        String classTag = "<upnp:class>" + item.getClazz().getValue() + "</upnp:class>";
        String resTag = "<res protocolInfo=\"" + protocolInfo + "\">" + escapedUrl + "</res>";
        // The item id, parentID -1 and restricted flag are fixed. The upnp:class comes from the
        // VideoItem built above, which is used here only to supply that class value.
        args[0] = "<item id=\"video\" parentID=\"-1\" restricted=\"1\">" + titleTag + classTag + resTag + "</item>";
        String metadata = String.format("<?xml version=\"1.0\"?><DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">%s</DIDL-Lite>",
                Arrays.copyOf(args, 1));
        t_2.d(logger, "SetAVTransportURI: ".concat(metadata));
        Service service = (Service) second;
        executeAction(this, new SetUriAction(url, metadata, this, callback, service));
    }

    /**
     * Same sequence as pause for Play.
     */
    @Override
    public void play(UpnpCallback callback) {
        t_2.d((t_2) fourth, "Play");
        if (isUnsupported("Play")) {
            notSupported(this, callback);
            return;
        }
        Service service = (Service) second;
        executeAction(this, new PlayAction(this, callback, service));
    }

    /**
     * Failure path: records the IOException in first under that list's own lock, the same lock
     * getFailures copies under, then counts down the latch in second just as g does on success.
     */
    @Override
    public void j(sa.i call, IOException error) {
        ArrayList failures = (ArrayList) first;
        synchronized (failures) {
            failures.add(error);
        }
        ((CountDownLatch) second).countDown();
    }

    /**
     * Replaces any tracked reference for key. The new reference is registered with the
     * ReferenceQueue in third. The replaced one has its resource field c nulled and is cleared, so
     * a later cleanupActiveReference for it finds no resource and hands nothing on.
     */
    public synchronized void activate(com.bumptech.glide.load.Key key, v6.s_2 resource) {
        v6.a_2 reference = new v6.a_2(key, resource, (ReferenceQueue) third);
        v6.a_2 removed = (v6.a_2) ((HashMap) second).put(key, reference);
        if (removed != null) {
            removed.c = null;
            removed.clear();
        }
    }

    /**
     * Decodes one subtitle packet of sections into bitmap cues. The packet is loaded into first
     * starting at offset, and it is inflated into second when it passes the check below. Each
     * section begins with a type read by z and a length read by G. Palette, bitmap and placement
     * sections update the builder in third, and an end section turns the gathered state into at
     * most one cue and resets the builder.
     */
    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
        a5.a_2 cueBuilder = (a5.a_2) third;
        v2.s_2 inflatedBuffer = (v2.s_2) second;
        v2.s_2 buffer = (v2.s_2) first;
        buffer.K(offset + length, data);
        buffer.M(offset);
        if ((Inflater) fourth == null) {
            fourth = new Inflater();
        }
        Inflater inflater = (Inflater) fourth;
        String unusedTag = v2.f0_2.a;
        // 0x78 marks a zlib-compressed payload
        if (buffer.a() > 0 && buffer.j() == 120 && v2.f0_2.I(buffer, inflatedBuffer, inflater)) {
            byte[] inflatedData = inflatedBuffer.a;
            buffer.K(inflatedBuffer.c, inflatedData);
        }
        // The builder is reset at the start of every packet, so palette, bitmap and placement
        // state never carry over from an earlier call. One packet must hold everything its end
        // section needs.
        cueBuilder.d = 0;
        int[] colors = cueBuilder.b;
        v2.s_2 bitmapData = cueBuilder.a;
        cueBuilder.e = 0;
        cueBuilder.f = 0;
        cueBuilder.g = 0;
        cueBuilder.h = 0;
        cueBuilder.i = 0;
        bitmapData.J(0);
        cueBuilder.c = false;
        ArrayList cues = new ArrayList<>();
        while (buffer.a() >= 3) {
            int limit = buffer.c;
            int sectionType = buffer.z();
            int sectionLength = buffer.G();
            int nextSectionPosition = buffer.b + sectionLength;
            androidx.media3.common.text.Cue cue;
            // A section whose declared length runs past the packet's limit stops parsing. M is
            // given the limit, the loop condition then fails, and the section yields no cue.
            if (nextSectionPosition > limit) {
                buffer.M(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            {
                                // A palette section is accepted only when its length is 2 more
                                // than a multiple of 5: two leading bytes skipped by N(2), then
                                // five bytes per entry. Example: length 12 gives 2 entries. The
                                // palette is zeroed first, so any index not listed maps to 0,
                                // which is fully transparent.
                                if (sectionLength % 5 != 2) {
                                    break;
                                }
                                buffer.N(2);
                                Arrays.fill(colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int colorIndex = buffer.z();
                                    int luma = buffer.z();
                                    int chromaRed = buffer.z();
                                    int chromaBlue = buffer.z();
                                    int alpha = buffer.z();
                                    // Each entry converts luma and centred chroma to RGB with the
                                    // standard full-range YCbCr coefficients. Each channel passes
                                    // through j with bounds 0 and 255, and alpha goes in the top
                                    // byte. Example: luma 128 with both chroma bytes at 128 gives
                                    // grey 128,128,128, so alpha 255 yields 0xFF808080.
                                    double y = luma;
                                    double cr = chromaRed - 128;
                                    double cb = chromaBlue - 128;
                                    int argb = alpha << 24 | v2.f0_2.j((int) (1.402 * cr + y), 0, 255) << 16
                                            | v2.f0_2.j((int) (y - 0.34414 * cb - cr * 0.71414), 0, 255) << 8;
                                    colors[colorIndex] = v2.f0_2.j((int) (cb * 1.772 + y), 0, 255) | argb;
                                }
                                cueBuilder.c = true;
                                break;
                            }
                        case 21:
                            {
                                // A bitmap section shorter than 4 bytes is ignored. After three
                                // skipped bytes, bit 0x80 of the next byte marks a first piece,
                                // which also carries a total length and the bitmap width h and
                                // height i. Those take 7 more bytes, so a first piece's payload is
                                // the section length minus 11, and a continuation's is the length
                                // minus 4.
                                if (sectionLength < 4) {
                                    break;
                                }
                                buffer.N(3);
                                int isBaseSection = (0x80 & buffer.z()) != 0 ? 1 : 0;
                                int remaining = sectionLength - 4;
                                if (isBaseSection != 0) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int totalLength = buffer.C();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    cueBuilder.h = buffer.G();
                                    cueBuilder.i = buffer.G();
                                    // The total includes the 4 bytes of width and height just
                                    // read, so bitmapData is sized to the total minus 4. Example:
                                    // a total of 104 reserves 100 bytes. They can arrive as 50 in
                                    // a first piece of length 61 and 50 in a continuation of
                                    // length 54.
                                    totalLength -= 4;
                                    bitmapData.J(totalLength);
                                    remaining = sectionLength - 11;
                                }
                                int position = bitmapData.b;
                                int dataLimit = bitmapData.c;
                                // Copies no more than the space left. Extra bytes in a piece are
                                // skipped by the jump to the section end, and a continuation that
                                // arrives after bitmapData is full copies nothing.
                                if (position < dataLimit && remaining > 0) {
                                    int bytesToRead = Math.min(remaining, dataLimit - position);
                                    buffer.k(bitmapData.a, position, bytesToRead);
                                    bitmapData.M(position + bytesToRead);
                                }
                                break;
                            }
                        case 22:
                            // A placement section needs 19 bytes. It supplies the plane width d
                            // and height e, skips 11 bytes, then gives the bitmap position f and
                            // g.
                            if (sectionLength < 19) {
                                break;
                            }
                            cueBuilder.d = buffer.G();
                            cueBuilder.e = buffer.G();
                            buffer.N(11);
                            cueBuilder.f = buffer.G();
                            cueBuilder.g = buffer.G();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    int bitmapLimit;
                    // A cue is built only when plane size, bitmap size and palette are all present
                    // and bitmapData's position equals its non-zero limit, meaning every expected
                    // byte arrived. Otherwise the end section yields nothing but still resets the
                    // builder.
                    if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0
                            && (bitmapLimit = bitmapData.c) != 0 && bitmapData.b == bitmapLimit && cueBuilder.c) {
                        bitmapData.M(0);
                        int pixelCount = cueBuilder.h * cueBuilder.i;
                        int[] pixels = new int[pixelCount];
                        int pixel = 0;
                        // Run-length decoding into pixelCount entries. A non-zero byte is one
                        // pixel of that palette colour, and a zero byte introduces a code byte.
                        // Code 0 is skipped. Otherwise bits 0 to 5 give the run length, extended
                        // by the next byte when bit 0x40 is set, and bit 0x80 means a colour index
                        // follows; without it colour 0 is used. Example: 00 83 05 paints three
                        // pixels with colours[5], and 00 41 00 paints 256 pixels of colours[0].
                        while (pixel < pixelCount) {
                            int colorIndex = bitmapData.z();
                            int next;
                            if (colorIndex != 0) {
                                next = pixel + 1;
                                pixels[pixel] = colors[colorIndex];
                            } else {
                                int switchBits = bitmapData.z();
                                if (switchBits == 0) {
                                    continue;
                                }
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f
                                        : (switchBits & 0x3f) << 8 | bitmapData.z();
                                int runColor = (switchBits & 0x80) == 0 ? colors[0] : colors[bitmapData.z()];
                                next = runLength + pixel;
                                Arrays.fill(pixels, pixel, next, runColor);
                            }
                            pixel = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, cueBuilder.h, cueBuilder.i, Bitmap.Config.ARGB_8888);
                        float x = cueBuilder.f;
                        float planeWidth = cueBuilder.d;
                        float y = cueBuilder.g;
                        float planeHeight = cueBuilder.e;
                        float width = cueBuilder.h / planeWidth;
                        float height = cueBuilder.i / planeHeight;
                        cue = new androidx.media3.common.text.Cue(null, null, null, bitmap, y / planeHeight, 0, 0, x / planeWidth, 0,
                                Integer.MIN_VALUE, -3.4028235E38F, width, height, false, -16777216,
                                Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    cueBuilder.d = 0;
                    cueBuilder.e = 0;
                    cueBuilder.f = 0;
                    cueBuilder.g = 0;
                    cueBuilder.h = 0;
                    cueBuilder.i = 0;
                    bitmapData.J(0);
                    cueBuilder.c = false;
                }
                // Every section, handled or not, ends with M receiving its declared end, so bytes
                // a handler did not read are skipped rather than parsed as the next header.
                buffer.M(nextSectionPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // Both times are media3's unset value. A packet with no end section, or with incomplete
        // state, still produces a CuesWithTiming, holding an empty list.
        output.accept(new androidx.media3.extractor.text.CuesWithTiming(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public int m() {
        return 2;
    }

    /**
     * Purges expired entries from both exclusion maps before filtering, so an exclusion lapses on
     * the first call after its expiry time on the elapsedRealtime clock. A base URL is kept only
     * when neither its b key is in first nor its c value is in second. Input order is kept for
     * selectBaseUrl's sort.
     */
    public ArrayList applyExclusions(List baseUrls) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap excludedServiceLocations = (HashMap) first;
        removeExpired(elapsedRealtime, excludedServiceLocations);
        HashMap excludedPriorities = (HashMap) second;
        removeExpired(elapsedRealtime, excludedPriorities);
        ArrayList included = new ArrayList<>();
        for (int index = 0; index < baseUrls.size(); index++) {
            g3.b_2 baseUrl = (g3.b_2) baseUrls.get(index);
            if (!excludedServiceLocations.containsKey(baseUrl.b) && !excludedPriorities.containsKey(baseUrl.c)) {
                included.add(baseUrl);
            }
        }
        return included;
    }

    /**
     * Drops reference.a from second under the lock. If the reference's flag b is set and it still
     * holds c, a new v6.s_2 wrapping that resource is passed to fourth.e outside the lock.
     * References replaced in activate have c nulled, so they stop at the early return.
     */
    public void cleanupActiveReference(v6.a_2 reference) {
        v6.y_2 resource;
        cleanup: {
            synchronized (this) {
                ((HashMap) second).remove(reference.a);
                if (reference.b) {
                    resource = reference.c;
                    if (resource != null) {
                        break cleanup;
                    }
                }
                return;
            }
        }
        v6.s_2 engineResource = new v6.s_2(resource, true, false, reference.a, (v6.k_2) fourth);
        ((v6.k_2) fourth).e(reference.a, engineResource);
    }

    /**
     * Reads three roles from the MultiRoleHolder in second. primary holds the outputs and
     * secondary the first target; both are checked with requireNonNull, so a missing one fails
     * with NullPointerException before any output call. The main output is always set up and
     * linked with tag 0. Output c, when present, is linked with tag 1 and no target. Output b is
     * linked to the tertiary target with tag 2 only when outputs.f has more than one element.
     */
    public void attachOutputs() {
        xa.d_2.p();
        MultiRoleHolder holder = (MultiRoleHolder) second;
        xa.d_2.p();
        k0.a_2 outputs = (k0.a_2) holder.primary;
        Objects.requireNonNull(outputs);
        f0.q1_2 primaryTarget = (f0.q1_2) holder.secondary;
        Objects.requireNonNull(primaryTarget);
        f0.q1_2 secondaryTarget = (f0.q1_2) holder.tertiary;
        l0.y0_2 mainOutput = outputs.a;
        Objects.requireNonNull(mainOutput);
        mainOutput.a();
        l0.y0_2 mainOutputAgain = outputs.a;
        Objects.requireNonNull(mainOutputAgain);
        q0.g_2.d(mainOutputAgain.e).a(new k0.c_2(primaryTarget, 0), b6.b0_2.C());
        l0.y0_2 extraOutput = outputs.c;
        if (extraOutput != null) {
            extraOutput.a();
            q0.g_2.d(outputs.c.e).a(new k0.c_2(null, 1), b6.b0_2.C());
        }
        if (outputs.f.size() > 1) {
            l0.y0_2 secondaryOutput = outputs.b;
            if (secondaryOutput != null) {
                secondaryOutput.a();
                q0.g_2.d(outputs.b.e).a(new k0.c_2(secondaryTarget, 2), b6.b0_2.C());
            }
        }
    }

    /**
     * Handles one request synchronously and returns the reply payload. Errors propagate unwrapped
     * through sneakyThrow. onMessage passes a message to the page only when its code (the part
     * before any ':') is in CastErrorCodes.ERROR_CODES, so any new error code thrown here must be
     * added there to reach the page unchanged.
     */
    public JSONObject invokeNativeAction(String moduleName, String actionName, JSONObject params,
            BridgeOriginSession session) {
        try {
            // Cast commands must carry a supported contract; validate their fields before dispatching.
            validation: {
                // Checks run only for cast requests that carry contractVersion; other modules, and
                // cast requests without it, go straight to dispatch. Most helper results here are
                // discarded, so these calls matter only for the exceptions they raise.
                if (moduleName.equals("cast") && params.has("contractVersion")) {
                    switch (actionName) {
                        // resume, retryLocalRestore, stop and pause leave the switch with a plain
                        // break, so they get only the shared header check after it. The other
                        // listed actions leave through break validation after their own checks. An
                        // unlisted action skips checking entirely through default.
                        case "resume":
                            break;
                        case "retryLocalRestore":
                            break;
                        case "updateLocalRestoreTarget":
                            {
                                // Only contract version 1 is accepted. Any other value, for
                                // example 2, fails with
                                // native_dlna_contract_version_unsupported:2, and every version
                                // check below follows the same rule.
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                // Both spellings of the session, operation and command ids are
                                // read. In every checked action, operationId and commandId go
                                // through getRequiredString, while the snake-case spellings are
                                // optional reads.
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.getRequiredString("url", params);
                                NativeJsonHelpers.optString2("title", params);
                                NativeJsonHelpers.optString2("sessionKey", params);
                                NativeJsonHelpers.optString2("playbackOperationId", params);
                                NativeJsonHelpers.optString2("playback_operation_id", params);
                                NativeJsonHelpers.optString2("variantId", params);
                                NativeJsonHelpers.optString2("selectedEpisodeId", params);
                                NativeJsonHelpers.optString2("selectedLineId", params);
                                NativeJsonHelpers.optDouble("currentTime", params);
                                NativeJsonHelpers.optDouble("startTime", params);
                                NativeJsonHelpers.optBoolean("isPlaying", params);
                                NativeJsonHelpers.optDouble("rate", params);
                                NativeJsonHelpers.optDouble("introSeconds", params);
                                NativeJsonHelpers.optDouble("outroSeconds", params);
                                NativeJsonHelpers.optBoolean("resolved", params);
                                NativeJsonHelpers.optBoolean("requiresResolution", params);
                                NativeJsonHelpers.optString2("mimeType", params);
                                NativeJsonHelpers.optString2("userAgent", params);
                                JSONObject snapshot = NativeJsonHelpers.optSnapshot(params);
                                if (snapshot != null) {
                                    NativeJsonHelpers.validateSnapshot(snapshot);
                                }
                                break validation;
                            }
                        case "play":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.getRequiredString("url", params);
                                NativeJsonHelpers.optString2("title", params);
                                NativeJsonHelpers.optString2("sessionKey", params);
                                NativeJsonHelpers.optString2("playbackOperationId", params);
                                NativeJsonHelpers.optString2("playback_operation_id", params);
                                NativeJsonHelpers.optString2("variantId", params);
                                NativeJsonHelpers.optString2("selectedEpisodeId", params);
                                NativeJsonHelpers.optString2("selectedLineId", params);
                                NativeJsonHelpers.optDouble("currentTime", params);
                                NativeJsonHelpers.optDouble("startTime", params);
                                NativeJsonHelpers.optBoolean("isPlaying", params);
                                NativeJsonHelpers.optDouble("rate", params);
                                NativeJsonHelpers.optDouble("introSeconds", params);
                                NativeJsonHelpers.optDouble("outroSeconds", params);
                                NativeJsonHelpers.optBoolean("resolved", params);
                                NativeJsonHelpers.optBoolean("requiresResolution", params);
                                NativeJsonHelpers.optString2("mimeType", params);
                                NativeJsonHelpers.optString2("userAgent", params);
                                JSONObject snapshot = NativeJsonHelpers.optSnapshot(params);
                                if (snapshot != null) {
                                    NativeJsonHelpers.validateSnapshot(snapshot);
                                }
                                NativeJsonHelpers.getRequiredString("deviceId", params);
                                break validation;
                            }
                        case "seek":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                // positionSeconds must be a JSON number, so a numeric string such
                                // as "12" fails with native_dlna_invalid_field:positionSeconds.
                                // cast.seek itself also accepts position, currentTime or seconds,
                                // but under a contract only positionSeconds passes this check.
                                Object position = NativeJsonHelpers.optValue("positionSeconds", params);
                                Number number;
                                if (position instanceof Number) {
                                    number = (Number) position;
                                } else {
                                    number = null;
                                }
                                if (number == null) {
                                    throw new IllegalStateException("native_dlna_invalid_field:positionSeconds");
                                }
                                number.doubleValue();
                                break validation;
                            }
                        case "stop":
                            break;
                        case "pause":
                            break;
                        case "failTargetTransition":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                // error must be a nested object, not a string. Its domain must
                                // equal the value of one CastErrorDomain entry, and retryable must
                                // be a JSON boolean, so "true" as text is rejected.
                                Object rawError = NativeJsonHelpers.optValue("error", params);
                                JSONObject error;
                                if (rawError instanceof JSONObject) {
                                    error = (JSONObject) rawError;
                                } else {
                                    error = null;
                                }
                                if (error == null) {
                                    throw new IllegalStateException("native_dlna_invalid_field:error");
                                }
                                String domain = NativeJsonHelpers.getRequiredString("domain", error);
                                Iterator iterator = CastErrorDomain.ENTRIES.iterator();
                                Object match;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                } while (!((CastErrorDomain) match).value.equals(domain));
                                if ((CastErrorDomain) match == null) {
                                    throw new IllegalStateException("native_dlna_invalid_field:domain");
                                }
                                NativeJsonHelpers.getRequiredString("code", error);
                                NativeJsonHelpers.getRequiredString("message", error);
                                NativeJsonHelpers.optString2("operationId", error);
                                NativeJsonHelpers.optString2("commandId", error);
                                NativeJsonHelpers.optString2("stage", error);
                                Object retryable = NativeJsonHelpers.optValue("retryable", error);
                                if ((retryable instanceof Boolean ? (Boolean) retryable : null) == null) {
                                    throw new IllegalStateException("native_dlna_invalid_field:retryable");
                                }
                                break validation;
                            }
                        case "disconnect":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.optBoolean("restoreLocal", params);
                                break validation;
                            }
                        case "connect":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.getRequiredString("deviceId", params);
                                break validation;
                            }
                        case "ackBoundary":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.getRequiredString("boundaryId", params);
                                // boundaryResolution may be absent, but when present it must equal
                                // the value of a BoundaryResolution entry; an unknown spelling
                                // fails instead of being ignored.
                                String resolution = NativeJsonHelpers.optString2("boundaryResolution", params);
                                if (resolution != null) {
                                    Iterator iterator = BoundaryResolution.ENTRIES.iterator();
                                    Object match;
                                    do {
                                        if (!iterator.hasNext()) {
                                            match = null;
                                            break;
                                        }
                                        match = iterator.next();
                                    } while (!((BoundaryResolution) match).value.equals(resolution));
                                    if ((BoundaryResolution) match == null) {
                                        throw new IllegalStateException("native_dlna_invalid_field:boundaryResolution");
                                    }
                                }
                                break validation;
                            }
                        case "beginTargetTransition":
                            {
                                int version = NativeJsonHelpers.getContractVersion(params);
                                if (version != 1) {
                                    String message = "native_dlna_contract_version_unsupported:" + version;
                                    throw new IllegalStateException(message.toString());
                                }
                                NativeJsonHelpers.optString2("sessionId", params);
                                NativeJsonHelpers.optString2("session_id", params);
                                NativeJsonHelpers.getGeneration(params);
                                NativeJsonHelpers.getRequiredString("operationId", params);
                                NativeJsonHelpers.optString2("operation_id", params);
                                NativeJsonHelpers.getRequiredString("commandId", params);
                                NativeJsonHelpers.optString2("command_id", params);
                                NativeJsonHelpers.getRequiredString("targetKeyPrefix", params);
                                NativeJsonHelpers.getRequiredString("label", params);
                                break validation;
                            }
                        default:
                            break validation;
                    }
                    // Shared header check for the actions that break out of the switch: version 1
                    // plus the id fields, and no action-specific fields.
                    int version = NativeJsonHelpers.getContractVersion(params);
                    if (version != 1) {
                        String message = "native_dlna_contract_version_unsupported:" + version;
                        throw new IllegalStateException(message.toString());
                    }
                    NativeJsonHelpers.optString2("sessionId", params);
                    NativeJsonHelpers.optString2("session_id", params);
                    NativeJsonHelpers.getGeneration(params);
                    NativeJsonHelpers.getRequiredString("operationId", params);
                    NativeJsonHelpers.optString2("operation_id", params);
                    NativeJsonHelpers.getRequiredString("commandId", params);
                    NativeJsonHelpers.optString2("command_id", params);
                }
            }
            // The dispatch key joins module and action with a dot, such as cast.seek. An unmatched
            // key reaches default and ends in unsupported_native_action. app.getConfigState and
            // startup.getState break out of the switch instead, and both return the startup state
            // built after it.
            final String operationKey = moduleName + "." + actionName;
            dispatch: {
                String downloadId;
                switch (operationKey) {
                    // Fixed identity values. The protocolVersion reported here is 2, the highest
                    // that onMessage accepts.
                    case "app.getInfo":
                        return new JSONObject()
                                .put("platform", "android")
                                .put("version", "0.1.13")
                                .put("build", 14)
                                .put("protocolVersion", 2);
                    case "app.getConfigState":
                        break;
                    // Capabilities are built from the application context in second, whatever
                    // context third still holds.
                    case "app.getCapabilities": {
                        List capabilities = H5ShellCapabilities.actionNames;
                        Context appContext = (Context) second;
                        return H5ShellCapabilities.buildCapabilities(appContext);
                    }
                    case "app.getSystemInsets":
                        return AndroidSystemUi.INSTANCE.toJson();
                    // For APK links, the external handler is tried first. Otherwise, or if that
                    // fails, the in-app browser is tried, and then the external handler again with
                    // a freshly resolved context. invalid_browser_url is thrown only when every attempt
                    // fails. A blank title becomes null and a blank source is left out. The
                    // reply's mode is "external" or "in_app".
                    case "app.openBrowser": {
                        final JSONObject payload = new JSONObject();
                        final String rawUrl = params.optString("url");
                        final String rawTitle = params.optString("title");
                        final String normalizedTitle = !StringsKt.isBlank(rawTitle) ? rawTitle : null;
                        String normalizedSource = params.optString("source");
                        if (StringsKt.isBlank(normalizedSource)) {
                            normalizedSource = null;
                        }
                        // The weakly held context is preferred. If it has been collected, the
                        // application context in second is used instead.
                        final Context bridgeContext = (Context) ((WeakReference) third).get();
                        final Context resolvedContext = bridgeContext == null ? (Context) second : bridgeContext;
                        Object parsedUri;
                        try {
                            parsedUri = Uri.parse(rawUrl);
                        } catch (Throwable error) {
                            parsedUri = kotlin.ResultKt.createFailure(error);
                        }
                        // A URL that Uri.parse rejects leaves uri null. That only skips the APK
                        // check; the in-app and external attempts still receive the raw string.
                        Uri uri = (Uri) (parsedUri instanceof kotlin.Result.Failure ? null : parsedUri);
                        String mode;
                        modeSelection: {
                            if (uri != null && ExternalLinkHelper.isApkLink(uri, null, null)) {
                                if (ExternalLinkHelper.openInExternalApp(resolvedContext, rawUrl)) {
                                    mode = "external";
                                    break modeSelection;
                                }
                            }
                            int requestCode = InternalWebViewActivity.REQUEST_CODE;
                            if (a.MathUtil.tryOpenUrl(resolvedContext, rawUrl, normalizedTitle)) {
                                mode = "in_app";
                            } else {
                                Context fallbackContext = (Context) ((WeakReference) third).get();
                                if (fallbackContext == null) {
                                    fallbackContext = (Context) second;
                                }
                                if (ExternalLinkHelper.openInExternalApp(fallbackContext, rawUrl)) {
                                    mode = "external";
                                } else {
                                    mode = null;
                                }
                            }
                        }
                        if (mode == null) {
                            throw new IllegalStateException("invalid_browser_url");
                        }
                        payload.put("opened", true);
                        payload.put("url", rawUrl);
                        payload.put("mode", mode);
                        if (normalizedSource != null) {
                            payload.put("source", normalizedSource);
                        }
                        WeakReference webViewRef = WebViewBridge.webViewRef;
                        // Listeners receive a copy made through toString, so changes they make do
                        // not reach the payload returned to the caller.
                        WebViewBridge.dispatchEvent(
                                "app.browserDidOpen",
                                new JSONObject(payload.toString())
                        );
                        return payload;
                    }
                    // Unlike openBrowser, this tries only the external handler, once, and fails
                    // with external_browser_unavailable. The mode is always external and no title
                    // is read.
                    case "app.openExternalBrowser": {
                        final JSONObject payload = new JSONObject();
                        final String rawUrl = params.optString("url");
                        String normalizedSource = params.optString("source");
                        if (StringsKt.isBlank(normalizedSource)) {
                            normalizedSource = null;
                        }
                        Context resolvedContext = (Context) ((WeakReference) third).get();
                        if (resolvedContext == null) {
                            resolvedContext = (Context) second;
                        }
                        if (!ExternalLinkHelper.openInExternalApp(resolvedContext, rawUrl)) {
                            throw new IllegalStateException("external_browser_unavailable");
                        }
                        payload.put("opened", true);
                        payload.put("url", rawUrl);
                        payload.put("mode", "external");
                        if (normalizedSource != null) {
                            payload.put("source", normalizedSource);
                        }
                        WeakReference webViewRef = WebViewBridge.webViewRef;
                        WebViewBridge.dispatchEvent(
                                "app.browserDidOpen",
                                new JSONObject(payload.toString())
                        );
                        return payload;
                    }
                    case "startup.getState":
                        break;
                    // Returns an empty object whether or not a host is attached; with no host the
                    // retry is skipped without any error.
                    case "startup.retry": {
                        final JSONObject response = new JSONObject();
                        final NativeBridgeHost host = (NativeBridgeHost) ((WeakReference) fourth).get();
                        if (host != null) {
                            ((MainActivity) host).retryLoad();
                        }
                        return response;
                    }
                    // The reload is posted to the web view as MainActivityAction with tag 1, and
                    // the reply does not wait for it. With no host or no web view nothing is
                    // posted, yet the reply is the same empty object.
                    case "webview.reload": {
                        final JSONObject response = new JSONObject();
                        final NativeBridgeHost host = (NativeBridgeHost) ((WeakReference) fourth).get();
                        if (host != null) {
                            MainActivity mainActivity = (MainActivity) host;
                            View webView = mainActivity.webView;
                            if (webView != null) {
                                webView.post(new MainActivityAction(mainActivity, 1));
                            }
                        }
                        return response;
                    }
                    case "auth.getState":
                        return ((NativeAuthSessionController) first).getSiteSwitchStatus(session.origin);
                    case "auth.captureSession":
                        return ((NativeAuthSessionController) first).captureSessionFromUrl(session.origin);
                    // Clears the stored session, then expires the session cookie for the origin
                    // when parseSecureUri accepts it. The expiring cookie carries Path=/,
                    // HttpOnly, SameSite=Lax and Max-Age=0, plus Secure for https. An origin that
                    // does not parse only clears the store, and the reply always reports cleared.
                    case "auth.clearSession": {
                        final NativeAuthSessionController authController = (NativeAuthSessionController) first;
                        final String origin = session.origin;
                        final Uri originUri = NativeAuthSessionController.parseSecureUri(origin);
                        authController.sessionStore.clear();
                        if (originUri != null) {
                            CookieManager cookieManager = authController.cookieManager;
                            String cookieUrl = originUri.toString();
                            boolean secure = StringsKt.equals(originUri.getScheme(), "https", true);
                            StringBuilder builder = new StringBuilder("ai_movie_session=; Path=/; HttpOnly; SameSite=Lax; Max-Age=0");
                            if (secure) {
                                builder.append("; Secure");
                            }
                            cookieManager.setCookie(cookieUrl, builder.toString());
                        }
                        return NativeAuthSessionController.buildSessionStatus("cleared", false, null);
                    }
                    case "download.getState":
                        return DownloadController.INSTANCE.getDownloadStats();
                    // Reports opened true once FeatureFlags.apply returns, without looking at any
                    // result from it.
                    case "download.showManager": {
                        final JSONObject response = new JSONObject();
                        Set openIds = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                        Context finalContext = (Context) ((WeakReference) third).get();
                        if (finalContext == null) {
                            finalContext = (Context) second;
                        }
                        eb.FeatureFlags.apply(finalContext);
                        response.put("opened", true);
                        return response;
                    }
                    case "download.setCandidate":
                        return DownloadCacheManager.defaultInstance.setCandidate(params);
                    // The static candidate is cleared, the new state read and the change event
                    // dispatched all under the cache manager's lock. So no other update
                    // synchronized on it can fall between the clearing and the announcement.
                    case "download.clearCandidate": {
                        final DownloadCacheManager cacheManager = DownloadCacheManager.defaultInstance;
                        JSONObject candidateState;
                        synchronized (cacheManager) {
                            DownloadCacheManager.candidate = null;
                            candidateState = cacheManager.getCandidate();
                            WeakReference webViewRef = WebViewBridge.webViewRef;
                            WebViewBridge.dispatchEvent("download.candidateDidChange", new JSONObject(candidateState.toString()));
                        }
                        return candidateState;
                    }
                    case "download.existsBatch": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        return controller.getDownloadStatuses((Context) second, params);
                    }
                    case "download.enqueue": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        return controller.enqueueDownload((Context) second, params, true);
                    }
                    case "download.enqueueBatch": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        return controller.enqueueBatch((Context) second, params);
                    }
                    // Reuses the batch query by wrapping a copy of params as the single element of
                    // items, then returns the first status. A missing items array or first entry
                    // gives a default reply with exists and isDownloaded both false.
                    case "download.exists": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        final Context context = (Context) second;
                        final JSONObject query =
                                new JSONObject().put("items", new JSONArray().put(new JSONObject(params.toString())));
                        final JSONArray response = controller.getDownloadStatuses(context, query).optJSONArray("items");
                        JSONObject item;
                        if (response != null) {
                            item = response.optJSONObject(0);
                            if (item != null) {
                                return item;
                            }
                        }
                        item = new JSONObject().put("exists", false).put("isDownloaded", false);
                        return item;
                    }
                    case "download.play": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        Context finalContext = (Context) ((WeakReference) third).get();
                        if (finalContext == null) {
                            finalContext = (Context) second;
                        }
                        downloadId = params.optString("id");
                        return DownloadController.buildOfflinePlayback(finalContext, downloadId);
                    }
                    case "download.pause": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        downloadId = params.optString("id");
                        return DownloadController.pauseDownload(downloadId);
                    }
                    case "download.resume": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        downloadId = params.optString("id");
                        return DownloadController.resumeDownload(downloadId);
                    }
                    // delete and cancel both call removeDownload with the id, so the two actions
                    // behave identically here.
                    case "download.delete": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        downloadId = params.optString("id");
                        return DownloadController.removeDownload(downloadId);
                    }
                    case "download.cancel": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        downloadId = params.optString("id");
                        return DownloadController.removeDownload(downloadId);
                    }
                    case "download.pauseAll":
                        return DownloadController.INSTANCE.pauseAll();
                    // Without an initialised applicationContext this throws
                    // UninitializedPropertyAccessException. onMessage then reports it as
                    // native_bridge_error unless its message is in ERROR_CODES.
                    case "download.resumeAll": {
                        final DownloadController controller = DownloadController.INSTANCE;
                        Context downloadContext = DownloadController.applicationContext;
                        if (downloadContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        HashMap runningMap = androidx.media3.exoplayer.offline.DownloadService.helpers;
                        // Asks the download service to resume downloads through the media3
                        // RESUME_DOWNLOADS action with foreground false, then returns the current
                        // stats with resumed set. The reply does not wait for the service to act.
                        downloadContext.startService(new Intent(downloadContext, ElneToDownloadService.class)
                                .setAction("androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS")
                                .putExtra("foreground", false));
                        return controller.getDownloadStats().put("resumed", true);
                    }
                    case "download.storeCover": {
                        final Context appContext = (Context) second;
                        return CoverStore.store(
                                appContext,
                                params
                        );
                    }
                    // Player commands go through executeCommand with params, a command name, the
                    // task to run and a numeric argument. open and prewarm share OpenPlayerTask
                    // and differ only in its tag, and switchEpisode is the one command built from
                    // ServiceFactory with argument 4.
                    case "playback.openNativePlayer":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "open",
                                new OpenPlayerTask(this, params, 0),
                                8
                        );
                    case "playback.prewarmNativePlayer":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "prewarm",
                                new OpenPlayerTask(this, params, 1),
                                8
                        );
                    // Fails with native_player_not_ready when no player is active, rather than
                    // holding the presentation change for later.
                    case "playback.setNativePlayerPresentation": {
                        final NativePlayerSession playerSession = NativePlayerSession.INSTANCE;
                        final String presentation = params.optString("presentation");
                        final NativePlayerHost host = NativePlayerSession.getActivePlayer();
                        if (host == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        return host.requestPresentation(presentation);
                    }
                    case "playback.detachNativePlayerSlot":
                        return NativePlayerSession.INSTANCE.detachSlot(params);
                    case "playback.updateNativePlayerSlot":
                        return NativePlayerSession.INSTANCE.updateSlot(params);
                    case "playback.getNativePlayerState": {
                        final NativePlayerSession playerSession = NativePlayerSession.INSTANCE;
                        return NativePlayerSession.getCurrentState();
                    }
                    case "playback.play":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "play",
                                new NativePlayerCommand(1),
                                12
                        );
                    case "playback.pause":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "pause",
                                new NativePlayerCommand(2),
                                12
                        );
                    case "playback.retryCurrent":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "retry_current",
                                new NativePlayerCommand(4),
                                12
                        );
                    case "playback.seek":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "seek",
                                new PlayerCommand(params, 4),
                                12
                        );
                    case "playback.setRate":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "set_rate",
                                new PlayerCommand(params, 5),
                                12
                        );
                    case "playback.resolveDataRequest":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "resolve_data_request",
                                new PlayerCommand(params, 3),
                                12
                        );
                    case "playback.switchEpisode":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "switch_episode",
                                new ServiceFactory(8, params),
                                4
                        );
                    case "playback.switchLine":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "switch_line",
                                new PlayerCommand(params, 2),
                                12
                        );
                    case "playback.setIntroOutro":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "set_intro_outro",
                                new PlayerCommand(params, 6),
                                12
                        );
                    case "playback.showEndOfSeries":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "show_end_of_series",
                                new PlayerCommand(params, 0),
                                12
                        );
                    case "playback.showTerminalError":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "show_terminal_error",
                                new PlayerCommand(params, 1),
                                12
                        );
                    case "playback.setLoadingState":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "set_loading_state",
                                new PlayerCommand(params, 7),
                                12
                        );
                    case "playback.enterPictureInPicture":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "enter_picture_in_picture",
                                new NativePlayerCommand(3),
                                12
                        );
                    case "playback.close":
                        return PlaybackCommandExecutor.executeCommand(
                                params,
                                "close",
                                new NativePlayerCommand(0),
                                12
                        );
                    // Initialises the controller if needed, posts a polling task to its main
                    // handler and returns the state as it stands now. The reply does not include
                    // whatever that poll finds later.
                    case "cast.getState": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        final Context context = (Context) second;
                        controller.ensureInitialized(context);
                        DlnaCastController.mainHandler.post(new PollingTask(0));
                        return DlnaCastController.state();
                    }
                    case "cast.startDiscovery": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.startDiscovery((Context) second);
                    }
                    case "cast.stopDiscovery":
                        return DlnaCastController.INSTANCE.stopDiscovery();
                    case "cast.connect": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.connect((Context) second, params);
                    }
                    case "cast.disconnect": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.disconnect((Context) second, params);
                    }
                    case "cast.play": {
                        // The optBoolean defaults let absent fields pass. The request is refused
                        // with cast_url_requires_resolution only when requiresResolution is true
                        // or resolved is explicitly false.
                        if (params.optBoolean("requiresResolution", false) || !params.optBoolean("resolved", true)) {
                            throw new IllegalStateException("cast_url_requires_resolution");
                        }
                        WeakReference serviceRef = DlnaCastForegroundService.instance;
                        final Context activityContext = (Context) ((WeakReference) third).get();
                        // On API 33 and later, a permission dialog is scheduled on the UI thread
                        // when the weak context is an Activity and s1.d_2.a returns anything but 0
                        // for POST_NOTIFICATIONS. The compare-and-set on started lets only the
                        // first such request show it while the flag stays true. Playback proceeds
                        // without waiting for the dialog.
                        if (Build.VERSION.SDK_INT >= 33 && activityContext instanceof Activity
                                && s1.d_2.a(activityContext, "android.permission.POST_NOTIFICATIONS") != 0
                                && DlnaCastForegroundService.started.compareAndSet(false, true)) {
                            Activity activity = (Activity) activityContext;
                            activity.runOnUiThread(new PermissionDialogTask(activity, 0));
                        }
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.play((Context) second, params);
                    }
                    case "cast.pause": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return DlnaCastController.pause(params);
                    }
                    // stop needs a connected controller and a dispatch whose shouldExecute is
                    // true. A refused dispatch returns rejectedState without touching transport
                    // state.
                    case "cast.stop": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        final BasePlaybackControl castController = DlnaCastController.controller;
                        if (castController == null) {
                            throw new IllegalStateException("cast_device_not_connected");
                        }
                        final Dispatch dispatch = DlnaCastController.dispatch("stop", params);
                        if (!dispatch.shouldExecute) {
                            return DlnaCastController.rejectedState();
                        }
                        final DlnaCommandToken commandToken = dispatch.token;
                        Object stopResult;
                        try {
                            // Pending transportCommands work is cancelled and userDisconnected is set
                            // before the stop call is made.
                            DlnaCastController.transportCommands.reset("stop");
                            DlnaCastController.userDisconnected = true;
                            castController.stop(new DelegatingHolder(commandToken));
                            stopResult = kotlin.Unit.INSTANCE;
                        } catch (final Throwable error) {
                            stopResult = kotlin.ResultKt.createFailure(error);
                        }
                        // An exception from the stop call marks the token as a retryable failure
                        // before it is rethrown. The boundary is cleared and requested reported
                        // only on success.
                        if (e9.g_2.a(stopResult) != null) {
                            DlnaCastController.commandTokens.markRetryableFailure(commandToken);
                        }
                        kotlin.ResultKt.throwOnFailure(stopResult);
                        DlnaCastController.clearPendingBoundary();
                        return DlnaCastController.state().put("requested", true);
                    }
                    case "cast.seek": {
                        final Dispatch dispatch;
                        Object seekResult;
                        final double positionSeconds;
                        final BasePlaybackControl castController;
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        final JSONObject payload;
                        castController = DlnaCastController.controller;
                        if (castController == null) {
                            throw new IllegalStateException("cast_device_not_connected");
                        }
                        // The position is the first numeric value among positionSeconds, position,
                        // currentTime and seconds, checked in that order; if none is found the
                        // result is cast_position_missing.
                        final Double seekPosition = PlaybackPayloads.firstNumber(params, "positionSeconds", "position", "currentTime", "seconds");
                        if (seekPosition == null) {
                            throw new IllegalStateException("cast_position_missing");
                        }
                        double requestedSeconds = seekPosition;
                        dispatch = DlnaCastController.dispatch("seek", params);
                        if (!dispatch.shouldExecute) {
                            payload = DlnaCastController.rejectedState();
                        } else {
                            final DlnaCommandToken commandToken = dispatch.token;
                            // These fields are reset only after the dispatch is accepted, so a
                            // refused seek leaves the earlier play state untouched.
                            DlnaCastController.startTime = null;
                            DlnaCastController.commandAttempts = 0;
                            DlnaCastController.playRequested = false;
                            // Negative positions clamp to zero, and the conversion to milliseconds
                            // truncates. -5 becomes 0 ms, and 12.3456 s becomes 12345 ms, which
                            // seek then sends as 00:00:12.
                            positionSeconds = Math.max(0.0, requestedSeconds);
                            long positionMs = (long) (positionSeconds * 1000);
                            try {
                                String currentStatus = DlnaCastController.status;
                                // The holder carries the token, the status seen before the seek
                                // and a fixed failure label. As with stop, a thrown error marks
                                // the token retryable before it propagates.
                                castController.seek(positionMs, new MultiRoleHolder(commandToken, currentStatus, "DLNA 跳转失败"));
                                seekResult = kotlin.Unit.INSTANCE;
                            } catch (Throwable error) {
                                seekResult = kotlin.ResultKt.createFailure(error);
                            }
                            if (e9.g_2.a(seekResult) != null) {
                                DlnaCastController.commandTokens.markRetryableFailure(commandToken);
                            }
                            kotlin.ResultKt.throwOnFailure(seekResult);
                            payload = DlnaCastController.state().put("requested", true);
                        }
                        return payload;
                    }
                    case "cast.resume": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return DlnaCastController.resume(params);
                    }
                    case "cast.beginTargetTransition": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.beginTargetTransition((Context) second, params);
                    }
                    case "cast.failTargetTransition": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.failTargetTransition((Context) second, params);
                    }
                    case "cast.updateLocalRestoreTarget": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.updateLocalRestoreTarget((Context) second, params);
                    }
                    case "cast.ackBoundary": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        return controller.ackBoundary((Context) second, params);
                    }
                    // After an accepted dispatch the stored restore target is cleared, and the
                    // session status picks one of two paths. Without transport callbacks, a
                    // restore is started from the saved snapshot. With them, only the pending
                    // request is cancelled. Both paths emit the same telemetry event, mark the
                    // token completed and reply requested true.
                    case "cast.retryLocalRestore": {
                        final DlnaCastController controller = DlnaCastController.INSTANCE;
                        final Context context = (Context) second;
                        final DlnaTransportTracker tracker = DlnaCastController.commandTokens;
                        controller.ensureInitialized(context);
                        final Dispatch accepted =
                                DlnaCastController
                                        .dispatch(
                                                "retry_local_restore",
                                                params
                                        );
                        final DlnaCommandToken token = accepted.token;
                        if (!accepted.shouldExecute) {
                            return DlnaCastController.rejectedState();
                        }
                        DlnaCastController.localRestoreTarget = null;
                        final RestoreController restore = DlnaCastController.transitionMachine;
                        final kotlin.jvm.functions.Function2 telemetry = restore.reporter;
                        final CastSession status = restore.status;
                        if (status.transportCallbacks == null) {
                            final DlnaPlaybackRestoreSnapshot snapshot = status.mediaCallbacks;
                            final kotlin.Pair resolution;
                            // A missing snapshot, or beginRestore returning null, marks the token
                            // retryable and fails with cast_local_restore_snapshot_missing before
                            // any pending work is cancelled.
                            if (snapshot == null || (resolution = restore.beginRestore()) == null) {
                                tracker.markRetryableFailure(token);
                                throw new IllegalStateException("cast_local_restore_snapshot_missing");
                            }
                            final long requestId = ((Number) resolution.getFirst()).longValue();
                            restore.cancelPending(requestId, true, false);
                            final JSONObject bridgeState = (JSONObject) restore.infoSupplier.invoke();
                            final JSONObject slot = new JSONObject(snapshot.payloadJson);
                            Object applyResult;
                            try {
                                // If the bridge state already matches the snapshot,
                                // restoreSupplier is run; otherwise the snapshot payload goes to
                                // jsonTransform. A failure here does not fail the request. It is
                                // recorded with failRestore, using the exception message or a
                                // fixed fallback text, and the token is still marked completed.
                                if (MathUtil.jsonMatches(bridgeState, slot)) {
                                    restore.restoreSupplier.invoke();
                                } else {
                                    restore.jsonTransform.invoke(slot);
                                }
                                applyResult = kotlin.Unit.INSTANCE;
                            } catch (final Throwable error) {
                                applyResult = kotlin.ResultKt.createFailure(error);
                            }
                            final Throwable applyError = e9.g_2.a(applyResult);
                            if (applyError != null) {
                                final String message = applyError.getMessage();
                                restore.failRestore(requestId, message == null ? "本机播放器重新获取失败" : message);
                            }
                            // The timeout is scheduled only if the session is still RESTORING
                            // after the attempt, so a session that left that state during the
                            // attempt gets none.
                            if (status.state == SessionState.RESTORING) {
                                restore.scheduleTimeout(requestId);
                            }
                            telemetry.invoke("local_restore_retry_requested", null);
                        } else {
                            // Here the request id comes from nextRequestId, and cancelPending gets
                            // the flags opposite to those on the snapshot path.
                            restore.cancelPending(status.nextRequestId(), false, true);
                            telemetry.invoke("local_restore_retry_requested", null);
                        }
                        tracker.markCompleted(token);
                        return DlnaCastController.state().put("requested", true);
                    }
                    default:
                        break dispatch;
                }
                // Startup state for app.getConfigState and startup.getState: the host's own state
                // when one is attached, otherwise {"state":"detached"}.
                final NativeBridgeHost host = (NativeBridgeHost) ((WeakReference) fourth).get();
                JSONObject startupState;
                if (host != null) {
                    startupState = ((MainActivity) host).buildStartupState();
                } else {
                    startupState = new JSONObject().put("state", "detached");
                }
                return startupState;
            }
            throw new IllegalStateException("unsupported_native_action:".concat(operationKey).toString());
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing through sneakyThrow lets checked exceptions, such
            // as the JSONException declared by put, leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes each value of the map in second to a0.g_2.t, in HashMap iteration order, which is
     * unspecified.
     */
    public void visitValues() {
        for (Object value : ((HashMap) second).values()) {
            a0.g_2.t(value);
        }
    }

    /**
     * Removes call from the given deque under the lock, then runs promoteAndExecute so a freed
     * slot is refilled at once. A call missing from the deque was not in flight and fails with
     * AssertionError before any promotion.
     */
    public void finished(ArrayDeque calls, Object call) {
        synchronized (this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteAndExecute();
    }

    /**
     * The per-call counter is released before the deque removal, so the promotion pass inside
     * finished already sees the lower count.
     */
    public void finishedAsync(sa.f_2 asyncCall) {
        asyncCall.T.decrementAndGet();
        finished((ArrayDeque) third, asyncCall);
    }

    /**
     * Scans third for a wrapper made earlier for mode, comparing by identity. The first request
     * for a mode creates one from the context in second and appends it, so the list grows with
     * each distinct mode.
     */
    public j.e_2 getActionModeWrapper(actionmode.ActionModeCompat mode) {
        ArrayList wrappers = (ArrayList) third;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            j.e_2 wrapper = (j.e_2) wrappers.get(index);
            if (wrapper != null && wrapper.b == mode) {
                return wrapper;
            }
        }
        j.e_2 wrapper = new j.e_2((Context) second, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    /**
     * Like visitValues, but also returns the values in a new list, in HashMap iteration order; the
     * list does not track later changes to the map.
     */
    public ArrayList collectValues() {
        ArrayList values = new ArrayList<>();
        for (Object value : ((HashMap) second).values()) {
            a0.g_2.t(value);
            values.add(value);
        }
        return values;
    }

    /**
     * An empty list returns the shared immutable EMPTY_LIST. Otherwise a copy is taken under the
     * same lock j uses, so callers iterate a snapshot that later failures do not change.
     */
    public List getFailures() {
        if (((ArrayList) first).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized ((ArrayList) first) {
            return new ArrayList<>((ArrayList) first);
        }
    }

    /**
     * Entry point for page messages. Only main-frame messages whose source URI maps to a
     * registered origin session are handled. Those that are not, and text that is not a JSON
     * object, are dropped without any reply.
     */
    public void onMessage(String message, Uri sourceUri, boolean isMainFrame) {
        if (isMainFrame) {
            BridgeOriginSession session = NativeOriginRegistry.picture(sourceUri);
            if (session != null) {
                Object parsed;
                try {
                    parsed = new JSONObject(message);
                } catch (Throwable error) {
                    parsed = kotlin.ResultKt.createFailure(error);
                }
                boolean parseFailed = parsed instanceof kotlin.Result.Failure;
                String unsupportedRequestId = null;
                Object matchedCode = null;
                JSONObject request = (JSONObject) (parseFailed ? null : parsed);
                if (request != null) {
                    int protocolVersion = request.optInt("protocolVersion", 1);
                    // Accepted protocol versions are 1 and 2, and a missing field counts as 1.
                    // Example: protocolVersion 3 gets the failure
                    // native_bridge_protocol_unsupported:3, addressed to the requestId when one is
                    // present and to null otherwise.
                    if (1 > protocolVersion || protocolVersion >= 3) {
                        WeakReference webViewRef = WebViewBridge.webViewRef;
                        String rawRequestId = request.optString("requestId");
                        if (!StringsKt.isBlank(rawRequestId)) {
                            unsupportedRequestId = rawRequestId;
                            matchedCode = unsupportedRequestId;
                        }
                        WebViewBridge.sendResponseWithDefaults(unsupportedRequestId, false, null,
                                "native_bridge_protocol_unsupported:" + protocolVersion, session, 4);
                        return;
                    }
                    String requestId = request.optString("requestId");
                    if (StringsKt.isBlank(requestId)) {
                        requestId = null;
                    }
                    String module = request.optString("module");
                    String action = request.optString("action");
                    // A missing or non-object params becomes an empty object, so the handlers
                    // never receive null.
                    JSONObject params = request.optJSONObject("params");
                    if (params == null) {
                        params = new JSONObject();
                    }
                    // Scanner requests need a requestId because the result arrives later through
                    // SessionResultCallback; without one, nothing starts and no reply is sent. A
                    // detached host, a false start and a thrown exception each get an immediate
                    // failure reply. A true start leaves the reply to the callback.
                    if (Intrinsics.areEqual(module, "scanner") && Intrinsics.areEqual(action, "scanQrCode")) {
                        if (requestId != null && !StringsKt.isBlank(requestId)) {
                            NativeBridgeHost host = (NativeBridgeHost) ((WeakReference) fourth).get();
                            if (host == null) {
                                WebViewBridge.sendResponseWithDefaults(requestId, false, null, "scanner_host_detached", session, 4);
                            } else {
                                Object started;
                                try {
                                    SessionResultCallback callback = new SessionResultCallback(requestId, session, 1);
                                    started = ((MainActivity) host).startQrScan(params, callback);
                                } catch (Throwable error) {
                                    started = kotlin.ResultKt.createFailure(error);
                                }
                                if (e9.g_2.a(started) == null) {
                                    if (!(Boolean) started) {
                                        WebViewBridge.sendResponseWithDefaults(requestId, false, null, "scanner_busy", session, 4);
                                    }
                                } else {
                                    WebViewBridge.sendResponseWithDefaults(requestId, false, null, "scanner_unavailable", session, 4);
                                }
                            }
                        }
                    } else {
                        // restoreSession is also asynchronous: its reply comes from the callback,
                        // keyed by the possibly null requestId.
                        if (Intrinsics.areEqual(module, "auth") && Intrinsics.areEqual(action, "restoreSession")) {
                            ((NativeAuthSessionController) first).restoreSessionCookie(session.origin,
                                    new SessionResultCallback(requestId, session, 0));
                            return;
                        }
                        // The time measured from here feeds the command acknowledgement report on
                        // both success and failure, for cast requests only.
                        long startedAt = SystemClock.elapsedRealtime();
                        Object result;
                        try {
                            result = invokeNativeAction(module, action, params, session);
                        } catch (Throwable error) {
                            result = kotlin.ResultKt.createFailure(error);
                        }
                        // Success replies with the returned object. The failure branch below runs
                        // only when the result is a failure, so each request gets exactly one
                        // reply.
                        if (!(result instanceof kotlin.Result.Failure)) {
                            JSONObject response = (JSONObject) result;
                            if (Intrinsics.areEqual(module, "cast")) {
                                AtomicLong counter = DlnaDiagnostics.commandCounter;
                                DlnaDiagnostics.reportCommandAck(SystemClock.elapsedRealtime() - startedAt, action, true);
                            }
                            WebViewBridge.sendResponseWithDefaults(requestId, true, response, null, session, 8);
                        }
                        Throwable failure = e9.g_2.a(result);
                        if (failure != null) {
                            if (Intrinsics.areEqual(module, "cast")) {
                                AtomicLong counter = DlnaDiagnostics.commandCounter;
                                DlnaDiagnostics.reportCommandAck(SystemClock.elapsedRealtime() - startedAt, action, false);
                            }
                            WeakReference webViewRef = WebViewBridge.webViewRef;
                            Set knownCodes = CastErrorCodes.ERROR_CODES;
                            // Walk the cause chain and report the first message that is a known error code.
                            CaseFunction causeFunction = new CaseFunction(2);
                            kotlin.sequences.Sequence messages = kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.<Throwable>generateSequence(new ServiceFactory(0, failure), causeFunction),
                                    ThrowableMessageProperty.messageProperty);
                            kotlin.jvm.functions.Function1 trimFunction = TrimWhitespaceFunction.TRIM_WHITESPACE;
                            Set codes = CastErrorCodes.ERROR_CODES;
                            for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
                                Object item = iterator.next();
                                Object candidate = trimFunction.invoke(item);
                                // A code may carry a detail after ':', e.g. "unsupported_native_action:foo.bar".
                                if (candidate != null && codes.contains(ba.e_2.e0((String) candidate, ':'))) {
                                    matchedCode = candidate;
                                    break;
                                }
                            }
                            // Without a known code the page gets the generic native_bridge_error;
                            // the message of an unrecognised exception is not forwarded.
                            String errorCode = (String) matchedCode;
                            WebViewBridge.sendResponseWithDefaults(requestId, false, null,
                                    errorCode == null ? "native_bridge_error" : errorCode, session, 4);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether the service in second lacks actionName. A null service counts as lacking
     * every action, so each transport method declines through postError instead of failing on
     * null. Each miss is logged with an [Unsupported] prefix.
     */
    public boolean isUnsupported(String actionName) {
        Service service = (Service) second;
        boolean unsupported;
        if ((service != null ? service.getAction(actionName) : null) == null) {
            unsupported = true;
        } else {
            unsupported = false;
        }
        if (unsupported) {
            t_2.h((t_2) fourth, "[Unsupported]".concat(actionName));
        }
        return unsupported;
    }

    /**
     * Stores the four collaborators as given, in order from first to fourth; nothing is derived or
     * checked.
     */
    public NativeBridgeHandler(app.media.o0_2 cameraRepository, q.c_2 cameraCoordinator, androidx.camera.core.impl.UseCaseConfigFactory useCaseConfigFactory,
            h5.d0_2 streamSpecsCalculator) {
        first = cameraRepository;
        second = cameraCoordinator;
        third = useCaseConfigFactory;
        fourth = streamSpecsCalculator;
    }

    /**
     * Builds a lookup from metadata. fourth keeps the typeface, first the metadata list, and third
     * a root node created with 1024. second gets two chars per metadata entry, enough for any code
     * point as a surrogate pair. Each entry's id is written into its pair of slots, its codepoint
     * list must be non-empty, and it is then added to the root node over indices 0 to its last
     * codepoint.
     */
    public NativeBridgeHandler(Typeface typeface, k2.b_2 metadataList) {
        fourth = typeface;
        first = metadataList;
        third = new j2.t_2(1024);
        // A non-zero a(6) is followed as a relative offset to a vector start, where the element
        // count is read as a 32-bit value. A zero counts as no entries. The count is read the same
        // way again below to bound the loop.
        int listOffset = metadataList.a(6);
        int listLength;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.s;
            int vectorStart = ((ByteBuffer) metadataList.Y).getInt(vectorPosition) + vectorPosition;
            listLength = ((ByteBuffer) metadataList.Y).getInt(vectorStart);
        } else {
            listLength = 0;
        }
        second = new char[listLength * 2];
        int countOffset = metadataList.a(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataList.s;
            int vectorStart = ((ByteBuffer) metadataList.Y).getInt(vectorPosition) + vectorPosition;
            count = ((ByteBuffer) metadataList.Y).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            j2.w_2 rasterizer = new j2.w_2(this, index);
            d2.b0_2 item = rasterizer.b();
            int idOffset = item.a(4);
            // Character.toChars writes one char for a code point below 0x10000 and two for higher
            // ones, so a one-char id leaves the second slot of its pair at the default zero. An
            // absent id field is written as code point 0.
            Character.toChars(idOffset != 0 ? ((ByteBuffer) item.Y).getInt(idOffset + item.s) : 0, (char[]) second,
                    index * 2);
            d2.b0_2 lengthItem = rasterizer.b();
            int codepointsOffset = lengthItem.a(16);
            int codepointsLength;
            if (codepointsOffset != 0) {
                int vectorPosition = codepointsOffset + lengthItem.s;
                int vectorStart = ((ByteBuffer) lengthItem.Y).getInt(vectorPosition) + vectorPosition;
                codepointsLength = ((ByteBuffer) lengthItem.Y).getInt(vectorStart);
            } else {
                codepointsLength = 0;
            }
            // eb.b_2.f receives false, with the message "invalid metadata codepoint length",
            // whenever an entry lists no code points.
            eb.b_2.f("invalid metadata codepoint length", codepointsLength > 0);
            j2.t_2 rootNode = (j2.t_2) third;
            d2.b0_2 endItem = rasterizer.b();
            int endOffset = endItem.a(16);
            int endLength;
            if (endOffset != 0) {
                int vectorPosition = endOffset + endItem.s;
                int vectorStart = ((ByteBuffer) endItem.Y).getInt(vectorPosition) + vectorPosition;
                endLength = ((ByteBuffer) endItem.Y).getInt(vectorStart);
            } else {
                endLength = 0;
            }
            rootNode.a(rasterizer, 0, endLength - 1);
        }
    }

    /**
     * Stores an owner, two three-argument functions and a context without checking any of them.
     */
    public NativeBridgeHandler(Object owner, kotlin.jvm.functions.Function3 firstFunction, kotlin.jvm.functions.Function3 secondFunction, da.i context) {
        first = owner;
        second = firstFunction;
        third = secondFunction;
        fourth = context;
    }

    public NativeBridgeHandler(ImmutableList list, w2.i firstHandler, w2.i secondHandler, w2.i thirdHandler) {
        ImmutableList immutableList;
        // A null list becomes an empty ImmutableList; a non-null one is passed through
        // ImmutableList.copyOf before being stored in first.
        if (list != null) {
            immutableList = ImmutableList.copyOf(list);
        } else {
            ImmutableMap unusedFactory = ImmutableMap.of();
            immutableList = ImmutableList.of();
        }
        first = immutableList;
        second = firstHandler;
        third = secondHandler;
        fourth = thirdHandler;
    }

    /**
     * The page bridge role: first is the auth controller, second the application context, third
     * the given context held weakly and fourth the host held weakly, so the handler never keeps
     * the activity alive.
     */
    public NativeBridgeHandler(NativeAuthSessionController authController, Context context, NativeBridgeHost host) {
        // invokeNativeAction falls back to this application context whenever the weak context in
        // third has been collected.
        first = authController;
        second = context.getApplicationContext();
        third = new WeakReference<>(context);
        fourth = new WeakReference<>(host);
    }

    /**
     * Leaves all four slots null, so any role that reads a slot needs it assigned before use.
     */
    public NativeBridgeHandler() {}

    /**
     * Generic erasure makes the cast a no-op, so the original Throwable, checked or not, is thrown
     * as it is. The RuntimeException return type lets callers write throw sneakyThrow(x) to
     * satisfy flow analysis.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
