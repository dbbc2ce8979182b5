// Stand-in for androidx.media3.extractor.ExtractorsFactory (media3-extractor; createExtractors(uri, responseHeaders)).
package androidx.media3.extractor;

import android.net.Uri;
import java.util.List;
import java.util.Map;
import media.FormatExtractor;

public interface ExtractorsFactory {
    /**
     * In Media3 this is a default that calls a no-argument createExtractors(); here it is
     * abstract.
     */
    List<FormatExtractor> createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
