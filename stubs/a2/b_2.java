// Stand-in for R8-merged Comparator lambdas (renamed a2.b_2): 3 = BaseUrl by priority (DASH BaseUrlExclusionList),
// 5 = WebVTT cue entries by start time (WebvttSubtitle).
package a2;

import java.util.Comparator;

public final class b_2 implements Comparator<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        if (kind == 3) {
            return Integer.compare(((g3.b_2) left).c, ((g3.b_2) right).c);
        }
        return Long.compare(((androidx.media3.extractor.text.webvtt.WebvttCueInfo) left).b, ((androidx.media3.extractor.text.webvtt.WebvttCueInfo) right).b);
    }
}
