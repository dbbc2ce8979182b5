/*
 * Builds the JSON capability document that the native shell reports to its web page: protocol
 * limits, the supported action and event names, and per-feature profiles for auth, browser, QR
 * scanner, native player, downloads and casting. The two static name lists feed the arrays. Only
 * picture-in-picture support is decided at call time from the device, and that result both filters
 * the action list and sets the player's picture-in-picture flags. All other values are fixed.
 */
package app.bridge2;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public abstract class H5ShellCapabilities {
    /**
     * Request names the page may send, in the order they appear in the emitted arrays; the one
     * picture-in-picture entry is removed on devices without support.
     */
    public static final List<String> actionNames = CollectionsKt.listOf("app.getInfo", "app.getCapabilities", "app.getConfigState", "app.getSystemInsets", "app.openBrowser", "app.openExternalBrowser", "startup.getState", "startup.retry", "webview.reload", "auth.getState", "auth.captureSession", "auth.restoreSession", "auth.clearSession", "scanner.scanQrCode", "playback.openNativePlayer", "playback.prewarmNativePlayer", "playback.updateNativePlayerSlot", "playback.detachNativePlayerSlot", "playback.setNativePlayerPresentation", "playback.close", "playback.getNativePlayerState", "playback.play", "playback.pause", "playback.seek", "playback.setRate", "playback.setIntroOutro", "playback.enterPictureInPicture", "playback.retryCurrent", "playback.setLoadingState", "playback.showEndOfSeries", "playback.showTerminalError", "playback.switchEpisode", "playback.switchLine", "playback.resolveDataRequest", "download.enqueue", "download.enqueueBatch", "download.showManager", "download.exists", "download.existsBatch", "download.getState", "download.pause", "download.pauseAll", "download.resume", "download.resumeAll", "download.cancel", "download.delete", "download.play", "download.storeCover", "download.setCandidate", "download.clearCandidate", "cast.getState", "cast.startDiscovery", "cast.stopDiscovery", "cast.connect", "cast.disconnect", "cast.play", "cast.resume", "cast.pause", "cast.stop", "cast.seek", "cast.ackBoundary", "cast.beginTargetTransition", "cast.updateLocalRestoreTarget", "cast.failTargetTransition", "cast.retryLocalRestore");
    /**
     * Notification names the native side may push; unlike the actions, this list is emitted
     * without any device filtering.
     */
    public static final List<String> eventNames = CollectionsKt.listOf("startup.stateDidChange", "webview.didStartNavigation", "webview.didFinishNavigation", "auth.siteSwitchStateDidChange", "webview.didFailNavigation", "webview.fullscreenDidChange", "app.systemInsetsDidChange", "app.browserDidOpen", "playback.nativePlayerDidChange", "playback.nativePlayerDidClose", "playback.pictureInPictureDidChange", "playback.nativeCastRequested", "playback.nativeSkipSettingsDidChange", "playback.nativeDataRequest", "playback.nativePlayerIntent", "download.taskDidChange", "download.progressDidChange", "download.queueDidChange", "download.candidateDidChange", "cast.devicesDidChange", "cast.stateDidChange", "cast.progressDidChange", "cast.playbackBoundaryReached", "cast.localRestoreReady");

    /**
     * A null context fails the Kotlin null check with an exception before any lookup.
     */
    public static JSONObject buildCapabilities(Context context) throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Needs API level 26 or higher and the picture_in_picture system feature; the &&
        // short-circuits, so below API 26 the package manager is never queried.
        boolean pictureInPictureAvailable = Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        List<String> actions = actionNames;
        // Drop the first picture-in-picture action when the device cannot support it.
        if (!pictureInPictureAvailable) {
            Intrinsics.checkNotNullParameter(actions, "<this>");
            // Sized from the source list's size; the copy keeps the original order.
            ArrayList filtered = new ArrayList(CollectionsKt.collectionSizeOrDefault(actions, 10));
            boolean removed = false;
            for (String str : actions) {
                boolean keep = true;
                // The removed flag makes only the first match drop, so any later duplicate would
                // be kept. Example: on an API 25 device the 65-entry list becomes 64 entries.
                if (!removed && Intrinsics.areEqual(str, "playback.enterPictureInPicture")) {
                    keep = false;
                    removed = true;
                }
                if (keep) {
                    filtered.add(str);
                }
            }
            // Only the local variable is replaced; the shared actionNames list itself is left as
            // it was.
            actions = filtered;
        }
        // JSONObject.put returns the same object, so one chain builds the whole tree. actions and
        // supportedActions each get their own array built from the same filtered list, so their
        // contents always match. Only supportsPictureInPicture and supportsAutoPictureInPicture
        // vary with the device check, while autoPictureInPictureDefault stays true. On an
        // unsupported device the page therefore sees both flags false and no enterPictureInPicture
        // action.
        return new JSONObject().put("platform", "android").put("protocol", new JSONObject().put("name", "elneto.h5shell").put("version", 2).put("minimumCompatibleVersion", 1).put("requestTimeoutMs", 20000).put("supportsIdempotencyKey", true)).put("actions", new JSONArray((List) actions)).put("supportedActions", new JSONArray((List) actions)).put("events", new JSONArray((List) eventNames)).put("auth", new JSONObject().put("profile", "native_cookie_session_v1").put("version", 1).put("cookieName", "ai_movie_session").put("serverAuthoritative", true).put("supportsSecurePersistence", true).put("supportsCrossHostRestore", true).put("exposesTokenToJavaScript", false)).put("browser", new JSONObject().put("profile", "elneto_internal_browser_v1").put("version", 1).put("supportsInAppBrowser", true).put("supportsExternalBrowser", true).put("externalFallbackOnFailure", true)).put("scanner", new JSONObject().put("profile", "elneto_native_qr_scanner_v1").put("version", 2).put("supportsQrCode", true).put("supportsCustomHint", true).put("customHintParam", "hint").put("maximumHintCharacters", 80).put("processing", "on_device").put("recommendedTimeoutMs", 120000)).put("nativePlayer", new JSONObject().put("profile", "elneto_native_player_v1").put("version", 1).put("supportsNativePlayer", true).put("supportsPortraitPlayback", true).put("supportsLandscapePlayback", true).put("supportsEpisodeSwitch", true).put("supportsSourceSwitch", true).put("supportsRateControl", true).put("supportsLongPressRate", true).put("supportsLongPressRateSetting", true).put("longPressRate", 2.0d).put("allowedLongPressRates", new JSONArray(CollectionsKt.listOf(Double.valueOf(0.5d), Double.valueOf(0.75d), Double.valueOf(1.0d), Double.valueOf(1.25d), Double.valueOf(1.5d), Double.valueOf(1.75d), Double.valueOf(2.0d), Double.valueOf(2.5d), Double.valueOf(3.0d), Double.valueOf(4.0d)))).put("supportsIntroOutro", true).put("supportsPictureInPicture", pictureInPictureAvailable).put("supportsAutoPictureInPicture", pictureInPictureAvailable).put("autoPictureInPictureDefault", true).put("supportsAdaptiveVideoOrientation", true).put("supportsNativeFullscreen", true).put("supportsEmbeddedSurface", true).put("supportsSinglePlayerPresentationHandoff", true).put("supportsOfflineDanmakuSnapshot", true).put("supportsOfflineDanmakuLocalSend", true).put("playbackPolicyOwner", "web").put("supportsStructuredErrors", true).put("supportsCommandAck", true).put("supportsDownloadRequest", true)).put("download", new JSONObject().put("profile", "native_download_queue_v2").put("version", 2).put("supportsPersistentQueue", true).put("supportsBatchEnqueue", true).put("supportsBatchExists", true).put("supportsOfflineDanmakuSnapshot", true).put("supportsOfflineDanmakuRefresh", true).put("offlineDanmakuRefreshUsesManifestUrl", true).put("stableIdentity", "ios_app_download_identity_v1").put("nativeConcurrencyControlled", true).put("maxNativeActiveTaskCount", 3).put("maxNativeActiveHLSTaskCount", 2).put("maxNativeActiveMP4TaskCount", 3)).put("cast", new JSONObject().put("profile", "elneto_native_dlna_v2").put("version", 2).put("modes", new JSONArray().put("dlna")).put("supportsDLNA", true).put("supportsDeviceDiscovery", true).put("supportsDeviceList", true).put("supportsRemotePlaybackControl", true).put("supportsCommandEnvelope", true).put("supportsOperationAck", true).put("supportsVolumeControl", false));
    }
}
