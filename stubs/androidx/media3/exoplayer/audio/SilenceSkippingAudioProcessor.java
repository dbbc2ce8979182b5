// Stand-in for androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor (media3-exoplayer); passes audio through.
package androidx.media3.exoplayer.audio;

public final class SilenceSkippingAudioProcessor implements androidx.media3.common.audio.AudioProcessor {
}
