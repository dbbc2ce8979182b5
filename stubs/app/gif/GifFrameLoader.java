// Stand-in for com.bumptech.glide.load.resource.gif.GifFrameLoader (renamed app.gif.GifFrameLoader).
package app.gif;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Transformation;

/**
 * Holds the GIF's first frame, its transformation and the frame targets. Frame targets are
 * app.gif.FrameTarget objects (typed Object here, since stand-ins do not see the app's classes).
 */
public final class GifFrameLoader {
    public final Decoder gifDecoder;
    public final List<Runnable> frameListeners = new ArrayList<>();
    public FrameCallback frameCallback = target -> { };
    public Bitmap firstFrame;
    public Transformation transformation;
    public Object current;

    public GifFrameLoader(ByteBuffer rawData, Bitmap firstFrame) {
        this.gifDecoder = new Decoder(rawData);
        this.firstFrame = firstFrame;
    }

    /** A decoded frame is due: it becomes the current frame and the listeners redraw. */
    public void onFrameReady(Object frameTarget) {
        Object previous = current;
        current = frameTarget;
        for (int i = frameListeners.size() - 1; i >= 0; i--) {
            frameListeners.get(i).run();
        }
        if (previous != null && previous != frameTarget) {
            frameCallback.onFrameCleared(previous);
        }
    }

    public void setTransformation(Transformation transformation, Bitmap firstFrame) {
        if (transformation == null || firstFrame == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.transformation = transformation;
        this.firstFrame = firstFrame;
    }

    /** Releases a frame target that is no longer shown (RequestManager.clear). */
    public interface FrameCallback {
        void onFrameCleared(Object frameTarget);
    }

    /** The decoder's raw GIF data. */
    public static final class Decoder {
        public final ByteBuffer rawData;

        public Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }
}
