// Stand-in for androidx.media3.extractor.text.Subtitle (media3-extractor; a = getNextEventTimeIndex, g = getEventTime,
// k = getCues, o = getEventTimeCount).
package androidx.media3.extractor.text;

import java.util.List;

public interface Subtitle {
    int a(long timeUs);

    long g(int index);

    List k(long timeUs);

    int o();
}
