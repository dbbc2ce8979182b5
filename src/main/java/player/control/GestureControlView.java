/*
 * Overlay for double-tap seeking, made of a back ripple area and a forward ripple area, each with
 * a card and a layout that show the seek amount. RippleSeekClickListener drives it by updating
 * clickCount, seekStep and the panels, and by posting seekRunnable on the handler with a delay.
 * hideSeekPanel removes that pending task and hides the panels, either at once or with a fade. The
 * overlay is visible only in play states outside a fixed set. Detaching clears the handler, so no
 * posted task outlives the view.
 */
package player.control;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.baipiaozhe.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;

import bc.GestureComponent;
import app.media.core.MultiHandler;
import t2.PendingTask;
import v2.DispatchRunnable;

public final class GestureControlView extends FrameLayout implements GestureComponent {
    public final CardView backRewindCard;
    public final LinearLayout backRewindLayout;
    public final MaterialRippleLayout backRipple;
    public final TextView backwardSpeedText;
    public final LinearLayout centerContainer;
    public MultiHandler controller;
    public final LinearLayout fastRewindLayout;
    public final CardView fastRewindCard;
    /**
     * Taps on both ripple areas share this counter, and the listener acts only when it reaches an
     * even count.
     */
    public int clickCount = 0;
    /**
     * The side the current panel belongs to. It picks the card and layout that hideSeekPanel
     * animates, and each ripple listener acts only when this matches its own side.
     */
    public boolean isBackward = true;
    public final TextView forwardSpeedText;
    public final MaterialRippleLayout forwardRipple;
    public final Handler handler;
    public final ImageView icon;
    /**
     * Set through setDoubleTapSeekEnabled; turning it off hides the panels immediately.
     */
    public boolean doubleTapSeekEnabled = false;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public PendingTask seekRunnable;
    /**
     * Steps in the current burst. The listener increments it before display and shows the new
     * value times 10, e.g. going from 2 to 3 shows 30.
     */
    public int seekStep;

    public GestureControlView(Context context) {
        super(context);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_gesture_control_view, this, true);
        this.icon = findViewById(R.id.iv_icon);
        this.progressBar = findViewById(R.id.pro_percent);
        this.percentText = findViewById(R.id.tv_percent);
        this.centerContainer = findViewById(R.id.center_container);
        this.backRewindCard = (CardView) findViewById(R.id.back_rewind);
        this.fastRewindCard = (CardView) findViewById(R.id.fast_rewind);
        this.fastRewindLayout = findViewById(R.id.fast_rewind_ly);
        this.forwardSpeedText = (TextView) findViewById(R.id.forwardSpeedTxt);
        this.backwardSpeedText = (TextView) findViewById(R.id.backwardSpeedTxt);
        this.backRewindLayout = (LinearLayout) findViewById(R.id.back_rewind_ly);
        ImageView imageView = (ImageView) findViewById(R.id.fast_forward_Img);
        ImageView imageView2 = (ImageView) findViewById(R.id.backward_Img);
        int i = getContext().getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        RippleView rippleView = new RippleView(getContext());
        rippleView.ringPaint = new Paint();
        // Color -1 is opaque white; alpha 150 then makes the ring paint about 59% opaque
        // (150/255).
        rippleView.ringPaint.setColor(-1);
        rippleView.ringPaint.setStyle(Paint.Style.FILL);
        rippleView.ringPaint.setAlpha(150);
        rippleView.ringPaint.setAntiAlias(true);
        // Added hidden and then brought to front, so when it is shown it draws over the inflated
        // layout.
        rippleView.setVisibility(View.GONE);
        // The full-size ripple view is pinned to the end edge.
        params.gravity = Gravity.END;
        addView(rippleView, params);
        rippleView.bringToFront();
        this.backRipple = (MaterialRippleLayout) findViewById(R.id.back_ripple);
        this.forwardRipple = (MaterialRippleLayout) findViewById(R.id.forward_ripple);
        findViewById(R.id.back_ripple).setOnClickListener(new RippleSeekClickListener(this, 0));
        findViewById(R.id.forward_ripple).setOnClickListener(new RippleSeekClickListener(this, 1));
        // Both seek images load the same skip_backward resource, decoded as an animated GIF.
        Integer iconRes = R.drawable.skip_backward;
        Glide.with(getContext()).asGif().load(iconRes).into(imageView);
        Glide.with(getContext()).asGif().load(iconRes).into(imageView2);
        this.seekStep = 0;
        // A single instance is reused for every post, so removeCallbacks can find it by reference.
        this.seekRunnable = new PendingTask(this);
        // Bound to the Looper of the thread that builds the view.
        this.handler = new Handler();
    }

    /**
     * Drops any pending seekRunnable (the one instance is kept for the next burst). Without
     * animation, both panels and both ripples hide at once.
     */
    public final void hideSeekPanel(boolean animate) {
        Runnable runnable = this.seekRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        if (!animate) {
            this.fastRewindLayout.setVisibility(View.GONE);
            this.backRewindLayout.setVisibility(View.GONE);
            this.backRipple.setVisibility(View.GONE);
            this.forwardRipple.setVisibility(View.GONE);
            return;
        }
        // With animation, only the side named by isBackward fades: its card shrinks to 94% over
        // 150 ms while its layout fades over 130 ms, then DispatchRunnable runs with that layout
        // and code 13. Cancelling first stops a running showSeekPanel fade-in from competing with
        // this fade-out.
        View rewindCard = this.isBackward ? this.backRewindCard : this.fastRewindCard;
        View rewindLayout = this.isBackward ? this.backRewindLayout : this.fastRewindLayout;
        rewindCard.animate().cancel();
        rewindLayout.animate().cancel();
        rewindCard.animate().alpha(0f).scaleX(0.94f).scaleY(0.94f).setDuration(150).start();
        rewindLayout.animate()
                .alpha(0f)
                .setDuration(130)
                .withEndAction(new DispatchRunnable(this, rewindLayout, 13))
                .start();
    }

    /**
     * Resets both views to transparent and 90% scale before showing them, so every call restarts
     * the pop-in from the same point: the card grows to full size over 160 ms and the layout fades
     * in over 140 ms.
     */
    public static void showSeekPanel(CardView view, LinearLayout layout) {
        view.animate().cancel();
        layout.animate().cancel();
        view.setAlpha(0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        layout.setAlpha(0f);
        layout.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(160).start();
        layout.animate().alpha(1f).setDuration(140).start();
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        // States 0, 8, 1, 2, -1 and 5 hide the overlay and its percent text; any other state shows
        // the overlay.
        if (playState != 0 && playState != 8 && playState != 1 && playState != 2 && playState != -1 && playState != 5) {
            setVisibility(View.VISIBLE);
            return;
        }
        setVisibility(View.GONE);
        this.percentText.setVisibility(View.GONE);
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    public final void attach(MultiHandler controlWrapper) {
        this.controller = controlWrapper;
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final void onPlayerStateChanged(int orientation) {
    }

    @Override
    public final void setProgress(int duration, int position) {
    }

    @Override
    public View getView() {
        return this;
    }

    public void setCallback(GestureListener callback) {
    }

    public void setDoubleTapSeekEnabled(boolean enabled) {
        this.doubleTapSeekEnabled = enabled;
        if (!enabled) {
            hideSeekPanel(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every callback and message on this handler, including a pending
        // seekRunnable.
        this.handler.removeCallbacksAndMessages(null);
    }
}
