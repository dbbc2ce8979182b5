/*
 * A DecoderInputBuffer with an added, writable timestampUs field. The constructor's int goes
 * straight to the superclass.
 */
package media.metadata;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedSample extends DecoderInputBuffer {

    public long timestampUs;

    public TimedSample(int i) {
        super(i);
    }
}
