/*
 * Produces canonical JSON text for one value, so that equal payloads give equal strings: object
 * keys are sorted, no whitespace is added, and scalars are written with org.json's quote and
 * numberToString. JsonCanonicalizer calls formatObject with its own filtered key list. format
 * handles any single value and, for an object, passes all of its keys to formatObject. The text of
 * each array element or object member comes from a JsonValueMapper built over the container, kind
 * 1 for an array and kind 0 for an object.
 */
package app.dlna;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Canonical JSON text of one value: object keys sorted, no whitespace. */
public final class JsonValueFormatter {
    private JsonValueFormatter() {
    }

    public static String format(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            ArrayList<String> keys = new ArrayList<>();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }
            return formatObject(object, keys);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonValueMapper mapper = new JsonValueMapper(1, array);
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < array.length(); i++) {
                // A comma goes before every element except the first, so an empty array gives
                // "[]".
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(mapper.invoke(i));
            }
            return sb.append(']').toString();
        }
        // Checked after the container cases; Java null and JSONObject.NULL both become the literal
        // null, so a missing value and an explicit JSON null format alike.
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            // numberToString rejects NaN and infinite doubles with JSONException; those fall back
            // to their quoted toString, so NaN becomes "\"NaN\"".
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                return JSONObject.quote(value.toString());
            }
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        // Any other type is written as its quoted toString.
        return JSONObject.quote(value.toString());
    }

    /** The object with only the given keys, in sorted order. */
    public static String formatObject(JSONObject object, ArrayList<String> keys) {
        // Sorts the caller's list in place by String natural order, so "B" comes before "a" and
        // the list passed in is reordered.
        Collections.sort(keys);
        JsonValueMapper mapper = new JsonValueMapper(0, object);
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(mapper.invoke(keys.get(i)));
        }
        return sb.append('}').toString();
    }
}
