// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.render.MeasureHelper (renamed dc.VideoFrame).
package dc;

import android.view.View;

public final class VideoFrame {
    public int width;
    public int height;
    public int scaleType;
    public int rotation;

    /** Returns {width, height} for the given measure specs. */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rotation == 90 || rotation == 270) {
            int t = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = t;
        }
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        if (height == 0 || width == 0) {
            return new int[]{w, h};
        }
        switch (scaleType) {
            case 1: // 16:9
                return h > w / 16 * 9 ? new int[]{w, w / 16 * 9} : new int[]{h / 9 * 16, h};
            case 2: // 4:3
                return h > w / 4 * 3 ? new int[]{w, w / 4 * 3} : new int[]{h / 3 * 4, h};
            case 3: // match parent
                return new int[]{w, h};
            case 4: // original size
                return new int[]{width, height};
            case 5: // center crop
                if (width * h > w * height) {
                    return new int[]{h * width / height, h};
                }
                return new int[]{w, w * height / width};
            default: // fit inside
                if (width * h < w * height) {
                    return new int[]{h * width / height, h};
                }
                if (width * h > w * height) {
                    return new int[]{w, w * height / width};
                }
                return new int[]{w, h};
        }
    }
}
