// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver (media3-exoplayer; a = context, i = routed device, j = audio attributes, a() = the
// formats in use, b = onNewAudioCapabilities).
package androidx.media3.exoplayer.audio;

public class AudioCapabilitiesReceiver {
    public final android.content.Context a;
    public android.media.AudioDeviceInfo i;
    public androidx.media3.common.AudioAttributes j = androidx.media3.common.AudioAttributes.DEFAULT;
    public AudioCapabilities capabilities;

    public AudioCapabilitiesReceiver(android.content.Context a) {
        this.a = a;
    }

    public java.util.List a() {
        return java.util.Collections.emptyList();
    }

    public void b(AudioCapabilities newCapabilities) {
        this.capabilities = newCapabilities;
    }
}
