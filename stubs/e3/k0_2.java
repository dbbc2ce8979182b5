// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink (i_2 = its capabilities receiver) (renamed e3.k0_2).
package e3;

public class k0_2 {
    public androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver i_2;
}
