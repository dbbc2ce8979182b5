// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver's routed-device marker (unclear) (renamed e3.f0_2).
package e3;

public final class f0_2 {
}
