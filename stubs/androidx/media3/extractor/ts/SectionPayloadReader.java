// Stand-in for androidx.media3.extractor.ts.SectionPayloadReader (renamed h5.a0_2; d = init, b = consume).
package h5;

public interface a0_2 {
    void d(v2.e0_2 timestampAdjuster, a4.t_2 extractorOutput, g0_2 idGenerator);

    void b(v2.s_2 sectionData);
}
