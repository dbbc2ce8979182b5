// Stand-in for androidx.media3.extractor.mp4.BoxParser.SampleSizeBox (renamed media.seekindex.c_2; a = fixed sample size or -1,
// b = sample count, c = next sample size).
package media.seekindex;

public interface c_2 {
    int a();

    int b();

    int c();
}
