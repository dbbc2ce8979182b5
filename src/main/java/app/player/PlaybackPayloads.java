/*
 * Builds and restores short-lived playback sessions kept as JSON strings. createSession overlays
 * the chosen episode, line, position, rate, play state and video size from params onto a copy of a
 * base payload. It then attaches an expiry time and a key from buildSessionKey. restoreSession
 * accepts a cached session only while it is unexpired and its key matches the new payload's. It
 * then copies just the SESSION_KEYS values onto a copy of that payload.
 */
package app.player;

import util.MathUtil;
import app.lang.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import errors.ErrorReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放信息载荷处理
 */
public final class PlaybackPayloads {
    /**
     * The playback-state keys that createSession writes and restoreSession carries over; variant,
     * episode and line keys are not among them, so a restore leaves the chosen media as the
     * incoming payload has it.
     */
    public static final List<String> SESSION_KEYS = CollectionsKt.listOf(
            "currentTime",
            "startTime",
            "position",
            "positionSeconds",
            "rate",
            "playbackRate",
            "isPlaying",
            "paused",
            "autoPlay",
            "videoWidth",
            "videoHeight"
    );

    /**
     * 创建会话
     */
    public static CachedSession createSession(JSONObject basePayload, JSONObject params) {
        try {
            long now = System.currentTimeMillis();
            // Parsing the string form gives a separate copy, so basePayload itself is left
            // untouched.
            JSONObject payload = new JSONObject(basePayload.toString());

            String episodeId = normalizeString(params.opt("selectedEpisodeId"));
            if (episodeId != null) {
                payload.put("selectedEpisodeId", episodeId);
            }
            String lineId = normalizeString(params.opt("selectedLineId"));
            if (lineId != null) {
                payload.put("selectedLineId", lineId);
            }

            Double currentTime = firstNumber(params, "currentTime", "position", "positionSeconds");
            if (currentTime != null) {
                // Negative positions become 0; e.g. -2.5 is stored as 0.0 under all four position
                // keys.
                double safeTime = currentTime < 0.0 ? 0.0 : currentTime;
                payload.put("currentTime", safeTime);
                payload.put("startTime", safeTime);
                payload.put("position", safeTime);
                payload.put("positionSeconds", safeTime);
            }

            Double rate = firstNumber(params, "rate", "playbackRate");
            if (rate != null) {
                double safeRate = MathUtil.clamp(rate, 0.25, 4.0);
                payload.put("rate", safeRate);
                payload.put("playbackRate", safeRate);
            }

            if (params.has("isPlaying")) {
                // Only a present key changes play state; paused is always its inverse and autoPlay
                // mirrors it.
                boolean playing = params.optBoolean("isPlaying", false);
                payload.put("isPlaying", playing);
                payload.put("paused", !playing);
                payload.put("autoPlay", playing);
            }

            // Only JSON numbers count; intValue truncates, e.g. 1280.9 becomes 1280, and zero or
            // negative sizes are not written.
            Number videoWidth = params.opt("videoWidth") instanceof Number
                    ? (Number) params.opt("videoWidth") : null;
            if (videoWidth != null) {
                int width = videoWidth.intValue();
                if (width > 0) {
                    payload.put("videoWidth", width);
                }
            }
            Number videoHeight = params.opt("videoHeight") instanceof Number
                    ? (Number) params.opt("videoHeight") : null;
            if (videoHeight != null) {
                int height = videoHeight.intValue();
                if (height > 0) {
                    payload.put("videoHeight", height);
                }
            }

            String sessionKey = buildSessionKey(payload);
            // The key is blank only when no variantId is found, since otherwise it holds at least
            // the two separators; no session is made then.
            if (StringsKt.isBlank(sessionKey)) {
                return null;
            }
            // 会话有效期 30 分钟
            return new CachedSession(now + 1800000L, sessionKey, payload.toString());
        } catch (Throwable th) {
            // Any failure, such as a JSONException from put, leaves unchecked through sneakyThrow,
            // so callers see the original exception.
            throw sneakyThrow(th);
        }
    }

    /**
     * 获取第一个有效数值
     */
    public static Double firstNumber(JSONObject payload, String... keys) {
        for (String key : keys) {
            Object raw = payload.opt(key);
            if (raw == null) {
                continue;
            }
            Number number = raw instanceof Number ? (Number) raw : null;
            Double value = number != null ? number.doubleValue() : null;
            // Non-numbers such as numeric strings are skipped, and the magnitude test rejects NaN
            // and infinities. E.g. with currentTime absent and position 42, the result is 42.0.
            if (value != null && Math.abs(value) <= Double.MAX_VALUE) {
                return value;
            }
        }
        return null;
    }

    /**
     * 获取第一个有效字符串
     */
    public static String firstString(JSONObject payload, String... keys) {
        for (String key : keys) {
            String value = normalizeString(payload.opt(key));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * 构建会话key
     */
    public static String buildSessionKey(JSONObject payload) {
        // Example: variantId v1 with only episodeId e3 yields v1|e3|. Empty parts are kept, so the
        // same variant with different lines gives different keys.
        String variantId = firstString(payload, "variantId", "variant_id");
        if (variantId == null || StringsKt.isBlank(variantId)) {
            return "";
        }
        String episodeId = firstString(payload, "selectedEpisodeId", "selectedEpisodeID", "episodeId", "episode_id");
        String lineId = firstString(payload, "selectedLineId", "selectedLineID", "playback_source_id", "playbackSourceId");
        return CollectionsKt.joinToString(
                CollectionsKt.listOf(variantId, episodeId != null ? episodeId : "", lineId != null ? lineId : ""),
                "|", "", "", -1, "...", null
        );
    }

    /**
     * 规范化字符串
     */
    public static String normalizeString(Object value) {
        String raw = value instanceof String ? (String) value : null;
        if (raw != null) {
            String text = StringsKt.trim((CharSequence) raw).toString();
            // Trims first, then rejects blank text and the word null in any case; e.g. " NULL "
            // gives null and " ep1 " gives ep1.
            if (text != null && !StringsKt.isBlank(text) && !text.equalsIgnoreCase("null")) {
                return text;
            }
        }
        return null;
    }

    /**
     * 恢复会话
     */
    public static JSONObject restoreSession(JSONObject payload, CachedSession cachedSession) throws JSONException {
        long now = System.currentTimeMillis();
        // An expiresAt equal to now counts as expired.
        if (cachedSession == null || cachedSession.expiresAt <= now) {
            return null;
        }
        if (!Intrinsics.areEqual(cachedSession.sessionKey, buildSessionKey(payload))) {
            return null;
        }

        Object cachedPayloadObj;
        try {
            cachedPayloadObj = new JSONObject(cachedSession.payload);
        } catch (Throwable th) {
            cachedPayloadObj = ErrorReporter.createFailure(th);
        }
        // A cached payload that fails to parse ends as null here, and the restore is refused.
        JSONObject cachedPayload = (JSONObject) (cachedPayloadObj instanceof Failure ? null : cachedPayloadObj);
        if (cachedPayload == null) {
            return null;
        }

        // Keys absent from the cache keep the incoming payload's values, and the incoming payload
        // itself is not modified.
        JSONObject mutablePayload = new JSONObject(payload.toString());
        for (String key : SESSION_KEYS) {
            if (cachedPayload.has(key)) {
                mutablePayload.put(key, cachedPayload.opt(key));
            }
        }
        mutablePayload.put("nativeSessionReused", true);
        return mutablePayload;
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
