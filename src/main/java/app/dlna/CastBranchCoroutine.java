/*
 * Bundles a kind code with up to three captured objects into one no-argument function whose invoke
 * runs one of four actions: recording a successful DLNA position reply, removing a batch of
 * downloads by id, building a camera graph with a chosen operating mode, or leaving WebView
 * fullscreen. Each branch casts first, second and third to the types it needs, so callers must
 * match them to kind; exceptions are rethrown unchanged.
 */
package app.dlna;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import app.download.DownloadTaskSnapshot;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.media.e2_2;
import app.media.f2_2;

import kotlin.jvm.internal.Intrinsics;
import org.fourthline.cling.support.model.PositionInfo;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class CastBranchCoroutine implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch; any value other than 0, 1 or 2 runs the fullscreen-exit branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke() {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            int i = this.kind;
            Object obj = this.third;
            Object obj2 = this.second;
            Object obj3 = this.first;
            switch (i) {
                case 0:
                    DlnaPlaybackSession dlnaPlaybackSession = (DlnaPlaybackSession) obj3;
                    PositionInfo positionInfo = (PositionInfo) obj2;
                    playback.PlaybackControl playbackControl = (playback.PlaybackControl) obj;
                    // Case 0 is the success counterpart of CameraCapabilityCoroutine case 0: it
                    // resets retryCount to 0 and sets pendingSeek to TRUE before handing the
                    // controller and position to the reducer.
                    if (!dlnaPlaybackSession.resumePending) {
                        dlnaPlaybackSession.resumePending = true;
                        positionInfo.getTrackElapsedSeconds();
                        positionInfo.getTrackDurationSeconds();
                    }
                    dlnaPlaybackSession.retryCount = 0;
                    dlnaPlaybackSession.pendingSeek = Boolean.TRUE;
                    dlnaPlaybackSession.reducer.invoke(playbackControl, positionInfo);
                    return unit;
                case 1:
                    NativeDownloadManagerActivity nativeDownloadManagerActivity = (NativeDownloadManagerActivity) obj3;
                    ArrayList arrayList = (ArrayList) obj2;
                    String str = (String) obj;
                    Set set = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                    // The id list is sized to the input list; removal gets true as its second
                    // argument only when the string in third is non-null.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((DownloadTaskSnapshot) it.next()).id);
                    }
                    nativeDownloadManagerActivity.removeDownloads(arrayList2, str != null);
                    return unit;
                case 2:
                    q.d0_2 graphConfig = (q.d0_2) obj3;
                    v.h_2 factory = (v.h_2) obj2;
                    q.w_2 graphListener = (q.w_2) obj;
                    f2_2 sessionConfig = ((e2_2) graphConfig.e.getValue()).c() ? (f2_2) graphConfig.f.getValue() : null;
                    int operatingMode;
                    // With a config its mode value is kept unchanged: 1 stays 1, 0 stays 0, and
                    // any other number, such as 5, falls past both outer tests and is passed on as
                    // is; without a config the mode is 0.
                    if (sessionConfig != null) {
                        operatingMode = sessionConfig.h;
                        if (operatingMode == 1) {
                            operatingMode = 1;
                        } else if (operatingMode != 0) {
                            if (operatingMode == 0 || operatingMode == 1) {
                                Log.e("CXCP", "Custom operating mode " + operatingMode + " conflicts with standard modes");
                                throw new IllegalArgumentException("kotlin.Unit");
                            }
                        } else {
                            operatingMode = 0;
                        }
                    } else {
                        operatingMode = 0;
                    }
                    // The other arguments are fixed: false, the listener, null, and the two maps
                    // read from graphConfig.
                    return factory.a(operatingMode, sessionConfig, false, graphListener, null, (Map) graphConfig.c.getValue(), (Map) graphConfig.d.getValue());
                default:
                    View view = (View) obj3;
                    MainActivity mainActivity = (MainActivity) obj2;
                    WebChromeClient.CustomViewCallback customViewCallback = (WebChromeClient.CustomViewCallback) obj;
                    int i3 = MainActivity.STABLE_FLAGS;
                    // The default branch undoes a WebView custom fullscreen view: it detaches the
                    // view only when its parent is a ViewGroup, lays out the WebView again, then
                    // calls onCustomViewHidden, skipping a null callback.
                    ViewParent parent = view.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(view);
                    }
                    mainActivity.updateWebViewLayout();
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                    }
                    // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so clearing it lets
                    // the status bar show again.
                    mainActivity.getWindow().clearFlags(1024);
                    Window window = mainActivity.getWindow();
                    View decorView = mainActivity.getWindow().getDecorView();
                    u5.i keyboardController = new u5.i(decorView);
                    int sdkInt = Build.VERSION.SDK_INT;
                    o0.e_2 insetsController;
                    // The insets controller class and its third argument are chosen by API level:
                    // 35 and up, 30 to 34, 26 to 29, and below 26.
                    if (sdkInt >= 35) {
                        insetsController = new d2.i1_2(window, keyboardController, 1);
                    } else if (sdkInt >= 30) {
                        insetsController = new d2.g1_2(window, keyboardController, 1);
                    } else if (sdkInt >= 26) {
                        insetsController = new d2.h1_2(window, keyboardController, 0);
                    } else {
                        insetsController = new d2.g1_2(window, keyboardController, 0);
                    }
                    insetsController.B();
                    insetsController.D();
                    insetsController.z(false);
                    insetsController.l(2);
                    WeakReference weakReference = app.bridge2.WebViewBridge.webViewRef;
                    // Tells bridge listeners through webview.fullscreenDidChange that fullscreen
                    // is now inactive.
                    JSONObject jSONObject = new JSONObject().put("active", false);
                    Intrinsics.checkNotNullExpressionValue(jSONObject, "put(...)");
                    app.bridge2.WebViewBridge.dispatchEvent("webview.fullscreenDidChange", jSONObject);
                    return unit;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CastBranchCoroutine(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Creates kind 0 with the session, position and controller as first, second and third.
     */
    public CastBranchCoroutine(DlnaPlaybackSession dlnaPlaybackSession, long requestId, PositionInfo positionInfo, playback.PlaybackControl playbackControl) {
        this.kind = 0;
        this.first = dlnaPlaybackSession;
        this.second = positionInfo;
        this.third = playbackControl;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
