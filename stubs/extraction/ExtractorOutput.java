// Stand-in for a Media3 extractor output step (renamed extraction.ExtractorOutput).
package extraction;

public interface ExtractorOutput {
    void apply(model.Descriptor descriptor);
}
