// Stand-in for androidx.media3.extractor.Extractor (renamed media.FormatExtractor; sniff, getSniffFailureDetails, init).
package media;

import java.io.IOException;
import java.util.List;

public interface FormatExtractor {
    boolean sniff(StreamInput input) throws IOException;

    List<Object> getSniffFailureDetails();

    void init(a4.ExtractorOutput output);
}
