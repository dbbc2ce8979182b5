/*
 * A single Comparator whose kind picks how target is read and how two elements are ranked. The
 * choices are delegating to a two-argument function, comparing by a chain of key selectors,
 * sorting by descending score, or ranking elements by the class read from them. The wrong target
 * type for a kind fails with ClassCastException during sorting.
 */
package app.download;

import android.media.MediaCodec;

import app.dlna.DlnaDispatcher;
import androidx.camera.core.Preview;
import androidx.camera.core.streamsharing.StreamSharing;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    public final int kind;
    public final Object target;

    public KeyedComparator(int kind, Object target) {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
       switch (this.kind) {
            case 0: {
                // Kinds 0 and 2 return whatever number the stored function yields for the pair.
                return ((Number) ((DlnaDispatcher) target).invoke(obj, obj2)).intValue();
            }
            case 1: {
                Function1[] selectors = (Function1[]) target;
                int result = 0;
                // Selectors are tried in order, and the first non-zero comparison decides.
                // Kotlin's compareValues puts null before non-null. With an empty array, every
                // pair compares equal.
                for (Function1 selector : selectors) {
                    int compareValues = ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (compareValues != 0) {
                        result = compareValues;
                        break;
                    }
                }
                return result;
            }
            case 2: {
                return ((Number) ((DlnaDispatcher) target).invoke(obj, obj2)).intValue();
            }
            case 3: {
                MediaCodecUtil.ScoreProvider scoreProvider = (MediaCodecUtil.ScoreProvider) target;
                // Arguments are reversed so the higher score sorts first. With scores 5 and 3, the
                // result is 3 - 5 = -2, and the element scoring 5 comes first.
                return scoreProvider.getScore(obj2) - scoreProvider.getScore(obj);
            }
            default: {
              androidx.camera.camera2.internal.compat.workaround.SurfaceSorter sorter = (androidx.camera.camera2.internal.compat.workaround.SurfaceSorter) target;
              l0.l_2 first = (l0.l_2) obj;
              l0.l_2 second = (l0.l_2) obj2;
              sorter.getClass();
              // MediaCodec outputs rank last, the two listed classes first, everything else in between.
              Class<?> cls = first.a.j;
              int i = cls == MediaCodec.class ? 2 : (cls == Preview.class || cls == StreamSharing.class) ? 0 : 1;
              Class<?> cls2 = second.a.j;
              // Example: a MediaCodec class against a Preview class gives 2 - 0 = 2, so the first
              // element sorts after the second.
              return i - (cls2 == MediaCodec.class ? 2 : (cls2 == Preview.class || cls2 == StreamSharing.class) ? 0 : 1);
            }
        }
    }
}
