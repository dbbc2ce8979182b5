/*
 * Builds and shows the player's "more" settings popup. show inflates the menu view, colors it from
 * the palette, loads the current settings into it, routes its callbacks back here, sizes a
 * PopupWindow for portrait or landscape and animates it in. Skip-start and skip-end seeks are
 * debounced through one pending task posted on a view, and the drag start and drag end callbacks
 * bracket each burst of seeks. dismiss cancels the auto-hide task and any pending seek before
 * closing the windows, and show calls dismiss first, so an earlier popup from this instance is
 * closed before a new one opens.
 */
package app.player;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;
import com.baipiaozhe.R;

import java.util.WeakHashMap;

import h.k_2;
import app.dispatch.AutoHideRunnable;
import app.dlna.CameraLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.core.graphics.Insets;
import math.MathUtil;
import app.media.core.MultiHandler;
import kotlin.ranges.IntProgression;
import app.scan.CallbackAdapter;
import target.PreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class MoreMenuPopup {

    /**
     * show sets this to the menu view inflated for the current popup.
     */
    public CopiedVodMoreViewFullScreen moreView;
    /**
     * show assigns this only after the window is displayed, and dismiss closes and clears it.
     */
    public PopupWindow popupWindow;

    public final k_2 context;
    public final View anchor;

    public final double maxPosition;
    public final PlayerPopupPalette theme;

    public final boolean isOpen, doubleTapSeekEnabled;

    public final int scaleType;
    public final double playbackSpeed;
    public final Function0 skipSettingsSupplier;
    public final kotlin.jvm.functions.Function1 onSeekCallback, onChangeCallback, onPlaybackCallback, onDismissCallback;
    public final Function2 pickerCallback;
    public final kotlin.jvm.functions.Function1 speedCallback, dragEndCallback, endCallback;
    public final Function0 dragStartCallback;
    public final Function0 progressSource;
    /**
     * Stays true from the first beginSeek of a burst until finishDrag. As a result,
     * dragStartCallback fires once per burst, and dragEndCallback fires only if a drag began.
     */
    public boolean isDragging;
    /**
     * Clamped to 0..300 seconds in the constructor and handed to the menu as whole seconds.
     */
    public double skipStartSeconds, skipEndSeconds;
    /**
     * The single seek task waiting to run, together with the view it was posted on. Removing the
     * task needs both, and they are always cleared together.
     */
    public ValueDispatchTask pendingSeek;
    public View pendingView;

    /**
     * The auto-hide task that show posts, with its view, kept so that cancelAutoHide can remove
     * it.
     */
    public AutoHideRunnable autoHideTask;
    public View autoHideView;

    public static final IntProgression DEFAULT_RANGE = new IntProgression(1, 720, 1);
    public final kotlin.jvm.functions.Function1 showListener;

    public PopupWindow lastPopupWindow;

    public MoreMenuPopup(k_2 context, View anchor, kotlin.jvm.functions.Function1 showListener, PlayerTheme theme, double maxPosition, Function0 progressSource,
                         double skipStartSeconds, double skipEndSeconds, double playbackSpeed,
                         boolean isOpen, boolean doubleTapSeekEnabled, int scaleType,
                         Function0 skipSettingsSupplier, kotlin.jvm.functions.Function1 onSeekCallback,
                         kotlin.jvm.functions.Function1 onChangeCallback, kotlin.jvm.functions.Function1 onPlaybackCallback,
                         kotlin.jvm.functions.Function1 onDismissCallback, kotlin.jvm.functions.Function1 speedCallback,
                         Function2 pickerCallback,
                         Function0 dragStartCallback,
                         kotlin.jvm.functions.Function1 endCallback, kotlin.jvm.functions.Function1 dragEndCallback) {
        this.context = context;
        this.anchor = anchor;
        this.showListener = showListener;
        this.maxPosition = maxPosition;
        this.progressSource = progressSource;

        this.playbackSpeed = playbackSpeed;
        this.isOpen = isOpen;
        this.doubleTapSeekEnabled = doubleTapSeekEnabled;
        this.scaleType = scaleType;
        this.skipSettingsSupplier = skipSettingsSupplier;
        this.onSeekCallback = onSeekCallback;
        this.onChangeCallback = onChangeCallback;
        this.onPlaybackCallback = onPlaybackCallback;
        this.onDismissCallback = onDismissCallback;
        this.speedCallback = speedCallback;
        this.pickerCallback = pickerCallback;
        this.dragStartCallback = dragStartCallback;
        this.endCallback = endCallback;
        this.dragEndCallback = dragEndCallback;
        // The theme is converted once into the palette whose colors show uses to style the popup.
        this.theme = CameraLogger.toPalette(theme);

        // Each skip offset is clamped to 0..300 seconds. For example, 450 becomes 300 and -5
        // becomes 0.
        this.skipStartSeconds = MathUtil.clamp(skipStartSeconds, 0.0, 300.0);
        this.skipEndSeconds = MathUtil.clamp(skipEndSeconds, 0.0, 300.0);
    }

    /**
     * Negative input counts as zero. Minutes and seconds always use two digits, and hours appear
     * only from 3600 on. For example, 125 gives "02:05" and 3725 gives hours 1, minutes 2 and
     * seconds 5, so "01:02:05".
     */
    public static String formatTime(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Walks the view tree depth first, recursing into each ViewGroup's children, and sets the
     * palette text color on every TextView it finds.
     */
    public void tintTextViews(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(theme.text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i ++) {
                tintTextViews(vg.getChildAt(i));
            }
        }
    }

    public void updateRemainingText(CopiedVodMoreViewFullScreen moreView) {

        // The supplier must return a NativeSleepTimerSnapshot, or the cast throws.
        NativeSleepTimerSnapshot snapshot = (NativeSleepTimerSnapshot) skipSettingsSupplier.invoke();
        Integer sel = snapshot.selectedMinutes;
        int selected = sel != null ? sel.intValue() : 0;
        long remainingMs = snapshot.remainingMillis;
        // The timer counts as set only while time remains. A selection with no time left, or no
        // selection at all, is shown as unset with 0 minutes.
        int minutes = (remainingMs > 0) ? selected : 0;
        moreView.sleepTimerMinutes = minutes;
        if (minutes <= 0) {
            moreView.sleepTimerStatusText.setText("未设置");
        } else {
            // Remaining milliseconds are rounded up to whole seconds, with a minimum of 1. For
            // example, 1500 ms gives (1500+999)/1000 = 2 s and 1 ms gives 1 s, so a running timer
            // never shows zero.
            long remainingSec = Math.max(1L, (remainingMs + 999L) / 1000L);
            moreView.sleepTimerStatusText.setText("剩余 " + CopiedVodMoreViewFullScreen.formatTime(remainingSec));
        }
        moreView.updateSleepTimerSelection();
    }

    public void dismiss() {
        // The auto-hide task and any pending seek are cancelled before the windows close, so
        // neither runs against a closed popup. finishDrag(null) reports a drag end with no
        // position, but only if a drag was active.
        cancelAutoHide();

        finishDrag(null);
        if (lastPopupWindow != null) {
            lastPopupWindow.dismiss();
        }
        lastPopupWindow = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * The result is truncated toward zero. For example, at density 2.75, 12 dp gives 33 px and 18
     * dp gives 49 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Removes any queued seek without running it. Only if a drag is active does it end the drag
     * and pass end to dragEndCallback; otherwise it just drops the pending seek.
     */
    public void finishDrag(Double end) {
        if (pendingSeek != null) {
            if (pendingView != null) {
                pendingView.removeCallbacks(pendingSeek);
            }
        }
        pendingSeek = null;
        pendingView = null;
        if (!isDragging) {
            return;
        }
        isDragging = false;
        dragEndCallback.invoke(end);
    }

    /**
     * Each call replaces the queued seek, so rapid calls collapse into one. Only the last target
     * is delivered, 90 ms after the last call, or with no delay when instant is set.
     */
    public void beginSeek(View v, boolean fromStart, int seconds, boolean instant) {
        if (!isDragging) {
            isDragging = true;
            dragStartCallback.invoke();

        }
        if (pendingSeek != null && pendingView != null) {
            pendingView.removeCallbacks(pendingSeek);
        }
        // With fromStart, the target is seconds from the beginning; otherwise it is seconds before
        // maxPosition. With maxPosition 1200 and seconds 90, the target is 1110. Results outside
        // 0..maxPosition are clamped, so 1300 from the start becomes 1200.
        double target = fromStart ? (double) seconds : maxPosition - (double) seconds;
        target = MathUtil.clamp(target, 0.0, maxPosition);

        pendingSeek = new ValueDispatchTask(this, target);
        // The view is kept so that a later call or finishDrag can remove the posted task.
        pendingView = v;
        v.postDelayed(pendingSeek, instant ? 0L : 90L);
    }

    public void cancelAutoHide() {
        if (autoHideTask != null && autoHideView != null) {
            autoHideView.removeCallbacks(autoHideTask);
        }
        autoHideTask = null;
        autoHideView = null;
    }

    public void show() {

        // t0 goes to the pre-draw listener below as the start time of this show.
        long t0 = android.os.SystemClock.elapsedRealtime();

        // Closes any earlier popup from this instance and cancels its pending tasks before the new
        // one is built.
        dismiss();

        k_2 ctx = this.context;
        boolean isPortrait = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View root = inflater.inflate(R.layout.view_more_popup_layout, null);
        CopiedVodMoreViewFullScreen moreView = root.findViewById(R.id.vod_more_view_fullscreen);
        this.moreView = moreView;

        moreView.setHostPortraitPresentation(isPortrait);

        // The menu view is a child inside the inflated layout, so it already has layout params;
        // they are changed so that it fills the popup.
        ViewGroup.LayoutParams lp = moreView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        moreView.setLayoutParams(lp);

        PlayerPopupPalette palette = this.theme;
        int panelColor = palette.panel;
        int accentColor = palette.accent;
        int textColor = palette.text;
        int unselectedColor = palette.mutedText;
        int borderColor = palette.border;

        // Selected options use the accent color, and unselected ones use the muted text color.
        moreView.selectedColor = accentColor;
        moreView.unselectedColor = unselectedColor;

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(panelColor);
        bg.setCornerRadius(16f * moreView.getResources().getDisplayMetrics().density);
        // The border is one density unit wide in pixels, with a minimum of 1 px.
        bg.setStroke(Math.max(1, (int) moreView.getResources().getDisplayMetrics().density), borderColor);
        moreView.setBackground(bg);

        CopiedVodMoreViewFullScreen.applyTextColor(moreView, textColor);

        ColorStateList accentCsl = ColorStateList.valueOf(accentColor);
        moreView.skipStartSeekBar.setProgressTintList(accentCsl);
        moreView.skipEndSeekBar.setProgressTintList(accentCsl);
        moreView.skipStartSeekBar.setThumbTintList(accentCsl);
        moreView.skipEndSeekBar.setThumbTintList(accentCsl);

        if (moreView.isOpen != null) {
            moreView.updatePipSwitch(moreView.isOpen);
        }
        if (moreView.isAccelerate != null) {
            moreView.updateAccelerateSwitch(moreView.isAccelerate);
        }
        // Double-tap pause and double-tap seek are styled as a pair, with exactly one of them
        // shown as selected.
        if (moreView.doubleTapPauseText != null && moreView.doubleTapSeekText != null) {
            moreView.applyOptionStyle(moreView.doubleTapPauseText, !moreView.doubleTapSeekEnabled);
            moreView.applyOptionStyle(moreView.doubleTapSeekText, moreView.doubleTapSeekEnabled);
        }
        moreView.updateScaleSelection();
        moreView.sleepTimerStatusText.setTextColor(moreView.unselectedColor);
        moreView.updateSleepTimerSelection();

        // The current settings are pushed in after styling. The skip values are truncated to whole
        // seconds.
        moreView.setIsOpen(isOpen);
        moreView.setDoubleTapSeekEnabled(doubleTapSeekEnabled);
        moreView.setScreenScaleType(scaleType);
        updateRemainingText(moreView);
        moreView.setSkipStartValue((int) skipStartSeconds);
        moreView.setSkipEndValue((int) skipEndSeconds);
        moreView.setDoublePlaySpeed((float) playbackSpeed);

        // Menu events come back to this object through these two adapters.
        moreView.setCallback(new MultiHandler(moreView, this, 20));
        moreView.setClickSkipStartEndCallBack(new CallbackAdapter(18, this));

        android.os.SystemClock.elapsedRealtime();
        final View finalRoot = root;
        // The pre-draw listener receives the root, t0 and the orientation.
        finalRoot.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(finalRoot, t0, isPortrait));

        // In landscape, the width is 460 dp, capped at 52% of the screen width but never below 400
        // dp, or below the screen width if that is smaller. For example, at density 2 on a 2000 px
        // screen: min(920, 1040) = 920, the floor is 800, so the width is 920 px.
        int w;
        if (isPortrait) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int screenW = ctx.getResources().getDisplayMetrics().widthPixels;
            int target = dpToPx(460);
            target = Math.min(target, (int) (screenW * 0.52f));
            int min = Math.min(dpToPx(400), screenW);
            w = Math.max(target, min);
        }

        // In portrait, the usable height is the screen height minus the top and bottom insets and
        // 12 dp, with a minimum of 280 dp. The popup takes 86% of that, capped at 560 dp, but no
        // less than the smaller of 360 dp and the usable height. For example, at density 2 with a
        // 2400 px screen and insets of 100 and 50: usable height 2226, base min(1120, 1914) =
        // 1120, floor min(720, 2226) = 720, so the height is 1120 px.
        int h;
        if (isPortrait) {
            int screenH = ctx.getResources().getDisplayMetrics().heightPixels;
            WeakHashMap viewCache = ViewCompat.a;
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(anchor);
            // system bars and display cutout
            Insets bars = insets != null ? insets.getInsets(135) : null;
            int vertical = screenH - (bars != null ? bars.top : 0) - (bars != null ? bars.bottom : 0) - dpToPx(12);
            vertical = Math.max(vertical, dpToPx(280));
            int base = Math.min(dpToPx(560), (int) (vertical * 0.86f));
            h = Math.max(base, Math.min(dpToPx(360), vertical));
        } else {
            // In landscape, -1 is MATCH_PARENT, so the popup takes the full height.
            h = -1;
        }

        // The popup is focusable, and its transparent background lets the rounded panel show
        // through. With outside touch enabled, a tap outside the popup dismisses it.
        PopupWindow pw = new PopupWindow(root, w, h, true);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(true);
        pw.setElevation((float) dpToPx(12));

        // The dismiss listener receives this object and the menu view.
        pw.setOnDismissListener(new PopupDismissListener(this, moreView, 0));

        // showListener receives the root before the window is displayed.
        showListener.invoke(root);

        // The menu starts fully transparent and 18 dp off its final place: lower in portrait,
        // toward the end edge in landscape. The animation below brings it back in 150 ms.
        moreView.setAlpha(0.0f);
        if (isPortrait) {
            moreView.setTranslationY((float) dpToPx(18));
        } else {
            moreView.setTranslationX((float) dpToPx(18));
        }

        // Portrait pins the popup to the bottom edge, and landscape pins it to the end edge.
        int gravity = isPortrait ? Gravity.BOTTOM : Gravity.END;
        pw.showAtLocation(anchor, gravity, 0, 0);

        // Any earlier auto-hide task is removed before the new one is posted on the root, to run
        // one second after showing.
        cancelAutoHide();
        autoHideView = root;
        AutoHideRunnable autoHide = new AutoHideRunnable(this, root, moreView);
        autoHideTask = autoHide;
        root.postDelayed(autoHide, 1000L);

        moreView.animate()
                .alpha(1.0f)
                .translationX(0.0f)
                .translationY(0.0f)
                .setDuration(150L)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        android.os.SystemClock.elapsedRealtime();

        // Stored only after showing, so that a later dismiss can close this window.
        this.popupWindow = pw;
    }

}
