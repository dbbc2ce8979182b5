/*
 * Turns one JSON entry into text: kind 0 maps an object key to its quoted key, a colon and its
 * formatted value, and any other kind maps an array index to its formatted element.
 */
package app.dlna;

import app.display.MiscUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonValueMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object source;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String key = (String) obj;
                Object obj2 = this.source;
                String json = JSONObject.quote(key);
                return MiscUtils.concatThreeStrings(json, ":", JsonValueFormatter.format(((JSONObject) obj2).opt(key)));
            default:
                int index = ((Integer) obj).intValue();
                // opt gives null for an out-of-range index, so the formatter receives null instead
                // of an exception.
                return JsonValueFormatter.format(((JSONArray) this.source).opt(index));
        }
    }

    public JsonValueMapper(int kind, Object obj) {
        super();
        this.kind = kind;
        this.source = obj;
    }
}
