/*
 * Static helpers for a media player and a camera layer, plus general argument, state and index
 * checks. The main path turns a loose JSON payload into a NativePlaybackSpec. parsePayload reads
 * each field under several alternative key spellings and calls parseLines for the top-level and
 * per-episode line lists. prewarmNativePlayer runs that parse, posts a prewarm task to the shared
 * main handler and logs only a redacted form of the URL. The camera helpers depend on the static
 * cameraAdapterProvider, which must be set before simulateAddUseCases2 is called; the other
 * helpers share no state.
 */
package app.playback.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import app.bridge.NativeBridgeHandler;

import app.cutout.CutoutModes;

import app.display.MiscUtils;

import app.dlna.CameraLogger;
import app.dlna.RestoreJournalEntry;

import app.flags.FeatureFlags;

import app.player.LayoutMode;
import app.player.LineSelectionMode;
import app.player.NativeEpisodeNavigation;
import app.player.NativePlaybackSource;
import app.player.NativePlaybackSpec;
import app.player.PlaybackEpisode;
import app.player.PlaybackMode;
import app.player.PlaybackPrewarmTask;
import app.player.PlaybackUtils;
import app.player.PlayerGlobals;

import app.prewarm.ByteFormatter;
import app.prewarm.PrewarmDiagnostics;

import app.receiver.NonNullReceiver;

import app.camera.coroutines.r_2;

import camera.CameraUtils;

import cb.q_2;
import cb.x_2;

import da.z_2;

import app.lantano.e1_2;

import fa.o_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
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
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import app.media.d0_2;
import app.media.o0_2;
import app.media.v0_2;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class MediaUtils {
    /**
     * Must be assigned before simulateAddUseCases2 runs, which otherwise throws
     * IllegalStateException; that method casts the provider's first, second, third and fourth
     * fields to the camera types it hands to the adapter.
     */
    public static NativeBridgeHandler cameraAdapterProvider;

    /**
     * Builds the spec field by field: for each field, the first key that yields a value wins, and
     * a missing field gets a default. After construction, the selected episode and line ids are
     * overwritten with the ids of the episode and line the spec itself resolves, whenever episodes
     * or lines exist.
     */
    public static NativePlaybackSpec parsePayload(JSONObject payload) {
        // Top-level lines come from the first of these keys that holds a JSON array; a key holding
        // any other type is skipped, and if no key matches, null goes to parseLines.
        String[] linesKeys = {"line_options", "lineOptions", "sources"};
        Set keySet = PlaybackUtils.imageExtensions;
        JSONArray linesArr = null;
        int p1 = 0;
        while (p1 < 3) {
            linesArr = payload.optJSONArray(linesKeys[p1]);
            if (linesArr != null) break;
            p1++;
        }
        ArrayList topLines = parseLines(linesArr);
        JSONArray episodesArr = payload.optJSONArray("episodes");
        Iterable episodesIterable = PlaybackUtils.toObjectList(episodesArr);
        ArrayList episodes = new ArrayList();
        int idx = 0;
        for (Object item : episodesIterable) {
            int nextIdx = idx + 1;
            // The idx < 0 test catches the int counter wrapping negative after more than
            // Integer.MAX_VALUE items, and throws instead of building negative fallback ids.
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            JSONObject ep = (JSONObject) item;
            // The entry id tries "id" first and otherwise falls back to one built from the
            // position and "episode-". episodeId below reads a narrower key set in a different
            // order and may stay null even when the entry id is set.
            String epId = PlaybackUtils.optStringAny(ep, "id", "episode_id", "episodeId", "token");
            if (epId == null) epId = MiscUtils.concatIntAndString(idx, "episode-");
            // Episode-level lines prefer "lines", while the top level prefers "line_options";
            // these lines are kept per episode, separate from topLines.
            String[] epLineKeys = {"lines", "line_options", "lineOptions"};
            JSONArray epLineArr = null;
            int p2 = 0;
            while (p2 < 3) {
                epLineArr = ep.optJSONArray(epLineKeys[p2]);
                if (epLineArr != null) break;
                p2++;
            }
            ArrayList epLines = parseLines(epLineArr);
            NativeEpisodeNavigation episodePrevious = FeatureFlags.navigation("previous", ep);
            NativeEpisodeNavigation episodeNext = FeatureFlags.navigation("next", ep);
            String episodeId = PlaybackUtils.optStringAny(ep, "episode_id", "episodeId", "id");
            String token = PlaybackUtils.optStringAny(ep, "token", "episode_token", "episodeToken");
            String[] seqKeys = {"sequence_index", "sequenceIndex"};
            Integer sequenceIndex = null;
            int p3 = 0;
            // sequenceIndex comes from the first key that is present and not JSON null. Because
            // optInt returns 0 for a value it cannot convert, a present but non-numeric value
            // yields 0 rather than null.
            while (true) {
                if (p3 >= 2) break;
                String key = seqKeys[p3];
                Integer value = ep.has(key) && !ep.isNull(key)
                        ? ep.optInt(key) : null;
                if (value != null) {
                    sequenceIndex = value;
                    break;
                }
                p3++;
            }
            // The previous and next tokens are taken from the navigation objects built above, not
            // read directly from the episode JSON.
            String previousToken = episodePrevious.token;
            String nextToken = episodeNext.token;
            String displayName = PlaybackUtils.optStringAny(ep, "display_name", "displayName", "title", "name");
            // The display name falls back to the entry id when no name key is present.
            if (displayName == null) displayName = epId;
            String directUrl = PlaybackUtils.optStringAny(ep, "url", "playUrl", "play_url", "playerUrl");
            String previousEpisodeId = FeatureFlags.navigationEpisodeId("previous", ep);
            String nextEpisodeId = FeatureFlags.navigationEpisodeId("next", ep);
            episodes.add(new PlaybackEpisode(
                    epId, episodeId, token, sequenceIndex,
                    previousToken, nextToken, displayName,
                    directUrl, epLines, episodePrevious, episodeNext,
                    previousEpisodeId, nextEpisodeId));
            idx = nextIdx;
        }

        LineSelectionMode userChoice = PlaybackUtils.parseLineSelectionMode(payload);
        String operationId = PlaybackUtils.optStringAny(payload, "operation_id", "operationId");
        // A missing operation id is replaced by "legacy-" plus a random UUID, so parsing the same
        // payload twice gives two different ids.
        if (operationId == null) operationId = "legacy-" + UUID.randomUUID();
        String variantId = PlaybackUtils.optStringAny(payload, "variantId", "variant_id", "workVariantId");
        if (variantId == null) variantId = "";
        String title = PlaybackUtils.optStringAny(payload, "title", "displayTitle", "name");
        if (title == null) title = "AI Movie";
        String playUrl = PlaybackUtils.optStringAny(payload, "url", "playUrl", "src", "play_url");
        // An empty play URL is kept here; prewarmNativePlayer later drops it, because it does not
        // start with "http".
        if (playUrl == null) playUrl = "";
        String[] headerKeys = {"headers", "requestHeaders"};
        JSONObject headersObj = null;
        int p4 = 0;
        while (p4 < 2) {
            headersObj = payload.optJSONObject(headerKeys[p4]);
            if (headersObj != null) break;
            p4++;
        }
        // Headers are read from the first key holding a JSON object and converted by
        // PlaybackUtils.toStringMap.
        Map headers = PlaybackUtils.toStringMap(headersObj);
        String userAgent = PlaybackUtils.optStringAny(payload, "userAgent", "user_agent");
        String urlKind = PlaybackUtils.optStringAny(payload, "url_kind", "urlKind");
        String mimeType = PlaybackUtils.optStringAny(payload, "mimeType", "mime_type", "contentType", "content_type");
        String selectedEpisodeId = PlaybackUtils.optStringAny(payload, "selectedEpisodeID", "selectedEpisodeId", "episode_id", "episodeId");
        String selectedSourceId = PlaybackUtils.optStringAny(payload, "selectedLineID", "selectedLineId", "playback_source_id", "playbackSourceId");
        // Without a mode in the payload, the spec gets AUTO with explicit set to false; explicit
        // is true only when the payload named a mode.
        LineSelectionMode selectedMode = userChoice != null ? userChoice : LineSelectionMode.AUTO;
        boolean explicit = userChoice != null;
        Double startTimeD = PlaybackUtils.optDoubleAny(payload, "startTime", "currentTime");
        // Numeric defaults are a start time of 0, a rate of 1.0, and intro and outro lengths of 0
        // seconds; values found in the payload are taken as given, with no range check here.
        double startTime = startTimeD != null ? startTimeD.doubleValue() : 0.0;
        Double rateD = PlaybackUtils.optDoubleAny(payload, "rate", "preferredRate");
        double rate = rateD != null ? rateD.doubleValue() : 1.0;
        Double introD = PlaybackUtils.optDoubleAny(payload, "introSeconds", "skipIntro");
        double introSeconds = introD != null ? introD.doubleValue() : 0.0;
        Double outroD = PlaybackUtils.optDoubleAny(payload, "outroSeconds", "skipOutro");
        double outroSeconds = outroD != null ? outroD.doubleValue() : 0.0;
        String skipSettingsSource = PlaybackUtils.optStringAny(payload, "skipSettingsSource");
        int skipSettingsSampleCount = payload.optInt("skipSettingsSampleCount", 0);
        boolean startInPictureInPicture = payload.optBoolean("startInPictureInPicture", false);
        // Resolution is required when requiresResolution is true or when "resolved" is present and
        // false. A "resolved" value that optBoolean cannot read falls back to true and so does not
        // require resolution.
        boolean requiresResolution = payload.optBoolean("requiresResolution", false)
                || (payload.has("resolved") && !payload.optBoolean("resolved", true));
        String uiModeName = PlaybackUtils.optStringAny(payload, "uiMode", "playerMode", "surfaceMode");
        String modeKey;
        LayoutMode surfaceMode;
        LayoutMode.Companion.getClass();
        if (uiModeName != null) {
            CharSequence trimmed = StringsKt.trim(uiModeName);
            modeKey = trimmed != null ? trimmed.toString() : null;
        } else {
            modeKey = null;
        }

        // Trimming and then lower-casing with Locale.ROOT let " Minimal " match "minimal" whatever
        // the device locale.
        modeKey = modeKey != null ? modeKey.toLowerCase(Locale.ROOT) : null;
        if (modeKey != null) {
            // The switch picks a case by string hash and then confirms with equals. When equals
            // fails, control falls through the later checks and ends in the default. So only
            // "midnight", "web_fallback" and "minimal" give MINIMAL, and every other value, like
            // an absent one, gives STANDARD.
            switch (modeKey.hashCode()) {
                case -1640863024:
                    if (modeKey.equals("midnight")) {
                        surfaceMode = LayoutMode.MINIMAL;
                        break;
                    }
                case 145787757:
                    if (modeKey.equals("web_fallback")) {
                        surfaceMode = LayoutMode.MINIMAL;
                        break;
                    }
                case 1064537505:
                    if (modeKey.equals("minimal")) {
                        surfaceMode = LayoutMode.MINIMAL;
                        break;
                    }
                default:
                    surfaceMode = LayoutMode.STANDARD;
            }
        } else {
            surfaceMode = LayoutMode.STANDARD;
        }
        String dataModeName = PlaybackUtils.optStringAny(payload, "dataMode", "catalogMode");
        String dataModeKey;
        PlaybackMode dataMode;
        PlaybackMode.cache.getClass();
        if (dataModeName != null) {
            CharSequence trimmed = StringsKt.trim(dataModeName);
            dataModeKey = trimmed != null ? trimmed.toString() : null;
        } else {
            dataModeKey = null;
        }

        dataModeKey = dataModeKey != null ? dataModeKey.toLowerCase(Locale.ROOT) : null;
        if (dataModeKey != null) {
            // Same scheme for the data mode: "offline", "local" and "embedded" give EMBEDDED, and
            // any other or missing value gives EVENT_DRIVEN.
            switch (dataModeKey.hashCode()) {
                case -1548612125:
                    if (dataModeKey.equals("offline")) {
                        dataMode = PlaybackMode.EMBEDDED;
                        break;
                    }
                case 103145323:
                    if (dataModeKey.equals("local")) {
                        dataMode = PlaybackMode.EMBEDDED;
                        break;
                    }
                case 785848970:
                    if (dataModeKey.equals("embedded")) {
                        dataMode = PlaybackMode.EMBEDDED;
                        break;
                    }
                default:
                    dataMode = PlaybackMode.EVENT_DRIVEN;
            }
        } else {
            dataMode = PlaybackMode.EVENT_DRIVEN;
        }
        NativePlaybackSpec spec = new NativePlaybackSpec(
                operationId, variantId, title, playUrl, headers,
                userAgent, urlKind, mimeType, episodes, topLines,
                selectedEpisodeId, selectedSourceId, selectedMode, explicit,
                startTime, rate, introSeconds, outroSeconds,
                skipSettingsSource, skipSettingsSampleCount, startInPictureInPicture, requiresResolution,
                surfaceMode, dataMode);

        // With at least one episode, selectedEpisodeId is replaced by the id of the episode that
        // selectedEpisode() returns, or by null if it returns none. Without episodes, the value
        // read from the payload is kept as is.
        if (!episodes.isEmpty()) {
            PlaybackEpisode first = spec.selectedEpisode();
            spec.selectedEpisodeId = first != null ? first.id : null;
        }
        // Likewise, when resolveLines() yields any source, selectedLineId becomes the id of
        // selectedLine(), or null; otherwise the payload value stays.
        List allSources = spec.resolveLines();
        if (!allSources.isEmpty()) {
            NativePlaybackSource firstSrc = spec.selectedLine();
            spec.selectedLineId = firstSrc != null ? firstSrc.id : null;
        }
        return spec;
    }

    /**
     * Links a new k1.h_2 and a k1.k_2 to each other through the fields b and the constructor, puts
     * a new k1.n_2 in field c, stores the callback's class in field a, and then calls callback.w
     * with the task. A non-null return replaces field a. An exception from w is handed to
     * future.T.i instead of propagating. The same future object is returned on every path.
     */
    public static k1.k_2 execute(k1.i callback) {
        k1.h_2 scheduledTask = new k1.h_2();
        scheduledTask.c = new k1.n_2();
        k1.k_2 future = new k1.k_2(scheduledTask);
        scheduledTask.b = future;
        scheduledTask.a = callback.getClass();
        try {
            Object setResult = callback.w(scheduledTask);
            if (setResult != null) {
                scheduledTask.a = setResult;
                return future;
            }
        } catch (Exception e) {
            future.T.i(e);
        }
        return future;
    }

    // Counts the ways the remaining width can be split into the given segments, within the width limits.
    public static int countCombinations(int[] widths, int maxWidth, boolean excludeNarrow) {
        // numberOfSegments starts as the sum of all widths and later shrinks by each processed
        // width, so at each position it holds the total still to be spread over the current
        // element and those after it.
        int numberOfSegments = 0;
        for (int width : widths) {
            numberOfSegments += width;
        }
        int elements = widths.length;
        int elementIndex = 0;
        int combiRst = 0;
        int currentMask = 0;
        // The loop stops before the last element, whose width is fixed by the remaining sum. For
        // each width smaller than the actual one at the current position, it adds the ways the
        // later elements could fill the rest. Example: widths {2, 1} with a large maxWidth and
        // excludeNarrow false give a total of 3. At position 0, width 1 leaves a sum of 2 for one
        // element, and binomialCoefficient(1, 0) = 1, so the result is 1, which counts {1, 2}.
        while (true) {
            int lastIndex = elements - 1;
            if (elementIndex >= lastIndex) {
                return combiRst;
            }
            // currentMask is non-zero while a width of 1 is in the prefix. The bit is set for the
            // first trial width, which is 1, and cleared after that trial. An earlier element
            // whose actual width was 1 leaves its bit set, which blocks the excludeNarrow
            // correction for all later elements.
            int elementBit = 1 << elementIndex;
            currentMask |= elementBit;
            int currentSegmentLength = 1;
            while (currentSegmentLength < widths[elementIndex]) {
                int remainingSum = numberOfSegments - currentSegmentLength;
                int remainingElements = elements - elementIndex;
                int remainingSegments = remainingElements - 2;
                // Base count: the compositions of remainingSum into remainingElements - 1 positive
                // parts, which is C(remainingSum - 1, remainingElements - 2).
                int combiRstForCurSegment = binomialCoefficient(remainingSum - 1, remainingSegments);
                // With excludeNarrow and no width of 1 so far, this subtracts the compositions
                // whose remaining parts are all at least 2, which would contain no width of 1 at
                // all. The guard skips it when remainingSum is below twice the part count, since
                // no such composition then exists.
                if (excludeNarrow && currentMask == 0) {
                    int tailElements = remainingElements - 1;
                    if (remainingSum - tailElements >= tailElements) {
                        combiRstForCurSegment -= binomialCoefficient(remainingSum - remainingElements, remainingSegments);
                    }
                }
                // When more than one part remains, this subtracts the fills in which a part
                // exceeds maxWidth: for each too-large width, it counts the ways to fill the other
                // parts, times the number of positions that part could take. With one part left,
                // that part equals remainingSum, so a single fill is removed when it exceeds
                // maxWidth.
                if (remainingElements - 1 > 1) {
                    int combiRstForSmaller = 0;
                    for (int segmentWidth = remainingSum - remainingSegments; segmentWidth > maxWidth; segmentWidth--) {
                        combiRstForSmaller += binomialCoefficient(remainingSum - segmentWidth - 1, remainingElements - 3);
                    }
                    combiRstForCurSegment -= (lastIndex - elementIndex) * combiRstForSmaller;
                } else if (remainingSum > maxWidth) {
                    combiRstForCurSegment--;
                }
                combiRst += combiRstForCurSegment;
                currentSegmentLength++;
                currentMask &= ~elementBit;
            }
            // After the loop, currentSegmentLength equals the element's actual width (or 1 when
            // that width is 1 or less), and it is removed from the sum still to distribute.
            numberOfSegments -= currentSegmentLength;
            elementIndex++;
        }
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a missing message gives false.
     */
    public static final boolean isGetSockNameError(AssertionError assertionError) {
        Logger logger = q_2.a;
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message != null ? StringsKt.contains(message, "getsockname failed", false) : false;
    }
    
    /**
     * Matches when the manufacturer or the brand equals "Blu", ignoring case, and the model is
     * "studio x10", ignoring case; the model alone is not enough.
     */
    public static boolean isBluStudioX10() {
        String manufacturer = android.os.Build.MANUFACTURER;
        boolean manCheck = manufacturer.equalsIgnoreCase("Blu");
        
        if (!manCheck) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Blu")) {
                return false;
            }
        }
        return "studio x10".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Same manufacturer-or-brand test followed by a model test as above, for "Itel" and "itel
     * w6004".
     */
    public static boolean isItelW6004() {
        String manufacturer = Build.MANUFACTURER;
        boolean manCheck = manufacturer.equalsIgnoreCase("Itel");
        
        if (!manCheck) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Itel")) {
                return false;
            }
        }
        return "itel w6004".equalsIgnoreCase(Build.MODEL);
    }
    
    /**
     * Compares threads rather than loopers, so it is true only on the main looper's own thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Same two-step test, for "Positivo" and the model "twist 2 pro".
     */
    public static boolean isPositivoTwistPro() {
        String manufacturer = Build.MANUFACTURER;
        boolean manCheck = manufacturer.equalsIgnoreCase("Positivo");
        
        if (!manCheck) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Positivo")) {
                return false;
            }
        }
        return "twist 2 pro".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Same two-step test, for "Vivo" and the model "vivo 1805".
     */
    public static boolean isVivo1805() {
        String manufacturer = Build.MANUFACTURER;
        boolean validMan = manufacturer.equalsIgnoreCase("Vivo");
        
        if (!validMan) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Vivo")) {
                return false;
            }
        }
        return "vivo 1805".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Each array item becomes a NativePlaybackSource. The id tries the source, provider and
     * play-from keys in order and falls back to one built from the index and "line-". The label
     * falls back to the id and the URL to the empty string, while the user agent, URL kind and
     * MIME type may stay absent. An item that is not a JSONObject throws ClassCastException.
     */
    public static ArrayList parseLines(JSONArray arr) {
        Iterable iterable = PlaybackUtils.toObjectList(arr);
        ArrayList destination = new ArrayList();
        int idx = 0;
        for (Object item : iterable) {
            int nextIdx = idx + 1;
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            JSONObject lineObj = (JSONObject) item;
            String id = PlaybackUtils.optStringAny(lineObj, "playback_source_id", "playbackSourceId", "id", "provider_id", "providerId", "play_from", "playFrom");
            if (id == null) id = MiscUtils.concatIntAndString(idx, "line-");
            String label = PlaybackUtils.optStringAny(lineObj, "label", "display_label", "displayLabel");
            if (label == null) label = id;
            String url = PlaybackUtils.optStringAny(lineObj, "url", "playUrl", "play_url");
            if (url == null) url = "";
            String[] keys = {"headers", "requestHeaders"};
            JSONObject headersObj = null;
            // Headers come from the first of "headers" and "requestHeaders" that holds a JSON
            // object; if neither does, null goes to toStringMap.
            for (int j = 0; j < 2; j++) {
                headersObj = lineObj.optJSONObject(keys[j]);
                if (headersObj != null) break;
            }
            destination.add(new NativePlaybackSource(
                id, label, url, PlaybackUtils.toStringMap(headersObj),
                PlaybackUtils.optStringAny(lineObj, "userAgent", "user_agent"),
                PlaybackUtils.optStringAny(lineObj, "url_kind", "urlKind"),
                PlaybackUtils.optStringAny(lineObj, "mimeType", "mime_type", "contentType", "content_type")));
            idx = nextIdx;
        }
        return destination;
    }

    /**
     * Non-http URLs, including the empty default, return before anything is posted or logged.
     * SHA-256 is looked up by name for the log hash, which is where the declared
     * NoSuchAlgorithmException comes from.
     */
    public static void prewarmNativePlayer(Context context, JSONObject payload) throws NoSuchAlgorithmException {
        long startedAtNs = System.nanoTime();
        NativePlaybackSpec spec = parsePayload(payload);
        // The URL is trimmed before the check, so leading spaces do not make it fail.
        String url = StringsKt.trim(spec.getUrl()).toString();
        // A case-insensitive startsWith "http" accepts both http and https URLs, and also any
        // string that merely begins with those letters.
        if (! StringsKt.startsWith(url, "http", true)) {
            return;
        }

        LinkedHashMap headers = spec.buildHeaders();
        Context applicationContext = context.getApplicationContext();
        double startTime = spec.startSeconds;
        // Start seconds become milliseconds, with negatives clamped to 0: 2.5 gives 2500 ms and -3
        // gives 0. The cast drops fractions of a millisecond.
        long delayMs = (long) ((startTime < 0.0 ? 0.0 : startTime) * 1000);
        String mimeType = spec.inferMimeType();
        Handler handler = PlayerGlobals.mainHandler;
        Context appContext = applicationContext.getApplicationContext();
        // The prewarm key is derived from the trimmed URL together with the headers built by the
        // spec.
        String prewarmKey = CameraLogger.prewarmKey(url, headers);
        long clampedDelayMs = delayMs >= 0L ? delayMs : 0L;
        // Handler.post only queues the task, so this method returns before the prewarm itself
        // runs.
        PlayerGlobals.mainHandler.post(new PlaybackPrewarmTask(prewarmKey, appContext, url, headers, mimeType, clampedDelayMs));
        int diagnosticsState = PrewarmDiagnostics.state;

        // Only the host and a short hash of the URL are logged.
        String loggedUrl = url;
        boolean blank = StringsKt.isBlank(loggedUrl);
        String hostPart = null;
        if (blank) {
            loggedUrl = null;
        }
        String redactedUrl;
        if (loggedUrl == null) {
            redactedUrl = "url=null";
        } else {
            Object parsed;
            try {
                parsed = new URI(loggedUrl);
            } catch (Throwable e) {
                parsed = kotlin.ResultKt.createFailure(e);
            }
            // A URL that fails to parse becomes null instead of throwing, and is logged with the
            // host "unknown", the same as a missing or blank host.
            URI uri = (URI) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            String hostName;
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    if (!StringsKt.isBlank(host)) {
                        hostPart = host;
                    }
                    if (hostPart != null) {
                        Locale locale = Locale.US;
                        // The host is lower-cased with Locale.US so the logged form does not
                        // depend on the device locale.
                        hostName = CameraUtils.toLowerCaseWithLocale(locale, "US", hostPart, locale, "toLowerCase(...)");
                    } else {
                        hostName = "unknown";
                    }
                } else {
                    hostName = "unknown";
                }
            } else {
                hostName = "unknown";
            }
            // The digest covers the whole trimmed URL, path and query included, but only its first
            // 8 bytes, formatted with ByteFormatter, reach the log.
            byte[] bytes = loggedUrl.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            redactedUrl = "host=" + hostName + " hash=" + f9.j_2.h0(ArraysKt.take(digest, 8), "", null, null, new ByteFormatter(0), 30);
        }
        // elapsedMs spans parsing, queuing and hashing, not the prewarm work.
        long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAtNs);
        Log.d("NativePlayerPrewarm", "scheduled url=" + redactedUrl + " elapsedMs=" + elapsedMs);
    }

    /**
     * On the main thread, the runnable runs synchronously before this returns. From any other
     * thread it is queued on a Handler for the main looper, and the boolean result of post goes to
     * FeatureFlags.check with the message.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            FeatureFlags.check("Unable to post to main thread", new Handler(Looper.getMainLooper()).post(runnable));
        }
    }

    /**
     * A new adapter is built on every call to test whether the app use cases could be added;
     * nothing is returned. Failure surfaces as CameraUseCaseAdapter.CameraException.
     */
    public static final void simulateAddUseCases2(l0.b0_2 cameraInfo, e1_2 sessionConfig, h0.c_2 featureGroup) throws CameraUseCaseAdapter.CameraException {
        NativeBridgeHandler provider = cameraAdapterProvider;
        if (provider == null) {
            throw new IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!");
        }
        // The camera id from cameraInfo.f() is passed to b on the provider's first field to obtain
        // the camera the adapter is built around.
        String cameraId = cameraInfo.f();

        d0_2 cameraInternal = ((o0_2) provider.first).b(cameraId);
        l0.c_2 cameraConfig = new l0.c_2(cameraInternal.s(), CameraConfigs.a);
        androidx.camera.core.CompositionSettings compositionSettings = androidx.camera.core.CompositionSettings.Y;

        CameraUseCaseAdapter adapter = new CameraUseCaseAdapter(
            cameraInternal, null, cameraConfig, null,
            compositionSettings, compositionSettings,
            (q.c_2) provider.second, (h5.d0_2) provider.fourth, (UseCaseConfigFactory) provider.third);
        synchronized (adapter.f0_3) {
        }

        // The effects and the frame-rate range from sessionConfig fields c and f are stored on the
        // adapter under its f0_3 lock before the use cases are checked.
        List effects = (List) sessionConfig.c;
        synchronized (adapter.f0_3) {
            adapter.c0 = effects;
        }

        synchronized (adapter.f0_3) {
        }

        Range fpsRange = (Range) sessionConfig.f;
        synchronized (adapter.f0_3) {
            adapter.d0 = fpsRange;
        }

        List appUseCasesToAdd = (List) sessionConfig.e;
        CameraLogger.debug("CameraUseCaseAdapter", "simulateAddUseCases: appUseCasesToAdd = " + appUseCasesToAdd + ", featureGroup = " + featureGroup);
        r0.a_2 result;
        synchronized (adapter.f0_3) {
            // Both controls receive the adapter's current config e0 before the check; the
            // secondary control T may be null and is then skipped.
            CameraControlInternal primaryControl = adapter.s;
            CameraConfig cameraConfigState = adapter.e0;
            primaryControl.i(cameraConfigState);
            CameraControlInternal secondaryControl = adapter.T;
            if (secondaryControl != null) {
                secondaryControl.i(cameraConfigState);
            }

            // The LinkedHashSet keeps the order of adapter.Z, appends the app use cases after it,
            // and drops any already present.
            LinkedHashSet useCases = new LinkedHashSet<>(adapter.Z);
            useCases.addAll(appUseCasesToAdd);
            HashMap featureMap = CameraUseCaseAdapter.l(useCases, featureGroup);
            try {
                // The second argument is true only when a secondary control T exists.
                result = adapter.t(useCases, adapter.T != null);
            } catch (IllegalArgumentException exc) {
                // Only IllegalArgumentException is converted to CameraUseCaseAdapter.CameraException; other exceptions propagate
                // unchanged.
                throw new CameraUseCaseAdapter.CameraException(exc);
            } finally {
                // D(featureMap) runs on every exit from the try, including when t throws.
                CameraUseCaseAdapter.D(featureMap);
            }
        }
    }

    /**
     * A single x_2 built from the socket is shared by the inner cb.c_2 around the socket's output
     * stream and the outer cb.c_2 that is returned; 1 is passed for the inner and 0 for the outer.
     * getOutputStream throws IOException if the socket is closed or not connected.
     */
    public static final cb.c_2 wrapOutputSocket(Socket socket) throws IOException {
        Logger logger = q_2.a;
        x_2 timeout = new x_2(socket);
        OutputStream outputStream = socket.getOutputStream();
        cb.c_2 raw = new cb.c_2(outputStream, timeout, 1);
        return new cb.c_2(timeout, raw, 0);
    }

    /**
     * Input-side counterpart of wrapOutputSocket, with the same shared x_2 and the same 1 and 0
     * arguments, wrapping the socket's input stream.
     */
    public static final cb.d_2 wrapInputSocket(Socket socket) throws IOException {
        Logger logger = q_2.a;
        x_2 timeout = new x_2(socket);
        InputStream inputStream = socket.getInputStream();
        cb.d_2 raw = new cb.d_2(inputStream, timeout, 1);
        return new cb.d_2(timeout, raw, 0);
    }
    
    /**
     * Collects every option of the config that wraps a CaptureRequest.Key, together with its value.
     */
    public static final LinkedHashMap toCaptureRequestMap(v0_2 config) {
        // Iteration follows config.d(). Options whose field c is not a CaptureRequest.Key, and
        // options whose value is null, are left out, and the LinkedHashMap keeps the rest in that
        // order.
        LinkedHashMap transformedMap = new LinkedHashMap();
        Iterator iter = config.d().iterator();
        while (iter.hasNext()) {
            l0.g_2 option = (l0.g_2) iter.next();
            Object item = option.c;
            CaptureRequest.Key captureRequestKey = item instanceof CaptureRequest.Key ? (CaptureRequest.Key) item : null;
            if (captureRequestKey == null) {
                continue;
            }
            Object value = config.h(option);
            if (value != null) {
                transformedMap.put(captureRequestKey, value);
            }
        }
        return transformedMap;
    }

    /**
     * Tries channel.j first; when the result is not an fa.n_2, it returns Unit at once. Otherwise
     * it runs an r_2 built from the channel and element through z_2.v with an empty coroutine
     * context, and returns field a of the o_2 that yields.
     */
    public static final Object runSuspending(fa.y_2 channel, Object element) {
        Object result = channel.j(element);
        if (!(result instanceof fa.n_2)) {
            kotlin.Unit unit = (kotlin.Unit) result;
            return kotlin.Unit.INSTANCE;
        }
        r_2 sendBlock = new r_2(channel, element, null, 1);
        return ((o_2) z_2.v(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, sendBlock)).a;
    }

    /**
     * Returns the value of the first key whose value from CameraUtils.optTrimmedString is
     * non-empty; keys with empty values are skipped, and no keys or no match gives null.
     */
    public static final String optFirstString(JSONObject object, String... keys) {
        int length = keys.length;
        int p1 = 0;
        String str;
        while (true) {
            str = null;
            if (p1 >= length) {
                return null;
            }
            String value = CameraUtils.optTrimmedString(keys[p1], "optString(...)", object);
            if (value.length() > 0) {
                str = value;
            }
            if (str != null) break;
            p1++;
        }
        return str;
    }

    /**
     * Absent keys and JSON null are skipped. Because Math.abs(x) <= Double.MAX_VALUE is false for
     * NaN and both infinities, a value optDouble cannot parse, which comes back as NaN, is also
     * skipped. Example: {"a":"x","b":2} with keys a and b returns 2.0.
     */
    public static final Double optFirstDouble(JSONObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.isNull(key)) {
                double value = object.optDouble(key);
                Double finite = Math.abs(value) <= Double.MAX_VALUE ? value : null;
                if (finite != null) return finite;
            }
        }
        return null;
    }
    
    /**
     * Works only when an Activity can be found from the context and the API level is 28 or higher;
     * otherwise nothing changes. The edited attributes take effect only once setAttributes is
     * called.
     */
    public static void setDisplayCutoutMode(Context context, boolean enable) {
        Activity activity = ActivityUtils.findActivity(context);
        if (activity != null && Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if (enable) {
                CutoutModes.enable(attrs);
            } else {
                CutoutModes.disable(attrs);
            }
            activity.getWindow().setAttributes(attrs);
        }
    }

    /**
     * Builds the message for a position that is already known to be bad: a negative index wins,
     * and otherwise it reports the index as greater than size. For example, ("index", 5, 3) takes
     * the greater-than-size template. A negative size throws IllegalArgumentException instead of
     * returning a message.
     */
    public static String badPositionMessage(String position, int index, int size) {
        if (index < 0) return ActivityUtils.format("%s (%s) must not be negative", position, index);
        
    
        if (size >= 0) {
            return ActivityUtils.format("%s (%s) must not be greater than size (%s)", position, index, size);
        } else {
            throw new IllegalArgumentException(MiscUtils.concatIntAndString(size, "negative size: "));
        }
    }

    public static final cb.r_2 asBufferedSink(okio.Sink sink) {
        return new cb.r_2(sink);
    }

    public static final cb.s_2 asBufferedSource(cb.y_2 source) {
        return new cb.s_2(source);
    }
    
    /**
     * The checkArgument helpers throw IllegalArgumentException only when expression is false. The
     * template is formatted, and numbers boxed, only on that path, so checks that pass do no
     * string work.
     */
    public static void checkArgumentIntPair(int first, int second, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, Integer.valueOf(first), Integer.valueOf(second)));
        }
    }
    
    public static void checkArgumentLong(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, Long.valueOf(value)));
        }
    }

    public static void checkArgumentInt(String template, int value, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, Integer.valueOf(value)));
        }
    }

    public static void checkArgumentString(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentFlag(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentLongPair(boolean expression, String template, long first, long second) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, Long.valueOf(first), Long.valueOf(second)));
        }
    }
    
    public static void checkArgumentObject(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, arg));
        }
    }

    public static void checkArgumentComparable(boolean expression, String template, Object arg, Comparable comparable) {
        if (!expression) {
            throw new IllegalArgumentException(ActivityUtils.format(template, arg, comparable));
        }
    }

    /**
     * Valid indices run from 0 to size - 1. Index 3 with size 3 throws IndexOutOfBoundsException
     * with the less-than-size message. A negative size combined with a non-negative out-of-range
     * index throws IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc;
            if (index < 0) {
                desc = ActivityUtils.format("%s (%s) must not be negative", "index", index);
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException(MiscUtils.concatIntAndString(size, "negative size: "));
                }
                desc = ActivityUtils.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(desc);
        }
    }
    
    /**
     * The test is delegated to FeatureFlags.check with the result of isMainThread(); no exception
     * type is chosen here.
     */
    public static void checkMainThread() {
        FeatureFlags.check("Not in application's main thread", isMainThread());
    }

    public static void requireNonNullReceiver(NonNullReceiver receiver) {
        // getClass() on a null receiver throws NullPointerException; otherwise the call has no
        // effect.
        receiver.getClass();
    }

    public static void requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
    
    /**
     * Unlike checkElementIndex, index == size is accepted as the position after the last element.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionMessage("index", index, size));
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message reports the first problem found: a start
     * outside 0..size, then an end outside it, then an end before the start. For example, start 4,
     * end 2 and size 5 give the end-before-start message.
     */
    public static void checkRangeIndices(int start, int end, int size) {
        if ((start < 0) || end < start || end > size) {
            String msg;
            if (start < 0 || start > size) {
                msg = badPositionMessage("start index", start, size);
            } else if (end < 0 || end > size) {
                msg = badPositionMessage("end index", end, size);
            } else {
                msg = ActivityUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(msg);
        }
    }
    
    /**
     * The checkState helpers mirror checkArgument but throw IllegalStateException.
     */
    public static void checkStateString(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkStateFlag(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    // Computes n over k, dividing along the way to keep the intermediate product small.
    public static int binomialCoefficient(int n, int k) {
        // The swap makes k the larger of k and n - k and minDenominator the smaller, so the loop
        // multiplies only the factors from n down to k + 1. It divides by 1, 2 and so on as it
        // goes, and each division is exact because a product of j consecutive integers is
        // divisible by j factorial. Example: n 5 and k 2 give 5 / 1 = 5, then 5 * 4 / 2 = 10. The
        // arithmetic is int, so large n wrap around silently.
        int minDenominator = n - k;
        if (minDenominator > k) {
            int maxDenominator = minDenominator;
            minDenominator = k;
            k = maxDenominator;
        }
        int result = 1;
        int step = 1;
        for (; n > k; n--) {
            result *= n;
            if (step <= minDenominator) {
                result /= step;
                step++;
            }
        }
        for (; step <= minDenominator; step++) {
            result /= step;
        }
        return result;
    }

    public static final l0.g_2 toCameraOption(CaptureRequest.Key key) {
        // The option id joins a fixed prefix with the key's name, and the key itself is passed as
        // the option's third argument.
        String string = "camera2.captureRequest.option." + key.getName();
        return new l0.g_2(string, Object.class, key);
    }

    /**
     * Only version 1 is read, and targetKey, variantId and episodeId must each be non-empty after
     * optTrimmedString, or null is returned. lineId is kept even when empty, an empty title
     * becomes null, and a negative position becomes 0. The rate defaults to 1.0 and goes through
     * a.a_2.a with 0.25 and 4.0. playIntent defaults to true, active to false and savedAtMs to 0.
     */
    public static final RestoreJournalEntry parseResumePoint(JSONObject json) {
        if (json.optInt("version") == 1) {
            String targetKey = CameraUtils.optTrimmedString("targetKey", "optString(...)", json);
            if (targetKey.length() <= 0) {
                targetKey = null;
            }
            if (targetKey != null) {
                String variantId = CameraUtils.optTrimmedString("variantId", "optString(...)", json);
                if (variantId.length() <= 0) {
                    variantId = null;
                }
                if (variantId != null) {
                    String episodeId = CameraUtils.optTrimmedString("episodeId", "optString(...)", json);
                    if (episodeId.length() <= 0) {
                        episodeId = null;
                    }
                    if (episodeId != null) {
                        String lineId = CameraUtils.optTrimmedString("lineId", "optString(...)", json);
                        String title = CameraUtils.optTrimmedString("title", "optString(...)", json);
                        String displayTitle = title.length() > 0 ? title : null;
                        double positionSeconds = json.optDouble("positionSeconds", 0.0);
                        double currentTime = positionSeconds < 0.0 ? 0.0 : positionSeconds;
                        double playbackRate = a.a_2.a(json.optDouble("rate", 1.0), 0.25, 4.0);
                        boolean playIntent = json.optBoolean("playIntent", true);
                        boolean active = json.optBoolean("active", false);
                        long savedAtMs = json.optLong("savedAtMs", 0L);
                        return new RestoreJournalEntry(
                                targetKey,
                                variantId,
                                episodeId,
                                lineId,
                                displayTitle,
                                currentTime,
                                playbackRate,
                                playIntent,
                                active,
                                savedAtMs
                        );
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing DisplayManager or default display gives false, as does a display that reports no
     * HDR or returns no capabilities.
     */
    public static boolean supportsHdr(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = null;
        if (displayManager != null) {
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
                // The result is true only when the default display reports HDR and lists Dolby
                // Vision. Other types on their own give false.
                for (int supportedType : supportedHdrTypes) {
                    if (supportedType == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
