// Stand-in for androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor (renamed e3.y0_2); passes audio through.
package e3;

public final class y0_2 implements t2.l_2 {
}
