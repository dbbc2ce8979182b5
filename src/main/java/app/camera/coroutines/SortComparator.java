/*
 * Provides eleven orderings in one Comparator, selected by the kind passed to the constructor.
 * They order by pair key, device display name, time, map key or value, a numeric field, task
 * fields, case-insensitive text, and file modification time. Kinds 0 to 9 have their own case and
 * any other value compares Files.
 */
package app.camera.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.danmaku.RenderItem;
import app.dlna.DlnaCastController;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.fourthline.cling.model.meta.Device;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int k) {
        this.kind = k;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        int result = 1;
        switch (kind) {
            case 0:
                // compareValues puts a null first, then compares the strings naturally.
                return ComparisonsKt.compareValues((String) ((kotlin.Pair) t1).getFirst(), (String) ((kotlin.Pair) t2).getFirst());

            case 1:
                Map.Entry entry1 = (Map.Entry) t1;
                DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
                Object value1 = entry1.getValue();
                Intrinsics.checkNotNullExpressionValue(value1, "<get-value>(...)");
                String deviceDisplayName1 = DlnaCastController.deviceDisplayName((Device) value1);
                Locale locale1 = Locale.ROOT;
                // Lower-casing with Locale.ROOT makes the device order ignore case the same way
                // whatever the device locale is.
                String lowerCase1 = deviceDisplayName1.toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lowerCase1, "toLowerCase(...)");
                Object value2 = ((Map.Entry) t2).getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "<get-value>(...)");
                String lowerCase2 = DlnaCastController.deviceDisplayName((Device) value2).toLowerCase(locale1);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase1, lowerCase2);

            case 2:
                // Ascending by timeMs; kind 3 gives the same order.
                return ComparisonsKt.compareValues(((RenderItem) t1).item.timeMs, ((RenderItem) t2).item.timeMs);

            case 3:
                return ComparisonsKt.compareValues(((RenderItem) t1).item.timeMs, ((RenderItem) t2).item.timeMs);

            case 4:
                // Ascending by integer key; kind 5 gives the same order.
                return ComparisonsKt.compareValues(((Number) ((Map.Entry) t1).getKey()).intValue(), ((Number) ((Map.Entry) t2).getKey()).intValue());

            case 5:
                return ComparisonsKt.compareValues(((Number) ((Map.Entry) t1).getKey()).intValue(), ((Number) ((Map.Entry) t2).getKey()).intValue());

            case 6:
                // The arguments are swapped, so entries sort by value in descending order: values
                // 5 and 2 give compareValues(2, 5) < 0, which puts 5 first.
                return ComparisonsKt.compareValues(((Number) ((Map.Entry) t2).getValue()).intValue(), ((Number) ((Map.Entry) t1).getValue()).intValue());

            case 7:
                return ((l1.e_2) t1).T - ((l1.e_2) t2).T;

            case 8:
                n5.n_2 task1 = (n5.n_2) t1;
                n5.n_2 task2 = (n5.n_2) t2;
                RecyclerView recyclerView1 = task1.d;
                // Tasks order as follows: non-null d before null d, then a true before false, then
                // larger b first, then smaller c first. Example: with equal d and a, b values 3
                // and 5 give 5 - 3 = 2, so task1 sorts after task2.
                int nullMismatch = (recyclerView1 == null ? 1 : 0) == (task2.d == null ? 1 : 0) ? 0 : 1;
                if (nullMismatch != 0) {
                    if (recyclerView1 == null) {
                        return 1;
                    }
                    return -1;
                } else if (task1.a != task2.a) {
                    if (task1.a) {
                        return -1;
                    }
                    return 1;
                } else {
                    int diff = task2.b - task1.b;
                    if (diff != 0) {
                        return diff;
                    }
                    diff = task1.c - task2.c;
                    if (diff != 0) {
                        return diff;
                    }
                    return 0;
                }
            case 9:
                return ((String) t1).compareToIgnoreCase((String) t2);

            default:
                File file1 = (File) t1;
                File file2 = (File) t2;
                // Oldest file first. The explicit tests keep the sign correct even for large gaps
                // between long timestamps.
                long from = file1.lastModified();
                long downloadId = file2.lastModified();
                if (from < downloadId) {
                    return -1;
                }
                if (from != downloadId) {
                    return result;
                }
                return 0;
        }
    }
}
