// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink (media3-exoplayer; i_2 = its capabilities receiver).
package androidx.media3.exoplayer.audio;

public class DefaultAudioSink {
    public androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver i_2;
}
