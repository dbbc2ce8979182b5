// Stand-in for androidx.media3.common.AudioAttributes (renamed format.PlaybackAttributes; same class as s2.d_2).
package format;

import android.media.AudioAttributes;

public final class PlaybackAttributes {
    public AudioAttributes toPlatform() {
        return new AudioAttributes.Builder().build();
    }
}
