/*
 * Holds stateless static helpers for player payloads. They filter sources by the extension of
 * their URL path and read the first usable value from a list of alternative JSON keys. They turn
 * JSON arrays and objects into lists and string maps, normalise a source mode, and find an episode
 * by token, then by episodeId, then by id. They also insert headers without regard to case and
 * read the line selection mode. The only shared state is two constant sets of extensions.
 */
package app.player;

import app.camera.coroutines.CallbackAction;
import camera.CameraUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.SetsKt;

public abstract class PlaybackUtils {
    public static final Set imageExtensions = SetsKt.setOf(new String[]{".png", ".jpg", ".jpeg"});
    /**
     * Entries are lowercase and are matched against a path that has already been lowercased.
     */
    public static final Set videoExtensions = SetsKt.setOf(new String[]{".m3u8", ".mpd", ".mp4", ".m4v", ".mkv", ".webm", ".ts", ".flv"});

    public static final ArrayList filterPlayableSources(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            Object k;
            String path;
            try {
                path = new URI(((NativePlaybackSource) obj).url).getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                k = path.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(k, "toLowerCase(...)");
            } catch (Throwable th) {
                k = kotlin.ResultKt.createFailure(th);
            }
            if ((k instanceof kotlin.Result.Failure))
                k = "";
            String str = (String) k;
            Set set = videoExtensions;
            if (set == null || !set.isEmpty()) {
                for (Object obj2 : set) {
                    if (StringsKt.endsWith(str, (String) obj2, false)) {
                        arrayList.add(obj);
                        // Stopping at the first matching extension means a source is added at most
                        // once.
                        break;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the value of the first key that is present, non-null and finite, or null if there is
     * none. A key whose value is not numeric gives NaN, and NaN fails the check below, so the next
     * key is tried. For example, {"a":"x","b":2} read with the keys a and b gives 2.0.
     */
    public static final Double optDoubleAny(JSONObject jSONObject, String... strArr) {
        Double d = null;
        for (String str : strArr) {
            if (jSONObject.has(str) && !jSONObject.isNull(str)) {
                double optDouble = jSONObject.optDouble(str);
                // This test rejects NaN, because any comparison with NaN is false, and it rejects
                // both infinities.
                if (Math.abs(optDouble) <= Double.MAX_VALUE) {
                    d = Double.valueOf(optDouble);
                }
            }
            if (d != null)
                break;
        }
        return d;
    }

    public static final List toObjectList(JSONArray jSONArray) {
        // A null array gives an empty list, and elements that are not JSON objects are skipped.
        if (jSONArray == null) {
            return EmptyList.INSTANCE;
        }
        g9.c_2 danmakuList = f0.c_2.i();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                danmakuList.add(optJSONObject);
            }
        }
        return f0.c_2.d(danmakuList);
    }

    /**
     * Returns null for null, an empty result, or direct, parse, proxy or unknown in any case. Any
     * other value is returned trimmed.
     */
    public static final String normalizeSourceMode(String str) {
        String trim;
        // Examples: " Proxy " gives null, "" gives null, and " hls " gives "hls".
        if (str != null) {
            trim = StringsKt.trim(str).toString();
            if (trim != null) {
                if (trim.length() <= 0) {
                    trim = null;
                }
                if (trim != null && !trim.equalsIgnoreCase("direct") && !trim.equalsIgnoreCase("parse") && !trim.equalsIgnoreCase("proxy")
                        && !trim.equalsIgnoreCase("unknown")) {
                    return trim;
                }
            }
        }
        trim = null;
        return trim;
    }

    /**
     * Turns a JSONObject into a map by passing each key through CallbackAction(5, jSONObject).
     * Keys for which that action returns null are dropped. A null object or a map that ends up
     * empty gives the shared empty map. A map with one entry goes through f9.v_2.C, and a larger
     * one is returned as a LinkedHashMap in key-iteration order.
     */
    public static final Map toStringMap(JSONObject jSONObject) {
        Map obj = kotlin.collections.MapsKt.emptyMap();
        if (jSONObject == null) {
            return obj;
        }
        Iterator keys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.asSequence(keys), new CallbackAction(5, jSONObject));
        Map linkedHashMap = new LinkedHashMap();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            kotlin.Pair pair = (kotlin.Pair) it.next();
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        int size = linkedHashMap.size();
        if (size == 0)
            return obj;
        if (size != 1)
            return linkedHashMap;
        return f9.v_2.C(linkedHashMap);
    }

    /**
     * Trims the wanted value and returns null when it is null or blank. It then searches the whole
     * list by token, then by episodeId, then by id, and returns the first match from the first
     * field that has one. For example, for "  7 ", an episode whose episodeId is "7" wins over an
     * earlier episode whose id is "7", as long as no token equals "7".
     */
    public static final PlaybackEpisode findOption(String str, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Object obj = null;
        if (str != null) {
            CharSequence trimmed = StringsKt.trim(str).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    Iterator it = list.iterator();
                    Object next;
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!Intrinsics.areEqual(((PlaybackEpisode) next).token, trimmed));
                    PlaybackEpisode playbackEpisode = (PlaybackEpisode) next;
                    if (playbackEpisode == null) {
                        it = list.iterator();
                        do {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                        } while (!Intrinsics.areEqual(((PlaybackEpisode) next).episodeId, trimmed));
                        PlaybackEpisode playbackEpisode2 = (PlaybackEpisode) next;
                        if (playbackEpisode2 == null) {
                            it = list.iterator();
                            while (it.hasNext()) {
                                Object candidate = it.next();
                                if (Intrinsics.areEqual(((PlaybackEpisode) candidate).id, (Object) trimmed)) {
                                    obj = candidate;
                                    break;
                                }
                            }
                            return (PlaybackEpisode) obj;
                        }
                        return playbackEpisode2;
                    }
                    return playbackEpisode;
                }
            }
        }
        return null;
    }

    /**
     * Returns the value of the first key whose optTrimmedString result is non-empty, or null if no
     * key gives one.
     */
    public static final String optStringAny(JSONObject jSONObject, String... strArr) {
        String str = null;
        for (String str2 : strArr) {
            String optString = CameraUtils.optTrimmedString(str2, "optString(...)", jSONObject);
            optString = optString.length() <= 0 ? null : optString;
            if (optString != null) {
                str = optString;
                break;
            }
        }
        return str;
    }

    // Replaces any existing key that matches the new name before inserting the header.
    public static final void putHeader(LinkedHashMap linkedHashMap, String str, String str2) {
        Iterable keySet = linkedHashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        Iterator it = keySet.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!StringsKt.equals((String) next, str, true));
        String str3 = (String) next;
        if (str3 != null) {
            // The entry is removed before the put so that a key spelled in a different case does
            // not leave a second header behind; this also moves the header to the end of the
            // insertion order.
            linkedHashMap.remove(str3);
        }
        linkedHashMap.put(str, str2);
    }

    /**
     * Reads the mode from the top-level keys first and falls back to the nested "payload" object
     * only when no top-level key has a non-empty value. The value is trimmed and lowercased, so
     * "Auto " gives AUTO; any other value, or none, gives null.
     */
    public static final LineSelectionMode parseLineSelectionMode(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "payload");
        String optStringAny = optStringAny(jSONObject, "lineSelectionMode", "line_selection_mode");
        String str = null;
        JSONObject optJSONObject = jSONObject.optJSONObject("payload");
        String optStringAny2 = optJSONObject != null ? optStringAny(optJSONObject, "lineSelectionMode", "line_selection_mode") : null;
        if (optStringAny == null) {
            optStringAny = optStringAny2;
        }
        if (optStringAny != null) {
            String trimmed = StringsKt.trim(optStringAny).toString();
            if (trimmed != null) {
                str = trimmed.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
            }
        }
        if (Intrinsics.areEqual(str, "auto"))
            return LineSelectionMode.AUTO;
        if (Intrinsics.areEqual(str, "manual"))
            return LineSelectionMode.MANUAL;
        return null;
    }
}
