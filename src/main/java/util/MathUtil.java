package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Clamping helpers and the short fingerprints that the diagnostics use in place of ids, tokens and
 * URLs (the first 8 bytes of SHA-256 as hex; "none" for null). validate, remove, hash, prefetch,
 * cancelKey, clear, releaseKey, check, release and record are the fingerprint of the value named at
 * their call sites (prewarm request, pending-request cleanup, line cache, prefetch, cancelled
 * session, sleep-timer stop, released source, command ids, PiP close, first-frame timeout).
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static String fingerprint(String value) {
        if (value == null) {
            return "none";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(16);
            for (int i = 0; i < 8; i++) {
                sb.append(Character.forDigit((digest[i] >> 4) & 0xF, 16)).append(Character.forDigit(digest[i] & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(value.hashCode());
        }
    }

    public static String validate(String id) {
        return fingerprint(id);
    }

    public static String remove(String key) {
        return fingerprint(key);
    }

    public static String hash(String id) {
        return fingerprint(id);
    }

    public static String prefetch(String key) {
        return fingerprint(key);
    }

    public static String cancelKey(String key) {
        return fingerprint(key);
    }

    public static String clear(String operationId) {
        return fingerprint(operationId);
    }

    public static String releaseKey(String key) {
        return fingerprint(key);
    }

    public static String check(String id) {
        return fingerprint(id);
    }

    public static String release(String operationId) {
        return fingerprint(operationId);
    }

    public static String record(String sessionId) {
        return fingerprint(sessionId);
    }
}
