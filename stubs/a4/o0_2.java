// Stand-in for androidx.media3.extractor.TrackOutput (renamed a4.o0_2; d = format, b = sampleData, a = sampleMetadata).
package a4;

public interface o0_2 {
    void d(s2.o_2 format);

    void b(int length, v2.s_2 data);

    void a(long timeUs, int flags, int size, int offset, Object cryptoData);
}
