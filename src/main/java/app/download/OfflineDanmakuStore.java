/*
 * Stores danmaku (timed comment) data for each download as a JSON state file under the app's files
 * directory, with an in-memory cache, and fills it from an HTTPS manifest. configure records the
 * manifest source and queues a RefreshTask on a single worker thread. refresh sends a conditional
 * GET and hands the body to parseManifest, which accepts either a plain snapshot or a segmented
 * manifest whose segments come back through a callback and are checked by SHA-256; the merged
 * items are then saved. appendLocalItem adds items entered by the user, and buildWindow answers
 * one-minute queries over remote and local items together. The cache, the state files and the
 * in-flight set are used under the shared lock, and fileFor fails until ensureInitialized has set
 * storeDir.
 */
package app.download;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import na.HttpBody;
import http.HttpClient;
import na.HttpResponse;
import na.RequestTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import camera.CameraUtils;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import a.MathUtil;
import app.display.HttpRequest;
import app.display.MiscUtils;
import app.cache.stream.CaseFunction;
import app.camera.coroutines.RequestBuilder;
import app.dlna.CallbackDispatcher;
import app.dlna.LazyFactory;
import app.diagnostics.NamedThreadFactory;
import app.tasks.RefreshTask;
import app.lang.SynchronizedLazy;
import app.lang.Failure;
import app.lantano.NativeJsonHelpers;
import app.network.NetworkHolder;
import sa.RealCall;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import collections.ArrayUtils;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

/**
 * Holds only static state and static methods; INSTANCE is the receiver passed to the segment
 * callback that refresh builds.
 */
public final class OfflineDanmakuStore {
    /**
     * Tag written into every stored state and every parsed result; readCachedManifest treats a
     * file whose protocol differs as absent, so changing this value makes existing files
     * unreadable.
     */
    private static final String PROTOCOL = "elneto.offline-danmaku.v1";

    /**
     * Tag placed on the windows that buildWindow returns, kept apart from the tag on stored state.
     */
    private static final String LEGACY_DURATION_PROTOCOL = "elneto.danmu-window.v1";

    /**
     * Caps the items collectItems gathers from a snapshot and the total across all segments, where
     * going over fails the parse; it is also the upper bound for the comment_count presize.
     */
    private static final int MAX_ITEMS = 100000;

    /**
     * Upper bound on the items one buildWindow call returns; unique items past it in sorted order
     * are dropped.
     */
    private static final int MAX_QUERY_ITEMS = 2048;

    /**
     * Limit of 8388608 bytes on a plain manifest body, on any declared Content-Length, and on any
     * stream read through readBounded, including each inflated segment.
     */
    private static final int MAX_MANIFEST_BYTES = 8388608;

    /**
     * A manifest listing more than this many segments is rejected before any segment is fetched.
     */
    private static final int MAX_SEGMENT_COUNT = 1000;

    /**
     * Largest segment url string accepted, checked before it is resolved against the manifest URL.
     */
    private static final int MAX_SEGMENT_URL_CHARS = 4096;
    /**
     * Every segment must declare this content_encoding, but the bytes are inflated only when they
     * actually begin with the gzip header.
     */
    private static final String SEGMENT_ENCODING = "gzip";

    /**
     * Either manifest schema string is accepted; the legacy one requires stream_id and danmuku_id,
     * and the other requires asset_id, platform and platform_episode_id.
     */
    private static final String MANIFEST_SCHEMA_LEGACY = "danmuku.manifest.v1";

    /**
     * Segment documents may carry either segment schema string, whichever schema the manifest
     * used.
     */
    private static final String SEGMENT_SCHEMA_LEGACY = "danmuku.segment.v1";

    private static final String MANIFEST_SCHEMA_REQUIRED = "danmaku.manifest.v1";

    private static final String SEGMENT_SCHEMA_REQUIRED = "danmaku.segment.v1";

    /**
     * 604800000 ms, seven days: the largest item time accepted from a snapshot or from local
     * input, and the ceiling for buildWindow.
     */
    private static final long MAX_DURATION_MS = 604800000L;

    /**
     * Width of each buildWindow window, 60000 ms.
     */
    private static final long WINDOW_MS = 60000L;

    /**
     * Six hours: minimum gap between unforced refreshes when the last attempt left no lastError.
     */
    private static final long REMOTE_TTL_MS = 21600000L;

    /**
     * One minute: the shorter gap used instead of REMOTE_TTL_MS while lastError is set.
     */
    private static final long RETRY_TTL_MS = 60000L;

    /**
     * Null until ensureInitialized runs; fileFor throws offline_danmaku_store_uninitialized while
     * it is null.
     */
    public static File storeDir;

    public static final OfflineDanmakuStore INSTANCE = new OfflineDanmakuStore();

    /**
     * Guards the cache, inFlight, the storeDir setup and all state file writes.
     */
    public static final Object lock = new Object();

    /**
     * A single worker thread, so queued refresh tasks run one after another and never overlap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public static final SynchronizedLazy mainHandler;

    /**
     * Maps a download id to its parsed state. The objects in it are the same instances that
     * callers change in place and then pass to save, so a change is visible to other readers
     * before it reaches disk.
     */
    public static final LinkedHashMap<String, JSONObject> cache;

    /**
     * Download ids whose refresh is running. refresh adds the id before the network work and
     * removes it on both the success and the failure path, so a second refresh for the same id
     * returns at once.
     */
    public static final LinkedHashSet<String> inFlight;

    /**
     * Matches exactly 64 lowercase hex characters, the hex form of a SHA-256 digest.
     */
    public static final Regex sha256Pattern;

    static {
        LazyFactory factory = new LazyFactory(1);
        mainHandler = new SynchronizedLazy(factory);
        cache = new LinkedHashMap<>();
        inFlight = new LinkedHashSet<>();
        sha256Pattern = new Regex("^[a-f0-9]{64}$");
    }

    /**
     * Appends the objects from array whose timeMs lies in the half-open range from fromMs up to
     * but not including toMs. A missing timeMs reads as -1 and so never matches a non-negative
     * range. Non-object entries and a null array are skipped. Example: with fromMs 60000 and toMs
     * 120000, items at 60000 and 119999 are kept and an item at 120000 is not.
     */
    public static void addItemsInRange(ArrayList<JSONObject> target, JSONArray array, long fromMs, long toMs) {
        if (array != null) {
            int length = array.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = array.optJSONObject(index);
                if (item != null) {
                    long timeMs = item.optLong("timeMs", -1L);
                    if (fromMs <= timeMs && timeMs < toMs) {
                        target.add(item);
                    }
                }
            }
        }
    }

    /**
     * Walks a snapshot of any nesting depth-first and gathers into target the JSON objects that
     * carry timeMs or content. Arrays are scanned element by element, recursing into objects
     * without those keys and into nested arrays. Objects are searched only under window, windows,
     * items and data, in that order. Collection stops once target holds MAX_ITEMS.
     */
    public static void collectItems(Object node, ArrayList<Object> target) {
        if (target.size() >= MAX_ITEMS) {
            return;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            int valueCount = array.length();
            for (int index = 0; index < valueCount; index++) {
                Object item = array.opt(index);
                if (item instanceof JSONObject) {
                    JSONObject object = (JSONObject) item;
                    // An object with either key is taken as an item as it stands; parseManifest
                    // validates its fields afterwards.
                    if (object.has("timeMs") || object.has("content")) {
                        target.add(item);
                    } else {
                        collectItems(item, target);
                    }
                } else {
                    collectItems(item, target);
                }
                // Checked after each element so that, once a deeper call has filled the list, this
                // loop ends as well.
                if (target.size() >= MAX_ITEMS) {
                    return;
                }
            }
            return;
        }
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Object windowNode = object.opt("window");
            if (windowNode != null) {
                collectItems(windowNode, target);
            }
            Object windows = object.opt("windows");
            if (windows != null) {
                collectItems(windows, target);
            }
            Object items = object.opt("items");
            if (items != null) {
                collectItems(items, target);
            }
            Object data = object.opt("data");
            if (data != null) {
                collectItems(data, target);
            }
        }
    }

    /**
     * Records or clears the danmaku source for a download and returns true only when a refresh was
     * queued. When the download is disabled, its cached and on-disk state is deleted and false is
     * returned. A missing or non-HTTPS manifest URL returns false and leaves stored state
     * untouched. Otherwise the state is created or updated, saved, and a RefreshTask is queued.
     * Any thrown error is reported and yields false.
     */
    public static boolean configure(Context context, String downloadId, JSONObject payload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        Intrinsics.checkNotNullParameter(payload, "payload");
        JSONObject jSONObject = payload.optJSONObject("danmaku");
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // danmaku.include takes precedence over danmaku.enabled, which takes precedence over
        // top-level includeDanmaku; with none present the download is not disabled. Example:
        // danmaku.enabled false together with includeDanmaku true counts as disabled.
        boolean disabled = jSONObject.has("include") ? !jSONObject.optBoolean("include")
                : jSONObject.has("enabled") ? !jSONObject.optBoolean("enabled")
                : payload.has("includeDanmaku") && !payload.optBoolean("includeDanmaku");
        if (disabled) {
            try {
                ensureInitialized(context);
                synchronized (lock) {
                    cache.remove(downloadId);
                    // Both the cache entry and the file are removed, so later reads return null
                    // and a refresh still running finds no state to save into.
                    fileFor(downloadId).delete();
                }
                return false;
            } catch (Throwable e) {
                ErrorReporter.createFailure(e);
                return false;
            }
        }
        String episodeToken = "";
        JSONObject danmakuConfig = payload.optJSONObject("danmaku");
        if (danmakuConfig == null) {
            danmakuConfig = new JSONObject();
        }
        // camelCase and snake_case keys are both accepted, with the danmaku object tried first and
        // top-level payload fields as the fallback.
        String manifestUrl = NativeJsonHelpers.optFirstNonEmptyString(danmakuConfig, "manifestUrl", "manifest_url");
        if (manifestUrl == null) {
            manifestUrl = NativeJsonHelpers.optFirstNonEmptyString(payload, "danmakuManifestUrl", "danmaku_manifest_url");
        }
        DownloadConfig config = null;
        if (manifestUrl != null) {
            boolean include = danmakuConfig.has("include") ? danmakuConfig.optBoolean("include")
                    : danmakuConfig.has("enabled") ? danmakuConfig.optBoolean("enabled")
                    : payload.has("includeDanmaku") ? payload.optBoolean("includeDanmaku") : true;
            // When the scheme is not https, config stays null, so configure returns false and
            // keeps whatever state already exists.
            if (include && isHttps(manifestUrl)) {
                String variantId = NativeJsonHelpers.optFirstNonEmptyString(danmakuConfig, "variantId", "variant_id");
                if (variantId == null) {
                    variantId = NativeJsonHelpers.optFirstNonEmptyString(payload, "variantId", "variant_id");
                    if (variantId == null) {
                        variantId = "";
                    }
                }
                // The episode token comes from danmaku.episodeToken, then payload episodeToken,
                // then payload episodeId; it stays empty when none of them is present.
                String configToken = NativeJsonHelpers.optFirstNonEmptyString(danmakuConfig, "episodeToken", "episode_token");
                if (configToken == null) {
                    String payloadToken = NativeJsonHelpers.optFirstNonEmptyString(payload, "episodeToken", "episode_token");
                    if (payloadToken == null) {
                        String episodeId = NativeJsonHelpers.optFirstNonEmptyString(payload, "episodeId", "episode_id");
                        if (episodeId != null) {
                            episodeToken = episodeId;
                        }
                    } else {
                        episodeToken = payloadToken;
                    }
                } else {
                    episodeToken = configToken;
                }
                config = new DownloadConfig(manifestUrl, variantId, episodeToken);
            }
        }
        if (config == null) {
            return false;
        }
        Object result;
        try {
            ensureInitialized(context);
            JSONObject snapshot;
            synchronized (lock) {
                JSONObject state = readCachedManifest(downloadId);
                if (state == null) {
                    state = createEmptyState(downloadId);
                }
                // A different manifest URL discards the remote items, the HTTP validators and the
                // check times. A different episode token or variant also discards the local items,
                // which belong to the previous episode. Example: same URL with a new variantId
                // clears both remoteItems and localItems and resets lastCheckedAtMs to 0.
                boolean sameManifest = Intrinsics.areEqual(state.optString("manifestUrl"), config.manifestUrl);
                boolean episodeChanged = !(Intrinsics.areEqual(state.optString("episodeToken"), config.episodeToken)
                        && Intrinsics.areEqual(state.optString("variantId"), config.variantId));
                if (!sameManifest || episodeChanged) {
                    state.put("remoteItems", new JSONArray());
                    state.put("etag", "");
                    state.put("lastModified", "");
                    state.put("lastCheckedAtMs", 0L);
                    state.put("lastUpdatedAtMs", 0L);
                    state.remove("lastError");
                }
                if (episodeChanged) {
                    state.put("localItems", new JSONArray());
                }
                state.put("manifestUrl", config.manifestUrl);
                state.put("variantId", config.variantId);
                state.put("episodeToken", config.episodeToken);
                state.put("configuredAtMs", System.currentTimeMillis());
                save(downloadId, state);
                // A copy is taken so the force decision below reads a stable value outside the
                // lock.
                snapshot = new JSONObject(state.toString());
            }
            // A source that was never checked is refreshed right away.
            boolean force = snapshot.optLong("lastCheckedAtMs", 0L) <= 0L;
            ensureInitialized(context);
            // configure returns true once the task is queued, before the refresh has run or
            // succeeded.
            executor.execute(new RefreshTask(downloadId, force, 1));
            result = Boolean.TRUE;
        } catch (Throwable e2) {
            result = ErrorReporter.createFailure(e2);
        }
        // Any failure, including one from save or from the executor, is reported through
        // ErrorReporter.createFailure and turns into false.
        return (Boolean) (result instanceof Failure ? Boolean.FALSE : result);
    }

    /**
     * Maps a download id to a file in storeDir named by the SHA-256 of the id's UTF-8 bytes as 64
     * lowercase hex characters plus .json. Every id, whatever its length or characters, therefore
     * gets a 69-character name. Any exception, including the uninitialized-store one, is rethrown
     * unchanged through sneakyThrow.
     */
    public static File fileFor(String downloadId) {
        try {
            File dir = OfflineDanmakuStore.storeDir;
            if (dir == null) {
                throw new IllegalStateException("offline_danmaku_store_uninitialized");
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            byte[] bytes = downloadId.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = instance.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte value : digest) {
                if (++count > 1) {
                    builder.append("");
                }
                // Each byte is formatted as two lowercase hex digits; for a negative byte, %02x
                // prints its unsigned value, so -1 becomes ff.
                builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
            }
            builder.append("");
            String name = builder.toString();
            return new File(dir, MiscUtils.concatStrings(name, ".json"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Creates the offline-danmaku directory under the application files directory and initialises
     * NetworkHolder with the application context, once. The unlocked null check is a fast path,
     * and the check is repeated under the lock so two threads cannot both run the setup. storeDir
     * is assigned before NetworkHolder.initialize runs.
     */
    public static void ensureInitialized(Context context) {
        if (storeDir != null) {
            return;
        }
        synchronized (lock) {
            if (storeDir == null) {
                File dir = new File(context.getApplicationContext().getFilesDir(), "offline-danmaku");
                dir.mkdirs();
                storeDir = dir;
                NetworkHolder networkHolder = NetworkHolder.instance;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                networkHolder.initialize(applicationContext);
            }
        }
    }

    /**
     * Returns true only when the string parses as a URI whose scheme, lowercased, is https. A
     * parse error is reported and gives false, and so does a URI without a scheme. Example: a URI
     * starting with HTTPS and a colon is accepted, while one starting with two slashes is not.
     */
    public static boolean isHttps(String value) {
        Object scheme;
        try {
            String rawScheme = new URI(value).getScheme();
            if (rawScheme != null) {
                scheme = rawScheme.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(scheme, "toLowerCase(...)");
            } else {
                scheme = null;
            }
        } catch (Throwable e) {
            scheme = ErrorReporter.createFailure(e);
        }
        return Intrinsics.areEqual((String) (!(scheme instanceof Failure) ? scheme : null), "https");
    }

    /**
     * Returns true when stored state exists for the id and its manifestUrl is non-blank. Remote
     * and local items are not inspected, so a configured source with no items yet still counts.
     */
    public static boolean hasContent(Context context, String downloadId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadId, "downloadId");
        ensureInitialized(context);
        boolean hasManifest;
        synchronized (lock) {
            JSONObject cachedManifest = readCachedManifest(downloadId);
            hasManifest = false;
            if (cachedManifest != null) {
                String value = cachedManifest.optString("manifestUrl");
                if (value != null) {
                    String trimmed = StringsKt.trim(value).toString();
                    if (trimmed != null && trimmed.length() > 0) {
                        hasManifest = true;
                    }
                }
            }
        }
        return hasManifest;
    }

    /**
     * Returns the cached state, or else parses the state file and caches the result. A missing or
     * unparsable file, or a file whose protocol is not PROTOCOL, gives null and is not cached, so
     * the next call reads the file again. Callers hold lock. The object returned is the live cache
     * entry, so changes made to it are seen by later readers even before save runs.
     */
    public static JSONObject readCachedManifest(String downloadId) {
        JSONObject cached = cache.get(downloadId);
        if (cached != null) {
            return cached;
        }
        File file = fileFor(downloadId);
        if (!file.isFile()) {
            return null;
        }
        Object parsed;
        try {
            parsed = new JSONObject(FilesKt.readText(file, Charsets.UTF_8));
        } catch (Throwable e) {
            parsed = ErrorReporter.createFailure(e);
        }
        JSONObject state = (JSONObject) (parsed instanceof Failure ? null : parsed);
        if (state != null) {
            if (!Intrinsics.areEqual(state.optString("protocol"), PROTOCOL)) {
                state = null;
            }
            if (state != null) {
                cache.put(downloadId, state);
                return state;
            }
        }
        return null;
    }

    /**
     * Adds an item entered by the user to the download's localItems and saves the state. text is
     * trimmed and cut to 120 characters, and positionMs must lie in 0..MAX_DURATION_MS. Throws if
     * the download was never configured. The returned object contains the built item even when an
     * item with the same sourceId already existed and nothing was added.
     */
    public static JSONObject appendLocalItem(String downloadId, JSONObject input) throws IOException, JSONException {
        String text = input.optString("text");
        Intrinsics.checkNotNullExpressionValue(text, "optString(...)");
        String content = StringsKt.take(StringsKt.trim(text).toString(), 120);
        if (content.length() <= 0) {
            throw new IllegalStateException("offline_danmaku_text_missing");
        }
        long positionMs = input.optLong("positionMs", -1L);
        if (positionMs < 0L || positionMs > MAX_DURATION_MS) {
            throw new IllegalStateException("offline_danmaku_time_invalid");
        }
        String sourceId = CameraUtils.optTrimmedString("sourceId", "optString(...)", input);
        if (sourceId.length() == 0) {
            // A blank sourceId is generated from the current time and the hash of the text.
            // Example: the text hi at time T gives local:T:3329, because the hash of hi is
            // 104*31+105.
            sourceId = "local:" + System.currentTimeMillis() + ":" + content.hashCode();
        }
        // The color is read from the colorDecimal input key but stored under color. sourceMode,
        // color and fontSize go through MathUtil.clamp with bounds 1..9, 0..0xffffff and 10..100,
        // and default to 1, 0xffffff and 20.
        JSONObject item = new JSONObject().put("timeMs", positionMs)
                .put("sourceMode", MathUtil.clamp(input.optInt("sourceMode", 1), 1, 9))
                .put("color", MathUtil.clamp(input.optInt("colorDecimal", 0xffffff), 0, 0xffffff))
                .put("fontSize", MathUtil.clamp(input.optInt("fontSize", 20), 10, 100)).put("content", content)
                .put("sourceId", sourceId).put("origin", "local").put("syncState", "local_only");
        synchronized (lock) {
            JSONObject cachedManifest = readCachedManifest(downloadId);
            if (cachedManifest == null) {
                throw new IllegalStateException("offline_danmaku_not_configured");
            }
            JSONArray localItems = cachedManifest.optJSONArray("localItems");
            if (localItems == null) {
                localItems = new JSONArray();
                cachedManifest.put("localItems", localItems);
            }
            // An item whose sourceId is already stored is not added twice.
            Iterable indices = MathUtil.until(0, localItems.length());
            boolean exists = false;
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (((IntIterator) iterator).hasNext()) {
                    JSONObject existing = localItems.optJSONObject(((IntIterator) iterator).nextInt());
                    if (Intrinsics.areEqual(existing != null ? existing.optString("sourceId") : null, sourceId)) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {
                localItems.put(item);
            }
            // The state is saved even when the item was a duplicate; this also writes out a
            // localItems array that was created just above.
            save(downloadId, cachedManifest);
        }
        JSONObject root = new JSONObject().put("item", item).put("localOnly", true);
        Intrinsics.checkNotNullExpressionValue(root, "put(...)");
        return root;
    }

    /**
     * Minimal state for a download that has no state yet: the protocol tag, the id and empty
     * remote and local arrays. configure fills in the source fields before the first save.
     */
    public static JSONObject createEmptyState(String downloadId) throws JSONException {
        JSONObject value = new JSONObject().put("protocol", PROTOCOL).put("downloadId", downloadId)
                .put("remoteItems", new JSONArray()).put("localItems", new JSONArray());
        Intrinsics.checkNotNullExpressionValue(value, "put(...)");
        return value;
    }

    /**
     * Turns a manifest body into an object with protocol, version and items, the items
     * deduplicated and sorted. A document without segments is a plain snapshot: collectItems finds
     * its items and bad entries are dropped. A document with segments is validated field by field:
     * schema, timebase, digests, ranges and same-origin HTTPS segment URLs. Each segment is then
     * fetched through fetchSegment, inflated when it is gzip, checked against its sha256 and
     * parsed; any violation throws IllegalStateException.
     */
    public static JSONObject parseManifest(String body, String manifestUrl, CallbackDispatcher fetchSegment)
            throws IOException, URISyntaxException, NoSuchAlgorithmException, JSONException {
        Charset charset = Charsets.UTF_8;
        byte[] bytes = body.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // The limit is measured in UTF-8 bytes, not characters, so text with multibyte characters
        // reaches it sooner.
        if (bytes.length > MAX_MANIFEST_BYTES) {
            throw new IllegalStateException("offline_danmaku_manifest_too_large");
        }
        Object root = new JSONTokener(body).nextValue();
        JSONObject manifest;
        if (root instanceof JSONObject) {
            manifest = (JSONObject) root;
        } else {
            manifest = null;
        }
        if (manifest == null) {
            throw new IllegalStateException("offline_danmaku_manifest_invalid");
        }
        if (!manifest.has("segments")) {
            // Plain snapshot: the items are embedded in the document itself.
            byte[] snapshotBytes = body.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(snapshotBytes, "getBytes(...)");
            if (snapshotBytes.length > MAX_MANIFEST_BYTES) {
                throw new IllegalStateException("offline_danmaku_manifest_too_large");
            }
            Object snapshotRoot = new JSONTokener(body).nextValue();
            ArrayList<Object> found = new ArrayList<>();
            collectItems(snapshotRoot, found);
            LinkedHashMap<String, JSONObject> unique = new LinkedHashMap<>();
            for (JSONObject candidate : (List<JSONObject>) CollectionsKt.take((Iterable) found, MAX_ITEMS)) {
                String rawContent = candidate.optString("content");
                Intrinsics.checkNotNullExpressionValue(rawContent, "optString(...)");
                String content = StringsKt.take(StringsKt.trim(rawContent).toString(), 1000);
                long timeMs = candidate.optLong("timeMs", -1L);
                JSONObject normalized;
                // Content is trimmed and cut to 1000 characters. Entries with blank content or a
                // time outside 0..MAX_DURATION_MS are dropped instead of failing the whole
                // snapshot.
                if (content.length() == 0 || timeMs < 0L || timeMs > MAX_DURATION_MS) {
                    normalized = null;
                } else {
                    JSONObject item = new JSONObject().put("timeMs", timeMs)
                            .put("sourceMode", MathUtil.clamp(candidate.optInt("sourceMode", 1), 1, 9))
                            .put("color", MathUtil.clamp(candidate.optInt("color", 0xffffff), 0, 0xffffff))
                            .put("fontSize", MathUtil.clamp(candidate.optInt("fontSize", 20), 10, 100))
                            .put("content", content);
                    // sourceId falls back to id; when both are missing, the result is an empty
                    // string after trimming.
                    String sourceId = candidate.optString("sourceId", candidate.optString("id"));
                    Intrinsics.checkNotNullExpressionValue(sourceId, "optString(...)");
                    normalized = item.put("sourceId", StringsKt.trim(sourceId).toString());
                }
                if (normalized != null) {
                    String key = normalized.optString("sourceId");
                    // Without a sourceId, the key joins time, mode and content, so identical
                    // comments without ids collapse into one. Example: 5000|1|hello. putIfAbsent
                    // keeps the first occurrence in document order.
                    if (StringsKt.isBlank(key)) {
                        key = normalized.optLong("timeMs") + "|" + normalized.optInt("sourceMode") + "|"
                                + normalized.optString("content");
                    }
                    unique.putIfAbsent(key, normalized);
                }
            }
            JSONArray items = new JSONArray();
            Collection<JSONObject> values = unique.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Iterator iterator = CollectionsKt.sortedWith(values, new SortComparator(3)).iterator();
            while (iterator.hasNext()) {
                items.put(iterator.next());
            }
            JSONObject snapshotObject;
            if (snapshotRoot instanceof JSONObject) {
                snapshotObject = (JSONObject) snapshotRoot;
            } else {
                snapshotObject = null;
            }
            JSONObject result = new JSONObject().put("protocol", PROTOCOL);
            String version;
            if (snapshotObject != null) {
                version = snapshotObject.optString("version");
            } else {
                version = null;
            }
            // version is the snapshot's top-level version string, or an empty string when the
            // field is absent.
            JSONObject value = result.put("version", version == null ? "" : version).put("items", items);
            Intrinsics.checkNotNullExpressionValue(value, "put(...)");
            return value;
        }
        byte[] manifestBytes = body.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(manifestBytes, "getBytes(...)");
        // A segmented manifest is limited to 262144 bytes, well below the MAX_MANIFEST_BYTES
        // allowed for a plain snapshot body.
        if (manifestBytes.length > 262144) {
            throw new IllegalStateException("offline_danmaku_manifest_too_large");
        }
        String schema = manifest.optString("schema_version");
        if (!Intrinsics.areEqual(schema, MANIFEST_SCHEMA_LEGACY) && !Intrinsics.areEqual(schema, MANIFEST_SCHEMA_REQUIRED)) {
            throw new IllegalStateException("offline_danmaku_manifest_unsupported");
        }
        if (!NativeJsonHelpers.getRequiredBoundedString(manifest, "timebase", 32).equals("milliseconds")) {
            throw new IllegalStateException("offline_danmaku_timebase_unsupported");
        }
        String contentSha = NativeJsonHelpers.getRequiredBoundedString(manifest, "content_sha256", 64);
        if (!sha256Pattern.matches(contentSha)) {
            throw new IllegalStateException("offline_danmaku_content_digest_invalid");
        }
        // These fields are only validated here; the values the helpers return are discarded.
        NativeJsonHelpers.parseBoundedLong(manifest.opt("comment_count"), 0L, 9007199254740991L);
        NativeJsonHelpers.parseBoundedLong(manifest.opt("segment_duration_ms"), 1000L, 3600000L);
        NativeJsonHelpers.getRequiredBoundedString(manifest, "generated_at", 128);
        if (Intrinsics.areEqual(schema, MANIFEST_SCHEMA_LEGACY)) {
            NativeJsonHelpers.getRequiredBoundedString(manifest, "stream_id", 256);
            NativeJsonHelpers.getRequiredBoundedString(manifest, "danmuku_id", 512);
        } else {
            NativeJsonHelpers.getRequiredBoundedString(manifest, "asset_id", 256);
            NativeJsonHelpers.getRequiredBoundedString(manifest, "platform", 64);
            NativeJsonHelpers.getRequiredBoundedString(manifest, "platform_episode_id", 512);
        }
        // The manifest URL must itself pass validateManifestUrl, and it serves as the base for
        // relative segment URLs.
        URI baseUrl = validateManifestUrl(manifestUrl);
        JSONArray segments = manifest.optJSONArray("segments");
        if (segments == null) {
            throw new IllegalStateException("offline_danmaku_segments_missing");
        }
        if (segments.length() > MAX_SEGMENT_COUNT) {
            throw new IllegalStateException("offline_danmaku_manifest_too_large");
        }
        IntRange segmentIndices = MathUtil.until(0, segments.length());
        ArrayList<SegmentDescriptor> descriptors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segmentIndices, 10));
        Iterator segmentIterator = segmentIndices.iterator();
        // Starts at -1 so the first segment may begin at 0. Each later segment must start at or
        // after the previous to_ms, so gaps are allowed and overlaps are not. Example: 0..60000
        // followed by 60000..120000 passes, but a second segment starting at 59999 fails.
        long previousTo = -1L;
        while (true) {
            IntIterator intIterator = (IntIterator) segmentIterator;
            if (!intIterator.hasNext()) {
                break;
            }
            JSONObject segment = segments.optJSONObject(intIterator.nextInt());
            if (segment == null) {
                throw new IllegalStateException("offline_danmaku_segment_invalid");
            }
            long from = NativeJsonHelpers.parseBoundedLong(segment.opt("from_ms"), 0L, 9007199254740990L);
            long to = NativeJsonHelpers.parseBoundedLong(segment.opt("to_ms"), from + 1L, 9007199254740991L);
            // Segments must be non-empty and must not overlap the previous one.
            if (from < 0L || to <= from || from < previousTo) {
                throw new IllegalStateException("offline_danmaku_segment_range_invalid");
            }
            NativeJsonHelpers.parseBoundedLong(segment.opt("count"), 0L, 9007199254740991L);
            String segmentSha = NativeJsonHelpers.getRequiredBoundedString(segment, "sha256", 64);
            if (!sha256Pattern.matches(segmentSha)) {
                throw new IllegalStateException("offline_danmaku_segment_digest_invalid");
            }
            if (!Intrinsics.areEqual(segment.optString("content_encoding"), SEGMENT_ENCODING)) {
                throw new IllegalStateException("offline_danmaku_segment_encoding_unsupported");
            }
            String segmentUrl = NativeJsonHelpers.getRequiredBoundedString(segment, "url", MAX_SEGMENT_URL_CHARS);
            if (segmentUrl.length() <= 0 || segmentUrl.length() > MAX_SEGMENT_URL_CHARS) {
                throw new IllegalStateException("offline_danmaku_segment_url_invalid");
            }
            // A relative segment URL is resolved against the manifest URL. The result is checked
            // again for https and a host, and it must share scheme, host and effective port with
            // the manifest. Example: seg/1.gz listed by a manifest at path /m/x.json resolves to
            // /m/seg/1.gz on the same host.
            String resolved = baseUrl.resolve(segmentUrl).toString();
            Intrinsics.checkNotNullExpressionValue(resolved, "toString(...)");
            URI currentUrl = validateManifestUrl(resolved);
            if (!sameOrigin(currentUrl, baseUrl)) {
                throw new IllegalStateException("offline_danmaku_segment_origin_mismatch");
            }
            String normalizedUrl = currentUrl.toString();
            Intrinsics.checkNotNullExpressionValue(normalizedUrl, "toString(...)");
            descriptors.add(new SegmentDescriptor(from, to, segmentSha, normalizedUrl));
            previousTo = to;
        }
        // comment_count only presizes the list, through MathUtil.clamp with bounds 0 and
        // MAX_ITEMS; the real number of items is never compared with it.
        int expectedCount = MathUtil.clamp(manifest.optInt("comment_count", 0), 0, MAX_ITEMS);
        ArrayList<JSONObject> allItems = new ArrayList<>(expectedCount);
        int size = descriptors.size();
        int index = 0;
        while (index < size) {
            SegmentDescriptor descriptor = descriptors.get(index);
            index++;
            // Segments are fetched one at a time in manifest order, and anything fetchSegment
            // throws propagates and aborts the whole parse.
            byte[] raw = (byte[]) fetchSegment.invoke(descriptor);
            // Gzip magic bytes: the segment still has to be inflated.
            if (raw.length >= 2 && raw[0] == 31 && raw[1] == -117) {
                ByteArrayInputStream compressed = new ByteArrayInputStream(raw);
                GZIPInputStream gzip = new GZIPInputStream(compressed);
                try {
                    // The inflated size is held to MAX_MANIFEST_BYTES, so a small compressed
                    // segment cannot expand past that limit in memory.
                    raw = readBounded(gzip, "offline_danmaku_segment_too_large");
                } catch (Throwable e) {
                    com.bumptech.glide.c_2.h(gzip, e);
                    throw e;
                }
                gzip.close();
            }
            // The digest is taken over the bytes after any inflation, so a manifest sha256
            // describes the uncompressed JSON; a segment that arrives uncompressed is hashed as
            // received.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(raw);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            if (!Intrinsics.areEqual(ArrayUtils.formatBytes(digest, new CaseFunction(0)), descriptor.sha256)) {
                throw new IllegalStateException("offline_danmaku_segment_digest_mismatch");
            }
            String segmentBody = new String(raw, Charsets.UTF_8);
            Object segmentRoot = new JSONTokener(segmentBody).nextValue();
            JSONObject segmentJson;
            if (segmentRoot instanceof JSONObject) {
                segmentJson = (JSONObject) segmentRoot;
            } else {
                segmentJson = null;
            }
            if (segmentJson == null) {
                throw new IllegalStateException("offline_danmaku_segment_invalid");
            }
            String segmentSchema = segmentJson.optString("schema_version");
            if (!Intrinsics.areEqual(segmentSchema, SEGMENT_SCHEMA_LEGACY) && !Intrinsics.areEqual(segmentSchema, SEGMENT_SCHEMA_REQUIRED)) {
                throw new IllegalStateException("offline_danmaku_segment_unsupported");
            }
            if (!NativeJsonHelpers.getRequiredBoundedString(segmentJson, "timebase", 32).equals("milliseconds")) {
                throw new IllegalStateException("offline_danmaku_timebase_unsupported");
            }
            long segmentFrom = NativeJsonHelpers.parseBoundedLong(segmentJson.opt("from_ms"), 0L, 9007199254740991L);
            long fromMs = descriptor.fromMs;
            long toMs = descriptor.toMs;
            // The segment's own from_ms and to_ms must equal the range the manifest declared for
            // it exactly.
            if (segmentFrom != fromMs
                    || NativeJsonHelpers.parseBoundedLong(segmentJson.opt("to_ms"), 1L, 9007199254740991L) != toMs) {
                throw new IllegalStateException("offline_danmaku_segment_range_mismatch");
            }
            JSONArray jSONArray = segmentJson.optJSONArray("items");
            if (jSONArray == null) {
                throw new IllegalStateException("offline_danmaku_segment_items_missing");
            }
            IntRange itemIndices = MathUtil.until(0, jSONArray.length());
            ArrayList<JSONObject> segmentItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemIndices, 10));
            Iterator itemIterator = itemIndices.iterator();
            while (true) {
                IntIterator intIterator = (IntIterator) itemIterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                // Each item is a compact array of timeMs, sourceMode, color, fontSize and content,
                // with an optional sixth element for sourceId; only five or six elements are
                // accepted. Example: 61000, 1, 16777215, 25, hi inside segment 60000..120000.
                JSONArray entry = jSONArray.optJSONArray(intIterator.nextInt());
                if (entry == null) {
                    throw new IllegalStateException("offline_danmaku_item_invalid");
                }
                int length = entry.length();
                if (length < 5 || length >= 7) {
                    throw new IllegalStateException("offline_danmaku_item_invalid");
                }
                // timeMs must fall inside the segment's half-open range, so an item at exactly
                // to_ms belongs to the next segment.
                long timeMs = NativeJsonHelpers.parseBoundedLong(entry.opt(0), fromMs, toMs - 1L);
                String content = NativeJsonHelpers.getRequiredItemString(entry, 4);
                if (timeMs >= toMs || fromMs > timeMs || content.length() <= 0 || content.length() > 1000) {
                    throw new IllegalStateException("offline_danmaku_item_invalid");
                }
                String sourceId;
                if (entry.length() == 6) {
                    sourceId = NativeJsonHelpers.getRequiredItemString(entry, 5);
                } else {
                    sourceId = "";
                }
                // A sixth element, when present, must be a non-empty string. Only five-element
                // items get an empty sourceId and later fall back to the composite key.
                if (entry.length() == 6 && sourceId.length() <= 0) {
                    throw new IllegalStateException("offline_danmaku_item_invalid");
                }
                segmentItems.add(new JSONObject().put("timeMs", timeMs)
                        .put("sourceMode", (int) NativeJsonHelpers.parseBoundedLong(entry.opt(1), 1L, 9L))
                        .put("color", (int) NativeJsonHelpers.parseBoundedLong(entry.opt(2), 0L, 16777215L))
                        .put("fontSize", (int) NativeJsonHelpers.parseBoundedLong(entry.opt(3), 10L, 100L))
                        .put("content", content).put("sourceId", sourceId));
            }
            int collected = allItems.size();
            // The running total across all segments may not exceed MAX_ITEMS; going over fails the
            // whole manifest rather than truncating it, as the snapshot path does.
            if (segmentItems.size() + collected > MAX_ITEMS) {
                throw new IllegalStateException("offline_danmaku_snapshot_too_large");
            }
            allItems.addAll(segmentItems);
        }
        // Duplicates across segments collapse by sourceId, or by the composite key when sourceId
        // is blank, with the first occurrence winning, before sorting.
        LinkedHashMap<String, JSONObject> unique = new LinkedHashMap<>();
        int itemCount = allItems.size();
        int itemIndex = 0;
        while (itemIndex < itemCount) {
            JSONObject item = allItems.get(itemIndex);
            itemIndex++;
            String key = item.optString("sourceId");
            if (StringsKt.isBlank(key)) {
                key = item.optLong("timeMs") + "|" + item.optInt("sourceMode") + "|" + item.optString("content");
            }
            unique.putIfAbsent(key, item);
        }
        JSONArray items = new JSONArray();
        Collection<JSONObject> values = unique.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterator iterator = CollectionsKt.sortedWith(values, new SortComparator(2)).iterator();
        while (iterator.hasNext()) {
            items.put(iterator.next());
        }
        // Here version is the manifest's schema_version, whereas the snapshot path uses the
        // document's own version field.
        JSONObject result = new JSONObject().put("protocol", PROTOCOL)
                .put("version", manifest.optString("schema_version")).put("items", items);
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Reads a whole stream into memory in 16384-byte chunks and throws IllegalStateException
     * carrying failureMessage once more than MAX_MANIFEST_BYTES have been read. The check happens
     * before each write, so at most one chunk beyond the limit is read. Closing the stream is left
     * to the caller.
     */
    public static byte[] readBounded(InputStream input, String failureMessage) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int total = 0;
        while (true) {
            int read = input.read(buffer);
            if (read < 0) {
                break;
            }
            total += read;
            if (total > MAX_MANIFEST_BYTES) {
                throw new IllegalStateException(failureMessage.toString());
            }
            output.write(buffer, 0, read);
        }
        byte[] byteArray = output.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    /**
     * Fetches the manifest for a configured download and stores its items. Returns early when no
     * state exists, when the URL is not https, when force is false and the TTL has not elapsed, or
     * when a refresh for the id is already running. A 304 only advances lastCheckedAtMs, and a
     * success replaces remoteItems. A failure records lastError and the check time rather than
     * being thrown; only an error while recording that failure escapes.
     */
    public static void refresh(String downloadId, boolean force) {
        try {
            OfflineDanmakuStore store;
            JSONObject snapshot;
            synchronized (lock) {
                store = OfflineDanmakuStore.INSTANCE;
                JSONObject state = readCachedManifest(downloadId);
                if (state == null) {
                    return;
                }
                String manifestUrl = state.optString("manifestUrl");
                Intrinsics.checkNotNullExpressionValue(manifestUrl, "optString(...)");
                if (!isHttps(StringsKt.trim(manifestUrl).toString())) {
                    return;
                }
                long lastCheckedAtMs = state.optLong("lastCheckedAtMs", 0L);
                String lastError = state.optString("lastError");
                Intrinsics.checkNotNullExpressionValue(lastError, "optString(...)");
                // Example: a success checked 5 hours ago is skipped under the 6-hour TTL, while
                // after a failure a check 2 minutes later goes ahead under the 1-minute TTL.
                long ttl = StringsKt.isBlank(lastError) ? REMOTE_TTL_MS : RETRY_TTL_MS;
                if (!force && System.currentTimeMillis() - lastCheckedAtMs < ttl) {
                    return;
                }
                // add returns false when the id is already present, so concurrent refreshes for
                // one download are left to the first.
                if (!inFlight.add(downloadId)) {
                    return;
                }
                // The network work below runs outside the lock on this copy, so configure and
                // appendLocalItem are not blocked while the download runs.
                snapshot = new JSONObject(state.toString());
            }
            Throwable failure = null;
            try {
                RequestBuilder builder = new RequestBuilder(5);
                String url = snapshot.getString("manifestUrl");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                builder.url(url);
                builder.header("Accept", "application/json");
                String etag = snapshot.optString("etag");
                if (StringsKt.isBlank(etag)) {
                    etag = null;
                }
                if (etag != null) {
                    builder.header("If-None-Match", etag);
                }
                String lastModified = snapshot.optString("lastModified");
                if (StringsKt.isBlank(lastModified)) {
                    lastModified = null;
                }
                if (lastModified != null) {
                    builder.header("If-Modified-Since", lastModified);
                }
                HttpRequest request = builder.build();
                HttpClient client = NetworkHolder.httpClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                HttpResponse response = new RealCall(client, request).execute();
                try {
                    if (response.code == 304) {
                        // Not modified: only the check time moves forward.
                        synchronized (lock) {
                            JSONObject current = readCachedManifest(downloadId);
                            // If no stored state can be read, nothing is saved.
                            if (current != null && sameSource(snapshot, current)) {
                                current.put("lastCheckedAtMs", System.currentTimeMillis());
                                save(downloadId, current);
                            }
                        }
                    } else {
                        if (!response.isSuccessful()) {
                            String message = "offline_danmaku_http_" + response.code;
                            throw new IllegalStateException(message.toString());
                        }
                        HttpBody responseBody = response.body;
                        if (responseBody == null) {
                            throw new IllegalStateException("offline_danmaku_body_missing");
                        }
                        // A declared length over the limit fails before any reading; -1 means
                        // unknown, and the read is then bounded by readBounded alone.
                        long contentLength = responseBody.contentLength();
                        if (contentLength >= 0L && contentLength > MAX_MANIFEST_BYTES) {
                            throw new IllegalStateException("offline_danmaku_manifest_too_large");
                        }
                        InputStream stream = responseBody.source().inputStream();
                        byte[] bytes;
                        try {
                            bytes = readBounded(stream, "offline_danmaku_manifest_too_large");
                        } catch (Throwable e) {
                            com.bumptech.glide.c_2.h(stream, e);
                            throw e;
                        }
                        stream.close();
                        // The base URL for segments is taken from the request attached to the
                        // response, and segment bytes come from the store's downloadSegment method
                        // through the callback.
                        JSONObject parsed = parseManifest(new String(bytes, Charsets.UTF_8),
                                ((RequestTarget) response.request.url).url,
                                new CallbackDispatcher(1, store, OfflineDanmakuStore.class, "downloadSegment",
                                        "downloadSegment(Lcom/elneto/mobile/download/OfflineDanmakuStore$SegmentDescriptor;)[B",
                                        0, 0, 6));
                        synchronized (lock) {
                            JSONObject cachedManifest = readCachedManifest(downloadId);
                            // The source may have been reconfigured while downloading.
                            if (cachedManifest != null && sameSource(snapshot, cachedManifest)) {
                                // Only remoteItems are replaced, so local items the user added
                                // survive a refresh. The validators from this response drive the
                                // next conditional request.
                                cachedManifest.put("remoteItems", parsed.getJSONArray("items"));
                                cachedManifest.put("manifestVersion", parsed.optString("version"));
                                String responseEtag = HttpResponse.header("ETag", response);
                                cachedManifest.put("etag", responseEtag == null ? "" : responseEtag);
                                String responseLastModified = HttpResponse.header("Last-Modified", response);
                                cachedManifest.put("lastModified", responseLastModified == null ? "" : responseLastModified);
                                cachedManifest.put("lastCheckedAtMs", System.currentTimeMillis());
                                cachedManifest.put("lastUpdatedAtMs", System.currentTimeMillis());
                                cachedManifest.remove("lastError");
                                save(downloadId, cachedManifest);
                            }
                        }
                    }
                } catch (Throwable e) {
                    com.bumptech.glide.c_2.h(response, e);
                    throw e;
                }
                response.close();
            } catch (Throwable e) {
                failure = e;
            }
            // On success there is no error to record, so only the in-flight mark is cleared.
            if (failure == null) {
                synchronized (lock) {
                    inFlight.remove(downloadId);
                }
                return;
            }
            try {
                Throwable error = failure;
                synchronized (lock) {
                    JSONObject current = readCachedManifest(downloadId);
                    if (current != null && sameSource(snapshot, current)) {
                        current.put("lastCheckedAtMs", System.currentTimeMillis());
                        String message = error.getMessage();
                        // The exception message is stored, for example offline_danmaku_http_404;
                        // an exception without a message stores its simple class name instead. A
                        // non-blank lastError makes the next check use RETRY_TTL_MS.
                        current.put("lastError", message == null ? error.getClass().getSimpleName() : message);
                        save(downloadId, current);
                    }
                }
            } catch (Throwable e) {
                // If recording the error fails, the in-flight mark is still cleared before
                // rethrowing, so later refreshes for this id are not shut out.
                synchronized (lock) {
                    inFlight.remove(downloadId);
                }
                throw e;
            }
            synchronized (lock) {
                inFlight.remove(downloadId);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Compares scheme and host ignoring case, and ports after filling in defaults: 443 for https
     * and 80 otherwise. Example: the same https host with no port and with port 443 match, while
     * port 8443 on that host does not.
     */
    public static boolean sameOrigin(URI left, URI right) {
        if (StringsKt.equals(left.getScheme(), right.getScheme(), true)
                && StringsKt.equals(left.getHost(), right.getHost(), true)) {
            int leftPort;
            if (left.getPort() >= 0) {
                leftPort = left.getPort();
            } else {
                leftPort = Intrinsics.areEqual(left.getScheme(), "https") ? 443 : 80;
            }
            int rightPort = 80;
            if (right.getPort() >= 0) {
                rightPort = right.getPort();
            } else if (Intrinsics.areEqual(right.getScheme(), "https")) {
                rightPort = 443;
            }
            if (leftPort == rightPort) {
                return true;
            }
        }
        return false;
    }

    /**
     * A configured source is identified by its manifest URL, episode token and variant. refresh
     * uses this to drop a result when configure changed any of the three while the request was
     * running.
     */
    public static boolean sameSource(JSONObject expected, JSONObject current) {
        return Intrinsics.areEqual(expected.optString("manifestUrl"), current.optString("manifestUrl"))
                && Intrinsics.areEqual(expected.optString("episodeToken"), current.optString("episodeToken"))
                && Intrinsics.areEqual(expected.optString("variantId"), current.optString("variantId"));
    }

    /**
     * Writes the JSON as UTF-8 to a hidden .<name>.tmp file beside the target and syncs the
     * descriptor, so the bytes reach the disk before the rename. Callers hold lock. The cache
     * entry is updated only after the file is in place.
     */
    public static void save(String downloadId, JSONObject value) throws IOException {
        File file = fileFor(downloadId);
        File tempFile = new File(file.getParentFile(), CameraUtils.concatThreeStrings(".", file.getName(), ".tmp"));
        FileOutputStream stream = new FileOutputStream(tempFile);
        try {
            String json = value.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            stream.write(bytes);
            stream.getFD().sync();
        } catch (Throwable e) {
            com.bumptech.glide.c_2.h(stream, e);
            throw e;
        }
        stream.close();
        // Written to a temporary file first so a crash never leaves a half-written state.
        if (!tempFile.renameTo(file)) {
            file.delete();
            if (!tempFile.renameTo(file)) {
                throw new IllegalStateException("offline_danmaku_store_replace_failed");
            }
        }
        cache.put(downloadId, value);
    }

    /**
     * Parses value and requires the scheme to be exactly the lowercase string https, the host to
     * be non-blank and user info to be absent; otherwise it throws IllegalStateException, or
     * URISyntaxException for a malformed string. Used for the manifest URL and for each resolved
     * segment URL.
     */
    public static URI validateManifestUrl(String value) throws URISyntaxException {
        URI uri = new URI(value);
        if (!Intrinsics.areEqual(uri.getScheme(), "https")) {
            throw new IllegalStateException("offline_danmaku_url_insecure");
        }
        String host = uri.getHost();
        if (host == null || StringsKt.isBlank(host) || uri.getUserInfo() != null) {
            throw new IllegalStateException("offline_danmaku_url_invalid");
        }
        return uri;
    }

    /**
     * Builds the one-minute window that contains relativeMs from the stored remote and local
     * items, in a response tagged LEGACY_DURATION_PROTOCOL. relativeMs first goes through
     * clampLong with bounds 0 and MAX_DURATION_MS. Example: relativeMs 125000 gives fromMs 120000
     * and toMs 180000.
     */
    public static JSONObject buildWindow(long relativeMs, String episodeId, JSONObject state) throws JSONException {
        // Windows are aligned to whole minutes.
        long fromMs = MathUtil.clampLong(relativeMs, 0L, MAX_DURATION_MS) / WINDOW_MS * WINDOW_MS;
        long toMs = WINDOW_MS + fromMs;
        // At relativeMs equal to MAX_DURATION_MS, fromMs is 604800000 and toMs would land one
        // minute past the limit, so it is capped to fromMs. The item search then covers an empty
        // range, and the reported toMs is raised to fromMs + 1 below.
        if (toMs > MAX_DURATION_MS) {
            toMs = MAX_DURATION_MS;
        }
        ArrayList<JSONObject> matches = new ArrayList<>();
        addItemsInRange(matches, state.optJSONArray("remoteItems"), fromMs, toMs);
        addItemsInRange(matches, state.optJSONArray("localItems"), fromMs, toMs);
        LinkedHashMap<String, JSONObject> unique = new LinkedHashMap<>();
        // Items are sorted with SortComparator before deduplication, so when a remote and a local
        // item share a key, putIfAbsent keeps whichever comes first after sorting.
        for (JSONObject item : (List<JSONObject>) CollectionsKt.sortedWith(matches, new SortComparator(4))) {
            String key = item.optString("sourceId");
            if (StringsKt.isBlank(key)) {
                key = item.optLong("timeMs") + "|" + item.optInt("sourceMode") + "|" + item.optString("content");
            }
            unique.putIfAbsent(key, item);
        }
        JSONArray items = new JSONArray();
        Collection<JSONObject> values = unique.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        // Only the first MAX_QUERY_ITEMS unique items in sorted order are returned.
        Iterator iterator = CollectionsKt.take(values, MAX_QUERY_ITEMS).iterator();
        while (iterator.hasNext()) {
            items.put(iterator.next());
        }
        JSONObject root = new JSONObject();
        JSONObject window = new JSONObject().put("protocol", LEGACY_DURATION_PROTOCOL).put("episodeId", episodeId)
                .put("source", "offline_snapshot").put("fromMs", fromMs);
        long minToMs = 1L + fromMs;
        // retryAfterMs is always 1500, and the reported toMs is at least fromMs + 1, so a window
        // never reads as empty or reversed.
        JSONObject value = root.put("window",
                window.put("toMs", toMs < minToMs ? minToMs : toMs).put("retryAfterMs", 1500).put("items", items));
        Intrinsics.checkNotNullExpressionValue(value, "put(...)");
        return value;
    }

    /**
     * Rethrows any Throwable, checked exceptions included, without wrapping it: the cast to T is
     * erased at run time, so a checked exception passes through methods that have no throws clause
     * for it. The method never returns; its RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
