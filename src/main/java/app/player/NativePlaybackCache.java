/*
 * Keeps a per-key mode setting in SharedPreferences and passes JSON payloads between components
 * through files in the app cache directory. putMode and getMode hash the caller's key, load the
 * stored JSON array through loadEntries, and then either rewrite the array with the new entry last
 * or search it from the end. writePayload saves a payload under a random UUID file name, prunes
 * older files and returns the id; readPayload takes that id, checks it and parses the file back.
 * The instance methods are synchronized on their own instance, while the static helpers hold no
 * lock.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AtomicFile;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class NativePlaybackCache {
    /**
     * The two instances lock separately, so a call on one does not wait for a call on the other.
     */
    public static final NativePlaybackCache defaultInstance = new NativePlaybackCache();
    public static final NativePlaybackCache secondaryInstance = new NativePlaybackCache();

    private static final String PAYLOAD_DIR = "native-player-payloads";
    /**
     * 8,388,608 bytes is 8 MiB. The same limit applies to the UTF-8 size when writing and to the
     * file length when reading.
     */
    private static final int MAX_PAYLOAD_BYTES = 8388608;
    /**
     * 86,400,000 ms is 24 hours. pruneOldPayloads deletes files whose last-modified age exceeds
     * this.
     */
    private static final long PAYLOAD_TTL_MS = 86400000L;
    private static final int MAX_PAYLOAD_COUNT = 8;
    private static final String PREFS_NAME = "elneto_native_screen_scale_v1";
    private static final String KEY_ENTRIES = "entries";

    public NativePlaybackCache() {
    }

    // Trimmed key, hashed with SHA-256; the first 16 digest bytes are joined into the stored key.
    public static String hashKey(String key) throws NoSuchAlgorithmException {
        String normalized = StringsKt.trim(key).toString();
        // A key that is empty after trimming gives null. getMode then reports no mode, and putMode
        // writes nothing.
        if (StringsKt.isBlank(normalized)) {
            return null;
        }
        // The digest is taken over the UTF-8 bytes of the trimmed key, so keys differing only in
        // surrounding whitespace map to the same entry.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(normalized.getBytes(kotlin.text.Charsets.UTF_8));
        return f9.j_2.h0(ArraysKt.take(digest, 16), "", null, null, new JoinTransform(23), 30);
    }

    /**
     * Linear scan over NativePlaybackEntry.ENTRIES comparing each name field; returns the first
     * match, or null when none matches.
     */
    public static NativePlaybackEntry findByName(String name) {
        kotlin.enums.EnumEntries entries = NativePlaybackEntry.ENTRIES;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (((NativePlaybackEntry) entry).name.equals(name)) {
                return (NativePlaybackEntry) entry;
            }
        }
        return null;
    }

    /**
     * Only 0, 3 and 5 pass; any other value, including the Integer.MIN_VALUE default used by
     * loadEntries, becomes null.
     */
    public static Integer validateMode(int mode) {
        return (mode == 0 || mode == 3 || mode == 5) ? Integer.valueOf(mode) : null;
    }

    // Deletes stored payloads that are older than a day or lie beyond the first
    // MAX_PAYLOAD_COUNT in sort order, never touching the one named keepId.
    public static void pruneOldPayloads(File directory, String keepId) {
        long now = System.currentTimeMillis();
        File[] files = directory.listFiles();
        Iterable sorted;
        // listFiles returns null when the path is not a readable directory; the loop below then
        // runs over an empty list and deletes nothing.
        if (files != null) {
            ArrayList jsonFiles = new ArrayList<>();
            for (File candidate : files) {
                if (candidate.isFile()) {
                    String name = candidate.getName();
                    int dot = ba.e_2.V(name, '.', 0, 6);
                    String extension;
                    if (dot == -1) {
                        extension = "";
                    } else {
                        extension = name.substring(dot + 1, name.length());
                    }
                    // Only names ending in ".json" count, so other files in the directory are
                    // never sorted or deleted here.
                    if (extension.equals("json")) {
                        jsonFiles.add(candidate);
                    }
                }
            }
            sorted = CollectionsKt.sortedWith(jsonFiles, new PayloadFileComparator());
        } else {
            sorted = null;
        }
        int index = 0;
        for (Object item : sorted == null ? kotlin.collections.CollectionsKt.emptyList() : sorted) {
            int nextIndex = index + 1;
            // A negative index means the counter overflowed; the code throws rather than
            // continuing with wrong positions.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            File file = (File) item;
            long ageMs = now - file.lastModified();
            boolean expired = ageMs > PAYLOAD_TTL_MS;
            // Example: with ten fresh files, positions 0 to 7 stay and positions 8 and 9 are
            // deleted. A file at position 2 that is 25 hours old is also deleted.
            if (expired || index >= MAX_PAYLOAD_COUNT) {
                String name = file.getName();
                int dot = name.lastIndexOf(".", StringsKt.getLastIndex(name));
                String baseName = name;
                if (dot != -1) {
                    baseName = name.substring(0, dot);
                }
                // "abc.json" gives base name "abc"; passing the id just written keeps that file
                // even if it sorts past the limit or is already old.
                if (!baseName.equals(keepId)) {
                    file.delete();
                }
            }
            index = nextIndex;
        }
    }

    public static List loadEntries(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String raw = prefs.getString(KEY_ENTRIES, null);
        // A missing value, unparsable JSON, non-object items, blank or absent keys, and invalid
        // modes are all dropped, so callers only see pairs that passed validateMode.
        if (raw != null) {
            Object parsed;
            try {
                parsed = new JSONArray(raw);
            } catch (Throwable e) {
                parsed = kotlin.ResultKt.createFailure(e);
            }
            JSONArray array = (JSONArray) (!(parsed instanceof kotlin.Result.Failure) ? parsed : null);
            if (array != null) {
                g9.c_2 builder = f0.c_2.i();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        String key = item.optString("key");
                        Integer mode = validateMode(item.optInt("mode", Integer.MIN_VALUE));
                        // optString returns "" for an absent key, not null, so this check holds
                        // and the blank test below drops such items.
                        Intrinsics.checkNotNull(key);
                        if (!StringsKt.isBlank(key) && mode != null) {
                            builder.add(new KeyModePair(key, mode.intValue()));
                        }
                    }
                }
                return f0.c_2.d(builder);
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public final synchronized Integer getMode(Context context, String key) throws NoSuchAlgorithmException {
        String hashed = hashKey(key);
        if (hashed == null) {
            return null;
        }
        // Each call reads and parses the whole stored array again; nothing is cached between
        // calls.
        List entries = loadEntries(context);
        // Latest matching entry wins, so search from the end.
        ListIterator iterator = entries.listIterator(entries.size());
        Object obj;
        do {
            if (!iterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = iterator.previous();
        } while (!((KeyModePair) obj).key.equals(hashed));
        KeyModePair entry = (KeyModePair) obj;
        // The stored mode is validated again before being returned, so null means a blank key, no
        // matching entry, or an invalid stored value.
        return entry != null ? validateMode(entry.mode) : null;
    }

    public final synchronized String writePayload(Context context, JSONObject payload) throws IOException {
        String json = payload.toString();
        byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
        // The size is checked on the encoded bytes, not the string length, so multi-byte
        // characters count fully toward the 8 MiB limit.
        if (bytes.length > MAX_PAYLOAD_BYTES) {
            throw new IllegalArgumentException("native_player_payload_too_large");
        }
        File directory = new File(context.getApplicationContext().getCacheDir(), PAYLOAD_DIR);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("native_player_payload_cache_unavailable");
        }
        String id = UUID.randomUUID().toString();
        // AtomicFile writes to a separate file and replaces the target only in finishWrite. If the
        // write fails, failWrite discards the partial data and the exception is rethrown.
        AtomicFile finalFile = new AtomicFile(new File(directory, id.concat(".json")));
        FileOutputStream out = finalFile.startWrite();
        try {
            out.write(bytes);
            finalFile.finishWrite(out);
        } catch (Throwable th) {
            finalFile.failWrite(out);
            throw th;
        }
        // Pruning runs only after a successful write. The new id is passed as keepId so the
        // payload about to be returned cannot be deleted.
        pruneOldPayloads(directory, id);
        return id;
    }

    public final synchronized JSONObject readPayload(NativePlayerActivity context, String sessionId) {
        if (sessionId != null) {
            // Only ids in canonical UUID form are accepted.
            Object valid;
            try {
                // UUID.fromString also accepts some non-canonical spellings. Comparing the
                // round-tripped string with the input rejects them, so the file name can only be a
                // canonical UUID plus ".json".
                valid = Intrinsics.areEqual(UUID.fromString(sessionId).toString(), sessionId);
            } catch (Throwable th) {
                valid = kotlin.ResultKt.createFailure(th);
            }
            if (!(Boolean) (valid instanceof kotlin.Result.Failure ? Boolean.FALSE : valid)) {
                sessionId = null;
            }
            if (sessionId != null) {
                File payloadFile = new File(new File(context.getApplicationContext().getCacheDir(), PAYLOAD_DIR),
                        sessionId.concat(".json"));
                // Empty files and files over the write limit return null without being opened.
                if (payloadFile.isFile() && payloadFile.length() > 0L && payloadFile.length() <= MAX_PAYLOAD_BYTES) {
                    Object result;
                    try {
                        FileInputStream openRead = new AtomicFile(payloadFile).openRead();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(openRead, kotlin.text.Charsets.UTF_8), 8192);
                        try {
                            result = new JSONObject(eb.b_2.E(reader));
                        } catch (Throwable th) {
                            com.bumptech.glide.c_2.h(reader, th);
                            throw th;
                        }
                        reader.close();
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    // Any open, read or JSON parse failure is caught above and becomes null here,
                    // as does a missing or rejected id.
                    return (JSONObject) (!(result instanceof kotlin.Result.Failure) ? result : null);
                }
                return null;
            }
        }
        return null;
    }

    public final synchronized Integer putMode(Context context, String key, int mode) throws NoSuchAlgorithmException, JSONException {
        String hashed = hashKey(key);
        Integer validated = hashed == null ? null : validateMode(mode);
        if (validated == null) {
            return null;
        }
        int value = validated;
        List entries = loadEntries(context);
        // Every earlier entry for the same hashed key is removed, so each key appears at most
        // once.
        ArrayList retained = new ArrayList<>();
        for (Object entry : entries) {
            if (!((KeyModePair) entry).key.equals(hashed)) {
                retained.add(entry);
            }
        }
        // Keep only the most recent 128 entries.
        Iterable kept = CollectionsKt.takeLast(CollectionsKt.plus(retained, new KeyModePair(hashed, value)), 128);
        JSONArray array = new JSONArray();
        for (KeyModePair entry : (Iterable<KeyModePair>) kept) {
            array.put(new JSONObject().put("key", entry.key).put("mode", entry.mode));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getMode already sees the new value.
        context.getSharedPreferences(PREFS_NAME, 0).edit().putString(KEY_ENTRIES, array.toString()).apply();
        // null here means nothing was stored, because the key was blank or the mode was not 0, 3
        // or 5.
        return validated;
    }
}
