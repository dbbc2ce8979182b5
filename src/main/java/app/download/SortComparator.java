/*
 * Comparator family picked by kind: download records by d in reverse, folders by title, or JSON
 * objects by their "timeMs" value.
 */
package app.download;

import java.util.Comparator;

import org.json.JSONObject;

import offline.RawItem;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Arguments are swapped, so larger d values sort first.
                return ComparisonsKt.compareValues(((RawItem) obj2).d, ((RawItem) obj).d);
            case 1:
                // The manager's folders, by title.
                return ComparisonsKt.compareValues(((DownloadFolder) obj).title, ((DownloadFolder) obj2).title);
            case 2:
                // optLong yields 0 when "timeMs" is missing or not a number, so such objects sort
                // before any positive time. Kinds 2, 3 and any other value all sort in ascending
                // time order.
                return ComparisonsKt.compareValues(((JSONObject) obj).optLong("timeMs"), ((JSONObject) obj2).optLong("timeMs"));
            case 3:
                return ComparisonsKt.compareValues(((JSONObject) obj).optLong("timeMs"), ((JSONObject) obj2).optLong("timeMs"));
            default:
                return ComparisonsKt.compareValues(((JSONObject) obj).optLong("timeMs"), ((JSONObject) obj2).optLong("timeMs"));
        }
    }
}
