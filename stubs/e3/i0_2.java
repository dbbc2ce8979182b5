// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink's AudioTrack holder (renamed e3.i0_2; a = the AudioTrack).
package e3;

public final class i0_2 {
    public final android.media.AudioTrack a;
    /** DefaultAudioSink's release statics: s = lock, t = release executor, u = pending release count. */
    public static final Object s = new Object();
    public static java.util.concurrent.ExecutorService t;
    public static int u;

    public i0_2(android.media.AudioTrack audioTrack) {
        this.a = audioTrack;
    }
}
