/*
 * Persists at most one restore entry as JSON under active_restore in the
 * elneto_dlna_restore_journal preferences, and mirrors it and its save time in memory. load drops
 * entries that fail to parse or are older than maxAgeMs, and returns an entry only while it is
 * active. acknowledge, refreshSavedAt and updatePosition return at once until load or save has
 * filled activeRestore. updatePosition changes memory on every call but writes to disk only when
 * forced or after restoreWindowMs. Every write goes through save.
 */
package app.dlna;

import android.content.Context;
import android.content.SharedPreferences;

import app.playback.util.MediaUtils;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RestoreJournalStore {
    public RestoreJournalEntry activeRestore;
    public long activeSavedAtMs;
    /**
     * Returns epoch milliseconds as a boxed Long; each age and interval check unboxes it through
     * Number.
     */
    public final kotlin.jvm.functions.Function0 clock = WallClock.wallClock;
    /**
     * 10,000 ms is the shortest gap between unforced writes from updatePosition.
     */
    public final long restoreWindowMs = 10000;
    /**
     * 43,200,000 ms is 12 hours, the age after which load clears a stored entry.
     */
    public final long maxAgeMs = 43200000;

    public final void clear(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activeRestore = null;
        this.activeSavedAtMs = 0L;
        // Memory is cleared first; the key removal is committed by apply, which writes
        // asynchronously.
        context.getApplicationContext().getSharedPreferences("elneto_dlna_restore_journal", 0).edit().remove("active_restore").apply();
    }

    public final RestoreJournalEntry load(Context context) {
        Object parsed;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("elneto_dlna_restore_journal", 0);
        String string = sharedPreferences.getString("active_restore", null);
        if (string == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(string);
            parsed = MediaUtils.parseResumePoint(json);
        } catch (Throwable throwable) {
            // Any throwable from parsing, such as JSONException on malformed text, becomes a
            // Result failure and is then treated like an expired entry.
            parsed = kotlin.ResultKt.createFailure(throwable);
        }
        RestoreJournalEntry restoreJournalEntry = (RestoreJournalEntry) (parsed instanceof Result.Failure ? null : parsed);
        // The age test is strict. Example: an entry saved 43,200,001 ms ago is cleared, while one
        // saved exactly 43,200,000 ms ago is kept, as is one with a future savedAtMs.
        if (restoreJournalEntry == null || ((Number) this.clock.invoke()).longValue() - restoreJournalEntry.savedAtMs > this.maxAgeMs) {
            clear(context);
            return null;
        }
        // A fresh inactive entry is still cached in memory, so acknowledge and refreshSavedAt can
        // act on it, even though load returns null for it.
        this.activeRestore = restoreJournalEntry;
        this.activeSavedAtMs = restoreJournalEntry.savedAtMs;
        if (restoreJournalEntry.active) {
            return restoreJournalEntry;
        }
        return null;
    }

    /** The entry was applied: it is kept, marked inactive, so it is not offered again. */
    public final void acknowledge(Context context) {
        RestoreJournalEntry e = this.activeRestore;
        if (e == null) {
            return;
        }
        // The original savedAtMs is kept, so the 12-hour age limit in load still counts from the
        // earlier save.
        save(context, new RestoreJournalEntry(e.targetKey, e.variantId, e.episodeId, e.lineId, e.title,
                e.positionSeconds, e.rate, e.playIntent, false, e.savedAtMs));
    }

    public final void refreshSavedAt(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RestoreJournalEntry restoreJournalEntry = this.activeRestore;
        if (restoreJournalEntry == null) {
            return;
        }
        // Mask 255 keeps position and playIntent, stamps the current clock time, and leaves bit
        // 256 clear, so active becomes true again even for an acknowledged entry; the 0.0 and
        // false arguments are ignored.
        save(context, RestoreJournalEntry.copy$default(restoreJournalEntry, 0.0d, false, ((Number) this.clock.invoke()).longValue(), 255));
    }

    public final void save(Context context, RestoreJournalEntry entry) {
        try {
            // Memory is updated before the JSON is built, so it changes even if building the JSON
            // throws.
            this.activeRestore = entry;
            this.activeSavedAtMs = entry.savedAtMs;
            Object title = entry.title;
            // A null title is written as JSONObject.NULL so the key is always present, and version
            // is always 1.
            context.getApplicationContext().getSharedPreferences("elneto_dlna_restore_journal", 0).edit().putString("active_restore", new JSONObject().put("version", 1).put("targetKey", entry.targetKey).put("variantId", entry.variantId).put("episodeId", entry.episodeId).put("lineId", entry.lineId).put("title", title == null ? JSONObject.NULL : title).put("positionSeconds", entry.positionSeconds).put("rate", entry.rate).put("playIntent", entry.playIntent).put("active", entry.active).put("savedAtMs", entry.savedAtMs).toString()).apply();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void updatePosition(Context context, Double positionSeconds, Boolean playIntent, boolean force) {
        double position;
        Intrinsics.checkNotNullParameter(context, "context");
        RestoreJournalEntry restoreJournalEntry = this.activeRestore;
        if (restoreJournalEntry == null) {
            return;
        }
        // Acknowledged entries ignore position updates until refreshSavedAt reactivates them.
        if (!restoreJournalEntry.active) {
            return;
        }
        long now = ((Number) this.clock.invoke()).longValue();
        // A null, NaN or infinite position keeps the previous value, and finite negatives clamp to
        // 0. Example: -3.5 becomes 0.0, while 42.0 stays 42.0.
        if (positionSeconds != null && Double.isFinite(positionSeconds.doubleValue())) {
            position = positionSeconds.doubleValue();
            if (position < 0.0d) {
                position = 0.0d;
            }
        } else {
            position = restoreJournalEntry.positionSeconds;
        }
        // Mask 351 has bit 256 set and bits 32 and 128 clear, so the new position and playIntent
        // are used, active stays true, and savedAtMs becomes now.
        RestoreJournalEntry updated = RestoreJournalEntry.copy$default(restoreJournalEntry, position, playIntent, now, 351);
        this.activeRestore = updated;
        // Writes at most once per restoreWindowMs unless forced.
        if (force || now - this.activeSavedAtMs >= this.restoreWindowMs) {
            // Example: after a save at 100,000 ms, an unforced call at 105,000 only changes
            // memory; a call at 110,000 writes, and save moves activeSavedAtMs to 110,000.
            save(context, updated);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
