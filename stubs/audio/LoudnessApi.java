// Stand-in for Media3's LoudnessCodecController creation helper (renamed audio.LoudnessApi; createController(sessionId, listener)).
package audio;

import android.media.LoudnessCodecController;
import com.google.common.util.concurrent.MoreExecutors;

public final class LoudnessApi {
    private LoudnessApi() {
    }

    public static LoudnessCodecController createController(int sessionId,
            LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, MoreExecutors.directExecutor(), listener);
    }
}
