// Stand-in for androidx.media3.extractor.ts.SectionPayloadReader (media3-extractor; d = init, b = consume).
package androidx.media3.extractor.ts;

import h5.g0_2;

public interface SectionPayloadReader {
    void d(androidx.media3.common.util.TimestampAdjuster timestampAdjuster, a4.t_2 extractorOutput, g0_2 idGenerator);

    void b(v2.s_2 sectionData);
}
