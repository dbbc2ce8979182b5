/*
 * Runs the app's startup flow in a WebView alongside a native player host that is created only
 * when first needed. A startup route is chosen either from an intent index or by a background
 * resolution coroutine. The session cookie is prepared for the route's host, possibly copying it
 * across hosts, and a coroutine is launched for the route. Progress reaches the page as
 * WebViewBridge events. Route work shares navigationCount, routeJob, resolvingRoute and
 * startupState, and every new selection cancels the previous job first. Lifecycle callbacks reach
 * the player only when its lazy holder is already initialized, so they never create a player just
 * to update it.
 */
package com.elneto.mobile;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.l0_2;

import kotlin.text.StringsKt;
import timer.SleepTimerAction;

import animation.EndActionTask;

import app.bridge2.AndroidSystemUi;
import app.bridge2.NativeBridgeHost;
import app.bridge2.CookieSetCallback;
import app.bridge2.NativeAuthPendingSiteSwitch;
import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeAuthSessionRecord;
import app.bridge2.NativeAuthSiteSwitchPreparation;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.PreparationResultCallback;
import app.bridge2.SessionResultCallback;
import app.bridge2.SiteSwitchState;
import app.bridge2.SiteSwitchTransitions;
import app.bridge2.WebViewBridge;

import app.webview.ListenerHolder;

import com.elneto.mobile.diagnostics.AppDiagnosticsActivity;
import com.elneto.mobile.scanner.QrScannerActivity;
import com.elneto.mobile.startup.OfflineRecoveryActivity;

import player.control.VodControlView;

import d.h_2;

import androidx.core.view.ViewCompat;
import d2.g1_2;
import d2.h1_2;
import d2.i1_2;

import kotlinx.coroutines.Job;

import app.danmaku.ActionClickListener;
import app.danmaku.DanmakuController;

import app.dlna.CastBranchCoroutine;
import app.dlna.StartupConfigFactory;

import app.lang.LazyValue;
import kotlin.Pair;
import app.lang.SynchronizedLazy;

import h.k_2;

import app.media.shared.TaskHelper;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.diagnostics.DiagnosticLog;

import app.media.core.PlayerView;

import n3.n_2;

import org.json.JSONObject;


import app.player.CaptureIntentProvider;
import app.player.DisplayMode;
import app.player.MoreMenuPopup;
import app.player.NativePlayer;
import app.player.NativePlayerSession;
import player.PictureInPictureExit;
import app.player.NativePlayerHost;
import app.player.ViewTask;
import app.player.LineLoadCallback;
import app.player.SpeedPanelPopup;
import app.player.StandardControllerView;

import app.support.MultiRoleHolder;

import app.display.TaskRunnable;

import app.ui.animation.PendingScan;

import app.danmaku.settings.DanmakuSettingsPopup;

import app.startup.SplashView;
import app.startup.StartupConfig;
import app.startup.StartupRoute;

import app.wrapper.ObjectWrapper;
import app.camera.coroutines.CallbackAction;


import app.mainactivity.tasks.ComponentProvider;
import app.mainactivity.tasks.MainActivityCallbacks;
import tasks.MainActivityTask;
import app.mainactivity.tasks.PreparationCallback;
import tasks.PrepareRouteCoroutine;
import tasks.ResolveRouteCoroutine;
import tasks.RestoreStateTask;

import ui.StatusBarController;
import kotlin.collections.CollectionsKt;

/**
 * Extends k_2 and acts as the NativeBridgeHost. Most state sits in public fields, which the static
 * helpers below read and write through the activity they are given.
 */
public final class MainActivity extends k_2 implements NativeBridgeHost {
    /**
     * Assigned only in the static initializer, always to 0.
     */
    public static final int STABLE_FLAGS;
    /**
     * Route whose URL was last selected or promoted from pendingRoute. It stays null until the
     * first selection, and onSaveInstanceState writes it out only when it is non-null.
     */
    public StartupRoute currentRoute;
    /**
     * Promoted to currentRoute by loadStartupUrl and then cleared there, even when it was already
     * null.
     */
    public StartupRoute pendingRoute;
    /**
     * Read together with resolvingRoute by handleDocumentFailure, which skips its recovery path
     * while either flag is set.
     */
    public boolean routeLoading;
    /**
     * Guards resolveRoute against re-entry. It is set when resolution starts and cleared by
     * selectRoute, showOfflineState and the recovery path in handleDocumentFailure.
     */
    public boolean resolvingRoute;
    /**
     * Incremented by every loadStartupUrl and selectRoute call. selectRoute hands its new value to
     * the preparation callback and to the route coroutine.
     */
    public long navigationCount;
    /**
     * SystemClock.elapsedRealtime() when route resolution started. A value of 0 means it was never
     * set, and elapsedSince then reports -1.
     */
    public long resolutionStartTime;
    /**
     * elapsedRealtime() when selectRoute began a navigation. handleDocumentFailure logs the time
     * since this point.
     */
    public long navigationStartTime;
    /**
     * Job from the latest selectRoute launch. It is cancelled before each new route, on document
     * failure, when going offline and in onDestroy. The coroutine started by resolveRoute is not
     * kept here.
     */
    public Job routeJob;
    public boolean documentReady;
    /**
     * Route index taken from the intent extra, or null when absent or negative. resolveRoute
     * consumes it and resets it to null even when the index is out of range.
     */
    public Integer defaultMode;
    /**
     * Custom view currently shown over the WebView. While it is non-null, updateWebViewLayout
     * keeps the WebView invisible.
     */
    public View view;
    /**
     * Callback paired with the custom view. dismissCustomView clears it together with the view and
     * passes it on to the dismissal action.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    // Set while the embedded player is fullscreen (the host's presentation listener, CallbackDispatcher 23).
    public boolean fullscreenActive;
    /**
     * Width and height in pixels captured when fullscreen begins. The value is null whenever the
     * WebView is back to matching its parent.
     */
    public Pair frozenSize;
    /**
     * When true, onDestroy leaves the WebView untouched instead of stopping, detaching and
     * destroying it.
     */
    public boolean webViewRetained;
    /**
     * Saved-instance bundle kept aside when onCreate defers startup because the diagnostics screen
     * was requested.
     */
    public Bundle pendingSavedState;
    public boolean diagnosticsPending;
    public FrameLayout rootView;
    public WebView webView;
    public SplashView loadingView;
    public StatusBarController statusBarController;
    // Set once the first page is active (CameraInitTask launches the follow-up work once).
    public boolean pictureInPictureFlag;
    /**
     * The secondary slot holds a pending WebView PermissionRequest. onDestroy denies it and clears
     * the slot.
     */
    public final TaskHelper permissionHelper = new TaskHelper(this, 2);
    /**
     * The secondary slot holds a pending file-chooser ValueCallback. onDestroy completes it with
     * null so the page's request does not stay open.
     */
    public final TaskHelper fileChooserHelper = new TaskHelper(this, 1);
    /**
     * Primary is the launcher used to start the scanner and secondary is this activity. Tertiary
     * holds the one PendingScan in progress, or null when no scan is running.
     */
    public final MultiRoleHolder qrScanCoordinator = new MultiRoleHolder(this);
    /**
     * Lazy holder whose value sessionController() casts to NativeAuthSessionController. The value
     * is built on first use.
     */
    public final Object cookieBridgeLazy;
    /**
     * Insertion-ordered set of selected route URLs. Selecting the same URL twice does not grow it,
     * and its size is logged and reported as the attempt count.
     */
    public final LinkedHashSet attemptedRoutes;
    /**
     * One of "idle", "readyToLoad", "waitingForRoute", "recoverableError" or "offline".
     * buildStartupState sends it to the page.
     */
    public String startupState;
    public final h_2 diagnosticsLauncher;
    /**
     * Lazy holder of the NativePlayerHost. Lifecycle methods test isInitialized() first, so
     * reading the field never creates the player by itself.
     */
    public final Object playerLazy;
    public final SynchronizedLazy startupLazy;

    static {
        STABLE_FLAGS = 0;
    }

    public MainActivity() {
        // Only providers are stored here. The session controller, the player and the startup
        // config are built on the first getValue() of their lazy holders.
        ComponentProvider sessionProvider = new ComponentProvider(this, 1);
        cookieBridgeLazy = new SynchronizedLazy(sessionProvider);
        attemptedRoutes = new LinkedHashSet<>();
        // Stays "idle" until the first route step changes it.
        startupState = "idle";
        e.a_2 contract = new e.a_2(2);
        diagnosticsLauncher = h(new MainActivityCallbacks(this), contract);
        playerLazy = new SynchronizedLazy(new ComponentProvider(this, 2));
        // The remote-configuration HTTP client (StartupConfigFactory kind 10: 8 s connect, 15 s
        // read, 18 s call, no redirects), read by ResolveRouteCoroutine; 17 is no kind.
        StartupConfigFactory factory = new StartupConfigFactory(10);
        startupLazy = new SynchronizedLazy(factory);
    }

    /**
     * Closes the player only when its lazy holder has already been initialized and the host
     * reports an active session. An uninitialized lazy is never forced, so no player gets created
     * just to be stopped.
     */
    public static final void stopActivePlayer(MainActivity activity, String reason) {
        Object lazy = activity.playerLazy;
        boolean initialized = ((LazyValue) lazy).isInitialized();
        NativePlayerHost activeController = null;
        // Dropping the reference here makes the check below skip the player entirely.
        if (!initialized) {
            lazy = null;
        }
        if (lazy != null) {
            NativePlayerHost controller = (NativePlayerHost) ((LazyValue) lazy).getValue();
            if (controller != null) {
                if (controller.hasActiveSession()) {
                    activeController = controller;
                }
                if (activeController != null) {
                    activeController.close();
                }
            }
        }
    }

    /**
     * Runs when the startup document fails to load. The session controller first gets the chance
     * to clear the session cookie and take over, with its decision handed to a CallbackAction.
     * Otherwise, when no route is loading or resolving, the startup re-enters route resolution as
     * a recoverable error.
     */
    public static final void handleDocumentFailure(MainActivity activity, String message) {
        try {
            AbstractCollection abstractCollection = activity.attemptedRoutes;
            StartupRoute startupRoute = activity.currentRoute;
            String routeUrl = startupRoute != null ? startupRoute.url : null;
            DiagnosticLog.logWarning("startup_document_failed",
                    new Pair("url", routeUrl),
                    new Pair("message", message),
                    new Pair("attempt", Integer.valueOf(abstractCollection.size())),
                    new Pair("navigation_ms", Long.valueOf(elapsedSince(activity.navigationStartTime))));
            // A true result means the controller handles the failure itself. The route job is then
            // cancelled and nothing else happens; when there is no job, the method also ends
            // without recovery.
            if (activity.sessionController().clearSessionCookie(message, decision -> new CallbackAction(11, activity).invoke(decision))) {
                Job job = activity.routeJob;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
            } else if (!activity.routeLoading && !activity.resolvingRoute) {
                // Set during recovery so that a second failure arriving meanwhile skips this
                // branch.
                activity.resolvingRoute = true;
                Job job = activity.routeJob;
                if (job != null) {
                    job.cancel(null);
                }
                activity.startupState = "recoverableError";
                SplashView splashView = activity.loadingView;
                abstractCollection.size();
                splashView.showLoading();
                StartupRoute failedRoute = activity.currentRoute;
                JSONObject details = new JSONObject()
                        .put("url", failedRoute != null ? failedRoute.url : null)
                        .put("message", message);
                WebViewBridge.dispatchEvent("webview.didFailNavigation", details);
                // Reset just before resolveRoute, because resolveRoute returns immediately while
                // this flag is true.
                activity.resolvingRoute = false;
                activity.resolveRoute();
                return;
            }
        } catch (Throwable th) {
            // Unwraps JSONException from the put calls without declaring it.
            throw rethrow(th);
        }
    }

    /**
     * Milliseconds since a start timestamp. Unset or zero starts give -1, and a clock reading
     * behind the start is clamped to 0. For example, start 5000 with elapsedRealtime 7300 gives
     * 2300.
     */
    public static long elapsedSince(long j) {
        if (j <= 0) {
            return -1L;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        return elapsedRealtime < 0 ? 0L : elapsedRealtime;
    }

    /**
     * Snapshot of the startup state sent to the page. JSONObject.NULL is used for a missing route
     * or field so that each key is always present. usesCustomDNS is always true.
     */
    public final JSONObject buildStartupState() {
        try {
            JSONObject put = new JSONObject().put("state", this.startupState);
            StartupRoute startupRoute = this.currentRoute;
            Object url;
            if (startupRoute == null || (url = startupRoute.url) == null) {
                url = JSONObject.NULL;
            }
            JSONObject put2 = put.put("startupURL", url);
            StartupRoute titledRoute = this.currentRoute;
            Object title;
            if (titledRoute == null || (title = titledRoute.title) == null) {
                title = JSONObject.NULL;
            }
            return put2.put("routeTitle", title).put("attemptedRouteCount", this.attemptedRoutes.size())
                    .put("usesCustomDNS", true);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Hides the WebView while a custom view is shown or it is frozen, and pins its size while frozen.
    public final void updateWebViewLayout() {
        if (this.webView != null) {
            boolean hidden = fullscreenActive;
            View customView = view;
            boolean hasCustomView = customView != null;
            Pair savedSize = frozenSize;
            if (savedSize != null) {
                Integer savedWidth = (Integer) savedSize.getFirst();
            }
            if (savedSize != null) {
                Integer savedHeight = (Integer) savedSize.getSecond();
            }
            // INVISIBLE rather than GONE keeps the WebView in the layout while the player or
            // custom view covers it.
            this.webView.setVisibility(hidden || hasCustomView ? View.INVISIBLE : View.VISIBLE);
            if (hidden) {
                // The size is captured only once per fullscreen period. The root's size is used
                // when the WebView has not been laid out yet. For example, a 0x0 WebView in a
                // 1080x2340 root freezes at (1080, 2340).
                if (frozenSize == null) {
                    int width = this.webView.getWidth();
                    int frozenWidth = width > 0 ? width : this.rootView.getWidth();
                    int height = this.webView.getHeight();
                    int frozenHeight = height > 0 ? height : this.rootView.getHeight();
                    // With no usable size, the method returns before touching layout params, so a
                    // later call can try again.
                    if (frozenWidth <= 0 || frozenHeight <= 0) {
                        return;
                    }
                    frozenSize = new Pair(Integer.valueOf(frozenWidth), Integer.valueOf(frozenHeight));
                }
                Pair size = frozenSize;
                if (size != null) {
                    int width = ((Number) size.getFirst()).intValue();
                    int height = ((Number) size.getSecond()).intValue();
                    WebView webView = this.webView;
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    // Fixed pixel sizes replace matching the parent, so a configuration change
                    // during fullscreen leaves the WebView at the captured size.
                    layoutParams.width = width;
                    layoutParams.height = height;
                    webView.setLayoutParams(layoutParams);
                    this.rootView.getWidth();
                    this.rootView.getHeight();
                    return;
                }
            } else {
                Pair size = frozenSize;
                if (size != null) {
                    // Cleared before relayout, so the next fullscreen period captures a fresh
                    // size.
                    frozenSize = null;
                    WebView webView = this.webView;
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    // -1 is MATCH_PARENT, which makes the WebView fill the root again.
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    webView.setLayoutParams(layoutParams);
                    Integer savedWidth = (Integer) size.getFirst();
                    Integer savedHeight = (Integer) size.getSecond();
                    this.rootView.getWidth();
                    this.rootView.getHeight();
                    return;
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Player controls are refreshed only when a player exists. The WebView layout and insets
        // are refreshed in every case.
        super.onConfigurationChanged(configuration);
        Object lazy = this.playerLazy;
        if (((LazyValue) lazy).isInitialized()) {
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            StandardControllerView standardControllerView = playerController2.controller;
            VodControlView vodControlView = standardControllerView.portraitPanel;
            if (vodControlView != null) {
                vodControlView.refreshControls();
                VodControlView vodControlView2 = standardControllerView.portraitPanel;
                if (vodControlView2 != null) {
                    // The pause button margin is 2 dp in compact layouts and 10 dp otherwise.
                    vodControlView2.setHostFullscreenPauseMarginStart(
                            standardControllerView.dp(standardControllerView.isCompact() ? 2 : 10));
                }
                standardControllerView.refreshLayout();
            }
            DisplayMode currentMode = playerController2.presentation;
            DisplayMode displayMode = DisplayMode.EMBEDDED;
            // Tells the controller whether it is now shown embedded in the page rather than
            // fullscreen or in picture-in-picture.
            standardControllerView.setEmbeddedPresentation(currentMode == displayMode);
            playerController2.updateSafeInsets();
            playerController2.applySystemBars();
            // An orientation change that was deferred until fullscreen is scheduled again with the
            // new configuration.
            if (playerController2.fullscreenOrientationPending) {
                playerController2.scheduleFullscreenOrientation("configuration_changed");
            }
            if (playerController2.presentation == displayMode) {
                // Posting to the container lets this ViewTask run after the new layout pass.
                playerController2.rootContainer.post(new ViewTask(playerController2, 3));
            }
        }
        // Runs after the player update, so the WebView's visibility and frozen size reflect the
        // player's current presentation.
        updateWebViewLayout();
        ViewCompat.requestApplyInsets(this.rootView);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DiagnosticLog.logInfo("main_activity_created",
                new Pair("restored", Boolean.valueOf(bundle != null)),
                new Pair("forced_diagnostics",
                        Boolean.valueOf(getIntent().getBooleanExtra("elneto.diagnostics.open", false))));
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED and 1 is SCREEN_ORIENTATION_PORTRAIT. Screens whose
        // smallest width is at least 600 dp may rotate, while smaller ones are held in portrait.
        setRequestedOrientation(getResources().getConfiguration().smallestScreenWidthDp >= 600 ? -1 : 1);
        Intent intent = getIntent();
        Integer routeIndex = null;
        // A missing extra and a negative index both leave the default route unset.
        if (!intent.hasExtra("elneto.startup.routeIndex")) {
            intent = null;
        }
        if (intent != null) {
            int intExtra = intent.getIntExtra("elneto.startup.routeIndex", -1);
            routeIndex = intExtra >= 0 ? Integer.valueOf(intExtra) : null;
        }
        this.defaultMode = routeIndex;
        app.lantano.NativeJsonHelpers.hideSystemBars(getWindow());
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            n_2.i(getWindow());
        }
        Window window = getWindow();
        // The window controller class is picked by SDK level at 35, 30 and 26. The same choice is
        // repeated below, in onResume and in onWindowFocusChanged, each time building a fresh
        // instance.
        u5.i keyboardController = new u5.i(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        o0.e_2 appearanceController;
        if (sdk >= 35) {
            appearanceController = new i1_2(window, keyboardController, 1);
        } else if (sdk >= 30) {
            appearanceController = new g1_2(window, keyboardController, 1);
        } else if (sdk >= 26) {
            appearanceController = new h1_2(window, keyboardController, 0);
        } else {
            appearanceController = new g1_2(window, keyboardController, 0);
        }
        appearanceController.A(false);
        appearanceController.z(false);
        // 1024 is FLAG_FULLSCREEN. Clearing it keeps the legacy fullscreen flag off, so bar
        // visibility is left to the controllers.
        getWindow().clearFlags(1024);
        Window window1 = getWindow();
        u5.i keyboardController1 = new u5.i(getWindow().getDecorView());
        int sdk1 = Build.VERSION.SDK_INT;
        o0.e_2 insetsController;
        if (sdk1 >= 35) {
            insetsController = new i1_2(window1, keyboardController1, 1);
        } else if (sdk1 >= 30) {
            insetsController = new g1_2(window1, keyboardController1, 1);
        } else if (sdk1 >= 26) {
            insetsController = new h1_2(window1, keyboardController1, 0);
        } else {
            insetsController = new g1_2(window1, keyboardController1, 0);
        }
        insetsController.B();
        insetsController.D();
        insetsController.z(false);
        insetsController.l(2);
        boolean booleanExtra = getIntent().getBooleanExtra("elneto.diagnostics.open", false);
        this.statusBarController = new StatusBarController(this);
        this.loadingView = new SplashView(this);
        this.loadingView.setOnOpenDiagnostics(new SleepTimerAction(0, this, MainActivity.class, "openDiagnostics",
                "openDiagnostics()V", 0, 0, 13));
        // A root FrameLayout that does not fit system windows, with the splash filling it. Insets
        // are handled by the listener attached below instead.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setFitsSystemWindows(false);
        frameLayout.addView(this.loadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.rootView = frameLayout;
        setContentView(frameLayout);
        ViewCompat.setOnApplyWindowInsetsListener(this.rootView, new MainActivityCallbacks(this));
        ViewCompat.requestApplyInsets(this.rootView);
        if (booleanExtra) {
            // The extra is removed so a later recreation from this intent does not open
            // diagnostics again. The saved bundle is kept for when startup resumes.
            getIntent().removeExtra("elneto.diagnostics.open");
            this.diagnosticsPending = true;
            this.pendingSavedState = bundle;
        }
        NativePlayerSession session = NativePlayerSession.INSTANCE;
        ComponentProvider playerProvider = new ComponentProvider(this, 0);
        // Registers how to create the player under the shared session's lock. onDestroy clears it
        // under the same lock.
        synchronized (session) {
            NativePlayerSession.playerProvider = playerProvider;
        }
        // postOnAnimation defers this work until the next frame, after the first layout.
        this.rootView.postOnAnimation(new MainActivityTask(this, 0));
        g().a(this, new ListenerHolder(this, 5));
        // With diagnostics requested, onCreate returns before RestoreStateTask is posted. The
        // normal startup restore is therefore not scheduled here.
        if (booleanExtra) {
            this.diagnosticsLauncher.M(new Intent(this, AppDiagnosticsActivity.class));
            return;
        }
        // The saved bundle, possibly null, goes to RestoreStateTask on the next frame.
        this.rootView.postOnAnimation(new RestoreStateTask(this, bundle, 0));
    }

    @Override
    public final void onDestroy() {
        // Teardown runs in this order: the route job, pending web requests, the custom view, the
        // player, the shared player session and then the WebView.
        Job job = this.routeJob;
        if (job != null) {
            job.cancel(null);
        }
        TaskHelper fileChooser = this.fileChooserHelper;
        ValueCallback valueCallback = (ValueCallback) fileChooser.secondary;
        // The slot is cleared before the callback runs, so the callback cannot be delivered twice.
        fileChooser.secondary = null;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        TaskHelper permissions = this.permissionHelper;
        PermissionRequest permissionRequest = (PermissionRequest) permissions.secondary;
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
        permissions.secondary = null;
        // Dismisses without animation, because the activity is going away.
        dismissCustomView(false);
        Object lazy = this.playerLazy;
        if (!((LazyValue) lazy).isInitialized()) {
            lazy = null;
        }
        NativePlayerHost playerController2;
        if (lazy != null) {
            playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
        } else {
            playerController2 = null;
        }
        if (playerController2 != null) {
            NativePlayer nativePlayer = playerController2.playerView;
            // The destroyed flag limits this teardown to a single run for a given host.
            if (!playerController2.destroyed) {
                playerController2.destroyed = true;
                playerController2.sleepTimer.cancel();
                playerController2.cancelRestore("destroy");
                // The player and danmaku generation counters both advance as teardown begins.
                playerController2.generation += 1L;
                DanmakuController danmakuController = playerController2.danmakuSync;
                danmakuController.generation += 1L;
                danmakuController.windowRequests.nextAttempt();
                StandardControllerView standardControllerView = danmakuController.view;
                standardControllerView.setDanmakuWindowRequestListener(null);
                standardControllerView.release();
                SpeedPanelPopup speedPanelPopup = playerController2.pendingRequest;
                if (speedPanelPopup != null) {
                    speedPanelPopup.dismiss();
                }
                playerController2.pendingRequest = null;
                MoreMenuPopup moreMenuPopup = playerController2.pendingRetry;
                if (moreMenuPopup != null) {
                    moreMenuPopup.dismiss();
                }
                playerController2.pendingRetry = null;
                DanmakuSettingsPopup danmakuSettingsPopup = playerController2.pendingSubscription;
                if (danmakuSettingsPopup != null) {
                    danmakuSettingsPopup.dismiss();
                }
                playerController2.pendingSubscription = null;
                CaptureIntentProvider captureIntentProvider = playerController2.captureProvider;
                captureIntentProvider.captureIntentPreview = false;
                captureIntentProvider.imageCaptureFailedForVideoSnapshot = false;
                playerController2.mainHandler.removeCallbacksAndMessages(null);
                playerController2.clearPendingRequests("player_destroyed");
                // Playback is stopped only when the player asks for it. The player is always
                // released and removed from its parent.
                if (nativePlayer.stopOnDestroy) {
                    nativePlayer.stopPlayback();
                }
                nativePlayer.setVideoController(null);
                nativePlayer.release();
                ViewParent parent = nativePlayer.getParent();
                ViewGroup group;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeView(nativePlayer);
                }
                playerController2.session = null;
                playerController2.sessionOpen = false;
            }
        }
        synchronized (NativePlayerSession.INSTANCE) {
            // The shared session is cleared when no player was created here, or when this
            // activity's player is still the active one. A different active player is left
            // registered.
            if (playerController2 == null || NativePlayerSession.activePlayer == playerController2) {
                NativePlayerSession.activePlayer = null;
                NativePlayerSession.playerProvider = null;
                NativePlayerSession.pendingOperation = null;
            }
        }
        WebView webView = this.webView;
        if (webView != null && !this.webViewRetained) {
            // The bridge's reference is cleared only if it still points at this WebView.
            if (WebViewBridge.webViewRef.get() == webView) {
                WebViewBridge.webViewRef.clear();
            }
            this.webView.stopLoading();
            // The page is blanked only when the activity is finishing. A configuration-driven
            // destroy just stops loading.
            if (isFinishing()) {
                this.webView.loadUrl("about:blank");
            }
            ViewParent parent2 = this.webView.getParent();
            ViewGroup group2;
            if (parent2 instanceof ViewGroup) {
                group2 = (ViewGroup) parent2;
            } else {
                group2 = null;
            }
            if (group2 != null) {
                // The WebView is detached from its parent before destroy().
                group2.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls see the new extras.
        setIntent(intent);
        if (intent.getBooleanExtra("elneto.diagnostics.open", false)) {
            intent.removeExtra("elneto.diagnostics.open");
            // The diagnostics extra takes priority, and no route handling happens for this intent.
            startActivity(new Intent(this, AppDiagnosticsActivity.class));
            return;
        }
        Integer routeIndex = null;
        Intent routeIntent = intent.hasExtra("elneto.startup.routeIndex") ? intent : null;
        if (routeIntent != null) {
            int intExtra = routeIntent.getIntExtra("elneto.startup.routeIndex", -1);
            routeIndex = intExtra >= 0 ? Integer.valueOf(intExtra) : null;
        }
        // Overwritten even when the intent has no index, which clears any earlier default.
        this.defaultMode = routeIndex;
        // A reload happens only for an explicit route index or the retry extra.
        if (routeIndex == null && !intent.getBooleanExtra("elneto.startup.retry", false)) {
            return;
        }
        retryLoad();
    }

    @Override
    public final void onPause() {
        Object lazy = this.playerLazy;
        if (((LazyValue) lazy).isInitialized()) {
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            PlayerView playerView = playerController2.playerView;
            if (playerController2.hasActiveSession()) {
                // Reports the playback position with a "background" reason before the player may
                // be paused.
                playerController2.emitEvent("timeupdate", playerController2.progressPayload("background", true));
            }
            boolean enteringPip = playerController2.auxiliaryFlag;
            // auxiliaryFlag is set by onUserLeaveHint just before auto picture-in-picture.
            // Playback therefore keeps running both in picture-in-picture and while entering it.
            if (playerController2.presentation != DisplayMode.PICTURE_IN_PICTURE && !enteringPip) {
                playerView.pause();
            }
            playerController2.presentation.name().toLowerCase(Locale.ROOT);
            playerView.isPlaying();
        }
        WebView webView = this.webView;
        if (webView != null) {
            String url = webView.getUrl();
            if (url != null) {
                // The session cookie for the page's current URL is captured before the WebView
                // pauses.
                sessionController().captureSessionFromUrl(url);
            }
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration configuration) {
        try {
            super.onPictureInPictureModeChanged(inPictureInPicture, configuration);
            Object lazy = this.playerLazy;
            if (((LazyValue) lazy).isInitialized()) {
                NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
                CaptureIntentProvider captureIntentProvider = playerController2.captureProvider;
                // The picture-in-picture transition has finished, so the entering flag from
                // onUserLeaveHint no longer applies.
                playerController2.auxiliaryFlag = false;
                if (inPictureInPicture) {
                    // Records that a picture-in-picture session is active. onStop reads this to
                    // tell whether the window was dismissed.
                    captureIntentProvider.captureIntentPreview = true;
                    captureIntentProvider.imageCaptureFailedForVideoSnapshot = false;
                    playerController2.setPresentationState(DisplayMode.PICTURE_IN_PICTURE, false);
                    playerController2.controller.hideControls();
                    // The on-screen controller is detached while the video plays in the small
                    // window.
                    playerController2.playerView.setVideoController(null);
                } else {
                    // The exit flag (imageCaptureFailedForVideoSnapshot) is set only when a PiP session was active, so a stray exit event
                    // does not count as leaving PiP.
                    if (captureIntentProvider.captureIntentPreview) {
                        captureIntentProvider.imageCaptureFailedForVideoSnapshot = true;
                    }
                    // Without window focus, restoring waits for onResume or onWindowFocusChanged,
                    // which both call restoreAfterPictureInPicture.
                    if (playerController2.activity.hasWindowFocus()) {
                        playerController2.restoreAfterPictureInPicture();
                    }
                }
                JSONObject put;
                // The full player state is sent only for an active session. Otherwise just the
                // active flag and the event name are sent.
                if (playerController2.hasActiveSession()) {
                    put = playerController2.buildPlayerState().put("active", inPictureInPicture).put("event", "pictureinpicturechange");
                } else {
                    put = new JSONObject().put("active", inPictureInPicture).put("event", "pictureinpicturechange");
                }
                WebViewBridge.dispatchEvent("playback.pictureInPictureDidChange", put);
            }
            // Runs on both entering and leaving picture-in-picture, so the WebView's visibility
            // follows the new presentation.
            updateWebViewLayout();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // System bar settings are applied again each time the activity resumes.
        getWindow().clearFlags(1024);
        Window window = getWindow();
        u5.i keyboardController = new u5.i(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        o0.e_2 insetsController;
        if (sdk >= 35) {
            insetsController = new i1_2(window, keyboardController, 1);
        } else if (sdk >= 30) {
            insetsController = new g1_2(window, keyboardController, 1);
        } else if (sdk >= 26) {
            insetsController = new h1_2(window, keyboardController, 0);
        } else {
            insetsController = new g1_2(window, keyboardController, 0);
        }
        insetsController.B();
        insetsController.D();
        insetsController.z(false);
        insetsController.l(2);
        Object lazy = this.playerLazy;
        if (((LazyValue) lazy).isInitialized()) {
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            playerController2.auxiliaryFlag = false;
            // When there was no picture-in-picture state to restore, the embedded layout and
            // system bars are reapplied instead.
            if (!playerController2.restoreAfterPictureInPicture()) {
                if (playerController2.presentation == DisplayMode.EMBEDDED) {
                    playerController2.layoutEmbedded();
                }
                playerController2.applySystemBars();
            }
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only the route is saved, as four strings with the source stored by enum name. Nothing is
        // written when no route was selected.
        StartupRoute startupRoute = this.currentRoute;
        if (startupRoute != null) {
            bundle.putString("elneto.state.route.title", startupRoute.title);
            bundle.putString("elneto.state.route.url", startupRoute.url);
            bundle.putString("elneto.state.route.allowedHost", startupRoute.allowedHost);
            bundle.putString("elneto.state.route.source", startupRoute.source.name());
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStop() {
        Object lazy = this.playerLazy;
        boolean pipDismissed = false;
        if (((LazyValue) lazy).isInitialized()) {
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            // isInPictureInPictureMode() exists from API 26. Older devices count as never being in
            // picture-in-picture.
            boolean inPictureInPicture = Build.VERSION.SDK_INT >= 26 && isInPictureInPictureMode();
            PlayerView playerView = playerController2.playerView;
            CaptureIntentProvider captureIntentProvider = playerController2.captureProvider;
            PictureInPictureExit exit;
            // An active picture-in-picture session at stop time is treated as a dismissal. Both
            // flags are reset so the exit is handled only once.
            if (!captureIntentProvider.captureIntentPreview) {
                exit = PictureInPictureExit.NONE;
            } else {
                captureIntentProvider.captureIntentPreview = false;
                captureIntentProvider.imageCaptureFailedForVideoSnapshot = false;
                exit = PictureInPictureExit.DISMISS;
            }
            pipDismissed = exit == PictureInPictureExit.DISMISS;
            playerController2.presentation.name().toLowerCase(Locale.ROOT);
            playerView.isPlaying();
            // Outside picture-in-picture, playback pauses and any pending entry flag is dropped.
            if (!inPictureInPicture) {
                playerController2.auxiliaryFlag = false;
                playerView.pause();
            }
            if (pipDismissed) {
                playerController2.close();
            }
        }
        super.onStop();
        // After a dismissal the player is closed and the whole task is removed. This is skipped
        // when the activity is already finishing or destroyed.
        if (pipDismissed && !isFinishing() && !isDestroyed()) {
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onUserLeaveHint() {
        Object lazy = this.playerLazy;
        if (((LazyValue) lazy).isInitialized()) {
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            // Auto picture-in-picture needs three things at once: the setting enabled, an active
            // session and playback in progress.
            if (playerController2.autoPictureInPictureEnabled && playerController2.hasActiveSession() && playerController2.playerView.isPlaying()) {
                // Set before entering, so onPause, which runs next, does not pause playback.
                playerController2.auxiliaryFlag = true;
                Object result;
                try {
                    playerController2.enterPictureInPicture();
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                // A non-null failure means entering picture-in-picture threw. The flag is then
                // reset so onPause behaves normally.
                Throwable failure = e9.g_2.a(result);
                if (failure != null) {
                    playerController2.auxiliaryFlag = false;
                    failure.getMessage();
                }
            }
        }
        super.onUserLeaveHint();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus changes nothing. Gaining focus reapplies the window bars, through the
        // player when one exists.
        if (hasFocus) {
            Object lazy = this.playerLazy;
            if (!((LazyValue) lazy).isInitialized()) {
                getWindow().clearFlags(1024);
                Window window = getWindow();
                u5.i keyboardController = new u5.i(getWindow().getDecorView());
                int sdk = Build.VERSION.SDK_INT;
                o0.e_2 insetsController;
                if (sdk >= 35) {
                    insetsController = new i1_2(window, keyboardController, 1);
                } else if (sdk >= 30) {
                    insetsController = new g1_2(window, keyboardController, 1);
                } else if (sdk >= 26) {
                    insetsController = new h1_2(window, keyboardController, 0);
                } else {
                    insetsController = new g1_2(window, keyboardController, 0);
                }
                insetsController.B();
                insetsController.D();
                insetsController.z(false);
                insetsController.l(2);
                return;
            }
            NativePlayerHost playerController2 = (NativePlayerHost) ((LazyValue) lazy).getValue();
            if (!playerController2.restoreAfterPictureInPicture()) {
                playerController2.applySystemBars();
                return;
            }
        }
    }

    /**
     * Forces creation of the session controller on first use.
     */
    public final NativeAuthSessionController sessionController() {
        return (NativeAuthSessionController) ((LazyValue) this.cookieBridgeLazy).getValue();
    }

    /**
     * Returns false when no custom view is shown. Otherwise both fields are cleared first, so a
     * repeat call during the fade returns false. The CastBranchCoroutine receives the view, this
     * activity and the callback.
     */
    public final boolean dismissCustomView(boolean animated) {
        View view = this.view;
        if (view == null) {
            return false;
        }
        this.view = null;
        WebChromeClient.CustomViewCallback callback = this.customViewCallback;
        this.customViewCallback = null;
        CastBranchCoroutine castBranchCoroutine = new CastBranchCoroutine(view, this, callback, 3);
        // Cancels any animation already running on the view before running or starting the fade.
        view.animate().cancel();
        // Without animation, or while finishing, the dismissal runs at once. Otherwise it runs at
        // the end of a 140 ms fade to transparent.
        if (!animated || isFinishing()) {
            castBranchCoroutine.invoke();
        } else {
            view.animate().alpha(0.0f).setDuration(140L).withEndAction(new EndActionTask(13, castBranchCoroutine)).start();
        }
        return true;
    }

    public final void loadStartupUrl(String str) {
        // Ignored once the activity is finishing or destroyed, so a late callback cannot load into
        // a dead WebView.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.navigationCount++;
        Job job = this.routeJob;
        if (job != null) {
            job.cancel(null);
        }
        StartupRoute startupRoute = this.pendingRoute;
        // A pending route, when present, becomes the current route for this load.
        if (startupRoute != null) {
            this.currentRoute = startupRoute;
        }
        this.pendingRoute = null;
        this.routeLoading = false;
        this.startupState = "readyToLoad";
        this.loadingView.showLoading();
        this.webView.loadUrl(str);
    }

    /**
     * Makes the route current and records the attempt. The session cookie is then prepared for the
     * route's host: on a host change a valid cookie from the old host is persisted and set on the
     * new host, and otherwise the target's stored cookie is restored. Finally the route coroutine
     * is launched under the new navigation number j.
     */
    public final void selectRoute(StartupRoute startupRoute) {
        this.resolvingRoute = false;
        Job job = this.routeJob;
        if (job != null) {
            job.cancel(null);
        }
        long j = this.navigationCount + 1;
        this.navigationCount = j;
        // The previous route and the WebView's URL are read before currentRoute is replaced,
        // because preparation compares old with new.
        StartupRoute startupRoute2 = this.currentRoute;
        WebView webView = this.webView;
        String url = webView != null ? webView.getUrl() : null;
        this.currentRoute = startupRoute;
        this.attemptedRoutes.add(startupRoute.url);
        this.startupState = "readyToLoad";
        DiagnosticLog.logInfo("startup_route_selected",
                new Pair("url", startupRoute.url),
                new Pair("source", startupRoute.source.name()),
                new Pair("attempt", Integer.valueOf(this.attemptedRoutes.size())),
                new Pair("resolution_ms", Long.valueOf(elapsedSince(this.resolutionStartTime))));
        this.loadingView.showLoading();
        // The route is registered with NativeOriginRegistry before any cookie work starts.
        NativeOriginRegistry.registerStartupRoute(startupRoute);
        this.navigationStartTime = SystemClock.elapsedRealtime();
        NativeAuthSessionController controller = sessionController();
        String targetUrl = startupRoute.url;
        PreparationCallback preparationCallback = new PreparationCallback(this, j, startupRoute2, startupRoute);
        // Either parse may yield null. When either is null, the cross-host branch is skipped and
        // the target cookie is restored.
        Uri targetUri = NativeAuthSessionController.parseSecureUri(targetUrl);
        Uri currentUri = url != null ? NativeAuthSessionController.parseSecureUri(url) : null;
        // Moving to another host: carry the session cookie of the current host over to the target host.
        if (targetUri != null && currentUri != null && !StringsKt.equals(currentUri.getHost(), targetUri.getHost(), true)) {
            String sessionCookie = AndroidSystemUi.firstToken(controller.cookieManager.getCookie(currentUri.toString()));
            // Only a non-blank, unexpired cookie is carried across. Otherwise the target host's
            // own stored cookie is restored with kind 1.
            if (sessionCookie != null && !StringsKt.isBlank(sessionCookie) && !AndroidSystemUi.isExpired(sessionCookie)) {
                String switchId = UUID.randomUUID().toString();
                String fromUrl = currentUri.toString();
                String toUrl = targetUri.toString();
                SiteSwitchTransitions transitions = new SiteSwitchTransitions();
                transitions.state = SiteSwitchState.IDLE;
                NativeAuthPendingSiteSwitch pendingSwitch = new NativeAuthPendingSiteSwitch(switchId, fromUrl, toUrl,
                        sessionCookie, transitions);
                // The switch moves through capture, validation and secure persistence in order
                // before the cookie is stored.
                controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.CAPTURE_OLD_COOKIE, null);
                controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.VALIDATE_TARGET_DOMAIN, null);
                controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.PERSIST_TOKEN_SECURELY, null);
                ObjectWrapper tokenStore = controller.sessionStore;
                String host = currentUri.getHost();
                // The store keys the session by the old host in lower case, or by "" when the URI
                // has no host.
                String normalizedHost = (host == null ? "" : host).toLowerCase(Locale.ROOT);
                long currentTimeMillis = System.currentTimeMillis();
                if (!tokenStore.saveSession(new NativeAuthSessionRecord(currentTimeMillis, sessionCookie, normalizedHost))) {
                    // A storage failure rolls the switch back with reason "storage_failed" and
                    // reports an unsuccessful preparation with the controller's switch state.
                    controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.ROLLBACK_OLD_DOMAIN, "storage_failed");
                    JSONObject details = controller.siteSwitchState;
                    preparationCallback.onPrepared(new NativeAuthSiteSwitchPreparation(false, details));
                } else {
                    controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.CREATE_TARGET_HOST_COOKIE, null);
                    // The same LineLoadCallback and AtomicBoolean go both to the cookie-set
                    // callback and to a task posted 1000 ms later. Either path can reach the
                    // callback.
                    AtomicBoolean completed = new AtomicBoolean(false);
                    LineLoadCallback switchCallback = new LineLoadCallback(completed, controller, pendingSwitch,
                            preparationCallback, 1);
                    controller.cookieManager.setCookie(targetUri.toString(), AndroidSystemUi.buildSessionCookie(sessionCookie, true),
                            new CookieSetCallback(switchCallback));
                    controller.handler.postDelayed(new TaskRunnable(25, switchCallback), 1000L);
                }
            } else {
                controller.restoreSessionCookie(targetUrl, new PreparationResultCallback(preparationCallback, 1));
            }
        } else {
            // The same host, or an unparseable URL, takes the plain restore path with kind 0.
            controller.restoreSessionCookie(targetUrl, new PreparationResultCallback(preparationCallback, 0));
        }
        // The job is stored, so the next route, a failure, going offline or onDestroy can cancel
        // it.
        this.routeJob = da.z_2.r(l0_2.d(this), null, null, new PrepareRouteCoroutine(this, j, null), 3);
    }

    /**
     * Does nothing while a resolution is already running. It goes offline when there is no
     * Internet-capable network. A valid intent index skips resolution and selects that route
     * directly. Otherwise it starts the background ResolveRouteCoroutine.
     */
    public final void resolveRoute() {
        if (this.resolvingRoute) {
            return;
        }
        Object systemService = getSystemService(CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        boolean hasInternet;
        Network activeNetwork;
        NetworkCapabilities networkCapabilities;
        // No connectivity service, no active network or no capabilities each count as having no
        // Internet.
        if (connectivityManager != null && (activeNetwork = connectivityManager.getActiveNetwork()) != null
                && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
            // 12 is NET_CAPABILITY_INTERNET
            hasInternet = networkCapabilities.hasCapability(12);
        } else {
            hasInternet = false;
        }
        if (!hasInternet) {
            DiagnosticLog.logWarning("startup_no_network");
            // Shows the offline message with reason "no_network" and starts the offline recovery
            // screen.
            showOfflineState("当前无网络，可进入下载管理播放本地视频", "no_network");
            return;
        }
        Integer routeIndex = this.defaultMode;
        // The index is used up here. For example, index 5 with three configured routes gets null
        // from getOrNull and falls through to resolution.
        this.defaultMode = null;
        if (routeIndex != null) {
            List routes = StartupConfig.routes;
            StartupRoute startupRoute = (StartupRoute) CollectionsKt.getOrNull(routes, routeIndex);
            if (startupRoute != null) {
                selectRoute(startupRoute);
                return;
            }
        }
        this.resolvingRoute = true;
        this.startupState = "waitingForRoute";
        this.resolutionStartTime = SystemClock.elapsedRealtime();
        AbstractCollection abstractCollection = this.attemptedRoutes;
        DiagnosticLog.logInfo("startup_route_resolution_started", new Pair("attempted", Integer.valueOf(abstractCollection.size())));
        SplashView splashView = this.loadingView;
        abstractCollection.size();
        splashView.showLoading();
        // This launch is not stored in routeJob.
        da.z_2.r(l0_2.d(this), null, null, new ResolveRouteCoroutine(this, null, 1), 3);
    }

    /**
     * Does nothing before the WebView exists. Otherwise the retry task goes onto the WebView's
     * message queue, after work already posted there.
     */
    public final void retryLoad() {
        WebView webView = this.webView;
        if (webView == null) {
            return;
        }
        webView.post(new MainActivityTask(this, 2));
    }

    /**
     * Only one scan may be pending, and a second request returns false. A blank or missing scanId
     * is replaced by a random UUID. The hint is added only when it is non-empty after trimming.
     */
    public final boolean startQrScan(JSONObject jSONObject, SessionResultCallback listener) {
        MultiRoleHolder coordinator = this.qrScanCoordinator;
        if ((PendingScan) coordinator.tertiary != null) {
            return false;
        }
        String scanId = jSONObject.optString("scanId");
        if (StringsKt.isBlank(scanId)) {
            scanId = null;
        }
        if (scanId == null) {
            scanId = UUID.randomUUID().toString();
        }
        coordinator.tertiary = new PendingScan(scanId, listener);
        Object result;
        try {
            Intent intent = new Intent((MainActivity) coordinator.secondary, QrScannerActivity.class);
            String optString = jSONObject.optString("hint");
            String hint = null;
            if (optString != null) {
                String trimmed = StringsKt.trim(optString).toString();
                if (trimmed.length() > 0) {
                    hint = ba.e_2.f0(80, trimmed);
                }
            }
            if (hint != null) {
                intent.putExtra("qr_scanner_hint", hint);
            }
            ((h_2) coordinator.primary).M(intent);
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // If building or launching the intent threw, the pending scan is dropped and the method
        // returns false.
        if (e9.g_2.a(result) != null) {
            coordinator.tertiary = null;
            result = Boolean.FALSE;
        }
        return (Boolean) result;
    }

    /**
     * Stops any resolution and route job and marks the state "offline". It switches the splash to
     * its error layout with a retry button bound to retryStartup. It then sends the new state to
     * the page and opens OfflineRecoveryActivity with str2 as the reason.
     */
    public final void showOfflineState(String str, String str2) {
        this.resolvingRoute = false;
        Job job = this.routeJob;
        if (job != null) {
            job.cancel(null);
        }
        this.startupState = "offline";
        SplashView splashView = this.loadingView;
        SleepTimerAction retryAction = new SleepTimerAction(0, this, MainActivity.class, "retryStartup",
                "retryStartup()V", 0, 0, 14);
        View retryButton = splashView.reconnectButton;
        splashView.setVisibility(View.VISIBLE);
        splashView.messageView.setText(str);
        splashView.errorLayout.setVisibility(View.VISIBLE);
        ArrayList loadingViews = splashView.dots;
        int size = loadingViews.size();
        int index = 0;
        // Each loading dot is hidden and its animations are stopped, so only the message and the
        // retry button remain.
        while (index < size) {
            Object loadingItem = loadingViews.get(index);
            index++;
            ((View) loadingItem).setVisibility(View.GONE);
        }
        splashView.stopAnimations();
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new ActionClickListener(2, retryAction));
        // The whole splash stops responding to taps, and only the retry button acts.
        splashView.setOnClickListener(null);
        WebViewBridge.dispatchEvent("startup.stateDidChange", buildStartupState());
        // FLAG_ACTIVITY_SINGLE_TOP lets a repeated offline event reach an existing recovery screen
        // on top instead of stacking a new one.
        startActivity(new Intent(this, OfflineRecoveryActivity.class).putExtra("elneto.offline.reason", str2).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}
