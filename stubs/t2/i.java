// Stand-in for androidx.media3.common.audio.AudioProcessor.AudioFormat (renamed t2.i; e = NOT_SET).
package t2;

/**
 * Unlike Media3's AudioFormat, this stub has no bytesPerFrame field.
 */
public final class i {
    public static final i e = new i(-1, -1, -1);
    public final int a;
    public final int b;
    public final int c;

    public i(int sampleRate, int channelCount, int encoding) {
        this.a = sampleRate;
        this.b = channelCount;
        this.c = encoding;
    }
}
