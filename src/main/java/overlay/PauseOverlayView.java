package overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The pause mark over the video: shown while the player is paused and the controls are hidden;
 * in host fullscreen it sits marginStart px from the start edge.
 */
public final class PauseOverlayView extends FrameLayout {
    public final TextView mark;
    public boolean paused;
    public boolean controlsShowing;
    public int hostFullscreenPauseMarginStart;

    public PauseOverlayView(Context context) {
        super(context);
        mark = new TextView(context);
        mark.setText("\u23f8");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(28.0F);
        addView(mark, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        setVisibility(GONE);
    }

    public void setHostFullscreenPauseMarginStart(int marginStart) {
        hostFullscreenPauseMarginStart = marginStart;
        LayoutParams params = (LayoutParams) mark.getLayoutParams();
        params.setMarginStart(marginStart);
        mark.setLayoutParams(params);
    }

    public void refresh() {
        setVisibility(paused && !controlsShowing ? VISIBLE : GONE);
    }
}
