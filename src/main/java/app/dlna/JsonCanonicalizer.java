package app.dlna;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/** Canonical JSON of a command payload for its fingerprint: envelope keys dropped, keys sorted. */
public final class JsonCanonicalizer {
    private JsonCanonicalizer() {
    }

    public static String canonicalize(JSONObject payload) {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> iterator = payload.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!Boolean.TRUE.equals(EnvelopeFieldFilter.instance.invoke(key))) {
                keys.add(key);
            }
        }
        return JsonValueFormatter.formatObject(payload, keys);
    }
}
