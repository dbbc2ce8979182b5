// Stand-in for androidx.media3.common.audio.AudioFocusRequestCompat's focus-change forwarder (renamed t2.e_2; b = the listener).
package t2;

import android.media.AudioManager;

public final class e_2 {
    public AudioManager.OnAudioFocusChangeListener b;
}
