// Stand-in for androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor (media3-exoplayer); passes audio through.
package androidx.media3.exoplayer.audio;

public final class SilenceSkippingAudioProcessor implements t2.l_2 {
}
