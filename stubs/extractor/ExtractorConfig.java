// Stand-in for an unidentified Media3 extractor configuration (renamed extractor.ExtractorConfig; only passed to a constructor).
package extractor;

public final class ExtractorConfig {
}
