// Stand-in for androidx.media3.extractor.text.Subtitle (renamed x4.e_2; a = getNextEventTimeIndex, g = getEventTime,
// k = getCues, o = getEventTimeCount).
package x4;

import java.util.List;

public interface e_2 {
    int a(long timeUs);

    long g(int index);

    List k(long timeUs);

    int o();
}
