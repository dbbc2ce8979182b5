/*
 * Filters, sanitizes, deduplicates and rate-caps native error events before they reach the shared
 * reporter. report locks the single static throttle and accepts only two event kinds. It reads the
 * error object from payload.error, or from payload.fact.error when the first is absent. It then
 * builds a sanitized record and evicts stale entries, drops a repeat of a fingerprint seen within
 * the window, and drops any event once the window already holds maxEvents timestamps. report reads
 * and changes the throttle state only while holding that lock.
 */
package app.errors;

import app.cache.stream.CaseFunction;

import kotlin.collections.ArrayDeque;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

/**
 * Acts at the native-error call sites.
 *
 * Throttled. Only "error" and "bridge_unavailable" events get forwarded, and
 * only coded errors (error.code is non-empty after normalization).
 * Fingerprint-deduped and rate-limited by {@link ErrorThrottle}.
 *
 * Usage:
 *   NativeErrorReporter.report("bridge_unavailable", payload)
 */
public abstract class NativeErrorReporter {
    public static final ErrorThrottle throttle = new ErrorThrottle(new CaseFunction(6));

    // SYNCHRONIZED: throttle maps and deque mutated atomically per report call.
    public static void report(String kind, JSONObject payload)
            throws IOException, NoSuchAlgorithmException, JSONException {
        ErrorThrottle throttle = NativeErrorReporter.throttle;
        // Holding the lock across the clock read, eviction, map update and deque append makes them
        // one step, so two concurrent reports with the same fingerprint cannot both pass the
        // duplicate check.
        synchronized (throttle) {
            if (!kind.equals("error") && !kind.equals("bridge_unavailable")) {
                return;
            }
            // payload.error wins, and payload.fact.error is consulted only when the top-level
            // value is missing or is not an object.
            JSONObject error = payload.optJSONObject("error");
            if (error == null) {
                JSONObject fact = payload.optJSONObject("fact");
                error = fact != null ? fact.optJSONObject("error") : null;
                if (error == null) {
                    return;
                }
            }
            // buildReport returns null when error.code normalizes to nothing, so such events leave
            // the throttle state untouched.
            SanitizedNativeError sanitized = ErrorThrottle.buildReport(error, payload);
            if (sanitized == null) {
                return;
            }

            long now = ((Number) throttle.clock.invoke()).longValue();
            // Eviction runs before the lookup, so an entry exactly one window old is already gone:
            // with a 600000 ms window, a last report at 1000 and now at 601000, the difference
            // 600000 is not below the window, the entry is removed, and the event is reported
            // again.
            throttle.evictExpired(now);

            Long last = throttle.lastReportedAt.get(sanitized.fingerprint);
            if (last != null && now - last < throttle.windowMillis) {
                return;
            }

            throttle.lastReportedAt.put(sanitized.fingerprint, now);
            LinkedHashMap<String, Long> lastReportedAt = throttle.lastReportedAt;
            // Any key that was still live returned above, and any expired key was evicted, so this
            // put always appends at the end; the first key is therefore the oldest, and removing
            // it trims the map back to maxKeys.
            while (lastReportedAt.size() > throttle.maxKeys) {
                Set<String> keys = lastReportedAt.keySet();
                String oldest = CollectionsKt.firstOrNull(keys);
                if (oldest == null) {
                    break;
                }
                lastReportedAt.remove(oldest);
            }

            ArrayDeque recentTimestamps = throttle.recentTimestamps;
            // The fingerprint is recorded before this cap is checked, so an event dropped here
            // still suppresses its repeats for the whole window.
            if (recentTimestamps.size() >= throttle.maxEvents) {
                return;
            }
            recentTimestamps.addLast(now);
            throttle.reporter.invoke(sanitized.toJson());
        }
    }
}
