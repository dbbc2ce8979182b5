// Stand-in for androidx.media3.decoder.DecoderInputBuffer (renamed b3.g_2; the int is the buffer replacement mode).
package b3;

import java.nio.ByteBuffer;

public class g_2 {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;

    public g_2(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
