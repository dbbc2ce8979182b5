// Stand-in for Media3 AudioManagerCompat (renamed sound.ErrorReporter; audioManager = the cached AudioManager).
package sound;

import android.media.AudioManager;

public final class ErrorReporter {
    public static AudioManager audioManager;

    private ErrorReporter() {
    }
}
