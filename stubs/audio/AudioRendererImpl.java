// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer (renamed audio.AudioRendererImpl).
package audio;

import android.content.Context;
import android.os.Handler;

public final class AudioRendererImpl implements androidx.media3.exoplayer.Renderer {
    public final Context context;
    public final holders.ContextHolder codecSelector;
    public final Handler eventHandler;
    public final androidx.media3.exoplayer.audio.AudioRendererEventListener eventListener;
    public final PlayerBuilder sink;

    /**
     * Only stores its arguments; unlike Media3's MediaCodecAudioRenderer, it decodes and plays no
     * audio.
     */
    public AudioRendererImpl(Context context, holders.ContextHolder codecSelector, Handler eventHandler,
            androidx.media3.exoplayer.audio.AudioRendererEventListener eventListener, PlayerBuilder sink) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.sink = sink;
    }
}
