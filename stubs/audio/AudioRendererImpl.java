// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer (renamed audio.AudioRendererImpl).
package audio;

import android.content.Context;
import android.os.Handler;

public final class AudioRendererImpl implements androidx.media3.exoplayer.Renderer {
    public final Context context;
    public final holders.ContextHolder codecSelector;
    public final Handler eventHandler;
    public final e3.x_2 eventListener;
    public final PlayerBuilder sink;

    public AudioRendererImpl(Context context, holders.ContextHolder codecSelector, Handler eventHandler,
            e3.x_2 eventListener, PlayerBuilder sink) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.sink = sink;
    }
}
