// Stand-in for androidx.media3.exoplayer.video.MediaCodecVideoRenderer.Builder (renamed video.RendererBuilder).
package video;

import android.content.Context;
import android.os.Handler;

/**
 * Has no setters or build method, unlike media3's Builder.
 */
public final class RendererBuilder {
    public final Context context;
    public holders.ContextHolder codecSelector;
    public long allowedJoiningTimeMs;
    public Handler eventHandler;
    public androidx.media3.exoplayer.video.VideoRendererEventListener eventListener;
    public int maxDroppedFrames;
    public boolean built;

    public RendererBuilder(Context context) {
        this.context = context;
    }
}
