// Stand-in for androidx.media3.extractor.Extractor (renamed extractor.Extractor).
package extractor;

public interface Extractor {
}
