package app.errors;

import app.factory.l_2;

import app.cache.stream.CaseFunction;

import ba.e_2;

import kotlin.collections.ArrayDeque;
import f9.j_2;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Sanitization, and the recurrence policy.
 *
 * Forwards a small, normalized, fingerprint-stable subset of a native error:
 * a category, a code, a retryable flag, a fatal flag, an HTTP status, and,
 * when recognizable, the player state and presentation. Codes and categories
 * are trimmed, lowercased, filtered and capped in length, state and
 * presentation are checked against fixed allowlists, and the operation id and
 * the deduplication fingerprint are hashed down to hex digests.
 */
public final class ErrorThrottle {
    // Only known playback states and presentation modes survive, or they drop.
    public static final Set playerStates =
            SetsKt.setOf(new String[]{"failed", "buffering", "paused", "playing", "ended"});
    /**
     * Values outside these sets become null rather than being passed on.
     */
    public static final Set presentationModes =
            SetsKt.setOf(new String[]{"embedded", "fullscreen", "picture_in_picture"});

    public final kotlin.jvm.functions.Function0 clock;
    public final long windowMillis;
    public final int maxEvents;
    public final int maxKeys;
    public final CaseFunction reporter;

    // Last report time per fingerprint, for deduplication.
    public final LinkedHashMap<String, Long> lastReportedAt;

    // Timestamps of recently emitted reports, for the window rate cap.
    public final ArrayDeque recentTimestamps;

    public ErrorThrottle(CaseFunction reporter) {
        clock = SystemClock2.INSTANCE;
        // 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
        windowMillis = 10L * 60L * 1000L;
        maxEvents = 6;
        maxKeys = 128;
        this.reporter = reporter;
        lastReportedAt = new LinkedHashMap<>();
        recentTimestamps = new ArrayDeque();
    }

    /**
     * Builds a sanitized report, or {@code null} when there is no stable error code.
     */
    public static SanitizedNativeError buildReport(JSONObject error, JSONObject payload)
            throws IOException, NoSuchAlgorithmException {
        // A code is required, capped at 96 characters. A category is optional, capped at 48, and
        // defaults to "unknown".
        String code = normalizeField(96, error.optString("code"));
        if (code == null) {
            return null;
        }
        String normalizedCategory = normalizeField(48, error.optString("category"));
        String category = normalizedCategory == null ? "unknown" : normalizedCategory;
        // A missing status reads as 0. Only 100..599 is kept: 404 stays, while 0 and 600 become
        // null.
        int rawStatus = error.optInt("http_status", 0);
        Integer httpStatus = rawStatus;
        if (100 > rawStatus || rawStatus >= 600) {
            httpStatus = null;
        }

        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the case mapping the same in every locale, so the allowlist matches
        // everywhere.
        String playerState = StringsKt.trim(payload.optString("state")).toString().toLowerCase(locale);
        if (!playerStates.contains(playerState)) {
            playerState = null;
        }
        String presentation = StringsKt.trim(payload.optString("presentation")).toString().toLowerCase(locale);
        if (!presentationModes.contains(presentation)) {
            presentation = null;
        }

        // The operation id becomes the operation fingerprint, not the id itself.
        String rawOperationId = payload.optString("operation_id");
        if (StringsKt.isBlank(rawOperationId)) {
            JSONObject fact = payload.optJSONObject("fact");
            // With no "fact" object, the id ends up empty and no operation fingerprint is
            // produced.
            rawOperationId = fact != null ? fact.optString("operation_id") : null;
            if (rawOperationId == null) {
                rawOperationId = "";
            }
        }
        String operationId = StringsKt.trim(rawOperationId).toString();
        if (operationId.length() <= 0) {
            operationId = null;
        }
        // The raw operation id never leaves the client. Only a value derived from its SHA-256 hex
        // digest does.
        String operationFingerprint =
                operationId != null ? e_2.f0(24, sha256Hex(e_2.f0(256, operationId))) : null;

        String statusText = httpStatus != null ? String.valueOf(httpStatus.intValue()) : null;

        // These eight fields go into the fingerprint in this order, with absent values as empty
        // strings so positions stay fixed. Changing the order or the set changes every
        // fingerprint, so errors that were muted report again.
        String material = j_2.h0(CollectionsKt.listOf(new String[]{
                category,
                code,
                statusText == null ? "" : statusText,
                String.valueOf(error.optBoolean("retryable", false)),
                String.valueOf(error.optBoolean("fatal", false)),
                playerState != null ? playerState : "",
                presentation != null ? presentation : "",
                operationFingerprint != null ? operationFingerprint : "",
        }), "|", null, null, null, 62);

        // The fingerprint is the SHA-256 of the material, 64 hex characters.
        return new SanitizedNativeError(
                category,
                code,
                httpStatus,
                error.optBoolean("retryable", false),
                error.optBoolean("fatal", false),
                playerState,
                presentation,
                operationFingerprint,
                sha256Hex(material));
    }

    /**
     * Trims, lowercases, filters the characters and caps the length,
     * returning {@code null} when nothing survives.
     */
    public static String normalizeField(int maxLength, String raw) {
        String lowered = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        kotlin.sequences.Sequence chars = lowered.length() == 0 ? kotlin.sequences.SequencesKt.emptySequence() : StringsKt.asSequence(lowered);
        CaseFunction allowedChar = new CaseFunction(7);
        String allowed = l_2.K(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.filter(chars, allowedChar), maxLength), "", null, 62);
        // Returns null instead of an empty string when nothing is left. A missing field and a
        // fully filtered one are then treated the same.
        if (allowed.length() > 0) {
            return allowed;
        }
        return null;
    }

    /** Hex-encoded SHA-256 digest of the string. */
    public static String sha256Hex(String value) throws IOException, NoSuchAlgorithmException {
        // Every Java platform is required to provide SHA-256.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(value.getBytes(kotlin.text.Charsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            // Each byte becomes two lowercase hex digits, unsigned: -1 gives "ff" and 10 gives
            // "0a". 32 bytes give 64 characters.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /**
     * Timestamps are removed only from the front, which assumes they were added in time order.
     * Anything at least windowMillis old counts as expired. The map is scanned in full.
     */
    public final void evictExpired(long now) {
        while (!recentTimestamps.isEmpty()
                && now - ((Number) recentTimestamps.first()).longValue() >= windowMillis) {
            recentTimestamps.removeFirst();
        }
        Iterator<Map.Entry<String, Long>> iterator = lastReportedAt.entrySet().iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next().getValue() >= windowMillis) {
                iterator.remove();
            }
        }
    }
}
