// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink.StreamEventCallbackV29 (renamed e3.h0_2).
package e3;

/**
 * Overrides no callback method, so stream events are ignored, where Media3's callback acts on data
 * requests and teardown.
 */
public final class h0_2 extends android.media.AudioTrack.StreamEventCallback {
    public final Object owner;

    public h0_2(Object owner) {
        this.owner = owner;
    }
}
