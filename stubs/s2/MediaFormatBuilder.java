// Stand-in for androidx.media3.common.Format.Builder (renamed s2.MediaFormatBuilder).
package s2;

import java.util.Collections;
import java.util.List;

public final class MediaFormatBuilder {
    public String id;
    public String label;
    public String language;
    public int roleFlags;
    /**
     * Replaces the library's separate average and peak bitrates.
     */
    public int bitrate = -1;
    public String mimeType;
    public String sampleMimeType;
    public List<byte[]> initializationData = Collections.emptyList();

    public MediaFormatWrapper build() {
        return new MediaFormatWrapper(this);
    }
}
