// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink's capabilities holder built from a context (renamed audio.AudioFactory).
package audio;

import android.content.Context;

public final class AudioFactory {
    public final Context context;
    public Object fallback200Plus;
    public Object pool;
    public AudioProvider provider;

    public AudioFactory(Context context) {
        this.context = context;
    }
}
