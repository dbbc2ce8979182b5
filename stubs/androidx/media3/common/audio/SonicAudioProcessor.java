// Stand-in for androidx.media3.common.audio.SonicAudioProcessor (renamed t2.r_2; b = pendingOutputSampleRate, c = speed,
// d = pitch, e..h = audio formats, k/l = buffers).
package t2;

import java.nio.ByteBuffer;

public final class r_2 implements l_2 {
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
