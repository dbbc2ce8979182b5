/*
 * Builds a full-screen startup overlay entirely in code: a gradient background, an optional brand
 * image with a scrim, a logo, a title, three loading dots and a hidden error block with a
 * reconnect button. showLoading makes the overlay visible, hides the error block, clears click
 * listeners and then calls startAnimations. startAnimations only runs while the view is attached,
 * visible and not already animating, and the shared animators list is what marks it as running.
 * stopAnimations cancels the animators, empties the list and resets the views. Detaching calls
 * stopAnimations, and a long-click listener and a diagnostics callback are held for other code.
 */
package app.startup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.TaskRunnable;
import kotlin.jvm.functions.Function0;
import com.elneto.mobile.MainActivity;
import java.util.ArrayList;
import util.MathUtil;
import kotlin.collections.CollectionsKt;

public final class SplashView extends FrameLayout {
	public static final int ZERO = 0;
    public final ImageView logoView;
    public final TextView messageView;
    public final TextView reconnectButton;
    public final LinearLayout contentLayout;
    public final LinearLayout errorLayout;
    /**
     * Filled once in the constructor with the three loading dots in left-to-right order.
     * startAnimations uses each dot's position for its delay.
     */
    public final ArrayList<View> dots = new ArrayList<>();
    /**
     * A non-empty list means animations are running, and startAnimations refuses to start a second
     * set. Only stopAnimations empties it.
     */
    public final ArrayList<ObjectAnimator> animators = new ArrayList<>();
    public Function0 onOpenDiagnostics;
    /**
     * Accent tints the dots, the title glow and the reconnect button. The dark colour is the base
     * of the background and the button text.
     */
    public final int accentColor = Color.parseColor("#67E8F9");
    public final int darkColor = Color.parseColor("#0B1113");

    public SplashView(MainActivity context) {
        super(context);
        messageView = new TextView(context);
        reconnectButton = new TextView(context);
        // A clickable view consumes touches, so taps land on the overlay instead of reaching views
        // beneath it.
        setClickable(true);
        // Diagonal gradient from dark tinted 11% toward the accent, through pure dark, to dark
        // tinted 2%.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{blendColor(0.11f, darkColor, accentColor), darkColor, blendColor(0.02f, darkColor, accentColor)}));
        // getIdentifier returns 0 when the package has no drawable of that name, so the brand
        // image and its scrim are added only when it exists.
        int brandBackgroundID = getResources().getIdentifier("brand_startup_background", "drawable", context.getPackageName());
        if (brandBackgroundID != 0) {
            ImageView brandBackground = new ImageView(context);
            brandBackground.setImageResource(brandBackgroundID);
            brandBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            brandBackground.setAlpha(0.92F);
            addView(brandBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Darkening gradient laid over the optional background image
            View brandScrim = new View(context);
            // Alphas 42, 26 and 132 of 255 give about 16%, 10% and 52% opacity, so the darkening
            // is strongest at the bottom.
            brandScrim.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{withAlpha(darkColor, 42), withAlpha(darkColor, 26), withAlpha(darkColor, 132)}));
            addView(brandScrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // All sizes are dp converted by toPx, so on a density-3.0 screen 28 becomes 84 px.
        contentLayout.setPadding(toPx(28), toPx(24), toPx(28), toPx(24));
        // FrameLayout draws children in the order they were added, so the background image and
        // scrim added earlier stay beneath this column.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        logoView = new ImageView(getContext());
        logoView.setImageResource(com.baipiaozhe.R.drawable.brand_logo);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setContentDescription("搜剧AI");
        contentLayout.addView(logoView, new LinearLayout.LayoutParams(toPx(164), toPx(164)));

        TextView titleView = new TextView(getContext());
        titleView.setText("搜剧AI");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(24.0F);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setLetterSpacing(0.05F);
        titleView.setIncludeFontPadding(false);
        titleView.setShadowLayer(toPx(10), 0.0F, 0.0F, withAlpha(accentColor, 132));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = toPx(17);
        contentLayout.addView(titleView, titleParams);

        LinearLayout loadingLayout = new LinearLayout(getContext());
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A 4dp corner radius on a 7dp square makes each dot round. Every dot after the first gets
        // a 9dp start margin.
        for (int index = 0; index < 3; ++index) {
            View dot = new View(loadingLayout.getContext());
            // 0.32 is the resting alpha that stopAnimations restores.
            dot.setAlpha(0.32F);
            GradientDrawable dotBackground = new GradientDrawable();
            dotBackground.setColor(withAlpha(accentColor, 232));
            dotBackground.setCornerRadius(toPx(4));
            dot.setBackground(dotBackground);
            dots.add(dot);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(toPx(7), toPx(7));
            if (index > 0) {
                dotParams.setMarginStart(toPx(9));
            }
            loadingLayout.addView(dot, dotParams);
        }
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, toPx(20));
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL;
        loadingParams.topMargin = toPx(15);
        contentLayout.addView(loadingLayout, loadingParams);

        errorLayout = new LinearLayout(getContext());
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Starts hidden. Within this class, only showLoading touches its visibility, and it hides
        // it again.
        errorLayout.setVisibility(View.GONE);
        messageView.setGravity(Gravity.CENTER);
        // -1 is opaque white, so the message is white at 198/255, about 78% opacity.
        messageView.setTextColor(withAlpha(-1, 198));
        messageView.setTextSize(14.0F);
        messageView.setIncludeFontPadding(false);
        // Longer messages are cut to two lines and end with an ellipsis.
        messageView.setMaxLines(2);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        errorLayout.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        reconnectButton.setText("重新连接");
        reconnectButton.setGravity(Gravity.CENTER);
        reconnectButton.setTextColor(darkColor);
        reconnectButton.setTextSize(14.0F);
        reconnectButton.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable reconnectBackground = new GradientDrawable();
        reconnectBackground.setColor(accentColor);
        reconnectBackground.setCornerRadius(toPx(14));
        reconnectButton.setBackground(reconnectBackground);
        reconnectButton.setPadding(toPx(18), toPx(10), toPx(18), toPx(10));
        // Hidden from the start, like the error block around it.
        reconnectButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams reconnectParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reconnectParams.gravity = Gravity.CENTER_HORIZONTAL;
        reconnectParams.topMargin = toPx(14);
        errorLayout.addView(reconnectButton, reconnectParams);

        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        errorParams.topMargin = toPx(26);
        errorParams.setMarginStart(toPx(20));
        errorParams.setMarginEnd(toPx(20));
        contentLayout.addView(errorLayout, errorParams);

        // Posting defers the task until after the current pass of the main thread's message queue.
        // The task receives this view.
        post(new TaskRunnable(24, this));

        // The long-press handler receives this view, so it can reach the getter for
        // onOpenDiagnostics.
        setOnLongClickListener(new HapticLongClickListener(this));
    }

    // Linear interpolation between two colours, fraction clamped to [0, 1]
    public static int blendColor(float fraction, int start, int end) {
        float t = MathUtil.clamp(fraction, 0.0F, 1.0F);
        // Each channel moves linearly from start toward end and is truncated. For example, dark
        // red 11 toward accent red 103 at 0.11 gives 11 + 92 × 0.11 = 21.12, which becomes 21.
        int r = (int)((float)(Color.red(start)) + (float)(Color.red(end) - Color.red(start)) * t);
        int g = (int)((float)(Color.green(start)) + (float)(Color.green(end) - Color.green(start)) * t);
        int b = (int)((float)(Color.blue(start)) + (float)(Color.blue(end) - Color.blue(start)) * t);
        // Color.rgb makes the result fully opaque, and any alpha in start or end is dropped.
        return Color.rgb(r, g, b);
    }

    public static int withAlpha(int color, int alpha) {
        // Keeps the red, green and blue of color and replaces only its alpha, passing alpha
        // through MathUtil.clamp with bounds 0 and 255.
        return Color.argb(MathUtil.clamp(alpha, 0, 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Multiplies dp by the display density and truncates toward zero, so 7dp at density 2.625 is
     * 18.375, which becomes 18 px.
     */
    public final int toPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)((float)dp * density);
    }

    public final void showLoading() {
        setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        for (View dot : dots) {
            dot.setVisibility(View.VISIBLE);
        }

        // Removing both handlers means taps during loading trigger nothing.
        reconnectButton.setOnClickListener(null);
        setOnClickListener(null);
        // Animations start here only if the guards in startAnimations pass.
        startAnimations();
    }

    public final void startAnimations() {
        // Each guard turns the call into a no-op. The non-empty check stops repeated calls from
        // stacking a second set of infinite animators.
        if (!isAttachedToWindow()) return;
        if (getVisibility() != VISIBLE) return;
        if (!animators.isEmpty()) return;

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // Scale X and Y share range, duration and interpolator, so the logo pulses evenly in both
        // directions.
        ObjectAnimator pulseLogoX = ObjectAnimator.ofFloat(logoView, View.SCALE_X, 0.975F, 1.025F);
        pulseLogoX.setDuration(1300L);
        // With REVERSE, the scale swings 0.975 → 1.025 → 0.975,
        // taking 1300 ms each way.
        pulseLogoX.setRepeatCount(ValueAnimator.INFINITE);
        pulseLogoX.setRepeatMode(ValueAnimator.REVERSE);
        pulseLogoX.setInterpolator(interpolator);
        pulseLogoX.start();
        animators.add(pulseLogoX);

        ObjectAnimator pulseLogoY = ObjectAnimator.ofFloat(logoView, View.SCALE_Y, 0.975F, 1.025F);
        pulseLogoY.setDuration(1300L);
        // -1 is the value of ValueAnimator.INFINITE.
        pulseLogoY.setRepeatCount(-1);
        pulseLogoY.setRepeatMode(ValueAnimator.REVERSE);
        pulseLogoY.setInterpolator(interpolator);
        pulseLogoY.start();
        animators.add(pulseLogoY);

        // Each dot fades and bounces, staggered by its position
        int index = 0;
        for (View dot : dots) {
            int i = index++;
            // i can only go negative if the counter wraps past Integer.MAX_VALUE, which the three
            // dots never reach.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // Keyframes 0.25 → 1 → 0.25 restart every 900 ms, so each dot peaks mid-cycle. Delays
            // of 0, 170 and 340 ms offset the three dots, and the pulse ripples left to right.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(dot, View.ALPHA, 0.25F, 1.0F, 0.25F);
            alpha.setDuration(900L);
            alpha.setStartDelay((long)i * 170L);
            alpha.setRepeatCount(-1);
            alpha.setRepeatMode(ValueAnimator.RESTART);
            alpha.setInterpolator(interpolator);
            alpha.start();
            animators.add(alpha);

            // A negative Y moves the dot up by 5dp and back. Because it uses the same duration and
            // delay as the fade, brightness and height peak together.
            ObjectAnimator lift = ObjectAnimator.ofFloat(dot, View.TRANSLATION_Y, 0.0F, -((float)toPx(5)), 0.0F);
            lift.setDuration(900L);
            lift.setStartDelay((long)i * 170L);
            lift.setRepeatCount(-1);
            lift.setRepeatMode(ValueAnimator.RESTART);
            lift.setInterpolator(interpolator);
            lift.start();
            animators.add(lift);
        }
    }

    /**
     * Emptying the list makes startAnimations able to run again. The resets remove any
     * mid-animation scale, alpha or offset that cancel leaves behind.
     */
    public final void stopAnimations() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        logoView.setScaleX(1.0F);
        logoView.setScaleY(1.0F);
        for (View dot : dots) {
            dot.setAlpha(0.32F);
            dot.setTranslationY(0.0F);
        }
    }

    public final Function0 getOnOpenDiagnostics() {
        return onOpenDiagnostics;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the same kind of task as the constructor each time the view is attached.
        post(new TaskRunnable(24, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping first ends the infinite animators, which would otherwise keep running after the
        // view leaves the window.
        stopAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * This class only stores and returns the callback and never invokes it itself.
     */
    public final void setOnOpenDiagnostics(Function0 onOpenDiagnostics) {
        this.onOpenDiagnostics = onOpenDiagnostics;
    }
}
