/*
 * Keeps process-wide native player state in static fields and opens playback from a JSON payload.
 * open checks for a URL and tries to restore the retained standby session. If the payload asks for
 * singleton hosting and a host exists, open reuses that host. Otherwise it gets a payload token
 * and launches the portrait or landscape activity with it. The launched activity passes that token
 * to resolvePayload to bind itself and get the payload. Playback commands and state queries first
 * try an active host with a live session, then the weakly held activity. Slot updates wait in
 * pendingOperation until a host can take them.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elneto.mobile.player.NativeLandscapePlayerActivity;
import com.elneto.mobile.player.NativePortraitPlayerActivity;

import app.camera.coroutines.InsetsUtil;
import app.diagnostics.NamedThreadFactory;
import app.mainactivity.tasks.ComponentProvider;
import app.media.core.PlayerView;
import app.playback.util.MediaUtils;
import app.util.MathUtil;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class NativePlayerSession {
    /**
     * Token that belongs to pendingPayload. The singleton-host path sets it to null, so a later
     * resolvePayload with any non-null token skips pendingPayload.
     */
    public static String currentToken;
    public static JSONObject pendingPayload;
    /**
     * open reuses prefetchedToken only when the session key equals lastKey and prefetchExpiry, in
     * wall-clock milliseconds, is still in the future.
     */
    public static String lastKey;
    public static String prefetchedToken;
    public static long prefetchExpiry;
    /**
     * Retained session from updateStandby. open drops it whenever the session cannot be restored
     * from it.
     */
    public static CachedSession standbyState;
    /**
     * Runs on a single thread, so any task submitted to it runs in submission order.
     */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    /**
     * Copy of the latest slot update. open replays it to a reused host, and detachSlot clears it
     * when the operation ids match.
     */
    public static JSONObject pendingOperation;
    public static NativePlayerHost activePlayer;
    public static ComponentProvider playerProvider;

    /**
     * Held weakly so that the session does not keep a finished activity alive.
     */
    public static WeakReference<NativePlayerActivity> playerRef = new WeakReference<>(null);
    public static long lastOpenedAt;
    public static final NativePlayerSession INSTANCE = new NativePlayerSession();

    /**
     * Returns the cached host when there is one. Otherwise it asks the provider and caches a
     * non-null answer, so the provider is asked again only while no host has been found.
     */
    public final synchronized NativePlayerHost findActivePlayer() {
        NativePlayerHost local = activePlayer;
        if (local != null) return local;
        ComponentProvider provider = playerProvider;
        NativePlayerHost found = provider != null ? (NativePlayerHost) provider.get() : null;
        if (found != null) {
            activePlayer = found;
            return found;
        }
        return null;
    }

    /**
     * Binds the player activity and returns the payload it should play: the pending payload when the
     * token matches, else the stored one for the token, else the given fallback.
     */
    public final synchronized JSONObject resolvePayload(NativePlayerActivity activity, String token, JSONObject fallback) {
        // The activity is bound before any lookup. It stays registered for updateStandby and the
        // playback commands even when this method then throws.
        playerRef = new WeakReference<>(activity);
        JSONObject cached = pendingPayload;
        // A null token accepts pendingPayload as it is. A non-null token must equal currentToken;
        // for example, token "a" with currentToken "b" falls through to the cache.
        if (cached == null || token != null && !token.equals(currentToken)) {
            cached = null;
        }
        if (cached != null) {
            return cached;
        }
        JSONObject stored = NativePlaybackCache.defaultInstance.readPayload(activity, token);
        if (stored != null) {
            return stored;
        }
        if (fallback == null) {
            throw new IllegalStateException("native_player_payload_missing");
        }
        return fallback;
    }

    public final synchronized JSONObject open(Context context, JSONObject payload) throws IOException, NoSuchAlgorithmException,
            JSONException {
        // Throws only when both the direct URL keys and the parsed payload's URL are blank.
        if ((StringsKt.isBlank(extractUrl(payload)) && StringsKt.isBlank(MediaUtils.parsePayload(payload).getUrl()))) {
            throw new IllegalArgumentException("native_player_url_missing");
        }

        List SESSION_KEYS = PlaybackPayloads.SESSION_KEYS;
        // If restoreSession returns a payload, it replaces the caller's payload and standbyState
        // is kept. Otherwise the stale standby state is cleared.
        JSONObject restored = PlaybackPayloads.restoreSession(payload, standbyState);
        JSONObject actualPayload = restored != null ? restored : payload;
        if (restored == null) {
            standbyState = null;
        }
        // A reused host gets the pending slot update before open, so its slot is in place when the
        // payload loads. If no host is found, control falls through to launching an activity.
        if (InsetsUtil.getHostMode(actualPayload) == PlayerHostMode.SINGLETON) {
            NativePlayerHost player = findActivePlayer();
            if (player != null) {
                pendingPayload = actualPayload;
                currentToken = null;
                JSONObject op = pendingOperation;
                if (op != null) {
                    player.updateSlot(op);
                }
                JSONObject result = player.open(actualPayload)
                        .put("prewarmed", false)
                        .put("sessionReused", restored != null);
                return result;
            }
        }

        String key = buildSessionKey(actualPayload);
        String tokenRef = prefetchedToken;
        // Example: the same variant, URL, episode and line as the prefetch, checked before the
        // expiry time, reuses the prefetched token. Any difference writes a new copy of the
        // payload to the cache and uses the token that returns.
        String prefetched = tokenRef != null && Intrinsics.areEqual(key, lastKey) && prefetchExpiry > System.currentTimeMillis() ? tokenRef : null;
        String token = prefetched != null ? prefetched :
                NativePlaybackCache.defaultInstance.writePayload(context, new JSONObject(actualPayload.toString()));
        pendingPayload = actualPayload;
        currentToken = token;

        // A null orientation means landscape. Only the exact string "portrait" selects the
        // portrait activity.
        String orientation = resolveOrientation(actualPayload);
        if (orientation == null) orientation = "landscape";
        Class activityClass = orientation.equals("portrait") ? NativePortraitPlayerActivity.class : NativeLandscapePlayerActivity.class;

        // FLAG_ACTIVITY_SINGLE_TOP makes a player activity already on top receive the new intent
        // instead of a second instance starting.
        Intent intent = new Intent(context, activityClass)
                .putExtra("com.elneto.mobile.extra.NATIVE_PLAYBACK_PAYLOAD_TOKEN", token)
                .putExtra("com.elneto.mobile.extra.NATIVE_PLAYBACK_INITIAL_ORIENTATION", orientation)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        String entry = actualPayload.optString("playerEntry");
        // The entry is trimmed and compared without case, so " Downloads " matches. That entry
        // turns off the launch animation both through the intent flag and through
        // overridePendingTransition(0, 0).
        boolean isDownloads = entry != null && StringsKt.trim(entry).toString().equalsIgnoreCase("downloads");
        if (isDownloads) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isDownloads && (context instanceof Activity)) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

        JSONObject result = new JSONObject()
                .put("opened", true)
                .put("prewarmed", prefetched != null)
                .put("sessionReused", restored != null);
        return result;
    }


    /**
     * The key is built from the variant id, URL, selected episode id and selected line id, in that
     * order. Each alternate spelling, such as variant_id, is used only when the first key is
     * absent, not when it is present but empty.
     */
    public static String buildSessionKey(JSONObject payload) {
        String result = f9.j_2.h0(CollectionsKt.listOf(new String[]{payload.optString("variantId", payload.optString("variant_id")), extractUrl(payload), payload.optString("selectedEpisodeId", payload.optString("selectedEpisodeID")), payload.optString("selectedLineId", payload.optString("selectedLineID"))}), "|", null, null, null, 62);
        return result;
    }

    /**
     * Compares the first non-blank value of the given keys in both objects; true when the first
     * object has none.
     */
    public static final boolean matchFirstNonBlank(JSONObject before, JSONObject after, String... keys) {
        String value = null;
        // Example: with keys ("id", "ID"), before {"id": "", "ID": "x"} yields "x". Then after
        // {"id": "y"} gives false, and an after with neither key also gives false. The comparison
        // is case-sensitive.
        for (Object key : ArraysKt.asList(keys)) {
            String candidate = before.optString((String) key);
            if (!StringsKt.isBlank(candidate)) {
                value = candidate;
                break;
            }
        }
        if (value == null) return true;
        String checkValue = null;
        for (Object checkKey : ArraysKt.asList(keys)) {
            String candidate = after.optString((String) checkKey);
            if (!StringsKt.isBlank(candidate)) {
                checkValue = candidate;
                break;
            }
        }
        if (checkValue == null) return false;
        return value.equals(checkValue);
    }

    public static String resolveOrientation(JSONObject payload) {
        String videoOrientation = CameraUtils.optTrimmedString("videoOrientation", "optString(...)", payload);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing independent of the device locale. An explicit "Portrait"
        // or "LANDSCAPE" therefore wins over the dimensions.
        String lower = videoOrientation.toLowerCase(locale);
        if (lower.equals("portrait") || lower.equals("landscape")) {
            return lower;
        }
        int videoWidth = payload.optInt("videoWidth", 0);
        int videoHeight = payload.optInt("videoHeight", 0);
        // Example: 720x1280 gives "portrait", and 1280x720 or a square gives "landscape". A
        // missing or non-positive dimension gives null.
        if (videoWidth > 0 && videoHeight > 0) {
            return videoHeight > videoWidth ? "portrait" : "landscape";
        }
        return null;
    }

    /**
     * Reports the first source that applies: a host with a live session, the bound activity, the
     * pending payload as "opening", the standby session as "standby" with its saved position, rate
     * and play flag, and finally "closed".
     */
    public static JSONObject getCurrentState() {
        try {
            NativePlayerHost player = activePlayer;
            if (player != null && player.hasActiveSession()) {
                return player.buildPlayerState();
            }
            NativePlayerActivity activity = playerRef.get();
            if (activity != null) {
                return activity.buildStatePayload();
            }

            JSONObject pending = pendingPayload;
            if (pending != null) {
                JSONObject fetchedObject = MediaUtils.parsePayload(pending).toPlaybackJson()
                        .put("state", "opening");
                if (fetchedObject != null) {
                    return fetchedObject;
                }
            }

            CachedSession state = standbyState;
            if (state != null) {
                try {
                    JSONObject payload = new JSONObject(state.payload);
                    JSONObject fetched = MediaUtils.parsePayload(payload).toPlaybackJson()
                            .put("state", "standby")
                            .put("currentTime", payload.optDouble("currentTime", 0.0))
                            .put("isPlaying", payload.optBoolean("isPlaying", false))
                            .put("rate", payload.optDouble("rate", 1.0))
                            .put("retained", true);
                    return fetched;
                } catch (Throwable t) {
                    // an unreadable standby state is reported as closed
                }
            }

            return new JSONObject().put("state", "closed");
        } catch (Throwable undeclared) {
            // Checked exceptions such as JSONException are rethrown unwrapped, even though the
            // method does not declare them.
            throw sneakyThrow(undeclared);
        }
    }

    public final synchronized JSONObject updateSlot(JSONObject slotUpdate) throws JSONException {
        // The update is stored before the host lookup, so a host found later by open still
        // receives the latest update.
        pendingOperation = new JSONObject(slotUpdate.toString());
        NativePlayerHost player = findActivePlayer();
        // With no host, the update is reported as deferred and its generation is echoed back. The
        // generation defaults to 0 when absent.
        JSONObject result = player != null ? player.updateSlot(slotUpdate) :
               new JSONObject()
                        .put("slotUpdated", true)
                        .put("state", "deferred")
                        .put("generation", slotUpdate.optLong("generation", 0L));
        return result;
    }

    public final synchronized JSONObject detachSlot(JSONObject detachUpdate) throws JSONException {
        JSONObject pending = pendingOperation;
        // Each side reads operation_id and falls back to operationId when that key is absent. With
        // no pending operation, null never equals the detach id, so nothing is cleared.
        if (Intrinsics.areEqual(pending != null ? pending.optString("operation_id", pending.optString("operationId")) : null,
                detachUpdate.optString("operation_id", detachUpdate.optString("operationId")))) {
            pendingOperation = null;
        }
        // Reads activePlayer directly without asking the provider. A host that has not been cached
        // yet is therefore reported as "closed".
        NativePlayerHost player = activePlayer;
        JSONObject result = player != null ? player.detachSlot(detachUpdate) :
                new JSONObject()
                        .put("slotDetached", true)
                        .put("state", "closed");
        return result;
    }


    /**
     * Unlike findActivePlayer, this returns a host only while it has an active session, and it
     * never asks the provider.
     */
    public static NativePlayerHost getActivePlayer() {
        NativePlayerHost local = activePlayer;
        return (local != null && local.hasActiveSession()) ? local : null;
    }


    public static String extractUrl(JSONObject payload) {
        String url = null;
        // Returns the first non-blank value of these keys. For example, {"url": " ", "src": "x"}
        // gives "x", and a payload with none of them gives "".
        for (Object key : ArraysKt.asList(new String[]{"url", "playUrl", "src", "play_url"})) {
            String candidate = payload.optString((String) key);
            if (StringsKt.isBlank(candidate)) continue;
            url = candidate;
            break;
        }
        if (url == null) return "";
        return url;
    }

    public final synchronized void updateStandby(NativePlayerActivity activity, JSONObject payload) {
        // Ignored for an activity that is no longer the bound one, and ignored while no pending
        // payload exists.
        if (playerRef.get() == activity && pendingPayload != null) {
            standbyState = PlaybackPayloads.createSession(pendingPayload, payload);
        }
    }

    public static JSONObject resumePlayback() {
        NativePlayerHost player = activePlayer;
        if (player != null && player.hasActiveSession()) {
            // Setting resumeOnReady keeps playback going once the host becomes ready. On the
            // activity path, autoPlay serves the same purpose.
            player.resumeOnReady = true;
            player.playerView.play();
            return player.buildPlayerState();
        }
        NativePlayerActivity activity = playerRef.get();
        // Throws "native_player_not_ready" when there is neither a live host session nor a bound
        // activity. The same rule holds in pausePlayback and stopPlayback.
        if (activity == null) {
            throw new IllegalStateException("native_player_not_ready");
        }
        activity.autoPlay = true;
        PlayerView view = activity.playerView;
        if (view == null) {
            // playerView is a lateinit-style property. Reading it before initialization throws
            // instead of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
        }
        view.play();
        return activity.buildStatePayload();
    }

    public static JSONObject pausePlayback() {
        NativePlayerHost player = activePlayer;
        if (player != null && player.hasActiveSession()) {
            player.resumeOnReady = false;
            player.playerView.pause();
            return player.buildPlayerState();
        }
        NativePlayerActivity activity = playerRef.get();
        if (activity == null) {
            throw new IllegalStateException("native_player_not_ready");
        }
        activity.autoPlay = false;
        PlayerView view = activity.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
        }
        view.pause();
        return activity.buildStatePayload();
    }

    public static JSONObject stopPlayback() {
        NativePlayerHost player = activePlayer;
        if (player != null && player.hasActiveSession()) {
            // A live host resolves fresh. Otherwise the bound activity reloads its current source,
            // and its state is returned.
            return player.resolveFresh();
        }
        NativePlayerActivity activity = playerRef.get();
        if (activity == null) {
            throw new IllegalStateException("native_player_not_ready");
        }
        activity.reloadCurrentSource();
        return activity.buildStatePayload();
    }

    public static void saveSkipSettings(String operationId, String optString, JSONObject payload) {
        // Records the payload's variantId, which is an empty string when the key is absent.
        MathUtil.recordVariant(payload.optString("variantId"));
        payload.optString("syncMode", "user_save");
        payload.optDouble("introSeconds", Double.NaN);
        payload.optDouble("outroSeconds", Double.NaN);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
