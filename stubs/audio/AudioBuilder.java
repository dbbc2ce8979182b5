// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink.Builder (renamed audio.AudioBuilder).
package audio;

import android.content.Context;

public final class AudioBuilder {
    public final Context context;
    public boolean built;
    public com.google.common.collect.ImmutableList<?> processorChain;
    public AudioProcessorChain processors;
    public Object pool;
    public AudioProvider provider;
    public Object fallback200Plus;

    public AudioBuilder(Context context) {
        this.context = context;
    }
}
