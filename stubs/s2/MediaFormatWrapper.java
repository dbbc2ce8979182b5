// Stand-in for androidx.media3.common.Format (renamed s2.MediaFormatWrapper).
package s2;

import java.util.Collections;
import java.util.List;

public class MediaFormatWrapper {
    public String id;
    public String label;
    public String language;
    public int roleFlags;
    public int bitrate = -1;
    public String mimeType;
    public String sampleMimeType;
    public List<byte[]> initializationData = Collections.emptyList();

    public MediaFormatWrapper() {
    }

    public MediaFormatWrapper(MediaFormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        // Copied as given, unlike the library's Format, which normalizes the language code.
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.bitrate = builder.bitrate;
        this.mimeType = builder.mimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.initializationData = builder.initializationData;
    }
}
