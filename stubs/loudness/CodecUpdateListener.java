// Stand-in for Media3 LoudnessCodecController's OnLoudnessCodecUpdateListener (renamed loudness.CodecUpdateListener; ctor(owner)).
package loudness;

import android.media.LoudnessCodecController;

public final class CodecUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final Object owner;

    public CodecUpdateListener(Object owner) {
        this.owner = owner;
    }
}
