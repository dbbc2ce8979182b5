// Stand-in for androidx.media3.common.AudioAttributes (renamed s2.d_2; toPlatform = getAudioAttributesV21().audioAttributes, plain).
package s2;

import android.media.AudioAttributes;

public final class d_2 {
    public static final d_2 DEFAULT = new d_2();

    public AudioAttributes toPlatform() {
        return new AudioAttributes.Builder().build();
    }
}
