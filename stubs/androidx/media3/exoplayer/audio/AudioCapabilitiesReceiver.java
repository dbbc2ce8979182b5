// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver (a = context, i = routed device, j = audio attributes, a() = the
// formats in use, b = onNewAudioCapabilities) (renamed e3.f_2).
package e3;

public class f_2 {
    public final android.content.Context a;
    public android.media.AudioDeviceInfo i;
    public s2.d_2 j = s2.d_2.DEFAULT;
    public b_2 capabilities;

    public f_2(android.content.Context a) {
        this.a = a;
    }

    public java.util.List a() {
        return java.util.Collections.emptyList();
    }

    public void b(b_2 newCapabilities) {
        this.capabilities = newCapabilities;
    }
}
