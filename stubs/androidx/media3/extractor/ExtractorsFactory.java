// Stand-in for androidx.media3.extractor.ExtractorsFactory (renamed media.ExtractorSource; createExtractors(uri, responseHeaders)).
package media;

import android.net.Uri;
import java.util.List;
import java.util.Map;

public interface ExtractorSource {
    List<FormatExtractor> createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
