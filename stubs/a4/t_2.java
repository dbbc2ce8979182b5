// Stand-in for androidx.media3.extractor.ExtractorOutput (renamed a4.t_2; G = track(id, type)).
package a4;

public interface t_2 {
    o0_2 G(int id, int type);
}
