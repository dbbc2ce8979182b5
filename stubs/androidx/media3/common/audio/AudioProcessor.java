// Stand-in for androidx.media3.common.audio.AudioProcessor (media3-common; a = EMPTY_BUFFER).
package androidx.media3.common.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
