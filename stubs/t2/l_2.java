// Stand-in for androidx.media3.common.audio.AudioProcessor (renamed t2.l_2; a = EMPTY_BUFFER).
package t2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface l_2 {
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
