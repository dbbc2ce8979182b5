// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.render.TextureRenderView (IRenderView; renamed dc.ScalableVideoView).
package dc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public final VideoFrame frame = new VideoFrame();
    public app.media.core.MediaBackend player;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public ScalableVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void attachToPlayer(app.media.core.MediaBackend player) {
        this.player = player;
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            frame.width = width;
            frame.height = height;
            requestLayout();
        }
    }

    public void setVideoRotation(int degree) {
        frame.rotation = degree;
        setRotation(degree);
    }

    public void setScaleType(int scaleType) {
        frame.scaleType = scaleType;
        requestLayout();
    }

    public View getView() {
        return this;
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = frame.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
            return;
        }
        surfaceTexture = st;
        surface = new Surface(st);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
