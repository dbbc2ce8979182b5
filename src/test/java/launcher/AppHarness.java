package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elneto.mobile.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, for the launcher and the tests: a page server on 127.0.0.1 that the startup route points at, the device
 * (network, free storage, a camera, an AndroidKeyStore, a clock that moves on with real time, "allow" for every permission
 * asked), MainActivity started from the manifest, the WebView engine's page callbacks, the page's bridge messages, and the
 * system's part for activities (started from their intents, singleTop and CLEAR_TOP, other apps' intents left alone,
 * results back to the starter, finished ones destroyed) and services (HostServices), and the WebView engine's part for what a
 * page does itself (a link, a fullscreen video, the microphone, a file input) with a file picker app. Every script the app
 * sends to the page (RecordingWebView), every activity it starts, every toast and every answer the engine gets is recorded;
 * the top screen can be read and touched.
 */
public final class AppHarness implements AutoCloseable {
    public static final String DEFAULT_PAGE = "<!doctype html><html><body>ElneTo</body></html>";
    private static final Pattern REQUEST_REF = Pattern.compile("\\$\\{request:([A-Za-z0-9_]+)\\}");

    public final HttpServer server;
    public final List<String> scripts = new ArrayList<>();
    public final List<Intent> startedActivities = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    /** The texts of the toasts shown, in order. */
    public final List<String> toasts = new ArrayList<>();
    /** What the WebView engine got back from the app for the page's own actions, in order. */
    public final List<String> engine = new ArrayList<>();
    /** The device has a network at start. */
    public boolean online = true;
    /** MainActivity is started with the request to open the diagnostics screen. */
    public boolean openDiagnostics;
    /** The startup route (elneto.startup.debugRoute); the page server's URL when null. */
    public String route;
    public MainActivity main;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();
    private final Map<Activity, Activity> starters = new IdentityHashMap<>();
    private final Map<Activity, Intent> startIntents = new IdentityHashMap<>();
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new IdentityHashMap<>();
    private int recorded;
    private int pagesSeen;
    private int toastsSeen;
    private Intent pickerIntent;
    private long clockAt = System.currentTimeMillis();
    private boolean echo;

    public AppHarness(byte[] page, boolean echo) throws Exception {
        this.echo = echo;
        AndroidKeyStore.install();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Starts the app on the device with the startup route at the page server, and lets the page load. */
    public AppHarness start() throws Exception {
        System.setProperty("elneto.startup.debugRoute", route == null ? baseUrl() : route);
        Application app = RuntimeEnvironment.getApplication();
        network(online);
        // 8 GiB free of 16, in 4-KiB blocks.
        ShadowStatFs.registerStats("/", 4 << 20, 2 << 20, 2 << 20);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        Intent launch = new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (openDiagnostics) {
            launch.putExtra("elneto.diagnostics.open", true);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        main = controller.get();
        activities.add(main);
        controllers.put(main, controller);
        settle(until(() -> loadedUrl() != null || activities.size() > 1), 5000);
        pagesLoaded();
        settle(() -> false, 300);
        return this;
    }

    /** The device turns its screen ("land" or "port"); the main activity, which handles the change, hears of it. */
    public void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controllers.get(main).configurationChange();
    }

    /** The device's network: online (Wi-Fi with internet) or none. */
    public static void network(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    public String loadedUrl() {
        return main.webView == null ? null : shadowOf(main.webView).getLastLoadedUrl();
    }

    /** What the WebView engine does once the page is in: the client hears the page start and finish. */
    public void pageLoaded() {
        WebView webView = main.webView;
        String url = loadedUrl();
        if (url != null) {
            shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        }
    }

    /** What the WebView engine does for the loads and reloads asked for since the last call; false when there were none. */
    public boolean pagesLoaded() {
        int loads = main.webView == null ? 0
                : ((RecordingWebView) Shadow.extract(main.webView)).loads + shadowOf(main.webView).getReloadInvocations();
        if (loads == pagesSeen) {
            return false;
        }
        pagesSeen = loads;
        pageLoaded();
        return true;
    }

    /**
     * Hands one message to the app as the page's ElneToAndroidBridge.postMessage would; ${request:KIND} stands for the id
     * of the latest playback.nativeDataRequest of that kind.
     */
    public void post(String message) throws Exception {
        Matcher refs = REQUEST_REF.matcher(message);
        StringBuilder resolved = new StringBuilder();
        while (refs.find()) {
            JSONObject request = dataRequest(refs.group(1));
            refs.appendReplacement(resolved, Matcher.quoteReplacement(request == null ? "" : request.optString("requestId")));
        }
        message = refs.appendTail(resolved).toString();
        if (echo) {
            System.out.println("page -> app: " + message);
        }
        Object bridge = shadowOf(main.webView).getJavascriptInterface("ElneToAndroidBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
    }

    /** The latest data request of this kind that the player asked the page for, or null. */
    public JSONObject dataRequest(String kind) {
        JSONObject found = null;
        for (JSONObject request : events("playback.nativeDataRequest")) {
            if (kind.equals(request.optString("kind"))) {
                found = request;
            }
        }
        return found;
    }

    /** Posts a request and waits for its response; returns null when none comes. */
    public JSONObject request(String module, String action, JSONObject params, long timeoutMs) throws Exception {
        String id = "r" + System.nanoTime();
        post(new JSONObject().put("protocolVersion", 2).put("requestId", id).put("module", module)
                .put("action", action).put("params", params == null ? new JSONObject() : params).toString());
        settle(() -> response(id) != null, timeoutMs);
        return response(id);
    }

    public JSONObject response(String requestId) {
        for (JSONObject detail : details("h5shell:native-response")) {
            if (requestId.equals(detail.optString("requestId"))) {
                return detail;
            }
        }
        return null;
    }

    public List<JSONObject> events(String name) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject detail : details("h5shell:native-event")) {
            if (name.equals(detail.optString("name"))) {
                found.add(detail.optJSONObject("payload"));
            }
        }
        return found;
    }

    /** The JSON details of the page events of this type that the app dispatched, in order. */
    public List<JSONObject> details(String type) {
        List<JSONObject> found = new ArrayList<>();
        String head = "new CustomEvent(\"" + type + "\",{detail:JSON.parse(";
        for (String script : scripts) {
            int at = script.indexOf(head);
            if (at < 0) {
                continue;
            }
            int from = at + head.length();
            int to = script.indexOf(")}", from);
            try {
                found.add(new JSONObject(new JSONArray("[" + script.substring(from, to) + "]").getString(0)));
            } catch (Exception unreadable) {
                // Not a dispatch script of this shape.
            }
        }
        return found;
    }

    public static Supplier<Boolean> until(Supplier<Boolean> condition) {
        return condition;
    }

    /** Runs the main looper task by task, the device clock moving on with real time, until the condition holds or the time is up. */
    public void settle(Supplier<Boolean> done, long timeoutMs) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end && !done.get()) {
            long now = System.currentTimeMillis();
            if (now > clockAt) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(now - clockAt));
                clockAt = now;
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(5);
            }
            record();
        }
        record();
    }

    private void record() {
        WebView webView = main == null ? null : main.webView;
        List<String> evaluated = webView == null ? List.of() : ((RecordingWebView) Shadow.extract(webView)).evaluated;
        while (recorded < evaluated.size()) {
            String script = evaluated.get(recorded++);
            scripts.add(script);
            if (echo) {
                System.out.println("app -> page: " + script);
            }
        }
        HostServices.reap();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        Application app = RuntimeEnvironment.getApplication();
        if (main != null) {
            for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                requestCodes.put(started.intent, started.requestCode);
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            startedActivities.add(intent);
            start(app, intent);
        }
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.isDestroyed()) {
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && answered.get(activity) != asked) {
                answered.put(activity, asked);
                // The user taps "allow".
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                if (echo) {
                    System.out.println("allowed: " + String.join(", ", asked.requestedPermissions));
                }
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
            }
            if (activity.isFinishing()) {
                end(activity);
            }
        }
    }

    /** The system's start of an activity: this app's from the manifest, another app's intent only printed. */
    private void start(Application app, Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            if (echo) {
                System.out.println("for another app, not started: " + intent);
            }
            if (requestCodes.remove(intent) != null) {
                // That app's answer to MainActivity comes with the user's pick.
                pickerIntent = intent;
            }
            return;
        }
        if (echo) {
            System.out.println("started: " + intent + " extras=" + intent.getExtras());
        }
        Activity starter = top();
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
            Activity existing = null;
            for (Activity activity : activities) {
                if (type.isInstance(activity) && !activity.isFinishing()) {
                    existing = activity;
                }
            }
            if (existing != null && singleTop
                    && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || existing == starter)) {
                for (Activity above : activities.subList(activities.indexOf(existing) + 1, activities.size())) {
                    above.finish();
                }
                ActivityController<? extends Activity> controller = controllers.get(existing);
                if (controller != null) {
                    controller.newIntent(intent);
                }
                return;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller.get());
            controllers.put(controller.get(), controller);
            Integer requestCode = requestCodes.remove(intent);
            if (requestCode != null && requestCode >= 0 && starter != null) {
                starters.put(controller.get(), starter);
                startIntents.put(controller.get(), intent);
            }
            if (echo) {
                System.out.println(describe());
            }
        } catch (Exception e) {
            System.out.println("could not start " + intent.getComponent() + ": " + e);
        }
    }

    /** A finished activity: its result goes back to the activity that started it for one, and it is destroyed. */
    private void end(Activity activity) {
        Activity starter = starters.get(activity);
        if (starter != null && !starter.isFinishing()) {
            shadowOf(starter).receiveResult(startIntents.get(activity), shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        controllers.get(activity).pause().stop().destroy();
    }

    private void engine(String answer) {
        engine.add(answer);
        if (echo) {
            System.out.println("engine: " + answer);
        }
    }

    /** The page follows a link: the engine asks the app's client, and loads the link in place when the app does not take it. */
    public boolean link(String url) {
        WebView webView = main.webView;
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, navigation(url, true));
        engine("shouldOverrideUrlLoading " + url + " -> " + taken + (taken ? "" : " (loads in place)"));
        if (!taken) {
            ((RecordingWebView) Shadow.extract(webView)).loadUrl(url);
        }
        return taken;
    }

    /** The engine's request for a URL: the page's main frame (a document) or a resource of it. */
    public static WebResourceRequest navigation(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** A page video goes fullscreen: the engine hands the app the video's view, which it returns. */
    public View fullscreen() {
        View video = new View(main);
        shadowOf(main.webView).getWebChromeClient().onShowCustomView(video, () -> engine("fullscreen view hidden"));
        return video;
    }

    /** The page's video leaves fullscreen. */
    public void exitFullscreen() {
        shadowOf(main.webView).getWebChromeClient().onHideCustomView();
    }

    /** A page of this origin asks for this resource (PermissionRequest.RESOURCE_AUDIO_CAPTURE: the microphone). */
    public void permission(String origin, String resource) {
        shadowOf(main.webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[] {resource}; }
            public void grant(String[] resources) { engine("permission granted: " + String.join(", ", resources)); }
            public void deny() { engine("permission denied: " + resource); }
        });
    }

    /** The page's origin (scheme://host[:port]/). */
    public String pageOrigin() {
        Uri page = Uri.parse(loadedUrl());
        return page.getScheme() + "://" + page.getEncodedAuthority() + "/";
    }

    /** A file input: the engine asks the app to show a chooser for any file; the Uris it hands back are recorded. */
    public boolean chooseFile() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        boolean shown = shadowOf(main.webView).getWebChromeClient().onShowFileChooser(main.webView,
                uris -> engine("files chosen: " + (uris == null ? "none" : Arrays.toString(uris))),
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[] {"*/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return pick; }
                });
        engine("onShowFileChooser -> " + shown);
        return shown;
    }

    /** The picker app's answer to MainActivity's last request of another app: this file, through its provider, or a cancel (null). */
    public boolean pick(File file) {
        if (pickerIntent == null) {
            return false;
        }
        Intent data = file == null ? null
                : new Intent().setData(new Uri.Builder().scheme("content").authority(PickedFiles.AUTHORITY).path(file.getAbsolutePath()).build());
        shadowOf(main).receiveResult(pickerIntent, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        pickerIntent = null;
        return true;
    }

    /** The file picker app's provider: a content Uri for each file of this machine, opened for reading. */
    public static final class PickedFiles extends ContentProvider {
        static final String AUTHORITY = "launcher.picker.files";

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The activity on top: the last started one that has not finished. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** The window over the top activity: a shown popup, else the last shown dialog, else null. */
    private static Object shownWindow() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The views of the top screen: a shown popup, else a shown dialog, else the top activity. */
    public View topScreen() {
        Object window = shownWindow();
        Activity top = top();
        return window instanceof PopupWindow popup ? popup.getContentView().getRootView()
                : window instanceof Dialog dialog ? dialog.getWindow().getDecorView()
                : top == null ? null : top.getWindow().getDecorView();
    }

    /** What the top screen shows: its visible texts in order, "quoted", and its buttons in [brackets]. */
    public String describe() {
        Object window = shownWindow();
        Activity top = top();
        List<String> shown = new ArrayList<>();
        collect(topScreen(), shown);
        String name = window instanceof PopupWindow ? "popup" : window != null ? "dialog"
                : top == null ? "none" : top.getClass().getSimpleName();
        return "screen " + name + ": " + String.join(" ", shown);
    }

    private static void collect(View view, List<String> shown) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        String label = label(view);
        if (label != null) {
            shown.add(view.isClickable() ? "[" + label + "]" : "\"" + label + "\"");
        } else if (!(view instanceof ViewGroup) && view.getWidth() > 0 && view.getHeight() > 0) {
            // Text that a view draws itself (an overlay's comments, say), as a frame of the screen shows it.
            Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            view.draw(frame);
            ShadowCanvas drawn = Shadow.extract(frame);
            Set<String> texts = new LinkedHashSet<>();
            for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
                texts.add("\"" + drawn.getDrawnTextEvent(i).text + "\"");
            }
            shown.addAll(texts);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown);
            }
        }
    }

    private static String label(View view) {
        CharSequence text = view instanceof TextView textView ? textView.getText() : null;
        if (text == null || text.toString().trim().isEmpty()) {
            text = view.getContentDescription();
        }
        return text == null || text.toString().trim().isEmpty() ? null : text.toString().trim();
    }

    /** The user's touch on the top screen's visible view with this text or content description; false when there is none. */
    public boolean tap(String label) {
        return click(topScreen(), label);
    }

    /** Clicks the visible view under root with this text or content description (or its clickable parent). */
    public static boolean click(View root, String label) {
        View found = find(root, label);
        for (View view = found; view != null; view = view.getParent() instanceof View parent ? parent : null) {
            if (view.isClickable()) {
                return view.performClick();
            }
        }
        return false;
    }

    private static View find(View view, String label) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence text = view instanceof TextView textView ? textView.getText() : null;
        CharSequence description = view.getContentDescription();
        if ((text != null && label.equals(text.toString().trim()))
                || (description != null && label.equals(description.toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's back press: a shown popup is dismissed, a shown dialog cancelled, else the top activity hears it. */
    public void back() {
        Object window = shownWindow();
        if (window instanceof PopupWindow popup) {
            popup.dismiss();
        } else if (window instanceof Dialog dialog) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
    }

    @Override
    public void close() {
        server.stop(0);
        HostServices.shutdown();
    }

    public static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
