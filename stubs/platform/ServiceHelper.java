// Stand-in for androidx.media3.common.util.AudioManagerCompat.getAudioManager (renamed platform.ServiceHelper).
package platform;

import android.content.Context;
import android.media.AudioManager;

public final class ServiceHelper {
    private ServiceHelper() {
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
