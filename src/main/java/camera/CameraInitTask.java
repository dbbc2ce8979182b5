/*
 * Carries one of three deferred jobs in a kotlin Function0, chosen by kind, and casts its generic
 * slots back when invoke() runs. Kind 1, built by CameraAdapterFactory, creates a camera pipe from
 * the factory's adapterPool and an optional timeout. Kind 0 builds a factory adapter, and it reads
 * its input lazy value through getValue(). Any other kind completes a MainActivity navigation: it
 * may inject the bridge script, updates startup state and preferences, hides the splash view,
 * dispatches bridge events and starts FirstPageBlock at most once. Every throwable raised inside
 * invoke() is rethrown unchanged.
 */
package camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.elneto.mobile.MainActivity;

import app.diagnostics.DiagnosticLog;

import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.startup.ConfigSource;
import app.startup.SplashView;
import app.startup.StartupConfig;
import app.startup.StartupRoute;

import app.bridge2.AndroidSystemUi;
import app.bridge2.BridgeOriginSession;
import app.bridge2.WebViewBridge;

import androidx.camera.core.impl.CameraThreadConfig;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Deferred work item whose three Object slots mean different things per kind, so invoke() casts them
 * back to the types that kind expects.
 */
public final class CameraInitTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;
    /**
     * Slot contents by kind. Kind 0 holds a CameraThreadConfig, an e_2 and a u.c_2. Kind 1 holds a
     * CameraThreadConfig, a CameraAdapterFactory and a b0.f_2. Any other kind holds a URL string,
     * a WebView and a BridgeOriginSession, and its context must be a MainActivity.
     */
    public final Object dependencies;
    public final Object params;
    public final Object extra;

    /**
     * Callers must pass slot objects whose runtime types match the casts in invoke() for the chosen
     * kind, or invoke() fails with ClassCastException.
     */
    public CameraInitTask(Context context, Object dependencies, Object params, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.dependencies = dependencies;
        this.params = params;
        this.extra = extra;
    }

    /**
     * The slots are assigned in a different order from the arguments: the factory goes to params,
     * the connector to dependencies and the timeout, which may be null, to extra.
     */
    public CameraInitTask(CameraAdapterFactory cameraAdapterFactory, Context context, CameraThreadConfig cameraConnector, b0.f_2 timeout) {
        this.kind = 1;
        this.params = cameraAdapterFactory;
        this.context = context;
        this.dependencies = cameraConnector;
        this.extra = timeout;
    }

    // kind selects the deferred action: 0 builds the camera factory adapter, 1 creates the camera pipe,
    // anything else finishes the startup navigation of the main activity.
    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Context context = this.context;
            Object extra = this.extra;
            Object params = this.params;
            Object dependencies = this.dependencies;
            switch (kind) {
                case 0:
                    // The casts here match the kind-0 layout; a mismatched slot fails right away
                    // with ClassCastException.
                    CameraThreadConfig cameraConnector = (CameraThreadConfig) dependencies;
                    e_2 adapterConfig = (e_2) params;
                    u.c_2 adapterPool = (u.c_2) extra;
                    Trace.beginSection("CameraFactoryAdapter#appComponent");
                    // The start time is taken before any construction, so the logged duration
                    // covers building both the adapter and the u.a_2 wrapper.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // getValue() forces the lazy value held in adapterConfig.a, so any pending
                    // creation it wraps runs at this point, on this thread.
                    a0.a_2 factoryAdapter = new a0.a_2(context, cameraConnector, (y.x_2) ((app.lang.LazyValue) adapterConfig.a).getValue(), adapterPool, (c_2) adapterConfig.f, adapterConfig.e);
                    u.a_2 cameraFactory = new u.a_2(factoryAdapter);
                    if (b6.b0_2.v("CXCP")) {
                        // Logs only when the check on tag "CXCP" passes. Nanoseconds are divided
                        // by 1,000,000, so 2,345,678 ns prints as "2.346 ms"; the null locale
                        // means String.format applies no localization.
                        Log.d("CXCP", "Created CameraFactoryAdapter in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1000000.0d)}, 1))));
                    }
                    Trace.endSection();
                    return cameraFactory;
                case 1:
                    CameraAdapterFactory cameraAdapterFactory = (CameraAdapterFactory) params;
                    CameraThreadConfig connector = (CameraThreadConfig) dependencies;
                    b0.f_2 timeout = (b0.f_2) extra;
                    // The finally block ends the trace section on both the normal return and an
                    // exception, which keeps beginSection and endSection paired on this thread.
                    try {
                        Trace.beginSection("Create CameraPipe");
                        long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                        // The non-null check fails fast with the message
                        // "getPersistentApplicationContext(...)" if o0.d_2.a returns null.
                        Context appContext = o0.d_2.a(context);
                        Intrinsics.checkNotNullExpressionValue(appContext, "getPersistentApplicationContext(...)");
                        p0.g_2 executorWrapper = new p0.g_2(connector.a);
                        y.w_2 threadConfig = new y.w_2(executorWrapper, 119);
                        u.c_2 pool = cameraAdapterFactory.adapterPool;
                        // The pipe config takes the shared pool's T and X fields together with the
                        // timeout, which is null when the factory was given -1.
                        y.u_2 cameraPipeConfig = new y.u_2(appContext, threadConfig, new y.t_2((v.i) pool.T, (u.c_2) pool.X, timeout));
                        y.x_2 cameraPipe = y.y_2.a(cameraPipeConfig);
                        if (b6.b0_2.v("CXCP")) {
                            Log.d("CXCP", "Created CameraPipe in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos2) / 1000000.0d)}, 1))));
                        }
                        return cameraPipe;
                    } finally {
                        Trace.endSection();
                    }
                default:
                    AndroidSystemUi androidSystemUi = AndroidSystemUi.INSTANCE;
                    // The casts assume the context is the activity itself and the slots follow the
                    // default-kind layout.
                    MainActivity mainActivity = (MainActivity) context;
                    String url = (String) dependencies;
                    WebView webView = (WebView) params;
                    BridgeOriginSession bridgeOriginSession = (BridgeOriginSession) extra;
                    // pendingRoute is cleared before anything else, so later logic no longer sees
                    // this navigation as outstanding.
                    mainActivity.pendingRoute = null;
                    mainActivity.sessionController().captureSessionFromUrl(url);
                    // The script is injected here only when the "DOCUMENT_START_SCRIPT" check
                    // returns false.
                    boolean isFeatureSupported = com.bumptech.glide.c_2.r("DOCUMENT_START_SCRIPT");
                    if (!isFeatureSupported) {
                        String bridgeScript;
                        // When the "WEB_MESSAGE_LISTENER" check passes, the script defines only
                        // H5ShellNativeBridge and expects window.ElneToAndroidBridge to exist
                        // already. That bridge sets a request timeout defaulting to 20000 ms and
                        // clamps it to 1000–120000 ms, so a requested 500 becomes 1000.
                        if (com.bumptech.glide.c_2.r("WEB_MESSAGE_LISTENER")) {
                            bridgeScript = "(function() {\n  if (window.H5ShellNativeBridge) return;\n  var pending = {};\n  var protocolVersion = 2;\n  var defaultTimeoutMs = 20000;\n  function randomId() {\n    return 'h5shell-android-' + Date.now() + '-' + Math.random().toString(16).slice(2);\n  }\n  function post(payload) {\n    var bridge = window.ElneToAndroidBridge;\n    if (!bridge || typeof bridge.postMessage !== 'function') return false;\n    return bridge.postMessage(JSON.stringify(payload)) !== false;\n  }\n  window.H5ShellNativeBridge = {\n    version: '2.0.0-android',\n    protocolVersion: protocolVersion,\n    isAvailable: true,\n    post: function(payload) { return post(payload); },\n    call: function(module, action, params, options) {\n      return new Promise(function(resolve, reject) {\n        var requestId = randomId();\n        var timeoutMs = Number(options && options.timeoutMs);\n        if (!Number.isFinite(timeoutMs) || timeoutMs <= 0) timeoutMs = defaultTimeoutMs;\n        timeoutMs = Math.min(120000, Math.max(1000, timeoutMs));\n        var timer = window.setTimeout(function() {\n          var request = pending[requestId];\n          if (!request) return;\n          delete pending[requestId];\n          request.reject(new Error('native_bridge_timeout:' + module + '.' + action));\n        }, timeoutMs);\n        pending[requestId] = { resolve: resolve, reject: reject, timer: timer };\n        if (!post({\n          protocolVersion: protocolVersion,\n          requestId: requestId,\n          idempotencyKey: options && options.idempotencyKey || requestId,\n          module: module,\n          action: action,\n          params: params || {}\n        })) {\n          window.clearTimeout(timer);\n          delete pending[requestId];\n          reject(new Error('native_bridge_unavailable'));\n        }\n      });\n    }\n  };\n  window.H5ShellNativeScanner = {\n    isAvailable: true,\n    scanQrCode: function(params) {\n      return window.H5ShellNativeBridge.call(\n        'scanner',\n        'scanQrCode',\n        params || {},\n        { timeoutMs: 120000 }\n      );\n    }\n  };\n  window.addEventListener('h5shell:native-response', function(event) {\n    var detail = event.detail || {};\n    var request = pending[detail.requestId];\n    if (!request) return;\n    delete pending[detail.requestId];\n    window.clearTimeout(request.timer);\n    if (detail.success) request.resolve(detail.payload || {});\n    else request.reject(new Error(detail.error || 'native_bridge_error'));\n  });\n  window.addEventListener('pagehide', function() {\n    Object.keys(pending).forEach(function(requestId) {\n      var request = pending[requestId];\n      delete pending[requestId];\n      window.clearTimeout(request.timer);\n      request.reject(new Error('native_bridge_page_hidden'));\n    });\n  });\n  window.H5ShellMediaDetector = {\n    report: function(candidate) {\n      return post({ protocolVersion: protocolVersion, module: 'download', action: 'setCandidate', params: candidate || {} });\n    },\n    clear: function() {\n      return post({ protocolVersion: protocolVersion, module: 'download', action: 'clearCandidate', params: {} });\n    }\n  };\n})();";
                        } else {
                            // Without that feature, a prompt-based ElneToAndroidBridge is
                            // installed first, only in the top frame and only if none exists. It
                            // counts a message as posted only when the prompt answer is
                            // 'accepted'. The same bridge script then follows.
                            bridgeScript = "(function() {\n  if (window.top !== window || window.ElneToAndroidBridge) return;\n  window.ElneToAndroidBridge = {\n    postMessage: function(payload) {\n      return window.prompt(\n        'elneto-native-bridge-v1',\n        String(payload == null ? '' : payload)\n      ) === 'accepted';\n    }\n  };\n})();\n(function() {\n  if (window.H5ShellNativeBridge) return;\n  var pending = {};\n  var protocolVersion = 2;\n  var defaultTimeoutMs = 20000;\n  function randomId() {\n    return 'h5shell-android-' + Date.now() + '-' + Math.random().toString(16).slice(2);\n  }\n  function post(payload) {\n    var bridge = window.ElneToAndroidBridge;\n    if (!bridge || typeof bridge.postMessage !== 'function') return false;\n    return bridge.postMessage(JSON.stringify(payload)) !== false;\n  }\n  window.H5ShellNativeBridge = {\n    version: '2.0.0-android',\n    protocolVersion: protocolVersion,\n    isAvailable: true,\n    post: function(payload) { return post(payload); },\n    call: function(module, action, params, options) {\n      return new Promise(function(resolve, reject) {\n        var requestId = randomId();\n        var timeoutMs = Number(options && options.timeoutMs);\n        if (!Number.isFinite(timeoutMs) || timeoutMs <= 0) timeoutMs = defaultTimeoutMs;\n        timeoutMs = Math.min(120000, Math.max(1000, timeoutMs));\n        var timer = window.setTimeout(function() {\n          var request = pending[requestId];\n          if (!request) return;\n          delete pending[requestId];\n          request.reject(new Error('native_bridge_timeout:' + module + '.' + action));\n        }, timeoutMs);\n        pending[requestId] = { resolve: resolve, reject: reject, timer: timer };\n        if (!post({\n          protocolVersion: protocolVersion,\n          requestId: requestId,\n          idempotencyKey: options && options.idempotencyKey || requestId,\n          module: module,\n          action: action,\n          params: params || {}\n        })) {\n          window.clearTimeout(timer);\n          delete pending[requestId];\n          reject(new Error('native_bridge_unavailable'));\n        }\n      });\n    }\n  };\n  window.H5ShellNativeScanner = {\n    isAvailable: true,\n    scanQrCode: function(params) {\n      return window.H5ShellNativeBridge.call(\n        'scanner',\n        'scanQrCode',\n        params || {},\n        { timeoutMs: 120000 }\n      );\n    }\n  };\n  window.addEventListener('h5shell:native-response', function(event) {\n    var detail = event.detail || {};\n    var request = pending[detail.requestId];\n    if (!request) return;\n    delete pending[detail.requestId];\n    window.clearTimeout(request.timer);\n    if (detail.success) request.resolve(detail.payload || {});\n    else request.reject(new Error(detail.error || 'native_bridge_error'));\n  });\n  window.addEventListener('pagehide', function() {\n    Object.keys(pending).forEach(function(requestId) {\n      var request = pending[requestId];\n      delete pending[requestId];\n      window.clearTimeout(request.timer);\n      request.reject(new Error('native_bridge_page_hidden'));\n    });\n  });\n  window.H5ShellMediaDetector = {\n    report: function(candidate) {\n      return post({ protocolVersion: protocolVersion, module: 'download', action: 'setCandidate', params: candidate || {} });\n    },\n    clear: function() {\n      return post({ protocolVersion: protocolVersion, module: 'download', action: 'clearCandidate', params: {} });\n    }\n  };\n})();";
                        }
                        // The system-UI inject script is appended after a newline so it runs in
                        // the same evaluation, after the bridge setup.
                        webView.evaluateJavascript(bridgeScript + "\n" + androidSystemUi.buildInjectScript(), null);
                    }
                    if (mainActivity.webView != null) {
                        String injectScript = androidSystemUi.buildInjectScript();
                        View view = mainActivity.webView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        // Posting to the view defers SystemUiInjector until the view's message
                        // queue runs it, instead of running it inside this call.
                        view.post(new app.bridge2.SystemUiInjector(mainActivity, injectScript, 12));
                    }
                    // Any earlier route job is cancelled, so it cannot act on startup state after
                    // this navigation has finished.
                    Job routeJob = mainActivity.routeJob;
                    if (routeJob != null) {
                        routeJob.cancel(null);
                    }
                    mainActivity.routeLoading = true;
                    mainActivity.startupState = "active";
                    Object diagnosticLock = DiagnosticLog.lock;
                    // The attempts value is the size of attemptedRoutes, and navigation_ms is
                    // measured from navigationStartTime.
                    DiagnosticLog.logInfo("startup_active", new kotlin.Pair[]{new kotlin.Pair("url", url), new kotlin.Pair("attempts", Integer.valueOf(mainActivity.attemptedRoutes.size())), new kotlin.Pair("navigation_ms", MainActivity.elapsedSince(mainActivity.navigationStartTime))});
                    StartupRoute startupRoute = mainActivity.currentRoute;
                    if (startupRoute != null) {
                        // Only a route whose source is FALLBACK is stored as lastSuccessfulRoute.
                        // apply() writes the value asynchronously without blocking this thread.
                        if (startupRoute.source == ConfigSource.FALLBACK) {
                            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(tasks.ResolveRouteCoroutine.PREFERENCES, 0);
                            sharedPreferences.edit().putString("lastSuccessfulRoute", startupRoute.url).apply();
                        }
                    }
                    SplashView loadingView = mainActivity.loadingView;
                    // A loadingView that was never initialized throws the uninitialized-property
                    // exception named "loadingView".
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    // The click listeners are cleared so taps on the hidden loading view no longer
                    // reach the activity.
                    loadingView.stopAnimations();
                    loadingView.setVisibility(View.GONE);
                    loadingView.reconnectButton.setOnClickListener(null);
                    loadingView.setOnClickListener(null);
                    WeakReference webViewRef = WebViewBridge.webViewRef;
                    JSONObject urlPayload = new JSONObject().put("url", url);
                    Intrinsics.checkNotNullExpressionValue(urlPayload, "put(...)");
                    // The events go out in this order: navigation finished with the URL,
                    // bridge-ready to the page with the session's origin and generation, then the
                    // new startup state.
                    WebViewBridge.dispatchEvent("webview.didFinishNavigation", urlPayload);
                    JSONObject readyPayload = new JSONObject().put("origin", bridgeOriginSession.origin).put("generation", bridgeOriginSession.generation);
                    Intrinsics.checkNotNullExpressionValue(readyPayload, "put(...)");
                    WebViewBridge.dispatchToWebView("h5shell:native-bridge-ready", readyPayload, bridgeOriginSession);
                    WebViewBridge.dispatchEvent("startup.stateDidChange", mainActivity.buildStartupState());
                    app.lang.LazyValue startupConfig = StartupConfig.configJson;
                    // Because the flag is set before the launch, FirstPageBlock starts at most
                    // once per activity even when navigation finishes repeatedly.
                    if (!mainActivity.pictureInPictureFlag) {
                        mainActivity.pictureInPictureFlag = true;
                        da.z_2.r(androidx.lifecycle.l0_2.d(mainActivity), null, null, new FirstPageBlock(mainActivity, null, 0), 3);
                    }
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Every throwable, ClassCastException included, leaves invoke() as the same object,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type lets callers write "throw sneakyThrow(t)" so the compiler treats the branch as
        // ending.
        throw (T) thrown;
    }
}
