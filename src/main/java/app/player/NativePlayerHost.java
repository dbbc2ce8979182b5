/*
 * Hosts one native video view in the activity's root container and moves it between a
 * web-positioned embedded slot, fullscreen and picture in picture, reporting changes over the web
 * bridge. Calls such as open, updateSlot, requestPresentation and selectEpisode update the session
 * spec. Media needing resolution goes out through sendDataRequest, and applyResolvedPlayback turns
 * a resolved payload into a playMedia call. mediaGeneration rejects replies to superseded
 * requests, while other counters make posted frame callbacks from an older transition stale.
 * preparedMediaKey and readyMediaKey, both buildMediaKey fingerprints, decide player reuse and
 * whether the surface may show. Events come from buildPlayerState and are stamped by
 * withPlaybackEnvelope.
 */
package app.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Rational;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elneto.mobile.player.NativePictureInPictureCloseReceiver;

import events.EventAliases;
import events.PlaybackEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import linecache.LineCache;
import orientation.OrientationRequest;
import overlay.PauseOverlayView;
import resume.ResumePositionMemory;
import session.SwitchingLabels;
import sessionmerge.SessionCarryOver;

import app.danmaku.settings.DanmakuSettingsPopup;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class NativePlayerHost {
    /**
     * Seconds last shown in the outro countdown notice, or null when none is showing.
     * checkAutoSkip compares against it so the notice is only redrawn when the countdown number
     * changes, and finishEpisode clears it.
     */
    public Integer outroCountdown;
    public int videoWidth;
    public int videoHeight;
    public int episodeTotalCount;
    public Integer selectedEpisodeNumber;
    /**
     * Index of the first loaded episode within the whole episode list. mergeEpisodes reads it only
     * for the SESSION stage and clamps it at 0, then adds it to a match position to derive
     * selectedEpisodeNumber.
     */
    public int loadedEpisodePageOffset;
    public boolean sessionOpen;
    public boolean destroyed;
    /**
     * One-shot speed that restoreSpeed applies to the view and controller and then clears; null
     * means nothing is waiting.
     */
    public Double pendingSpeed;
    public boolean doubleTapSeekEnabled;
    public boolean auxiliaryFlag;
    /**
     * Scale mode of the current variant. open reloads it from NativePlaybackCache only when the
     * variant changes or no value is held, and resetSession and close set it back to null.
     */
    public Integer screenScaleMode;
    public DanmakuSettingsPopup pendingSubscription;
    public SpeedPanelPopup pendingRequest;
    public MoreMenuPopup pendingRetry;
    public h.h_2 errorDialog;
    public Long pendingSeekTarget;
    public boolean restorePending;
    public String lastIntent;
    public androidx.core.view.WindowInsetsCompat windowInsets;
    public androidx.core.graphics.Insets appliedInsets;
    /**
     * Set by enterFullscreen and cleared by restoreEmbedded. While it holds in fullscreen,
     * updateSafeInsets hands off to scheduleFullscreenOrientation instead of applying insets
     * directly.
     */
    public boolean fullscreenOrientationPending;
    /**
     * Raised by each enterFullscreen call. applyFullscreenOrientation compares its request
     * generation against it, so retries queued for an earlier fullscreen request stop.
     */
    public long fullscreenGeneration;
    /**
     * Raised each time scheduleFullscreenOrientation posts a frame, and passed to that
     * WindowStateRunnable as its generation.
     */
    public long safeInsetsSequence;
    public NativePlaybackSpec session;
    /**
     * True from restoreEmbedded until cancelRestore. It blocks a second restoreEmbedded, switches
     * applySystemBars to the application-shell mode and is reported as presentationTransition
     * "restoring_embedded".
     */
    public boolean restoringEmbedded;
    /**
     * Raised when a restore begins and when it is cancelled. scheduleEmbeddedRestore captures its
     * value in the posted frame, so a cancel in between leaves that frame holding an older number.
     */
    public long presentationGeneration;
    /**
     * Fingerprint from buildMediaKey of the media last loaded by playMedia. resolveFresh,
     * resetSession and close clear it so the next playMedia cannot take the reuse path.
     */
    public String preparedMediaKey;
    /**
     * Keeps scheduleEmbeddedRestore from posting more than one frame per restore; cancelRestore
     * resets it.
     */
    public boolean restoreScheduled;
    /**
     * Fingerprint of the media whose picture has been reported ready. Surfaces are shown only when
     * it equals preparedMediaKey and the visual state is ready. Blocking replacements, playMedia
     * loads, resetSession and close clear it.
     */
    public String readyMediaKey;
    /**
     * Last value passed to presentationListener; setChromeHidden skips the listener when the
     * requested value equals it.
     */
    public boolean hostFullscreen;
    /**
     * Bumped by beginReplacement, resetSession and close. Each pending data request records the
     * value at send time, and isPendingRequestCurrent rejects the reply once the two differ.
     */
    public long mediaGeneration;
    /**
     * Operation id and generation stamped into outgoing envelopes by withPlaybackEnvelope;
     * updateGeneration maintains both.
     */
    public String operationId;
    public long generation;
    /**
     * Visual-state generation of the prepare in flight. playMedia sets it; replacements, errors,
     * reset and close clear it.
     */
    public Long pendingResolveGeneration;
    /**
     * Whether playback should continue once the media is ready. open, beginReplacement and
     * playMedia set it from the caller's autoPlay. Hiding or detaching an embedded slot,
     * non-seamless errors, finishEpisode, reset and close clear it.
     */
    public boolean resumeOnReady;
    public long extraCounter;
    public boolean startPaused;
    public String extraNote;
    /**
     * True while a switch keeps the current picture on screen instead of showing the resolving
     * state. beginReplacement sets it; playMedia's reuse path, handlePlaybackError, resetSession
     * and close clear it.
     */
    public boolean seamlessReplacement;
    /**
     * Set by applyResolvedPlayback right before playMedia so the new load uses the lightweight
     * transition rather than the loading overlay. It is cleared on reuse and on error.
     */
    public boolean resolvedReplacement;
    public Boolean extraState;
    /**
     * Media key for which the intro has already been skipped, so checkAutoSkip skips each media at
     * most once. It is cleared when a load or a blocking replacement starts.
     */
    public String lastEpisodeKey;
    /**
     * Media key that finishEpisode has already ended, which makes finishEpisode and the outro
     * countdown act once per media.
     */
    public String endedKey;
    public final h.k_2 activity;
    public final FrameLayout rootContainer;
    public final kotlin.jvm.functions.Function1 presentationListener;
    public final Handler mainHandler;
    public final SleepTimer sleepTimer;
    public final NativePlayerController controller;
    public final NativePlayer playerView;
    public final SlotOwnerTracker slotOwners;
    /**
     * Latest slot geometry accepted from the web page. It starts EMPTY and is replaced only by
     * updateSlot or detachSlot after SlotOwnerTracker accepts the request.
     */
    public PlayerSlot slotState;
    public DisplayMode presentation;
    /**
     * Mode to return to after picture in picture; enterPictureInPicture records EMBEDDED or else
     * FULLSCREEN.
     */
    public DisplayMode presentationBeforePip;
    /**
     * Holds one media key and the start position recorded for it. resolveFresh restarts from the
     * larger of this and the live position.
     */
    public final ResumePositionMemory progressCache;
    public final app.progress.RetryPolicy stateCache;
    public final VisualStateTracker visualState;
    /**
     * Decides the outro countdown and auto-advance for checkAutoSkip.
     */
    public final PlayerHelper skipTracker;
    public final HostMonitor monitor;
    public Object episodeGroups;
    public List episodes;
    public int loadedEpisodePageLimit;
    /**
     * Resolved lines cached with the request identity they belong to. showSelectionPanel uses them
     * for event-driven sessions only while that identity still matches.
     */
    public final LineCache lineCache;
    /**
     * Long-press rate, reloaded from preferences on each open and snapped with
     * PlaybackRates.nearestSpeed.
     */
    public double playbackRate;
    public boolean autoPictureInPictureEnabled;
    public final CaptureIntentProvider captureProvider;
    public PlayerTheme playerTheme;
    /**
     * 0 when the video is taller than wide, otherwise 1, as chosen by enterFullscreen.
     */
    public int fullscreenOrientation;
    public final OrientationRequest orientationLock;
    public final ShellRestoreState embeddedRestoreState;
    /**
     * Sequence number of the last envelope sent. It starts at -1 so the first stamped event
     * carries 0, and updateGeneration puts it back to -1 when the operation or generation changes.
     */
    public long eventSequence;
    /**
     * Callbacks of outstanding data requests keyed by random request id. clearPendingRequests
     * drops them without calling them.
     */
    public final LinkedHashMap pendingDataRequests;
    public final app.danmaku.DanmakuController danmakuSync;
    public final HostControllerListener titleCallback;
    public final HostControllerListener bottomCallback;

    public NativePlayerHost(h.k_2 activity, FrameLayout rootContainer, kotlin.jvm.functions.Function1 presentationListener) {
        this.activity = activity;
        this.rootContainer = rootContainer;
        this.presentationListener = presentationListener;
        // The sleep timer, request timeouts and the startup task all go through this main-looper
        // handler.
        mainHandler = new Handler(Looper.getMainLooper());
        sleepTimer = new SleepTimer(mainHandler,
                new timer.SleepTimerAction(0, this, NativePlayerHost.class, "handleSleepTimerExpired", "handleSleepTimerExpired()V", 0, 0, 7));
        controller = new NativePlayerController(activity);
        playerView = new NativePlayer(activity);
        slotOwners = new SlotOwnerTracker();
        slotState = PlayerSlot.EMPTY;
        presentationBeforePip = presentation = DisplayMode.EMBEDDED;
        progressCache = new ResumePositionMemory(3, false);
        stateCache = new app.progress.RetryPolicy();
        VisualStateTracker tracker = new VisualStateTracker();
        tracker.phase = PlaybackPhase.IDLE;
        visualState = tracker;
        skipTracker = new PlayerHelper(0);
        monitor = new HostMonitor(1);
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        episodeGroups = emptyList;
        episodes = emptyList;
        loadedEpisodePageLimit = 48;
        LineCache cache = new LineCache(21, false);
        cache.lines = emptyList;
        lineCache = cache;
        // Defaults before open reads preferences: long-press rate 2.0, auto picture in picture on,
        // landscape fullscreen, and portrait required on restore.
        playbackRate = 2.0;
        autoPictureInPictureEnabled = true;
        captureProvider = new CaptureIntentProvider();
        playerTheme = PlayerTheme.DEFAULT;
        fullscreenOrientation = 1;
        OrientationRequest request = new OrientationRequest(1, (byte) 0);
        request.target = Orientation.LANDSCAPE;
        orientationLock = request;
        ShellRestoreState shell = new ShellRestoreState();
        shell.phase = ShellRestorePhase.IDLE;
        shell.requirePortrait = true;
        embeddedRestoreState = shell;
        // -1 so the first envelope stamped by withPlaybackEnvelope gets sequence 0.
        eventSequence = -1L;
        pendingDataRequests = new LinkedHashMap<>();
        danmakuSync = new app.danmaku.DanmakuController(controller, new PlayerEventHandler(this, 0));
        PlayerSupplier stateListenerFactory = new PlayerSupplier(this, 0);
        app.lang.LazyValue stateListenerLazy = new app.lang.SynchronizedLazy(stateListenerFactory);
        PlayerSupplier startupFactory = new PlayerSupplier(this, 1);
        app.lang.LazyValue startupLazy = new app.lang.SynchronizedLazy(startupFactory);
        // The controller listeners are one HostControllerListener class told apart by the integer
        // passed with the host. Only titleCallback and bottomCallback are kept as fields.
        titleCallback = new HostControllerListener(this, 3);
        HostControllerListener errorViewCallback = new HostControllerListener(this, 1);
        bottomCallback = new HostControllerListener(this, 0);
        HostControllerListener verticalCallback = new HostControllerListener(this, 4);
        HostControllerListener gestureCallback = new HostControllerListener(this, 2);
        controller.setTitleCallback(titleCallback);
        controller.setBottomCallback(bottomCallback);
        controller.setVerticalCallback(verticalCallback);
        controller.setGestureCallback(gestureCallback);
        controller.setErrorViewCallback(errorViewCallback);
        controller.setStableOverlayAnimations(true);
        controller.setControlVisibilityCallback(new app.scan.CallbackAdapter(20, this));
        controller.setResolvingImmediateSwitchCallback(new ViewTask(this, 0));
        controller.setDanmakuSettingsCallback(new ViewTask(this, 1));
        // Each controller progress tick runs checkAutoSkip, which drives intro skipping, the outro
        // countdown and episode end.
        controller.progressCallback = this::checkAutoSkip;
        controller.initialize();
        // doubleTapSeekEnabled still holds its default false here; open reloads it from
        // preferences and pushes it again.
        controller.setDoubleTapSeekEnabled(doubleTapSeekEnabled);
        controller.setDanmakuControlsVisible(true);
        controller.setOrientationControlVisible(false);
        controller.setScreenScaleControlVisible(true);
        controller.setEnableOrientation(false);
        playerView.setBackgroundColor(0);
        playerView.setPlayerFactory(PlaybackBackendFactory.INSTANCE);
        playerView.setVideoController(controller);
        playerView.setScreenScaleType(0);
        NativePlayerCallback stateListener = (NativePlayerCallback) stateListenerLazy.getValue();
        if (playerView.q0 == null) {
            playerView.q0 = new ArrayList<>();
        }
        playerView.q0.add(stateListener);
        playerView.setKeepScreenOn(true);
        playerView.setVisibility(View.VISIBLE);
        playerView.setAlpha(1.0F);
        playerView.setOnVideoDimensionsChanged(new VideoSizeCallback(2, this));
        // Added at 1x1 so the view is in the hierarchy before any slot arrives. layoutEmbedded,
        // parkOffscreen and attachFullscreenSurface resize it later.
        rootContainer.addView(playerView, new FrameLayout.LayoutParams(1, 1));
        if (playerView.s == null) {
            app.media.core.MediaBackend player = playerView.T.a(playerView.getContext());
            playerView.s = player;
            player.s = playerView;
            player.G();
            playerView.o();
        }
        if (playerView.c0 == null) {
            playerView.c();
        }
        // The surface stays hidden until a media is prepared and reported ready.
        playerView.setVideoSurfaceVisible(false);
        // Startup runs on a later main-looper turn rather than inside the constructor.
        mainHandler.post((PlaybackBridge) startupLazy.getValue());
    }

    /**
     * True only when the id is non-blank and equals the selected episode's id, episodeId or token.
     * selectEpisode uses it to ignore a request for the episode already selected, and a blank id
     * never counts as a match.
     */
    public static boolean matchesEpisode(NativePlaybackSpec session, String episodeId) {
        if (!StringsKt.isBlank(episodeId)) {
            PlaybackEpisode selected = session.selectedEpisode();
            if (selected != null && (episodeId.equals(selected.id) || episodeId.equals(selected.episodeId)
                    || episodeId.equals(selected.token))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads "episodeGroups", falling back to "groups". Entries that are not objects or have a
     * blank id are skipped, and the label defaults to the id. Negative offsets become 0, and the
     * limit defaults to 48 with values below 1 raised to 1. So {"id":"a","offset":-5,"limit":0}
     * becomes group a with label a, offset 0 and limit 1.
     */
    public static g9.c_2 parseEpisodeGroups(JSONObject object) {
        JSONArray array = object.optJSONArray("episodeGroups");
        if (array == null) {
            array = object.optJSONArray("groups");
        }
        g9.c_2 groups = f0.c_2.i();
        if (array != null) {
            int length = array.length();
            for (int index = 0; index < length; index++) {
                JSONObject groupJson = array.optJSONObject(index);
                if (groupJson != null) {
                    String groupId = groupJson.optString("id");
                    if (!StringsKt.isBlank(groupId)) {
                        String label = groupJson.optString("label", groupId);
                        int optOffset = groupJson.optInt("offset", 0);
                        int offset = optOffset < 0 ? 0 : optOffset;
                        int optLimit = groupJson.optInt("limit", 48);
                        int limit = 1;
                        if (optLimit >= 1) {
                            limit = optLimit;
                        }
                        boolean selected = groupJson.optBoolean("selected", false);
                        groups.add(new EpisodeGroup(groupId, label, offset, limit, selected));
                    }
                }
            }
        }
        return f0.c_2.d(groups);
    }

    /**
     * Enters the replacement state before sending, so the UI already shows resolving or the
     * seamless hint when the request leaves. Mask 12 sets bits 4 and 8, giving the default title
     * and an empty detail. Bit 0x10 stays clear, so the hint is resolvingText for this kind. The
     * callback carries the position, kind, intent name, params and autoPlay for handling the
     * reply.
     */
    public static void requestResolve(double positionSeconds, NativePlayerHost host, String kind, String intent,
            JSONObject params, boolean autoPlay) throws JSONException {
        beginReplacement(host, kind, autoPlay, null, null, host.resolvingText(kind, params), 12);
        host.sendDataRequest(kind, params, new PlaybackRequestCallback(positionSeconds, host, kind, intent, params, autoPlay));
    }

    // Bits 4, 8 and 0x10 of defaultsMask select the default title, detail and transition text.
    public static void beginReplacement(NativePlayerHost host, String kind, boolean autoPlay, String title,
            String detail, String transitionText, int defaultsMask) throws JSONException {
        // open calls this with mask 16, keeping its own title and detail and leaving the hint
        // empty.
        String loadingTitle = (defaultsMask & 4) != 0 ? "\u7cbe\u5f69\u5373\u5c06\u5f00\u59cb" : title;
        String hint = "";
        String loadingDetail = (defaultsMask & 8) != 0 ? "" : detail;
        if ((defaultsMask & 0x10) == 0) {
            hint = transitionText;
        }
        VisualStateTracker visualState = host.visualState;
        NativePlayerController controller = host.controller;
        NativePlayer playerView = host.playerView;
        // Seamless mode needs a kind other than "open" or "resolve_initial", a prepared media, and
        // that same media already shown. For example, "resolve_line" stays seamless while
        // readyMediaKey equals preparedMediaKey and the visual state is ready, while "open" is
        // always blocking.
        int hasPrepared = host.preparedMediaKey != null ? 1 : 0;
        int showingPrepared = visualState.isVisualReady() && Intrinsics.areEqual(host.readyMediaKey, host.preparedMediaKey) ? 1 : 0;
        boolean isOpen = kind.equals("open");
        SwitchMode seamless = SwitchMode.SEAMLESS;
        SwitchMode mode = !isOpen && !kind.equals("resolve_initial") && hasPrepared != 0 && showingPrepared != 0
                ? seamless : SwitchMode.BLOCKING;
        // Raising mediaGeneration first makes replies to earlier requests fail
        // isPendingRequestCurrent. The pending map and danmaku are cleared before the new request
        // goes out.
        host.mediaGeneration += 1L;
        host.clearPendingRequests("replacement:".concat(kind));
        host.danmakuSync.dispose();
        host.resumeOnReady = autoPlay;
        boolean isSeamless;
        if (mode == seamless) {
            isSeamless = true;
        } else {
            isSeamless = false;
        }
        host.seamlessReplacement = isSeamless;
        // The seamless path pauses but leaves the visual state, ready key and surface alone. The
        // current frame stays up with only the hint over it until playMedia loads the replacement.
        if (isSeamless) {
            playerView.pause();
            controller.setLoadingOverlay(null, null, false);
            controller.showTransitionText(hint, true);
            host.traceVisualState("embedded_seamless_replacement", kind);
            host.emitEvent("switching", new JSONObject().put("requestKind", kind).put("media_generation", host.mediaGeneration));
            return;
        }
        // The blocking path starts a new visual generation in WEB_RESOLVING and forgets the ready
        // key, video size and skip markers. It hides the surface before showing the resolving
        // title and detail.
        controller.setLightweightPlaybackTransition(false);
        visualState.generation += 1L;
        visualState.phase = PlaybackPhase.WEB_RESOLVING;
        visualState.preparingToken = null;
        host.pendingResolveGeneration = null;
        host.readyMediaKey = null;
        host.videoWidth = 0;
        host.videoHeight = 0;
        host.lastEpisodeKey = null;
        host.endedKey = null;
        playerView.pause();
        playerView.setVideoSurfaceVisible(false);
        host.updateSurfaceVisibility();
        controller.showResolving(loadingTitle, loadingDetail);
        host.traceVisualState("embedded_web_resolving", kind);
        host.emitEvent("switching", new JSONObject().put("requestKind", kind).put("media_generation", host.mediaGeneration));
    }

    /**
     * A reply is current only while a session is active, its recorded mediaGeneration equals the
     * present one, and its operation id equals the current session's. Any replacement, reset or
     * close therefore orphans older replies.
     */
    public final boolean isPendingRequestCurrent(PendingNativeDataRequest request) {
        if (hasActiveSession() && request.generation == mediaGeneration) {
            String requestOperationId = request.operationId;
            NativePlaybackSpec session = this.session;
            if (Intrinsics.areEqual(requestOperationId, session != null ? session.operationId : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the already prepared player is reused and false when a new load starts.
     * The start position is converted to milliseconds with negatives treated as 0: 12.5 s gives
     * 12500 ms and -3 s gives 0.
     */
    public final boolean playMedia(double positionSeconds, boolean autoPlay) {
        NativePlaybackSpec session = requireSession();
        NativePlaybackSource line = session.selectedLine();
        String lineLabel = line != null ? line.label : null;
        NativePlayerController controller = this.controller;
        controller.setCurrentSourceLabel(lineLabel);
        String key = buildMediaKey();
        long startMs = (long) ((!(positionSeconds < 0.0) ? positionSeconds : 0.0) * 1000);
        ResumePositionMemory memory = this.progressCache;
        // The cached position is only set when the media key changes, so repeated calls for the
        // same media keep the first recorded start.
        if (!Intrinsics.areEqual((String) memory.mediaKey, key)) {
            memory.mediaKey = key;
            memory.position = startMs >= 0L ? startMs : 0L;
        }
        boolean samePrepared = Intrinsics.areEqual(preparedMediaKey, key);
        NativePlayer playerView = this.playerView;
        // Reuse needs the prepared key to equal the new key and a play state other than 0 or -1;
        // buildPlayerState reports -1 as "failed".
        int reusable = samePrepared && !SetsKt.setOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(-1)})
                .contains(Integer.valueOf(playerView.getCurrentPlayState())) ? 1 : 0;
        a.a_2.f(key);
        resumeOnReady = autoPlay;
        PlaybackPhase preparing = PlaybackPhase.NATIVE_PREPARING;
        PlaybackPhase resolving = PlaybackPhase.WEB_RESOLVING;
        VisualStateTracker visualState = this.visualState;
        if (reusable != 0) {
            boolean alreadyShown = Intrinsics.areEqual(readyMediaKey, key);
            // When this media was shown before but the visual state is no longer ready, a fresh
            // preparing token is issued and watched so readiness is tracked again.
            if (alreadyShown && !visualState.isVisualReady()) {
                if (visualState.phase != resolving || visualState.preparingToken != null) {
                    visualState.generation += 1L;
                    visualState.phase = resolving;
                    visualState.preparingToken = null;
                }
                visualState.preparingToken = visualState.generation;
                visualState.phase = preparing;
                long token = visualState.generation;
                pendingResolveGeneration = token;
                visualState.watchPreparing(token);
            }
            playerView.setVideoSurfaceVisible(alreadyShown);
            updateSurfaceVisibility();
            // playerView.f is called only when the current position differs from startMs by more
            // than 2000 ms; at 60500 ms against a 60000 ms start it is skipped.
            if (Math.abs(playerView.getCurrentPosition() - startMs) > 2000L) {
                playerView.f(startMs);
            }
            playerView.setSpeed(a.a_2.b((float) session.rate, 0.25F, 4.0F));
            if (autoPlay) {
                playerView.m();
            } else {
                playerView.pause();
            }
            seamlessReplacement = false;
            resolvedReplacement = false;
            controller.setLightweightPlaybackTransition(false);
            emitEvent("reused", null);
            return true;
        }
        int keepSurface;
        // The surface stays visible during the load only for a seamless replacement whose visible
        // frame belongs to the prepared media.
        if (seamlessReplacement && visualState.isVisualReady() && Intrinsics.areEqual(readyMediaKey, preparedMediaKey)) {
            keepSurface = 1;
        } else {
            keepSurface = 0;
        }
        // Moves the visual state into WEB_RESOLVING with a new generation unless it is already
        // there without a token, then turns that generation into the preparing token.
        // pendingResolveGeneration holds the same number.
        if (visualState.phase != resolving || visualState.preparingToken != null) {
            visualState.generation += 1L;
            visualState.phase = resolving;
            visualState.preparingToken = null;
        }
        if (visualState.phase != resolving || visualState.preparingToken != null) {
            visualState.generation += 1L;
            visualState.phase = resolving;
            visualState.preparingToken = null;
        }
        visualState.preparingToken = visualState.generation;
        visualState.phase = preparing;
        pendingResolveGeneration = visualState.generation;
        // The new key counts as prepared from here, while readyMediaKey stays null until the new
        // picture is reported ready.
        preparedMediaKey = key;
        readyMediaKey = null;
        if (keepSurface == 0) {
            playerView.setVideoSurfaceVisible(false);
        }
        videoWidth = 0;
        videoHeight = 0;
        lastEpisodeKey = null;
        endedKey = null;
        startPaused = !autoPlay;
        playerView.setProgressManager(new FixedDurationProvider(startMs));
        // Headers are copied from the session; the media-kind header is added only when a MIME
        // type can be inferred.
        HashMap headers = new HashMap<>(session.buildHeaders());
        String mediaKind = session.inferMimeType();
        if (mediaKind != null) {
            headers.put("X-ElneTo-Media-Kind", mediaKind);
        }
        // A plain load shows the loading overlay. A seamless or resolved replacement uses the
        // lightweight transition instead, so the old frame is not covered.
        if (keepSurface == 0 && !resolvedReplacement) {
            controller.setLightweightPlaybackTransition(false);
            controller.setLoadingOverlay(null, null, true);
            updateSurfaceVisibility();
            traceVisualState("embedded_native_preparing", "resolved_url_ready");
        } else {
            controller.setLoadingOverlay(null, null, false);
            controller.setLightweightPlaybackTransition(true);
            updateSurfaceVisibility();
            traceVisualState("embedded_native_replacing", "resolved_url_ready");
        }
        playerView.load(session.getUrl(), headers, startMs);
        return false;
    }

    /**
     * Consumes back only while a session is active and either the presentation is fullscreen or
     * playerView.n0 is set. A minimal-layout session then closes, and any other returns to the
     * embedded slot. In every other case, false lets the caller handle back.
     */
    public final boolean handleBack() {
        boolean ready = hasActiveSession();
        int minimal = 0;
        if (ready) {
            DisplayMode current = presentation;
            if (current == DisplayMode.FULLSCREEN || playerView.n0) {
                NativePlaybackSpec session = this.session;
                if ((session != null ? session.uiMode : null) == LayoutMode.MINIMAL) {
                    minimal = 1;
                }
                String presentationName = current.name();
                Locale locale = Locale.ROOT;
                presentationName.toLowerCase(locale);
                NativePlaybackSpec currentSession = this.session;
                if (currentSession != null) {
                    String modeName = currentSession.uiMode.name();
                    if (modeName != null) {
                        modeName.toLowerCase(locale);
                    }
                }
                if (minimal != 0) {
                    close();
                    return true;
                }
                restoreEmbedded();
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the session with the payload and decides between reusing the loaded player,
     * resolving first or loading directly, then applies the requested presentation. Returns the
     * player state with "opened" and "sessionReused".
     */
    public final JSONObject open(JSONObject params) throws NoSuchAlgorithmException, JSONException {
        if (destroyed) {
            throw new IllegalStateException("native_player_host_destroyed");
        }
        NativePlaybackSpec previous = this.session;
        String previousVariantId = previous != null ? previous.variantId : null;
        String currentMediaKey;
        // The key of the outgoing session is computed before the swap; any failure leaves it null,
        // which rules out reuse.
        if (hasActiveSession()) {
            Object result;
            try {
                result = buildMediaKey();
            } catch (Throwable e) {
                result = kotlin.ResultKt.createFailure(e);
            }
            currentMediaKey = (String) (result instanceof kotlin.Result.Failure ? null : result);
        } else {
            currentMediaKey = null;
        }
        NativePlaybackSpec incoming = app.playback.util.MediaUtils.parsePayload(params);
        LayoutMode mode = incoming.uiMode;
        boolean requiresResolve = incoming.requiresResolution;
        String variantId = incoming.variantId;
        String incomingOperationId = incoming.operationId;
        long requestedGeneration = params.optLong("generation", 0L);
        // A negative generation is passed on as 0.
        updateGeneration(requestedGeneration >= 0L ? requestedGeneration : 0L, incomingOperationId);
        a.a_2.f(incoming.operationId);
        PlaybackEpisode selectedEpisode = incoming.selectedEpisode();
        String selectedEpisodeId = selectedEpisode != null ? selectedEpisode.id : null;
        NativePlaybackSource selectedLine = incoming.selectedLine();
        a.a_2.f(f9.j_2.h0(CollectionsKt.listOf(new String[]{variantId, selectedEpisodeId, selectedLine != null ? selectedLine.id : null}),
                "|", null, null, null, 62));
        double millisPerSecond = 1000;
        // A blank URL is rejected before the session field changes, leaving the previous session
        // in place.
        if (StringsKt.isBlank(incoming.getUrl())) {
            throw new IllegalArgumentException("native_player_url_missing");
        }
        this.session = incoming;
        NativePlaybackCache scaleStore = NativePlaybackCache.secondaryInstance;
        Integer savedScaleMode = screenScaleMode;
        boolean sameVariant = Intrinsics.areEqual(previousVariantId, variantId);
        Context activity = this.activity;
        if (!sameVariant || savedScaleMode == null) {
            screenScaleMode = scaleStore.getMode(activity, variantId);
        }
        mergeEpisodes(params, incoming, ResolveStage.SESSION);
        String incomingMediaKey = buildMediaKey();
        String prepared = preparedMediaKey;
        Set idleStates = SetsKt.setOf(new Integer[]{0, -1});
        cc.h_2 playerView = this.playerView;
        boolean idle = idleStates.contains(playerView.getCurrentPlayState());
        int reuse;
        // Reuse requires the previous media key, the new media key and the prepared key to agree,
        // and the player to be outside play states 0 and -1.
        if (currentMediaKey != null && currentMediaKey.equals(incomingMediaKey) && Intrinsics.areEqual(prepared, incomingMediaKey) && !idle) {
            reuse = 1;
        } else {
            reuse = 0;
        }
        sessionOpen = true;
        // Rate, auto picture in picture and double-tap seeking are read from preferences on every
        // open, so changes saved between sessions take effect.
        playbackRate = PlaybackRates.nearestSpeed(activity.getSharedPreferences("elneto_native_player_preferences_v1", 0)
                .getFloat("long_press_rate", 2.0F));
        autoPictureInPictureEnabled = activity.getSharedPreferences("elneto_native_player_preferences_v1", 0)
                .getBoolean("auto_picture_in_picture", true);
        boolean doubleTap = doubleTapSeekEnabled = activity.getSharedPreferences("elneto_native_player_preferences_v1", 0)
                .getBoolean("double_tap_seek_enabled", false);
        NativePlayerController controller = this.controller;
        controller.setDoubleTapSeekEnabled(doubleTap);
        params.optJSONObject("playerTheme");
        PlayerTheme appliedTheme = PlayerTheme.DEFAULT;
        playerTheme = appliedTheme;
        controller.applyTheme(appliedTheme.accent, appliedTheme.background, appliedTheme.text,
                appliedTheme.mutedText);
        controller.setTitle(resolveTitle());
        LayoutMode minimalMode = LayoutMode.MINIMAL;
        controller.setMinimalMode(mode == minimalMode);
        int scaleMode;
        Integer currentScaleMode;
        // Minimal layouts always use scale mode 0; other layouts use the stored mode when there is
        // one.
        if (mode != minimalMode && (currentScaleMode = screenScaleMode) != null) {
            scaleMode = currentScaleMode;
        } else {
            scaleMode = 0;
        }
        controller.applyScreenScaleMode(scaleMode);
        updateImmediateSwitchAvailability();
        String titleParam = params.optString("loadingTitle");
        String loadingTitle = StringsKt.isBlank(titleParam) ? "\u7cbe\u5f69\u5373\u5c06\u5f00\u59cb" : titleParam;
        String loadingDetail = params.optString("loadingDetail");
        playerView.setLooping(params.optBoolean("loop", false));
        // Play intent is taken from "isPlaying", else the inverse of "paused", else "autoPlay",
        // else true. {"paused":true,"autoPlay":true} therefore opens paused.
        boolean autoPlay;
        if (params.has("isPlaying")) {
            autoPlay = params.optBoolean("isPlaying", true);
        } else if (params.has("paused")) {
            if (params.optBoolean("paused", false)) {
                autoPlay = false;
            } else {
                autoPlay = true;
            }
        } else if (params.has("autoPlay")) {
            autoPlay = params.optBoolean("autoPlay", true);
        } else {
            autoPlay = true;
        }
        resumeOnReady = autoPlay;
        // A reused session skips beginReplacement, so the current picture and visual state stay as
        // they are.
        if (reuse != 0) {
            a.a_2.f(incoming.operationId);
            a.a_2.f(incomingMediaKey);
            String phaseName = visualState.phase.wireName;
        } else {
            beginReplacement(this, "open", autoPlay, loadingTitle, loadingDetail, null, 16);
        }
        double startSeconds = incoming.startSeconds;
        loadDanmaku((long) ((startSeconds < 0.0 ? 0.0 : startSeconds) * millisPerSecond));
        // startInPictureInPicture wins. Otherwise "pip" and "picture_in_picture" mean picture in
        // picture, and "mini" and "embedded" mean embedded. Any other value, including a missing
        // one, means fullscreen.
        boolean startInPip = params.optBoolean("startInPictureInPicture", false);
        DisplayMode target = DisplayMode.PICTURE_IN_PICTURE;
        if (!startInPip) {
            String requested = params.optString("presentation").toLowerCase(Locale.ROOT);
            switch (requested) {
                case "pip":
                    break;
                case "mini":
                    target = DisplayMode.EMBEDDED;
                    break;
                case "picture_in_picture":
                    break;
                case "embedded":
                    target = DisplayMode.EMBEDDED;
                    break;
                default:
                    target = DisplayMode.FULLSCREEN;
                    break;
            }
        }
        // Ordinal 0 restores embedded, 1 enters fullscreen and 2 enters picture in picture. The
        // presentation is applied before loading starts.
        int ordinal = target.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                enterPictureInPicture();
            } else {
                enterFullscreen();
            }
        } else {
            restoreEmbedded();
        }
        boolean sessionReused;
        if (reuse != 0) {
            playMedia(incoming.startSeconds, autoPlay);
            sessionReused = true;
        } else if (requiresResolve) {
            PlaybackEpisode episode = incoming.selectedEpisode();
            Object episodeId;
            if (episode != null) {
                episodeId = episode.getRequestEpisodeId();
            } else {
                episodeId = null;
            }
            JSONObject withEpisode = new JSONObject().put("episodeId", episodeId == null ? JSONObject.NULL : episodeId);
            NativePlaybackSource line = incoming.selectedLine();
            Object lineId;
            if (line == null || (lineId = line.id) == null) {
                lineId = JSONObject.NULL;
            }
            JSONObject resolveParams = withEpisode.put("lineId", lineId);
            double resolveStart = incoming.startSeconds;
            sendDataRequest("resolve_initial", resolveParams,
                    new PlaybackRequestCallback(resolveStart, this, "resolve_initial", "resolved", resolveParams, autoPlay));
            sessionReused = false;
        } else {
            sessionReused = playMedia(incoming.startSeconds, autoPlay);
        }
        emitEvent("open", null);
        JSONObject response = buildPlayerState().put("opened", true).put("sessionReused", sessionReused);
        return response;
    }

    // Shrinks the view to a hidden 1x1 placeholder while the embedded slot is unusable.
    public final void parkOffscreen() {
        if (!destroyed && presentation == DisplayMode.EMBEDDED) {
            NativePlayer playerView = this.playerView;
            ViewParent parent = playerView.getParent();
            FrameLayout.LayoutParams params = null;
            ViewGroup rootContainer = this.rootContainer;
            // The view is moved back under rootContainer if another parent holds it. It is then
            // hidden with alpha 0 while staying VISIBLE, and pinned at the top-left corner.
            if (parent != rootContainer) {
                ViewParent currentParent = playerView.getParent();
                ViewGroup group;
                if (currentParent instanceof ViewGroup) {
                    group = (ViewGroup) currentParent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeView(playerView);
                }
                rootContainer.addView(playerView);
            }
            playerView.setVideoSurfaceVisible(false);
            playerView.setAlpha(0.0F);
            playerView.setBackgroundColor(0);
            playerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) layoutParams;
            }
            if (params == null) {
                params = new FrameLayout.LayoutParams(1, 1);
            }
            params.width = 1;
            params.height = 1;
            params.leftMargin = 0;
            params.topMargin = 0;
            playerView.setLayoutParams(params);
            controller.refreshOverlay();
        }
    }

    /**
     * Uses the trimmed label of the selected episode unless it is blank or equals a fixed
     * placeholder label. It then falls back to a numbered title built from selectedEpisodeNumber
     * when that is above 0, and finally to the session title. A blank label with episode number 3
     * gives the numbered title for 3.
     */
    public final String resolveTitle() {
        NativePlaybackSpec session = requireSession();
        PlaybackEpisode episode = session.selectedEpisode();
        String numberedTitle = null;
        String episodeTitle;
        String trimmed;
        if (episode == null || (episodeTitle = episode.label) == null || (trimmed = StringsKt.trim(episodeTitle).toString()) == null
                || StringsKt.isBlank(trimmed) || trimmed.equals("\u5f53\u524d\u5267\u96c6")) {
            trimmed = null;
        }
        if (trimmed == null) {
            Number number = selectedEpisodeNumber;
            if (number != null) {
                if (number.intValue() <= 0) {
                    number = null;
                }
                if (number != null) {
                    numberedTitle = "\u7b2c" + number.intValue() + "\u96c6";
                }
            }
            if (numberedTitle == null) {
                return session.title;
            }
            return numberedTitle;
        }
        return trimmed;
    }

    /**
     * Ignored unless fullscreen is still active and requestGeneration is the latest. While the
     * root insets are unavailable or insets.a.p(1) is true, system bars are reapplied and the call
     * is retried on the next animation frame through DeferredCall, until attempt reaches 12. After
     * that, the orientation is requested if it differs, and scheduleFullscreenOrientation follows.
     */
    public final void applyFullscreenOrientation(int orientation, int attempt, long requestGeneration) {
        if (presentation == DisplayMode.FULLSCREEN && fullscreenGeneration == requestGeneration) {
            View rootContainer = this.rootContainer;
            androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(rootContainer);
            if ((insets != null ? insets.a.p(1) : true) && attempt < 12) {
                applySystemBars();
                rootContainer.postOnAnimation(new DeferredCall(this, orientation, requestGeneration, attempt));
                return;
            }
            Activity activity = this.activity;
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
            rootContainer.requestApplyInsets();
            scheduleFullscreenOrientation("fullscreen_orientation_requested");
        }
    }

    /**
     * Asks the web side to switch to the next line by sending the player state with intent
     * "switch_next_line". Nothing is sent without a session, and this payload does not pass
     * through withPlaybackEnvelope.
     */
    public final void requestNextLine() {
        try {
            NativePlaybackSpec session = this.session;
            if (session == null) {
                return;
            }
            a.a_2.f(session.operationId);
            NativePlaybackSource line = session.selectedLine();
            a.a_2.f(line != null ? line.id : null);
            JSONObject payload = buildPlayerState().put("intent", "switch_next_line");
            app.bridge2.WebViewBridge.dispatchEvent("playback.nativePlayerIntent", payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works only with an open, non-destroyed session; otherwise the callback runs immediately with
     * a failure wrapping IllegalStateException. The request records the session's operation id and
     * mediaGeneration for isPendingRequestCurrent. A PlayerDelayedAction is posted 12000 ms later
     * under the same request id.
     */
    public final void sendDataRequest(String kind, JSONObject params, kotlin.jvm.functions.Function1 callback) {
        try {
            NativePlaybackSpec session = this.session;
            if (session != null && !destroyed && sessionOpen) {
                String requestId = UUID.randomUUID().toString();
                PendingNativeDataRequest request = new PendingNativeDataRequest(session.operationId, mediaGeneration, callback);
                pendingDataRequests.put(requestId, request);
                a.a_2.f(requestId);
                a.a_2.f(session.operationId);
                JSONObject base = new JSONObject().put("requestId", requestId).put("operation_id", session.operationId)
                        .put("protocol", "elneto.native-player-data.v1").put("kind", kind).put("variantId", session.variantId)
                        .put("title", session.title);
                PlaybackEpisode episode = session.selectedEpisode();
                Object episodeId;
                if (episode == null || (episodeId = episode.getRequestEpisodeId()) == null) {
                    episodeId = JSONObject.NULL;
                }
                JSONObject withEpisode = base.put("selectedEpisodeId", episodeId);
                NativePlaybackSource line = session.selectedLine();
                Object lineId;
                if (line == null || (lineId = line.id) == null) {
                    lineId = JSONObject.NULL;
                }
                JSONObject withLine = withEpisode.put("selectedLineId", lineId);
                String modeName = session.lineSelectionMode.name();
                Locale locale = Locale.ROOT;
                String lineMode = modeName.toLowerCase(locale);
                JSONObject withMode = withLine.put("lineSelectionMode", lineMode);
                String lineModeSnake = session.lineSelectionMode.name().toLowerCase(locale);
                JSONObject withSkip = withMode.put("line_selection_mode", lineModeSnake).put("introSeconds", session.introSeconds)
                        .put("outroSeconds", session.outroSeconds);
                Object skipSource = session.skipSettingsSource;
                JSONObject request0 = withSkip.put("skipSettingsSource", skipSource == null ? JSONObject.NULL : skipSource)
                        .put("skipSettingsSampleCount", session.skipSettingsSampleCount);
                // Caller params are copied last, so a key such as "title" in params overrides the
                // session field of the same name.
                Iterator<String> iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    request0.put(key, params.opt(key));
                }
                app.bridge2.WebViewBridge.dispatchEvent("playback.nativeDataRequest", withPlaybackEnvelope(request0));
                PlayerDelayedAction timeout = new PlayerDelayedAction(this, requestId, 0);
                mainHandler.postDelayed(timeout, 12000L);
                return;
            }
            Object failure = kotlin.ResultKt.createFailure(new IllegalStateException("\u64ad\u653e\u5668\u5df2\u5173\u95ed"));
            callback.invoke(new e9.g_2(failure));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws "native_player_not_ready" when no session is held; buildMediaKey, resolveTitle and
     * others rely on it instead of checking for null.
     */
    public final NativePlaybackSpec requireSession() {
        NativePlaybackSpec session = this.session;
        if (session == null) {
            throw new IllegalStateException("native_player_not_ready");
        }
        return session;
    }

    /**
     * Tears the session down without notifying the web side. Timers, the restore, popups, pending
     * requests and media state are dropped, mediaGeneration rises so late replies are rejected,
     * and the view is parked. Unlike close, it keeps progressCache and the current presentation.
     */
    public final void resetSession(String reason) {
        sleepTimer.cancel();
        cancelRestore(reason);
        mediaGeneration += 1L;
        resumeOnReady = false;
        startPaused = false;
        seamlessReplacement = false;
        NativePlayerController controller = this.controller;
        controller.setLightweightPlaybackTransition(false);
        danmakuSync.dispose();
        controller.reset();
        DanmakuSettingsPopup job = pendingSubscription;
        if (job != null) {
            job.dismiss();
        }
        pendingSubscription = null;
        SpeedPanelPopup request = pendingRequest;
        if (request != null) {
            request.dismiss();
        }
        pendingRequest = null;
        clearPendingRequests(reason);
        NativePlayer playerView = this.playerView;
        playerView.pause();
        playerView.r();
        playerView.setVideoSurfaceVisible(false);
        controller.setLoadingOverlay(null, null, false);
        preparedMediaKey = null;
        readyMediaKey = null;
        pendingResolveGeneration = null;
        VisualStateTracker visualState = this.visualState;
        visualState.generation += 1L;
        visualState.phase = PlaybackPhase.IDLE;
        visualState.preparingToken = null;
        lastEpisodeKey = null;
        endedKey = null;
        selectedEpisodeNumber = null;
        episodeGroups = episodes = kotlin.collections.CollectionsKt.emptyList();
        videoWidth = 0;
        videoHeight = 0;
        screenScaleMode = null;
        sessionOpen = false;
        session = null;
        parkOffscreen();
    }

    /**
     * Applies pendingSpeed once to the view and the controller and clears it; without a pending
     * value nothing changes.
     */
    public final void restoreSpeed(String reason) {
        Double speed = pendingSpeed;
        if (speed != null) {
            double value = speed;
            pendingSpeed = null;
            float rate = (float) value;
            playerView.setSpeed(rate);
            this.controller.updateSpeed(rate, false);
        }
    }

    /**
     * Acts only when both flags on captureProvider are set, and clears them. The controller
     * removed by enterPictureInPicture is attached again, and the pause overlay is refreshed with
     * a start margin of 2 dp on compact layouts or 10 dp otherwise. The mode from before picture
     * in picture then comes back. Returns false when nothing was restored.
     */
    public final boolean restoreAfterPictureInPicture() {
        CaptureIntentProvider restore = captureProvider;
        boolean entered = restore.captureIntentPreview;
        PendingResumeAction restoreAction = PendingResumeAction.RESTORE;
        PendingResumeAction action;
        if (entered && restore.imageCaptureFailedForVideoSnapshot) {
            restore.captureIntentPreview = false;
            restore.imageCaptureFailedForVideoSnapshot = false;
            action = restoreAction;
        } else {
            action = PendingResumeAction.NONE;
        }
        if (action != restoreAction) {
            return false;
        }
        cc.h_2 playerView = this.playerView;
        NativePlayerController controller = this.controller;
        playerView.setVideoController(controller);
        PauseOverlayView overlay = controller.pauseOverlay;
        if (overlay != null) {
            overlay.refresh();
            PauseOverlayView currentOverlay = controller.pauseOverlay;
            if (currentOverlay != null) {
                currentOverlay.setHostFullscreenPauseMarginStart(controller.dp(controller.isCompactLayout() ? 2 : 10));
            }
            controller.refreshPauseOverlay();
        }
        if (presentationBeforePip == DisplayMode.EMBEDDED) {
            restoreEmbedded();
        } else {
            enterFullscreen();
        }
        return true;
    }

    /**
     * Restarts the current media from the furthest known point: the live position clamped at 0,
     * raised to the cached position when the cache belongs to the same key. For example, live 0
     * after a failure with 45000 ms cached restarts at 45 s. Clearing preparedMediaKey keeps
     * playMedia off the reuse path. Event-driven sessions resolve the line again with intent
     * "retry" instead of loading directly.
     */
    public final JSONObject resolveFresh() {
        try {
            NativePlaybackSpec session = requireSession();
            String key = preparedMediaKey;
            if (key == null) {
                key = buildMediaKey();
            }
            long currentPosition = playerView.getCurrentPosition();
            ResumePositionMemory memory = this.progressCache;
            if (currentPosition < 0L) {
                currentPosition = 0L;
            }
            if (Intrinsics.areEqual((String) memory.mediaKey, key)) {
                currentPosition = Math.max(currentPosition, memory.position);
            }
            preparedMediaKey = null;
            if (session.dataMode == PlaybackMode.EVENT_DRIVEN) {
                JSONObject params = new JSONObject();
                PlaybackEpisode episode = session.selectedEpisode();
                Object episodeId;
                if (episode == null || (episodeId = episode.getRequestEpisodeId()) == null) {
                    episodeId = JSONObject.NULL;
                }
                JSONObject withEpisode = params.put("episodeId", episodeId);
                NativePlaybackSource line = session.selectedLine();
                Object lineId;
                if (line == null || (lineId = line.id) == null) {
                    lineId = JSONObject.NULL;
                }
                JSONObject resolveParams = withEpisode.put("lineId", lineId);
                requestResolve(currentPosition / 1000.0, this, "resolve_line", "retry", resolveParams, true);
                JSONObject response = buildPlayerState().put("freshResolveRequested", true);
                return response;
            }
            playMedia(currentPosition / 1000.0, true);
            JSONObject response = buildPlayerState().put("freshResolveRequested", false);
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts at most one frame per restore and tags it with presentationGeneration at posting time,
     * so a cancelRestore before it runs leaves the frame with a stale number.
     */
    public final void scheduleEmbeddedRestore(String reason) {
        if (restoringEmbedded && !restoreScheduled) {
            long scheduledGeneration = presentationGeneration;
            restoreScheduled = true;
            WindowStateRunnable frame = new WindowStateRunnable(this, scheduledGeneration, 0);
            rootContainer.postOnAnimation(frame);
        }
    }

    /**
     * Acts only in fullscreen while the orientation is pending; each call raises
     * safeInsetsSequence and posts a frame tagged with the new value.
     */
    public final void scheduleFullscreenOrientation(String reason) {
        if (presentation == DisplayMode.FULLSCREEN && fullscreenOrientationPending) {
            long requestGeneration = safeInsetsSequence += 1L;
            getDisplayRotation();
            int rotation = getDisplayRotation();
            if (fullscreenOrientation == 0 || rotation != 1) {}
            WindowStateRunnable frame = new WindowStateRunnable(this, requestGeneration, 1);
            rootContainer.postOnAnimation(frame);
        }
    }

    /**
     * Calls presentationListener only when the value changes, so repeated requests for the same
     * state are silent.
     */
    public final void setChromeHidden(String reason, boolean hostFullscreen) {
        if (this.hostFullscreen == hostFullscreen) {
            return;
        }
        this.hostFullscreen = hostFullscreen;
        presentation.name().toLowerCase(Locale.ROOT);
        presentationListener.invoke(hostFullscreen);
    }

    /**
     * Input is trimmed and lowercased, so " PiP " selects picture in picture. The pairs
     * "full_screen"/"fullscreen", "pip"/"picture_in_picture" and "mini"/"embedded" are accepted,
     * and anything else throws "native_player_presentation_invalid".
     */
    public final JSONObject requestPresentation(String requested) {
        String normalized = StringsKt.trim(requested).toString().toLowerCase(Locale.ROOT);
        switch (normalized) {
            case "full_screen":
                enterFullscreen();
                return buildPlayerState();
            case "pip":
                enterPictureInPicture();
                return buildPlayerState();
            case "mini":
                restoreEmbedded();
                return buildPlayerState();
            case "fullscreen":
                enterFullscreen();
                return buildPlayerState();
            case "picture_in_picture":
                enterPictureInPicture();
                return buildPlayerState();
            case "embedded":
                restoreEmbedded();
                return buildPlayerState();
            default:
                break;
        }
        throw new IllegalStateException("native_player_presentation_invalid");
    }

    /**
     * The rate returned by PlaybackRates.savePlaybackRate, not the raw argument, is stored on the
     * session and passed to the player, controller and danmaku.
     */
    public final JSONObject setPlaybackRate(double rate) {
        NativePlaybackSpec session = requireSession();
        double applied = session.rate = PlaybackRates.savePlaybackRate(this.activity, rate);
        playerView.setSpeed((float) applied);
        float speed = (float) session.rate;
        NativePlayerController controller = this.controller;
        controller.updateSpeed(speed, false);
        controller.setDanmakuPlaybackRate((float) session.rate);
        emitEvent("ratechange", null);
        return buildPlayerState();
    }

    /**
     * Builds a dialog from the failure kind carried by a PlayerStateException, if any. The message
     * is the failure's user message, else the error message, else a fixed fallback, with any
     * recommended line label appended. The QUOTA category picks a different title, and any earlier
     * dialog is dismissed first.
     */
    public final void showFailureDialog(Throwable error, kotlin.jvm.functions.Function0 reload) {
        PlayerStateException failureException;
        if (error instanceof PlayerStateException) {
            failureException = (PlayerStateException) error;
        } else {
            failureException = null;
        }
        NativePlaybackFailure failure;
        if (failureException != null) {
            failure = failureException.kind;
        } else {
            failure = null;
        }
        NativePlaybackRecommendedLine suggestion;
        String suggestionText;
        if (failure == null || (suggestion = failure.recommendedLine) == null || (suggestionText = suggestion.label) == null
                || StringsKt.isBlank(suggestionText)) {
            suggestionText = null;
        }
        StringBuilder builder = new StringBuilder();
        String message;
        if (failure != null) {
            message = failure.userMessage();
        } else {
            message = error.getMessage();
            if (message == null || StringsKt.isBlank(message)) {
                message = null;
            }
            if (message == null) {
                message = "\u5f53\u524d\u7ebf\u8def\u64ad\u653e\u5931\u8d25\uff0c\u53ef\u91cd\u8bd5\u6216\u9009\u62e9\u5176\u4ed6\u7ebf\u8def";
            }
        }
        builder.append(message);
        if (suggestionText != null) {
            builder.append("\n\u5efa\u8bae\u5c1d\u8bd5\uff1a");
            builder.append(suggestionText);
        }
        String dialogMessage = builder.toString();
        h.g_2 dialogBuilder = new h.g_2(activity);
        PlaybackFailureCategory category = failure != null ? failure.category : null;
        PlaybackFailureCategory quota = PlaybackFailureCategory.QUOTA;
        h.g_2 titled = dialogBuilder.setTitle(category == quota ? "\u8bcd\u5143\u4e0d\u8db3" : "\u64ad\u653e\u5931\u8d25");
        h.c_2 alertParams = titled.a;
        alertParams.f = dialogMessage;
        boolean canChooseSource = true;
        alertParams.m = true;
        boolean canReauthenticate = false;
        List actions;
        int canRetry;
        // Without a failure kind, retry and source choice both count as available, so a plain
        // exception gets the reload button plus line choice.
        if (failure != null && !(actions = failure.availableActions).contains(NativePlaybackEntry.RETRY_SAME_INTENT)
                && !actions.contains(NativePlaybackEntry.REFRESH_BUNDLE)) {
            canRetry = 0;
        } else {
            canRetry = 1;
        }
        if (failure != null) {
            NativePlaybackEntry chooseSource = NativePlaybackEntry.CHOOSE_SOURCE;
            canChooseSource = failure.availableActions.contains(chooseSource);
        }
        if (failure != null) {
            NativePlaybackEntry reauthenticate = NativePlaybackEntry.REAUTHENTICATE;
            canReauthenticate = failure.availableActions.contains(reauthenticate);
        }
        String chooseLineLabel = "\u9009\u62e9\u7ebf\u8def";
        // Buttons follow the first matching case: source choice with reauthentication, retry with
        // source choice, retry alone, source choice alone, reauthentication alone, an EXIT action,
        // and finally a plain acknowledgement.
        if (canChooseSource && canReauthenticate) {
            titled.c(failure.category == quota ? "\u9009\u62e9\u666e\u901a\u7ebf\u8def" : chooseLineLabel, new DialogClickListener(this, 0));
            titled.b("\u767b\u5f55\u8d26\u53f7", new DialogClickAction(this, failure, 0));
            titled.a("\u53d6\u6d88", null);
        } else if (canRetry != 0 && canChooseSource) {
            titled.c("\u91cd\u65b0\u52a0\u8f7d", new PlayerDialogActionListener(reload, 1));
            titled.b("\u9009\u62e9\u7ebf\u8def", new DialogClickListener(this, 1));
            titled.a("\u53d6\u6d88", null);
        } else if (canRetry != 0) {
            titled.c("\u91cd\u65b0\u52a0\u8f7d", new PlayerDialogActionListener(reload, 2));
            titled.a("\u6682\u4e0d\u91cd\u8bd5", null);
        } else if (canChooseSource) {
            titled.c("\u9009\u62e9\u7ebf\u8def", new DialogClickListener(this, 2));
            titled.a("\u53d6\u6d88", null);
        } else if (canReauthenticate) {
            titled.c("\u767b\u5f55\u8d26\u53f7", new DialogClickAction(this, failure, 1));
            titled.a("\u53d6\u6d88", null);
        } else if (failure.action == NativePlaybackEntry.EXIT) {
            titled.c("\u8fd4\u56de", null);
        } else {
            titled.c("\u77e5\u9053\u4e86", null);
        }
        h.h_2 dialog = errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        errorDialog = titled.d();
    }

    /**
     * Returns at once if a restore is running. When already embedded with playerView.n0 clear, it
     * only re-enters embedded. Otherwise it starts a staged restore: chrome hidden, controller
     * transparent, a new presentationGeneration and the shell state set to WAITING_FOR_SHELL. The
     * frame posted by scheduleEmbeddedRestore carries the restore on from there.
     */
    public final void restoreEmbedded() {
        if (restoringEmbedded) {
            return;
        }
        DisplayMode current = presentation;
        DisplayMode embedded = DisplayMode.EMBEDDED;
        int portrait = 1;
        cc.h_2 playerView = this.playerView;
        if (current == embedded && !playerView.n0) {
            enterEmbedded(true);
            return;
        }
        fullscreenOrientationPending = false;
        orientationLock.attempts = 0;
        restoringEmbedded = true;
        presentationGeneration += 1L;
        setChromeHidden("embedded_restore_begin", true);
        h.k_2 activity = this.activity;
        // requirePortrait follows the smallest-width test, so screens of 600 dp or more are not
        // forced to portrait.
        boolean compact = activity.getResources().getConfiguration().smallestScreenWidthDp < 600;
        ShellRestoreState embeddedRestoreState = this.embeddedRestoreState;
        embeddedRestoreState.requirePortrait = compact;
        embeddedRestoreState.phase = ShellRestorePhase.WAITING_FOR_SHELL;
        embeddedRestoreState.attempts = 0;
        embeddedRestoreState.stableSnapshots = 0;
        embeddedRestoreState.pendingFrame = null;
        NativePlayerController controller = this.controller;
        controller.refreshOverlay();
        controller.setAlpha(0.0F);
        a.a_2.w(activity);
        // Smallest widths below 600 dp request portrait (1); wider screens get -1 so the system
        // chooses.
        activity.setRequestedOrientation(activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? -1 : portrait);
        presentation.name().toLowerCase(Locale.ROOT);
        boolean fullscreenBefore = playerView.n0;
        View rootContainer = this.rootContainer;
        rootContainer.getWidth();
        rootContainer.getHeight();
        int smallestScreenWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;
        rootContainer.requestApplyInsets();
        scheduleEmbeddedRestore("restore_requested");
    }

    /**
     * Requires an active session. Presentation becomes FULLSCREEN and fullscreenOrientationPending
     * is set before applySystemBars and updateSafeInsets read them. The orientation is requested
     * last with a fresh generation.
     */
    public final void enterFullscreen() {
        try {
            if (!hasActiveSession()) {
                throw new IllegalStateException("native_player_not_ready");
            }
            cancelRestore("fullscreen_requested");
            long requestGeneration = fullscreenGeneration += 1L;
            int height = videoHeight;
            int width = videoWidth;
            boolean minimalDefault = true;
            int portraitVideo;
            // A 1080x1920 video is portrait, giving fullscreenOrientation 0 and requested
            // orientation 1 (portrait). A 1920x1080 video, or an unknown 0x0 size, is landscape,
            // giving 1 and requested orientation 0 (landscape).
            if (height > width && height > 0) {
                portraitVideo = 1;
            } else {
                portraitVideo = 0;
            }
            fullscreenOrientation = portraitVideo == 1 ? 0 : 1;
            Orientation target = portraitVideo == 1 ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
            OrientationRequest orientationLock = this.orientationLock;
            orientationLock.target = target;
            orientationLock.attempts = 0;
            setPresentationState(DisplayMode.FULLSCREEN, false);
            fullscreenOrientationPending = true;
            NativePlayerController controller = this.controller;
            controller.setAlpha(0.0F);
            controller.refreshOverlay();
            applySystemBars();
            controller.setEmbeddedPresentation(false);
            // In fullscreen, the controller's minimal mode still follows the session layout.
            controller.setMinimalMode(requireSession().uiMode != LayoutMode.MINIMAL ? false : minimalDefault);
            updateSafeInsets();
            NativePlayer playerView = this.playerView;
            playerView.setVisibility(View.VISIBLE);
            updateSurfaceVisibility();
            if (!playerView.n0) {
                playerView.j();
            }
            controller.refreshOverlay();
            rootContainer.requestApplyInsets();
            applyFullscreenOrientation(portraitVideo, 0, requestGeneration);
            getDisplayRotation();
            emitEvent("presentationchange", new JSONObject().put("presentation", "fullscreen"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws below API 26. The view is made to fill the root and the controller is removed before
     * the system call. If entering returns false or throws, the controller is attached again, the
     * previous mode is restored, and the call still throws.
     */
    public final void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("native_picture_in_picture_unavailable");
        }
        DisplayMode current = presentation;
        cancelRestore("picture_in_picture_requested");
        DisplayMode embedded = DisplayMode.EMBEDDED;
        // Anything other than embedded, picture in picture included, is recorded as FULLSCREEN, so
        // restoreAfterPictureInPicture always has a concrete mode to return to.
        presentationBeforePip = current == embedded ? embedded : DisplayMode.FULLSCREEN;
        setPresentationState(DisplayMode.PICTURE_IN_PICTURE, false);
        attachFullscreenSurface();
        NativePlayerController controller = this.controller;
        controller.setEmbeddedPresentation(false);
        updateSafeInsets();
        cc.h_2 playerView = this.playerView;
        playerView.setVideoController(null);
        updatePictureInPictureParams();
        Object result;
        try {
            result = activity.enterPictureInPictureMode(buildPictureInPictureParams());
        } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
        }
        Boolean fallback = Boolean.FALSE;
        // A thrown call counts the same as a false return.
        if (!(Boolean) (result instanceof kotlin.Result.Failure ? fallback : result)) {
            playerView.setVideoController(controller);
            if (current == embedded) {
                restoreEmbedded();
            } else {
                enterFullscreen();
            }
            throw new IllegalStateException("native_picture_in_picture_unavailable");
        }
    }

    /**
     * Combines newly received episodes with the loaded list. SESSION, or an empty list, replaces
     * it outright, and RESOLVE_LINE keeps it. Other stages put the first incoming episode over a
     * match found by d_2.t, appending it only for RESOLVE_EPISODE when nothing matches.
     */
    public final void mergeEpisodes(JSONObject object, NativePlaybackSpec session, ResolveStage kind) {
        episodes.size();
        List list = episodes;
        ArrayList incomingEpisodes = session.episodes;
        int matchIndex = -1;
        int zero = 0;
        ResolveStage sessionKind = ResolveStage.SESSION;
        if (kind == sessionKind || list.isEmpty()) {
            list = incomingEpisodes;
        } else if (kind != ResolveStage.RESOLVE_LINE && !incomingEpisodes.isEmpty()) {
            PlaybackEpisode resolved = (PlaybackEpisode) CollectionsKt.first(incomingEpisodes);
            Iterator iterator = list.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (com.bumptech.glide.d_2.t((PlaybackEpisode) iterator.next(), resolved)) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                if (kind == ResolveStage.RESOLVE_EPISODE) {
                    list = CollectionsKt.plus(list, resolved);
                }
            } else {
                ArrayList mutable = f9.j_2.r0(list);
                list = mutable;
                mutable.set(index, resolved);
            }
        }
        episodes = list;
        int totalCount;
        // The SESSION stage takes the payload count but never less than the loaded count. Later
        // stages never lower the total: 40 stored, 0 sent and 42 loaded gives 42.
        if (kind == sessionKind) {
            totalCount = object.optInt("episodeTotalCount", list.size());
            int loadedCount = episodes.size();
            if (totalCount < loadedCount) {
                totalCount = loadedCount;
            }
        } else {
            totalCount = Math.max(episodeTotalCount, Math.max(object.optInt("episodeTotalCount", 0), episodes.size()));
        }
        episodeTotalCount = totalCount;
        if (kind == sessionKind) {
            int pageOffset = object.optInt("loadedEpisodePageOffset", 0);
            loadedEpisodePageOffset = pageOffset < 0 ? 0 : pageOffset;
            int pageLimit = object.optInt("loadedEpisodePageLimit", 48);
            loadedEpisodePageLimit = pageLimit < 1 ? 1 : pageLimit;
            episodeGroups = parseEpisodeGroups(object);
        }
        // An explicit selectedEpisodeNumber above 0 wins. Otherwise the number is the page offset
        // plus the selected episode's position plus 1, so offset 48 and position 2 give 51. With
        // no match, the previous number stays.
        int requestedNumber = object.optInt("selectedEpisodeNumber", 0);
        Integer number = requestedNumber;
        Integer derivedNumber = null;
        if (requestedNumber <= 0) {
            number = null;
        }
        if (number == null) {
            List allEpisodes = episodes;
            PlaybackEpisode selected = session.selectedEpisode();
            int pageOffset = loadedEpisodePageOffset;
            if (selected != null) {
                int position = 0;
                for (PlaybackEpisode candidate : (List<PlaybackEpisode>) allEpisodes) {
                    if (com.bumptech.glide.d_2.t(candidate, selected)) {
                        matchIndex = position;
                        break;
                    }
                    position++;
                }
                Number found = matchIndex;
                if (matchIndex < 0) {
                    found = null;
                }
                if (found != null) {
                    derivedNumber = (pageOffset >= 0 ? pageOffset : zero) + found.intValue() + 1;
                }
            }
            if (derivedNumber == null) {
                number = selectedEpisodeNumber;
            } else {
                number = derivedNumber;
            }
        }
        selectedEpisodeNumber = number;
        a.a_2.f(session.operationId);
        kind.name().toLowerCase(Locale.ROOT);
        incomingEpisodes.size();
        episodes.size();
    }

    /**
     * There are two outcomes. During a seamless switch, resumeOnReady picks between playerView.m()
     * and pause, and a message plus "switcherror" follow. Otherwise the visual state becomes
     * ERROR, resuming is cancelled, and the view turns opaque black with the error state. Both use
     * the error message when non-blank or a fixed fallback, and both show the failure dialog.
     */
    public final void handlePlaybackError(Throwable error, kotlin.jvm.functions.Function0 reload) {
        try {
            resolvedReplacement = false;
            NativePlayer playerView = this.playerView;
            boolean seamless = this.seamlessReplacement;
            NativePlayerController controller = this.controller;
            String usableMessage = null;
            if (seamless) {
                this.seamlessReplacement = false;
                controller.setLightweightPlaybackTransition(false);
                controller.setLoadingOverlay(null, null, false);
                if (resumeOnReady) {
                    playerView.m();
                } else {
                    playerView.pause();
                }
                String message = error.getMessage();
                String eventMessage = "\u7ebf\u8def\u5207\u6362\u5931\u8d25\uff0c\u5df2\u7ee7\u7eed\u5f53\u524d\u64ad\u653e";
                if (message != null) {
                    if (StringsKt.isBlank(message)) {
                        message = null;
                    }
                    if (message == null) {
                        message = "\u7ebf\u8def\u5207\u6362\u5931\u8d25\uff0c\u5df2\u7ee7\u7eed\u5f53\u524d\u64ad\u653e";
                    }
                } else {
                    message = "\u7ebf\u8def\u5207\u6362\u5931\u8d25\uff0c\u5df2\u7ee7\u7eed\u5f53\u524d\u64ad\u653e";
                }
                controller.showErrorMessage(message);
                JSONObject payload = new JSONObject();
                String rawMessage = error.getMessage();
                if (rawMessage != null) {
                    if (!StringsKt.isBlank(rawMessage)) {
                        usableMessage = rawMessage;
                    }
                    if (usableMessage != null) {
                        eventMessage = usableMessage;
                    }
                }
                emitEvent("switcherror", payload.put("message", eventMessage));
                showFailureDialog(error, reload);
                return;
            }
            resumeOnReady = false;
            VisualStateTracker visualState = this.visualState;
            visualState.phase = PlaybackPhase.ERROR;
            pendingResolveGeneration = null;
            controller.setLoadingOverlay(null, null, false);
            updateSurfaceVisibility();
            traceVisualState("embedded_visual_error", "resolve_failure");
            playerView.setAlpha(1.0F);
            playerView.setBackgroundColor(-16777216);
            String message = error.getMessage();
            String eventMessage = "\u64ad\u653e\u5668\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
            if (message != null) {
                if (StringsKt.isBlank(message)) {
                    message = null;
                }
                if (message == null) {
                    message = "\u64ad\u653e\u5668\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
                }
            } else {
                message = "\u64ad\u653e\u5668\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
            }
            controller.showErrorMessage(message);
            controller.showErrorState();
            JSONObject payload = new JSONObject();
            String rawMessage = error.getMessage();
            if (rawMessage != null) {
                if (!StringsKt.isBlank(rawMessage)) {
                    usableMessage = rawMessage;
                }
                if (usableMessage != null) {
                    eventMessage = usableMessage;
                }
            }
            emitEvent("switcherror", payload.put("message", eventMessage));
            showFailureDialog(error, reload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acts only for the current media key and only once per key. The countdown is cleared, the
     * skip tracker reset, playback paused with a notice, and "ended" emitted.
     */
    public final void finishEpisode(String key) {
        if (key.equals(buildMediaKey()) && !Intrinsics.areEqual(this.endedKey, key)) {
            this.endedKey = key;
            outroCountdown = null;
            skipTracker.reset();
            resumeOnReady = false;
            playerView.pause();
            controller.showNotice("\u6b63\u5728\u64ad\u653e\u4e0b\u4e00\u96c6", true, null, null, false);
            emitEvent("ended", null);
        }
    }

    /**
     * Event-driven sessions list the cached lines only when the cache identity matches this
     * session's request identity, and none otherwise; other sessions resolve lines locally. Loaded
     * episodes are preferred over the session's own list. The panel gets callbacks for choices,
     * paging, dismissal and visibility.
     */
    public final void showSelectionPanel(EpisodeDirectoryTab tab) {
        NativePlaybackSpec session = this.session;
        if (session == null) {
            return;
        }
        String requestIdentity = f9.v_2.r(session);
        List lines;
        if (session.dataMode == PlaybackMode.EVENT_DRIVEN) {
            LineCache cache = lineCache;
            lines = Intrinsics.areEqual((String) cache.requestIdentity, requestIdentity) ? (List) cache.lines : kotlin.collections.CollectionsKt.emptyList();
        } else {
            lines = session.resolveLines();
        }
        a.a_2.f(session.operationId);
        PlaybackEpisode selected = session.selectedEpisode();
        String noLine = null;
        a.a_2.f(selected != null ? selected.id : null);
        lines.isEmpty();
        lines.size();
        List loadedEpisodes = episodes;
        List panelEpisodes = loadedEpisodes.isEmpty() ? session.episodes : loadedEpisodes;
        Object groups = episodeGroups;
        int pageOffset = loadedEpisodePageOffset;
        int pageLimit = loadedEpisodePageLimit;
        int totalCount = episodeTotalCount;
        PlaybackEpisode selectedEpisode = session.selectedEpisode();
        String selectedEpisodeId;
        if (selectedEpisode != null) {
            selectedEpisodeId = selectedEpisode.id;
        } else {
            selectedEpisodeId = null;
        }
        NativePlaybackSource line = session.selectedLine();
        String selectedLineId = line != null ? line.id : noLine;
        Integer episodeNumber = selectedEpisodeNumber;
        PlayerTheme currentTheme = playerTheme;
        app.hooks.CallbackHandler onEpisodeSelected = new app.hooks.CallbackHandler(session, this, 2);
        EpisodePageRequest onLineSelected = new EpisodePageRequest(session, this, 1);
        PlayerEventHandler onDismiss = new PlayerEventHandler(this, 1);
        app.scan.StepContinuation onPageRequested = new app.scan.StepContinuation(session, this, requestIdentity, 1);
        SelectionChoiceHandler onEpisodeChosen = new SelectionChoiceHandler(this, session, 0);
        SelectionChoiceHandler onLineChosen = new SelectionChoiceHandler(this, session, 1);
        HostFunctionReference onVisibilityChanged = new HostFunctionReference(1, this, NativePlayerHost.class, "onSelectionPanelVisibilityChanged",
                "onSelectionPanelVisibilityChanged(Z)V", 0, 0, 13);
        new EpisodePanel(activity, tab, panelEpisodes, (List) groups, pageOffset, pageLimit, totalCount, lines,
                kotlin.collections.MapsKt.emptyMap(), selectedEpisodeId, selectedLineId, episodeNumber, currentTheme, onEpisodeSelected, onLineSelected,
                onDismiss, onPageRequested, onEpisodeChosen, onLineChosen, onVisibilityChanged).show();
    }

    /** Sleep timer expiry: the bound action (id 7) stops casting or pauses playback. */
    public final void handleSleepTimerExpired() {
        new timer.SleepTimerAction(0, this, NativePlayerHost.class, "handleSleepTimerExpired",
                "handleSleepTimerExpired()V", 0, 0, 7).invoke();
    }

    /** The controls give way while the selection panel is open and come back when it closes. */
    public final void onSelectionPanelVisibilityChanged(boolean visible) {
        if (visible) {
            controller.hideControls();
        } else {
            controller.showControls();
        }
    }

    /**
     * A new operation id adopts the given generation even if it is lower, while the same id only
     * moves forward. With operation A at 5, A with 3 is ignored and A with 7 sets 7. Both kinds of
     * change reset eventSequence to -1.
     */
    public final void updateGeneration(long generation, String operationId) {
        if (generation < 0L) {
            generation = 0L;
        }
        if (!Intrinsics.areEqual(this.operationId, operationId)) {
            this.operationId = operationId;
            this.generation = generation;
            eventSequence = -1L;
            return;
        }
        if (generation > this.generation) {
            this.generation = generation;
            eventSequence = -1L;
        }
    }

    /**
     * Merges a slot decision into the player state, using JSON null for a missing slot or
     * operation id.
     */
    public final JSONObject slotResultJson(NativePlayerSlotDecision result) throws JSONException {
        JSONObject object = buildPlayerState().put("slotApplied", result.applied).put("slotReason", result.reason);
        Object slotId = result.slotId;
        JSONObject withSlot = object.put("slotId", slotId == null ? JSONObject.NULL : slotId);
        Object slotOperationId = result.operationId;
        JSONObject response = withSlot.put("slotOperationId", slotOperationId == null ? JSONObject.NULL : slotOperationId)
                .put("slotGeneration", result.generation).put("slotVisible", slotState.visible);
        return response;
    }

    /**
     * Works only when embedded. An invisible or zero-sized slot parks the view; otherwise the slot
     * rectangle is fitted inside rootContainer and applied as margins and size.
     */
    public final void layoutEmbedded() {
        if (!destroyed && presentation == DisplayMode.EMBEDDED) {
            PlayerSlot slotState = this.slotState;
            if (slotState.visible && slotState.width > 0 && slotState.height > 0) {
                NativePlayer playerView = this.playerView;
                ViewParent parent = playerView.getParent();
                FrameLayout.LayoutParams params = null;
                FrameLayout rootContainer = this.rootContainer;
                if (parent != rootContainer) {
                    ViewParent currentParent = playerView.getParent();
                    ViewGroup group;
                    if (currentParent instanceof ViewGroup) {
                        group = (ViewGroup) currentParent;
                    } else {
                        group = null;
                    }
                    if (group != null) {
                        group.removeView(playerView);
                    }
                    rootContainer.addView(playerView);
                }
                int rootWidth = rootContainer.getWidth();
                int rootHeight = rootContainer.getHeight();
                // Before the root has been measured, the view is parked and ViewTask(this, 3) is
                // posted to the root.
                if (rootWidth <= 0 || rootHeight <= 0) {
                    parkOffscreen();
                    rootContainer.post(new ViewTask(this, 3));
                    return;
                }
                int slotLeft = this.slotState.left;
                boolean surfaceVisible = false;
                int left = a.a_2.c(slotLeft, 0, rootWidth);
                int top = a.a_2.c(this.slotState.top, 0, rootHeight);
                PlayerSlot currentSlot = this.slotState;
                int width = currentSlot.width;
                // Width and height are cut to the space past the left and top edges: with a root
                // 1080 wide, a computed left of 900 and a slot width of 400, the view gets 180.
                int availableWidth = rootWidth - left;
                if (width > availableWidth) {
                    width = availableWidth;
                }
                int height = currentSlot.height;
                int availableHeight = rootHeight - top;
                if (height > availableHeight) {
                    height = availableHeight;
                }
                if (width <= 0 || height <= 0) {
                    parkOffscreen();
                    return;
                }
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    params = (FrameLayout.LayoutParams) layoutParams;
                }
                // Layout params are set only when something changed, so an unchanged slot causes
                // no layout pass.
                if (params == null || params.width != width || params.height != height || params.leftMargin != left
                        || params.topMargin != top) {
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(width, height);
                    }
                    params.width = width;
                    params.height = height;
                    params.leftMargin = left;
                    params.topMargin = top;
                    playerView.setLayoutParams(params);
                }
                int wasVisible = playerView.getVisibility() == View.VISIBLE ? 1 : 0;
                playerView.setVisibility(View.VISIBLE);
                if (visualState.isVisualReady()) {
                    String ready = this.readyMediaKey;
                    if (ready != null && ready.equals(preparedMediaKey)) {
                        surfaceVisible = true;
                    }
                }
                playerView.setVideoSurfaceVisible(surfaceVisible);
                updateSurfaceVisibility();
                // bringToFront runs only when the view was not already visible.
                if (wasVisible == 0) {
                    playerView.bringToFront();
                    return;
                }
            } else {
                parkOffscreen();
            }
        }
    }

    /**
     * Reports the play state as "failed" for -1, "buffering" for 1 and 6, and "ended" for 5.
     * States 3 and 7 read "playing" when playerView.i() is true. Every other case reads "paused".
     */
    public final JSONObject buildPlayerState() {
        try {
            NativePlaybackSpec session = this.session;
            JSONObject object = session != null ? session.toPlaybackJson() : new JSONObject();
            cc.h_2 playerView = this.playerView;
            int playState = playerView.getCurrentPlayState();
            boolean embeddedDefault = true;
            String stateName;
            resolveState: {
                if (playState != -1) {
                    if (playState != 1) {
                        stateName = "paused";
                        if (playState != 3) {
                            if (playState == 5) {
                                stateName = "ended";
                                break resolveState;
                            }
                            if (playState == 6) {
                                stateName = "buffering";
                                break resolveState;
                            }
                            if (playState != 7) {
                                break resolveState;
                            }
                        }
                        if (playerView.i()) {
                            stateName = "playing";
                        }
                    } else {
                        stateName = "buffering";
                    }
                } else {
                    stateName = "failed";
                }
            }
            JSONObject withState = object.put("state", stateName);
            long currentPosition = playerView.getCurrentPosition();
            // Positions are reported in seconds with negatives as 0; a non-positive duration is
            // reported as 0.0.
            JSONObject withTime = withState.put("currentTime", (currentPosition < 0L ? 0L : currentPosition) / 1000.0);
            long duration = playerView.getDuration();
            Long knownDuration = duration;
            if (duration <= 0L) {
                knownDuration = null;
            }
            JSONObject withPlayback = withTime.put("duration", knownDuration != null ? knownDuration.longValue() / 1000.0 : 0.0)
                    .put("isPlaying", playerView.i()).put("rate", Float.valueOf(playerView.getSpeed()));
            String presentationName = presentation.name().toLowerCase(Locale.ROOT);
            JSONObject withPresentation = withPlayback.put("presentation", presentationName)
                    .put("presentationTransition", restoringEmbedded ? "restoring_embedded" : "stable")
                    .put("embedded", presentation != DisplayMode.EMBEDDED ? false : embeddedDefault)
                    .put("videoWidth", videoWidth).put("videoHeight", videoHeight);
            VisualStateTracker visualState = this.visualState;
            JSONObject withVisual = withPresentation.put("mediaGeneration", visualState.generation)
                    .put("visualState", visualState.phase.wireName).put("visualReady", visualState.isVisualReady());
            PlaybackPhase[] claimedPhases = new PlaybackPhase[3];
            PlaybackPhase ready = PlaybackPhase.VISUAL_READY;
            PlaybackPhase failed = PlaybackPhase.ERROR;
            claimedPhases[0] = PlaybackPhase.NATIVE_PREPARING;
            claimedPhases[1] = ready;
            claimedPhases[2] = failed;
            // The surface counts as claimed in NATIVE_PREPARING, VISUAL_READY and ERROR, the same
            // phases that make updateSurfaceVisibility opaque when embedded.
            JSONObject response = withVisual.put("nativeSurfaceClaimed", SetsKt.setOf(claimedPhases).contains(visualState.phase))
                    .put("slotGeneration", slotState.generation).put("slotVisible", slotState.visible).put("executor", "android_media3")
                    .put("engine", "android_media3_singleton").put("generation", generation);
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls playerView.a() when playerView.n0 is set, then switches controls and insets to
     * embedded and lays the view into the slot. With announce false, the host chrome is not told
     * to leave fullscreen and no event is sent.
     */
    public final void enterEmbedded(boolean announce) {
        try {
            cc.h_2 playerView = this.playerView;
            if (playerView.n0) {
                playerView.a();
            }
            boolean deferHostExit = !announce;
            setPresentationState(DisplayMode.EMBEDDED, deferHostExit);
            NativePlayerController controller = this.controller;
            controller.setAlpha(1.0F);
            controller.setEmbeddedPresentation(true);
            controller.setMinimalMode(requireSession().uiMode == LayoutMode.MINIMAL);
            updateSafeInsets();
            applySystemBars();
            layoutEmbedded();
            controller.refreshOverlay();
            if (announce) {
                emitEvent("presentationchange", new JSONObject().put("presentation", "embedded"));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asking for the episode already selected returns the state with "selectionIgnored". Otherwise
     * the current progress is sent first as a forced timeupdate. Event-driven sessions resolve the
     * episode remotely from 0 s. Others select it locally, throwing "native_episode_not_found" if
     * unknown, and play from 0 s.
     */
    public final JSONObject selectEpisode(String episodeId) {
        try {
            NativePlaybackSpec session = requireSession();
            if (matchesEpisode(session, episodeId)) {
                a.a_2.f(episodeId);
                JSONObject response = buildPlayerState().put("selectionIgnored", true);
                return response;
            }
            if (hasActiveSession()) {
                emitEvent("timeupdate", progressPayload("episode_switch", true));
            }
            if (session.dataMode == PlaybackMode.EVENT_DRIVEN) {
                JSONObject params = new JSONObject().put("episodeId", episodeId);
                requestResolve(0.0, this, "resolve_episode", "episodechange", params, true);
                return buildPlayerState();
            }
            if (!session.selectEpisode(episodeId)) {
                throw new IllegalStateException("native_episode_not_found");
            }
            String title = resolveTitle();
            NativePlayerController controller = this.controller;
            controller.setTitle(title);
            JSONObject params = new JSONObject().put("episodeId", episodeId);
            controller.showTransitionText(resolvingText("resolve_episode", params), true);
            playMedia(0.0, resumeOnReady);
            emitEvent("episodechange", null);
            return buildPlayerState();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With playerView.n0 set, only surface opacity is refreshed. Otherwise the view is reparented
     * into rootContainer and made to fill it at zero margins. It shows its surface only if the
     * ready frame belongs to the prepared media.
     */
    public final void attachFullscreenSurface() {
        NativePlayer playerView = this.playerView;
        if (playerView.n0) {
            updateSurfaceVisibility();
            return;
        }
        ViewParent parent = playerView.getParent();
        FrameLayout.LayoutParams params = null;
        ViewGroup rootContainer = this.rootContainer;
        if (parent != rootContainer) {
            ViewParent currentParent = playerView.getParent();
            ViewGroup group;
            if (currentParent instanceof ViewGroup) {
                group = (ViewGroup) currentParent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(playerView);
            }
            rootContainer.addView(playerView);
        }
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        params.width = -1;
        params.height = -1;
        params.leftMargin = 0;
        params.topMargin = 0;
        playerView.setLayoutParams(params);
        playerView.setVisibility(View.VISIBLE);
        VisualStateTracker visualState = this.visualState;
        playerView.setVideoSurfaceVisible(visualState.isVisualReady() && Intrinsics.areEqual(readyMediaKey, preparedMediaKey));
        updateSurfaceVisibility();
        playerView.bringToFront();
        visualState.isVisualReady();
        Intrinsics.areEqual(readyMediaKey, preparedMediaKey);
        playerView.getWidth();
        playerView.getHeight();
    }

    /**
     * Danmaku uses the episode's episodeId, falling back to its id, with its token as external id.
     * It is enabled only for STANDARD layouts with event-driven data.
     */
    public final void loadDanmaku(long positionMs) {
        NativePlaybackSpec session = this.session;
        if (session == null) {
            return;
        }
        PlaybackEpisode episode = session.selectedEpisode();
        String noId = null;
        String danmakuEpisodeId;
        if (episode == null || (danmakuEpisodeId = episode.episodeId) == null) {
            if (episode != null) {
                danmakuEpisodeId = episode.id;
            } else {
                danmakuEpisodeId = null;
            }
        }
        String externalId = episode != null ? episode.token : noId;
        boolean enabled = session.uiMode == LayoutMode.STANDARD && session.dataMode == PlaybackMode.EVENT_DRIVEN;
        long position = positionMs < 0L ? 0L : positionMs;
        danmakuSync.updateEpisode(danmakuEpisodeId, externalId, enabled, position);
        float rate = (float) session.rate;
        this.controller.setDanmakuPlaybackRate(rate);
    }

    /**
     * While the fullscreen orientation is pending, inset changes wait for the scheduled frame;
     * otherwise the computed insets apply at once.
     */
    public final void updateSafeInsets() {
        if (presentation == DisplayMode.FULLSCREEN && fullscreenOrientationPending) {
            scheduleFullscreenOrientation("safe_insets_changed");
            return;
        }
        applyInsets(computeSafeInsets());
    }

    public final void traceVisualState(String stage, String reason) {
        NativePlaybackSpec session = this.session;
        a.a_2.f(session != null ? session.operationId : null);
        VisualStateTracker visualState = this.visualState;
        long visualGeneration = visualState.generation;
        String phaseName = visualState.phase.wireName;
        visualState.isVisualReady();
    }

    /**
     * Insets equal to the last applied value are not sent to the controller again.
     */
    public final void applyInsets(androidx.core.graphics.Insets insets) {
        boolean unchanged = insets.equals(this.appliedInsets);
        presentation.name().toLowerCase(Locale.ROOT);
        getDisplayRotation();
        int top = insets.top;
        int right = insets.right;
        int bottom = insets.bottom;
        if (unchanged) {
            return;
        }
        this.appliedInsets = insets;
        controller.setSafeInsets(insets.left, top, right, bottom);
    }

    /**
     * Every non-embedded mode hides the host chrome. Embedded shows it unless deferHostExit is
     * set, as in enterEmbedded(false).
     */
    public final void setPresentationState(DisplayMode next, boolean deferHostExit) {
        DisplayMode previous = presentation;
        presentation = next;
        int notEmbedded = next != DisplayMode.EMBEDDED ? 1 : 0;
        NativePlaybackSpec session = this.session;
        a.a_2.f(session != null ? session.operationId : null);
        String previousName = previous.name();
        Locale locale = Locale.ROOT;
        previousName.toLowerCase(locale);
        next.name().toLowerCase(locale);
        boolean fullscreenView = playerView.n0;
        boolean controlsShowing = controller.controlsShowing;
        String phaseName = visualState.phase.wireName;
        if (notEmbedded != 0) {
            String nextName = next.name().toLowerCase(locale);
            setChromeHidden("presentation_".concat(nextName), true);
            return;
        }
        if (!deferHostExit) {
            setChromeHidden("presentation_embedded", false);
        }
    }

    /** The controls were shown: the system bars they may have brought back follow the presentation again. */
    public final void trigger() {
        applySystemBars();
    }

    /**
     * The mode is APPLICATION_SHELL during an embedded restore, EMBEDDED when embedded, and
     * IMMERSIVE otherwise. Ordinal 0 calls a.a_2.w and ordinal 2 calls a.a_2.x. Ordinal 1 clears
     * the window's FLAG_FULLSCREEN (1024) and configures an insets controller whose class depends
     * on the SDK level (35, 30, 26 or older).
     */
    public final void applySystemBars() {
        int embedded = presentation == DisplayMode.EMBEDDED ? 1 : 0;
        int ordinal = (restoringEmbedded ? SystemBarsMode.APPLICATION_SHELL : embedded != 0 ? SystemBarsMode.EMBEDDED : SystemBarsMode.IMMERSIVE).ordinal();
        Activity activity = this.activity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                a.a_2.x(activity);
                return;
            }
            activity.getWindow().clearFlags(1024);
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            u5.i keyboardController = new u5.i(decorView);
            int sdk = Build.VERSION.SDK_INT;
            o0.e_2 insetsController;
            if (sdk >= 35) {
                insetsController = new d2.i1_2(window, keyboardController, 1);
            } else if (sdk >= 30) {
                insetsController = new d2.g1_2(window, keyboardController, 1);
            } else if (sdk >= 26) {
                insetsController = new d2.h1_2(window, keyboardController, 0);
            } else {
                insetsController = new d2.g1_2(window, keyboardController, 0);
            }
            insetsController.B();
            insetsController.D();
            insetsController.z(false);
            insetsController.l(2);
            return;
        }
        a.a_2.w(activity);
    }

    /**
     * Outside embedded, the view is always opaque black. Embedded, it is opaque only in
     * NATIVE_PREPARING, VISUAL_READY or ERROR, and fully transparent otherwise; -16777216 is
     * opaque black in ARGB.
     */
    public final void updateSurfaceVisibility() {
        DisplayMode current = presentation;
        DisplayMode embedded = DisplayMode.EMBEDDED;
        int transparent = 0;
        int opaque;
        if (current == embedded) {
            VisualStateTracker visualState = this.visualState;
            PlaybackPhase[] claimedPhases = new PlaybackPhase[3];
            PlaybackPhase ready = PlaybackPhase.VISUAL_READY;
            PlaybackPhase failed = PlaybackPhase.ERROR;
            claimedPhases[0] = PlaybackPhase.NATIVE_PREPARING;
            claimedPhases[1] = ready;
            claimedPhases[2] = failed;
            if (!SetsKt.setOf(claimedPhases).contains(visualState.phase)) {
                opaque = 0;
            } else {
                opaque = 1;
            }
        } else {
            opaque = 1;
        }
        float alpha = opaque != 0 ? 1.0F : 0.0F;
        View playerView = this.playerView;
        playerView.setAlpha(alpha);
        playerView.setBackgroundColor(opaque != 0 ? -16777216 : transparent);
    }

    public final void applyResolvedPlayback(JSONObject object, String kind, double positionSeconds, boolean autoPlay,
            String eventName) {
        JSONObject playbackJson = object.optJSONObject("playback");
        if (playbackJson == null) {
            throw new IllegalStateException("native_player_resolved_playback_missing");
        }
        NativePlaybackSpec current = requireSession();
        NativePlaybackSpec resolved = app.playback.util.MediaUtils.parsePayload(playbackJson);
        boolean stillNeedsResolve = resolved.requiresResolution;
        a.a_2.f(current.operationId);
        StringsKt.isBlank(resolved.getUrl());
        StringsKt.startsWith(resolved.getUrl(), "resolve://", false);
        PlaybackEpisode resolvedEpisode = resolved.selectedEpisode();
        a.a_2.f(resolvedEpisode != null ? resolvedEpisode.id : null);
        NativePlaybackSource resolvedLine = resolved.selectedLine();
        a.a_2.f(resolvedLine != null ? resolvedLine.id : null);
        if (stillNeedsResolve) {
            throw new IllegalStateException("native_player_resolved_playback_incomplete");
        }
        if (StringsKt.isBlank(resolved.getUrl()) || StringsKt.startsWith(resolved.getUrl(), "resolve://", false)) {
            throw new IllegalStateException("native_player_resolved_url_missing");
        }
        String currentOperationId = current.operationId;
        resolved.operationId = currentOperationId;
        resolved.rate = current.rate;
        if (!resolved.hasExplicitLineSelectionMode) {
            resolved.lineSelectionMode = current.lineSelectionMode;
        }
        // SessionCarryOver.apply receives the old spec, the new spec and the raw payload after the
        // operation id, rate and line mode have been settled.
        SessionCarryOver.apply(current, resolved, playbackJson);
        resolved.startSeconds = positionSeconds;
        a.a_2.f(current.operationId);
        String variantId = resolved.variantId;
        PlaybackEpisode episode = resolved.selectedEpisode();
        String episodeId = episode != null ? episode.id : null;
        NativePlaybackSource line = resolved.selectedLine();
        a.a_2.f(f9.j_2.h0(CollectionsKt.listOf(new String[]{variantId, episodeId, line != null ? line.id : null}), "|", null, null, null, 62));
        double millisPerSecond = 1000;
        session = resolved;
        // The line cache is replaced only when the resolved spec has lines, so an empty result
        // keeps the previous list.
        List lines = resolved.resolveLines();
        if (!lines.isEmpty()) {
            String requestIdentity = f9.v_2.r(resolved);
            LineCache cache = lineCache;
            if (!lines.isEmpty()) {
                cache.requestIdentity = requestIdentity;
                cache.lines = CollectionsKt.toList(lines);
            }
            a.a_2.f(current.operationId);
            PlaybackEpisode selected = resolved.selectedEpisode();
            a.a_2.f(selected != null ? selected.id : null);
            lines.size();
        }
        updateImmediateSwitchAvailability();
        // Kind names map to merge stages: "resolve_line", "resolve_episode" and "resolve_initial"
        // go to their own stages. Anything else goes to SESSION, which replaces the episode list.
        int hashCode = kind.hashCode();
        ResolveStage resolveKind;
        if (hashCode != -2061577231) {
            if (hashCode != -1259390296) {
                if (hashCode == 417675879 && kind.equals("resolve_line")) {
                    resolveKind = ResolveStage.RESOLVE_LINE;
                } else {
                    resolveKind = ResolveStage.SESSION;
                }
            } else if (kind.equals("resolve_episode")) {
                resolveKind = ResolveStage.RESOLVE_EPISODE;
            } else {
                resolveKind = ResolveStage.SESSION;
            }
        } else if (kind.equals("resolve_initial")) {
            resolveKind = ResolveStage.RESOLVE_INITIAL;
        } else {
            resolveKind = ResolveStage.SESSION;
        }
        mergeEpisodes(playbackJson, resolved, resolveKind);
        controller.setTitle(resolveTitle());
        loadDanmaku((long) ((positionSeconds < 0.0 ? 0.0 : positionSeconds) * millisPerSecond));
        // resolvedReplacement is set just before playMedia so the new load uses the lightweight
        // transition.
        resolvedReplacement = true;
        playMedia(positionSeconds, autoPlay);
        emitEvent(eventName, null);
    }

    /**
     * Works only from API 26 with an active session; failures from the activity call are
     * swallowed.
     */
    public final void updatePictureInPictureParams() {
        if (Build.VERSION.SDK_INT >= 26 && hasActiveSession()) {
            try {
                activity.setPictureInPictureParams(buildPictureInPictureParams());
                return;
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
                return;
            }
        }
    }

    /**
     * Does nothing while pendingSeekTarget is set, and only acts once the current media key has been
     * reported ready.
     */
    public final void checkAutoSkip() {
        if (pendingSeekTarget == null) {
            NativePlaybackSpec session = this.session;
            if (session != null) {
                String key = buildMediaKey();
                if (Intrinsics.areEqual(readyMediaKey, key)) {
                    cc.h_2 playerView = this.playerView;
                    long duration = playerView.getDuration();
                    long currentPosition = playerView.getCurrentPosition();
                    double introSeconds = session.introSeconds;
                    double millisPerSecond = 1000;
                    // The intro is skipped once per media key when introEndMs is positive, shorter
                    // than the duration, and the position lies in [0, introEndMs). With a 90 s
                    // intro, position 5000 ms and a 1400000 ms duration, playerView.f gets 90000
                    // and a notice offers an undo action.
                    long introEndMs = (long) (introSeconds * millisPerSecond);
                    if (!Intrinsics.areEqual(lastEpisodeKey, key) && introEndMs > 0L && duration > introEndMs && 0L <= currentPosition
                            && currentPosition < introEndMs) {
                        lastEpisodeKey = key;
                        playerView.f(introEndMs);
                        PlayerDelayedAction undoSkip = new PlayerDelayedAction(this, key, 1);
                        controller.showNotice("\u5df2\u4e3a\u60a8\u81ea\u52a8\u8df3\u8fc7\u7247\u5934", false, "\u8fd4\u56de", undoSkip, true);
                    }
                    long outroMs = (long) (session.outroSeconds * millisPerSecond);
                    boolean playing = playerView.i();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The tracker gets the key, playing flag, position, duration, intro and outro
                    // ends in milliseconds, and elapsedRealtime, a clock that wall-clock changes
                    // do not move.
                    NativeOutroCountdownDecision decision = skipTracker.decideOutroCountdown(key, true, playing, currentPosition, duration, introEndMs, outroMs,
                            elapsedRealtime);
                    boolean finished = decision.shouldAdvance;
                    Integer countdown = decision.second;
                    // A countdown is shown only before the media has ended and redrawn only when
                    // its seconds change. When it disappears without an advance, the notice is
                    // hidden.
                    if (!Intrinsics.areEqual(endedKey, key) && countdown != null) {
                        Integer shown = outroCountdown;
                        int seconds = countdown;
                        if (shown == null || shown.intValue() != seconds) {
                            outroCountdown = countdown;
                            String notice = "\u5373\u5c06\u4e3a\u60a8\u81ea\u52a8\u8df3\u8fc7\u7247\u5c3e " + countdown + "s";
                            PlayerDelayedAction skipNow = new PlayerDelayedAction(this, key, 2);
                            controller.showNotice(notice, true, "\u7acb\u5373\u8df3\u8fc7", skipNow, false);
                        }
                    } else if (!finished && outroCountdown != null) {
                        outroCountdown = null;
                        controller.hideNotice();
                    }
                    // finishEpisode runs when the tracker says to advance and this media has not
                    // ended yet.
                    if (!Intrinsics.areEqual(endedKey, key) && finished) {
                        finishEpisode(key);
                    }
                }
            }
        }
    }

    /**
     * Immediate switching is offered only for STANDARD layouts with event-driven data.
     */
    public final void updateImmediateSwitchAvailability() {
        NativePlaybackSpec session = this.session;
        boolean available = (session != null ? session.uiMode : null) == LayoutMode.STANDARD
                && session.dataMode == PlaybackMode.EVENT_DRIVEN;
        controller.setResolvingImmediateSwitchAvailable(available);
    }

    /**
     * Ignored without a session, in minimal layouts, or when validateMode rejects the value. The
     * mode is applied and stored for the variant, and the stored value is kept if one is returned.
     * Mode 5 is reported as "crop", 3 as "stretch" and others as "fit".
     */
    public final void setScreenScaleMode(int requestedMode) {
        try {
            NativePlaybackSpec session = this.session;
            if (session != null && session.uiMode != LayoutMode.MINIMAL) {
                NativePlaybackCache scaleStore = NativePlaybackCache.secondaryInstance;
                Integer normalized = NativePlaybackCache.validateMode(requestedMode);
                if (normalized != null) {
                    int mode = normalized;
                    controller.applyScreenScaleMode(mode);
                    String variantId = session.variantId;
                    h.k_2 activity = this.activity;
                    Integer saved = scaleStore.putMode(activity, variantId, mode);
                    screenScaleMode = saved != null ? saved : normalized;
                    Integer toastMode = NativePlaybackCache.validateMode(mode);
                    Toast.makeText(activity,
                            toastMode == null || toastMode.intValue() != 5
                            ? toastMode == null || toastMode.intValue() != 3 ? "\u753b\u9762\u5df2\u9002\u5e94"
                            : "\u753b\u9762\u5df2\u62c9\u4f38" : "\u753b\u9762\u5df2\u586b\u6ee1", 0).show();
                    JSONObject payload = new JSONObject();
                    Integer eventMode = NativePlaybackCache.validateMode(mode);
                    emitEvent("screenscalemodechange",
                            payload.put("screenScaleMode",
                            eventMode == null || eventMode.intValue() != 5
                            ? eventMode == null || eventMode.intValue() != 3 ? "fit" : "stretch" : "crop"));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The rect, taken from "rect" or the params themselves, is multiplied by the pixel ratio,
     * truncated, and negatives are set to 0. For example, left 10.6 at ratio 2.5 becomes 26.
     */
    public final JSONObject updateSlot(JSONObject params) throws JSONException {
        JSONObject source = params;
        JSONObject rect = params.optJSONObject("rect");
        if (rect == null) {
            rect = source;
        }
        double pixelRatio = a.a_2.a(params.optDouble("devicePixelRatio", 1.0), 0.5, 8.0);
        String slotId = params.optString("slotId");
        String slotOperationId = params.optString("operation_id", params.optString("operationId"));
        int left = (int) (rect.optDouble("left", 0.0) * pixelRatio);
        if (left < 0) {
            left = 0;
        }
        int top = (int) (rect.optDouble("top", 0.0) * pixelRatio);
        if (top < 0) {
            top = 0;
        }
        int width = (int) (rect.optDouble("width", 0.0) * pixelRatio);
        if (width < 0) {
            width = 0;
        }
        int height = (int) (rect.optDouble("height", 0.0) * pixelRatio);
        if (height < 0) {
            height = 0;
        }
        // "visible" defaults to true, and a negative generation becomes 0 before the ownership
        // check.
        boolean visible = params.optBoolean("visible", true);
        long slotGeneration = 0L;
        long optGeneration = params.optLong("generation", 0L);
        if (optGeneration >= 0L) {
            slotGeneration = optGeneration;
        }
        PlayerSlot nextSlot = new PlayerSlot(slotId, slotOperationId, left, top, width, height, visible, slotGeneration);
        SlotOwnerTracker owners = slotOwners;
        LinkedHashSet retired = (LinkedHashSet) owners.retiredOperations;
        NativePlayerSlotDecision result;
        // Blank slot or operation ids are invalid, and a retired operation is refused. The owning
        // operation may update only with the same slot id and a generation not below its own. A
        // new operation takes over and retires the previous owner, keeping at most 16 retired ids
        // and dropping the oldest first.
        if (!StringsKt.isBlank(slotId) && !StringsKt.isBlank(slotOperationId) && slotGeneration >= 0L) {
            if (retired.contains(slotOperationId)) {
                result = owners.result("retired_slot_owner", false);
            } else {
                String ownerOperationId = owners.operationId;
                if (Intrinsics.areEqual(ownerOperationId, slotOperationId)) {
                    if (!Intrinsics.areEqual(owners.slotId, slotId)) {
                        result = owners.result("slot_id_mismatch", false);
                    } else if (slotGeneration < owners.generation) {
                        result = owners.result("stale_generation", false);
                    } else {
                        owners.generation = slotGeneration;
                        result = owners.result("updated", true);
                    }
                } else {
                    if (ownerOperationId != null) {
                        retired.add(ownerOperationId);
                        while (retired.size() > 16) {
                            retired.remove(CollectionsKt.first(retired));
                        }
                    }
                    owners.slotId = slotId;
                    owners.operationId = slotOperationId;
                    owners.generation = slotGeneration;
                    result = owners.result("updated", true);
                }
            }
        } else {
            result = owners.result("invalid_slot_owner", false);
        }
        if (!result.applied) {
            JSONObject response = slotResultJson(result).put("slotIgnored", true);
            return response;
        }
        // Only a visible-to-hidden change pauses playback and clears resumeOnReady. When no
        // session is open yet, a visible slot shows the loading overlay with fixed texts.
        int becameHidden = slotState.visible && !visible ? 1 : 0;
        slotState = nextSlot;
        if (presentation == DisplayMode.EMBEDDED) {
            NativePlayer playerView = this.playerView;
            if (becameHidden != 0) {
                resumeOnReady = false;
                playerView.pause();
            }
            if (!sessionOpen && visible) {
                playerView.setVideoSurfaceVisible(false);
                controller.setLoadingOverlay("\u7cbe\u5f69\u5373\u5c06\u5f00\u59cb", "\u6b63\u5728\u8bfb\u53d6\u64ad\u653e\u7ebf\u8def", true);
            }
            layoutEmbedded();
        }
        JSONObject response = slotResultJson(result).put("slotUpdated", true);
        return response;
    }

    // Adds the executor protocol envelope and the next event sequence number to an outgoing payload.
    public final JSONObject withPlaybackEnvelope(JSONObject object) {
        try {
            // A blank selectedLineId is replaced by the session's selected line, and a non-empty
            // line id is also copied into any "episode_identity" object.
            String lineId = object.optString("selectedLineId");
            int length = lineId.length();
            Object envelopeOperationId = null;
            if (length == 0) {
                NativePlaybackSpec session = this.session;
                NativePlaybackSource line;
                if (session != null && (line = session.selectedLine()) != null) {
                    lineId = line.id;
                } else {
                    lineId = null;
                }
                if (lineId == null) {
                    lineId = "";
                }
            }
            JSONObject episodeIdentity = object.optJSONObject("episode_identity");
            if (episodeIdentity != null && lineId.length() > 0) {
                episodeIdentity.put("line_id", lineId);
            }
            // The tracked operation id wins over the session's. The object passed in is modified
            // and returned, and each call consumes a sequence number.
            String operationId = this.operationId;
            if (operationId == null) {
                NativePlaybackSpec session = this.session;
                if (session != null) {
                    envelopeOperationId = session.operationId;
                }
            } else {
                envelopeOperationId = operationId;
            }
            long currentGeneration = this.generation;
            long sequence = eventSequence + 1L;
            eventSequence = sequence;
            JSONObject envelope = object.put("protocol", "elneto.playback-executor.v1")
                    .put("operation_id", envelopeOperationId == null ? JSONObject.NULL : envelopeOperationId)
                    .put("generation", currentGeneration < 0L ? 0L : currentGeneration)
                    .put("event_seq", sequence < 0L ? 0L : sequence);
            if (lineId.length() > 0) {
                envelope.put("line_id", lineId);
            }
            return envelope;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sizes below 16x9 are raised to it, and ratios outside 0.45 to 2.3 are replaced by 9:16 or
     * 16:9. 1080x1920 gives 0.5625 and stays, 3840x1080 gives about 3.56 and becomes 16:9, and an
     * unknown 0x0 size becomes 16:9.
     */
    public final PictureInPictureParams buildPictureInPictureParams() {
        PictureInPictureParams.Builder builder = b2.a_2.d();
        int width = videoWidth;
        if (width < 16) {
            width = 16;
        }
        int height = videoHeight;
        if (height < 9) {
            height = 9;
        }
        double ratio = (double) width / height;
        PictureInPictureParams.Builder ratioBuilder = builder.setAspectRatio(ratio < 0.45 ? new Rational(9, 16)
                : ratio > 2.3 ? new Rational(16, 9) : new Rational(width, height));
        Rect rect = new Rect();
        // The view's on-screen rectangle is passed only when it is visible and non-empty. From API
        // 33, a close action is added that broadcasts to NativePictureInPictureCloseReceiver
        // through an immutable PendingIntent.
        if (playerView.getGlobalVisibleRect(rect) && !rect.isEmpty()) {
            b2.a_2.q(ratioBuilder, rect);
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 31) {
            d3.h_2.q(d3.h_2.e(ratioBuilder));
        }
        if (sdk >= 33) {
            Context context = this.activity;
            Intent intent = new Intent(context, NativePictureInPictureCloseReceiver.class)
                    .setAction("com.elneto.mobile.action.CLOSE_PICTURE_IN_PICTURE").setPackage(context.getPackageName());
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 5261648, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            b2.a_2.o();
            b.o_2.p(ratioBuilder,
                    b2.a_2.g(Icon.createWithResource(context, android.R.drawable.ic_menu_close_clear_cancel), broadcast));
        }
        PictureInPictureParams params = ratioBuilder.build();
        return params;
    }

    /**
     * No-op unless a restore is running. Bumping presentationGeneration makes the frame posted by
     * scheduleEmbeddedRestore stale, and the shell state goes back to IDLE.
     */
    public final void cancelRestore(String reason) {
        if (!restoringEmbedded) {
            return;
        }
        restoringEmbedded = false;
        restoreScheduled = false;
        presentationGeneration += 1L;
        ShellRestorePhase idle = ShellRestorePhase.IDLE;
        ShellRestoreState embeddedRestoreState = this.embeddedRestoreState;
        embeddedRestoreState.phase = idle;
        embeddedRestoreState.attempts = 0;
        embeddedRestoreState.stableSnapshots = 0;
        embeddedRestoreState.pendingFrame = null;
    }

    /**
     * Combines the live position, the session operation id and the current media key with the
     * reason and force flag; buildMediaKey needs a session.
     */
    public final JSONObject progressPayload(String reason, boolean force) {
        NativePlaybackSpec session = this.session;
        String sessionOperationId = session != null ? session.operationId : null;
        String key = buildMediaKey();
        return f9.v_2.k(playerView.getCurrentPosition(), sessionOperationId, key, reason, force);
    }

    /**
     * The "closed" event is built before any state is cleared, so it carries the last position,
     * state and session fields plus the progress payload. It is sent only at the end, after
     * popups, pending requests, media state and presentation are reset. Returns the emptied state
     * with "closed".
     */
    public final JSONObject close() {
        try {
            sleepTimer.cancel();
            h.h_2 dialog = errorDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            errorDialog = null;
            JSONObject closedEvent = buildPlayerState().put("event", "closed").put("legacy_event", "close")
                    .put("fact_id", UUID.randomUUID().toString()).put("occurred_at_ms", System.currentTimeMillis());
            JSONObject progress = progressPayload("close", true);
            Iterator<String> iterator = progress.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                closedEvent.put(key, progress.opt(key));
            }
            resumeOnReady = false;
            seamlessReplacement = false;
            controller.setLightweightPlaybackTransition(false);
            danmakuSync.dispose();
            DanmakuSettingsPopup job = pendingSubscription;
            if (job != null) {
                job.dismiss();
            }
            pendingSubscription = null;
            SpeedPanelPopup request = pendingRequest;
            if (request != null) {
                request.dismiss();
            }
            pendingRequest = null;
            MoreMenuPopup popup = pendingRetry;
            if (popup != null) {
                popup.dismiss();
            }
            pendingRetry = null;
            mediaGeneration += 1L;
            NativePlayer playerView = this.playerView;
            playerView.pause();
            playerView.r();
            if (playerView.n0) {
                playerView.a();
            }
            cancelRestore("player_closed");
            setPresentationState(DisplayMode.EMBEDDED, false);
            sessionOpen = false;
            clearPendingRequests("player_closed");
            session = null;
            preparedMediaKey = null;
            readyMediaKey = null;
            ResumePositionMemory memory = this.progressCache;
            memory.mediaKey = null;
            memory.position = 0L;
            pendingResolveGeneration = null;
            VisualStateTracker visualState = this.visualState;
            visualState.generation += 1L;
            visualState.phase = PlaybackPhase.IDLE;
            visualState.preparingToken = null;
            lastEpisodeKey = null;
            endedKey = null;
            selectedEpisodeNumber = null;
            episodeGroups = episodes = kotlin.collections.CollectionsKt.emptyList();
            videoWidth = 0;
            videoHeight = 0;
            screenScaleMode = null;
            CaptureIntentProvider restore = captureProvider;
            restore.captureIntentPreview = false;
            restore.imageCaptureFailedForVideoSnapshot = false;
            parkOffscreen();
            h.k_2 activity = this.activity;
            // Orientation is released the way restoreEmbedded chooses it: portrait below 600 dp
            // smallest width, unspecified otherwise. The window steps match applySystemBars'
            // ordinal 1 branch.
            activity.setRequestedOrientation(activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? -1 : 1);
            activity.getWindow().clearFlags(1024);
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            u5.i keyboardController = new u5.i(decorView);
            int sdk = Build.VERSION.SDK_INT;
            o0.e_2 insetsController;
            if (sdk >= 35) {
                insetsController = new d2.i1_2(window, keyboardController, 1);
            } else if (sdk >= 30) {
                insetsController = new d2.g1_2(window, keyboardController, 1);
            } else if (sdk >= 26) {
                insetsController = new d2.h1_2(window, keyboardController, 0);
            } else {
                insetsController = new d2.g1_2(window, keyboardController, 0);
            }
            insetsController.B();
            insetsController.D();
            insetsController.z(false);
            insetsController.l(2);
            app.bridge2.WebViewBridge.dispatchEvent("playback.nativePlayerDidClose", withPlaybackEnvelope(closedEvent));
            JSONObject response = buildPlayerState().put("closed", true);
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the transition hint for a resolve kind. "resolve_line" uses the trimmed label of the
     * line with the requested lineId. "resolve_episode" and "resolve_next_episode" look up the
     * episode by id, episodeId or token, and fall back to the title of a previous or next
     * navigation link with that token. Other kinds, or no session, give "".
     */
    public final String resolvingText(String kind, JSONObject params) {
        NativePlaybackSpec session = this.session;
        String empty = "";
        if (session != null) {
            int hashCode = kind.hashCode();
            String label = null;
            if (hashCode != -1278823390) {
                if (hashCode != -1259390296) {
                    if (hashCode != 417675879 || !kind.equals("resolve_line")) {
                        return "";
                    }
                    String lineId = params.optString("lineId");
                    Iterator iterator = session.resolveLines().iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((NativePlaybackSource) candidate).id, lineId));
                    NativePlaybackSource line = (NativePlaybackSource) candidate;
                    if (line != null) {
                        String lineLabel = line.label;
                        if (lineLabel != null) {
                            label = StringsKt.trim(lineLabel).toString();
                        }
                    }
                    if (label != null) {
                        empty = label;
                    }
                    // With a line label, the hint is the fixed prefix followed by the label;
                    // without one, the prefix alone.
                    if (empty.length() > 0) {
                        return "\u6b63\u5728\u6362\u6e90 \u00b7 ".concat(empty);
                    }
                    return "\u6b63\u5728\u6362\u6e90";
                }
                if (!kind.equals("resolve_episode")) {
                    return "";
                }
            } else if (!kind.equals("resolve_next_episode")) {
                return "";
            }
            String episodeId = params.optString("episodeId");
            ArrayList allEpisodes = f9.j_2.j0(episodes, session.episodes);
            int size = allEpisodes.size();
            int index = 0;
            Object candidate;
            PlaybackEpisode episode;
            do {
                if (index >= size) {
                    candidate = null;
                    break;
                }
                candidate = allEpisodes.get(index);
                index++;
                episode = (PlaybackEpisode) candidate;
            } while (!Intrinsics.areEqual(episodeId, episode.id) && !Intrinsics.areEqual(episodeId, episode.episodeId)
                    && !Intrinsics.areEqual(episodeId, episode.token));
            PlaybackEpisode match = (PlaybackEpisode) candidate;
            String matchTitle;
            String episodeTitle;
            if (match != null && (matchTitle = match.label) != null) {
                episodeTitle = StringsKt.trim(matchTitle).toString();
            } else {
                episodeTitle = null;
            }
            if (episodeTitle == null) {
                episodeTitle = "";
            }
            PlaybackEpisode selected = session.selectedEpisode();
            if (selected != null) {
                Iterator iterator = CollectionsKt.listOf(new NativeEpisodeNavigation[]{selected.previousEpisodeNavigation, selected.nextEpisodeNavigation}).iterator();
                Object linkCandidate;
                do {
                    if (!iterator.hasNext()) {
                        linkCandidate = null;
                        break;
                    }
                    linkCandidate = iterator.next();
                } while (!Intrinsics.areEqual(((NativeEpisodeNavigation) linkCandidate).token, episodeId));
                NativeEpisodeNavigation link = (NativeEpisodeNavigation) linkCandidate;
                String linkTitle;
                if (link != null) {
                    linkTitle = link.title;
                } else {
                    linkTitle = null;
                }
                if (linkTitle != null) {
                    label = StringsKt.trim(linkTitle).toString();
                }
            }
            String fallback = label != null ? label : empty;
            return SwitchingLabels.forEpisode(episodeTitle.length() == 0 ? fallback : episodeTitle);
        }
        return "";
    }

    /**
     * Rotation 0 is assumed when the decor view has no display yet.
     */
    public final int getDisplayRotation() {
        Display display = activity.getWindow().getDecorView().getDisplay();
        if (display != null) {
            return display.getRotation();
        }
        return 0;
    }

    // Short SHA-256 fingerprint of the variant, episode, line, URL and headers.
    public final String buildMediaKey() {
        try {
            NativePlaybackSpec session = requireSession();
            String variantId = session.variantId;
            PlaybackEpisode episode = session.selectedEpisode();
            String episodeId = episode != null ? episode.getRequestEpisodeId() : null;
            NativePlaybackSource line = session.selectedLine();
            String lineId = line != null ? line.id : null;
            String[] parts = new String[5];
            parts[0] = variantId;
            parts[1] = episodeId;
            parts[2] = lineId;
            parts[3] = session.getUrl();
            LinkedHashMap headers = session.buildHeaders();
            // Headers go through a TreeMap, so their order does not change the key, and only the
            // first 12 digest bytes are kept. Any change to variant, episode, line, URL or a
            // header value gives a different key and rules out reuse.
            Set entries = new TreeMap<>(headers).entrySet();
            parts[4] = f9.j_2.h0(entries, "&", null, null, new JoinTransform(19), 30);
            String joined = f9.j_2.h0(CollectionsKt.listOf(parts), "|", null, null, null, 62);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = joined.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] hash = digest.digest(bytes);
            return f9.j_2.h0(ArraysKt.take(hash, 12), "", null, null, new JoinTransform(20), 30);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies only in fullscreen with stored window insets, and returns NONE otherwise. The
     * largest cutout side moves to the edge implied by rotation: 1 to the left, 2 to the bottom, 3
     * to the right, while 0 keeps the cutout as reported. Rotations 1 and 3 ignore the top system
     * bar. Each edge takes the larger of cutout and system bars, so rotation 1 with an 80 px top
     * cutout gives left 80.
     */
    public final androidx.core.graphics.Insets computeSafeInsets() {
        DisplayMode current = presentation;
        DisplayMode fullscreen = DisplayMode.FULLSCREEN;
        androidx.core.graphics.Insets none = androidx.core.graphics.Insets.NONE;
        if (current == fullscreen) {
            androidx.core.view.WindowInsetsCompat insets = this.windowInsets;
            if (insets != null) {
                int rotation = getDisplayRotation();
                int[] cutoutSides = new int[3];
                d2.d1_2 insetsImpl = insets.a;
                androidx.core.graphics.Insets cutout = insetsImpl.g(128);
                androidx.core.graphics.Insets systemBars = insetsImpl.g(3);
                insetsImpl.f(32);
                int cutoutLeft = cutout.left;
                int cutoutTop = cutoutSides[0] = cutout.top;
                int cutoutRight = cutoutSides[1] = cutout.right;
                int cutoutBottom = cutoutSides[2] = cutout.bottom;
                int zero = 0;
                int largest = cutoutLeft;
                for (int index = 0; index < 3; index++) {
                    largest = Math.max(largest, cutoutSides[index]);
                }
                androidx.core.graphics.Insets rotated;
                if (rotation != 1) {
                    if (rotation != 2) {
                        if (rotation != 3) {
                            rotated = androidx.core.graphics.Insets.of(cutoutLeft, cutoutTop, cutoutRight, cutoutBottom);
                        } else {
                            rotated = androidx.core.graphics.Insets.of(0, 0, largest, 0);
                        }
                    } else {
                        rotated = androidx.core.graphics.Insets.of(0, 0, 0, largest);
                    }
                } else {
                    rotated = androidx.core.graphics.Insets.of(largest, 0, 0, 0);
                }
                int systemTop = rotation != 1 && rotation != 3 ? systemBars.top : zero;
                return androidx.core.graphics.Insets.of(Math.max(rotated.left, systemBars.left), Math.max(rotated.top, systemTop), Math.max(rotated.right, systemBars.right),
                        Math.max(rotated.bottom, systemBars.bottom));
            }
        }
        return none;
    }

    /**
     * Only the current owner may detach: same slot id, same operation and a generation not below
     * the owner's. A missing generation (-1) is stale against any owner generation of 0 or more. A
     * detach retires the operation and hides the slot while keeping its rectangle. When embedded,
     * it also pauses and lays out again, which parks the view.
     */
    public final JSONObject detachSlot(JSONObject params) throws JSONException {
        String slotId = params.optString("slotId");
        String slotOperationId = params.optString("operation_id", params.optString("operationId"));
        long requestedGeneration = params.optLong("generation", -1L);
        SlotOwnerTracker owners = slotOwners;
        boolean sameSlot = slotId.equals(owners.slotId);
        String noOperationId = null;
        NativePlayerSlotDecision result;
        if (sameSlot && slotOperationId.equals(owners.operationId) && requestedGeneration >= owners.generation) {
            owners.generation = requestedGeneration;
            LinkedHashSet retired = (LinkedHashSet) owners.retiredOperations;
            retired.add(slotOperationId);
            while (retired.size() > 16) {
                retired.remove(CollectionsKt.first(retired));
            }
            owners.slotId = null;
            owners.operationId = null;
            result = owners.result("detached", true);
        } else {
            result = owners.result("stale_detach", false);
        }
        if (!result.applied) {
            JSONObject response = slotResultJson(result).put("slotDetachIgnored", true);
            return response;
        }
        PlayerSlot slotState = this.slotState;
        long resultGeneration = result.generation;
        String currentSlotId = slotState.slotId;
        String currentOperationId = slotState.operationId;
        int left = slotState.left;
        int top = slotState.top;
        int width = slotState.width;
        int height = slotState.height;
        this.slotState = new PlayerSlot(currentSlotId, currentOperationId, left, top, width, height, false, resultGeneration);
        if (presentation == DisplayMode.EMBEDDED) {
            resumeOnReady = false;
            playerView.pause();
            layoutEmbedded();
        }
        NativePlaybackSpec session = this.session;
        a.a_2.f(session != null ? session.operationId : noOperationId);
        presentation.name().toLowerCase(Locale.ROOT);
        JSONObject response = slotResultJson(result).put("slotDetached", true).put("sessionRetained", hasActiveSession());
        return response;
    }

    /**
     * Drops all outstanding callbacks without invoking them, so their callers never receive a
     * reply.
     */
    public final void clearPendingRequests(String reason) {
        LinkedHashMap pendingDataRequests = this.pendingDataRequests;
        if (pendingDataRequests.isEmpty()) {
            return;
        }
        pendingDataRequests.size();
        pendingDataRequests.clear();
        NativePlaybackSpec session = this.session;
        a.a_2.f(session != null ? session.operationId : null);
    }

    /**
     * Sent only with an active session. Extra fields override the base state, and the canonical
     * name comes from PlaybackEvent by wire name, else EventAliases. "error" and
     * "bridge_unavailable" also go to NativeErrorReporter.
     */
    public final void emitEvent(String eventName, JSONObject extra) {
        try {
            if (!hasActiveSession()) {
                return;
            }
            JSONObject event = buildPlayerState().put("event", eventName).put("fact_id", UUID.randomUUID().toString())
                    .put("occurred_at_ms", System.currentTimeMillis());
            if (extra != null) {
                Iterator<String> iterator = extra.keys();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        event.put(key, extra.opt(key));
                    }
                }
            }
            Iterator iterator = PlaybackEvent.ENTRIES.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((PlaybackEvent) candidate).wireName.equals(eventName));
            PlaybackEvent canonical = (PlaybackEvent) candidate;
            if (canonical == null) {
                canonical = (PlaybackEvent) ((Map) EventAliases.ALIASES).get(eventName);
            }
            if (canonical != null) {
                event.put("canonical_event", canonical.wireName);
            }
            withPlaybackEnvelope(event);
            if (eventName.equals("error") || eventName.equals("bridge_unavailable")) {
                app.errors.NativeErrorReporter.report(eventName, event);
            }
            app.bridge2.WebViewBridge.dispatchEvent("playback.nativePlayerDidChange", event);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires a session present, marked open, and a host not destroyed; open sets the flag and
     * resetSession and close clear it.
     */
    public final boolean hasActiveSession() {
        return sessionOpen && session != null && !destroyed;
    }

    /**
     * Sends a quota reauthentication intent with the failure code, then closes the player.
     */
    public final void requestReauthentication(NativePlaybackFailure failure) {
        try {
            NativePlaybackSpec session = this.session;
            if (session == null) {
                return;
            }
            JSONObject payload = buildPlayerState().put("intent", "reauthenticate").put("reason", "quota").put("failure_code", failure.code)
                    .put("operation_id", session.operationId);
            app.bridge2.WebViewBridge.dispatchEvent("playback.nativePlayerIntent", withPlaybackEnvelope(payload));
            close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping, because the cast to T is unchecked. The
     * RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
