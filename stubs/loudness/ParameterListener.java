// Stand-in for androidx.media3.exoplayer.audio.LoudnessCodecController.LoudnessParameterUpdateListener (renamed loudness.ParameterListener; NONE).
package loudness;

import android.os.Bundle;

public interface ParameterListener {
    ParameterListener NONE = bundle -> bundle;

    Bundle onLoudnessParameterUpdate(Bundle parameters);
}
