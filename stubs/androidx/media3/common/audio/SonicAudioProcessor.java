// Stand-in for androidx.media3.common.audio.SonicAudioProcessor (media3-common; b = pendingOutputSampleRate, c = speed,
// d = pitch, e..h = audio formats, k/l = buffers).
package androidx.media3.common.audio;

import java.nio.ByteBuffer;
import t2.i;

public final class SonicAudioProcessor implements AudioProcessor {
    public int b;
    public float c;
    public float d;
    public i e;
    public i f;
    public i g;
    public i h;
    public ByteBuffer k;
    public ByteBuffer l;
}
