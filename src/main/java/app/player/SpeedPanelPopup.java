/*
 * Shows a themed playback-speed picker in a PopupWindow over the given activity. In portrait, show
 * builds a vertical selector that slides up from the bottom; otherwise it builds a side panel that
 * slides in from the end. The selector is coloured from the theme's palette and reports picks
 * through a StateHolder that wraps this object. Only one window is kept in popup: show first
 * dismisses any existing one, and dismiss detaches the listener so dismissCallback runs only when
 * the window closes on its own.
 */
package app.player;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dlna.CameraLogger;
import app.display.DispatchTask;

import com.baipiaozhe.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedPanelPopup {

    public final h.k_2 activity;
    public final View anchor;
    public final PlayerTheme theme;
    public final double speed;
    public final Object callback;
    public final Function0 dismissCallback;
    /**
     * Null until show runs, and null again after dismiss.
     */
    public PopupWindow popup;

    public SpeedPanelPopup(h.k_2 activity, View anchor, PlayerTheme theme, double speed,
                    kotlin.jvm.functions.Function1 callback, Function0 dismissCallback) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.activity = activity;
        this.anchor = anchor;
        this.theme = theme;
        this.speed = speed;
        this.callback = callback;
        this.dismissCallback = dismissCallback;
    }

    /**
     * The listener is cleared first so that a programmatic dismiss does not run the
     * PopupDismissAction wrapping dismissCallback. The null checks make repeated calls harmless.
     */
    public final void dismiss() {
        if (popup != null) {
            popup.setOnDismissListener(null);
        }
        if (popup != null) {
            popup.dismiss();
        }
        popup = null;
    }

    public final void show() {
        // Drops any earlier window so that repeated show calls never stack popups.
        dismiss();
        PlayerPopupPalette palette = CameraLogger.toPalette(theme);
        int border = palette.border;
        int text = palette.text;
        int accent2 = palette.accent;
        int surface = palette.surface;
        int panelFill = palette.panel;
        h.k_2 activity = this.activity;
        // Orientation is read once here and decides the selector type, window size, slide edge and
        // corner shape below.
        boolean portrait = activity.getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_PORTRAIT;
        double d = this.speed;
        RelativeLayout root;
        if (portrait) {
            VerticalSpeedSelectorView selector = new VerticalSpeedSelectorView(activity);
            root = selector;
            // Default colours are set before inflating. They are overwritten by the palette after
            // the speed views are bound and the first highlight is drawn.
            selector.currentSpeed = 1.0F;
            selector.selectedColor = -9967367;
            selector.normalColor = -1;
            selector.selectedBackground = 452984831;
            selector.unselectedStroke = 872415231;
            LayoutInflater.from(root.getContext()).inflate(R.layout.copied_superplayer_vertical_switch_speed, root);
            selector.speed1View = selector.bindSpeedView(R.id.tv_speed1);
            selector.speed125View = selector.bindSpeedView(R.id.tv_speed125);
            selector.speed15View = selector.bindSpeedView(R.id.tv_speed15);
            selector.speed2View = selector.bindSpeedView(R.id.tv_speed2);
            selector.speed3View = selector.bindSpeedView(R.id.tv_speed3);
            selector.speed4View = selector.bindSpeedView(R.id.tv_speed4);
            selector.highlightSpeed(0, 1.0F);
            selector.selectedColor = accent2;
            selector.normalColor = text;
            selector.selectedBackground = surface;
            selector.unselectedStroke = border;
            // Rounded top corners: the panel slides up from the bottom edge
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(panelFill);
            // The eight values are x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, each 18 dp.
            drawable.setCornerRadii(new float[]{selector.dpToPx(18), selector.dpToPx(18), selector.dpToPx(18), selector.dpToPx(18), 0.0F, 0.0F, 0.0F, 0.0F});
            drawable.setStroke(selector.dpToPx(1), border);
            root.setBackground(drawable);
            TextView title = (TextView) root.findViewById(R.id.speed_panel_title);
            if (title != null) {
                title.setTextColor(selector.normalColor);
            }
            selector.setCurrentSpeed(selector.currentSpeed);
            // The requested speed is narrowed from double to float before it is selected.
            selector.setCurrentSpeed((float) d);
            // Speed selections are reported through a StateHolder that holds this popup.
            selector.setSwitchSpeedCallBack(new StateHolder(this));
        } else {
            SpeedSelectorView selector = new SpeedSelectorView(activity);
            root = selector;
            selector.currentSpeed = 1.0F;
            selector.selectedColor = -9967367;
            selector.normalTextColor = -1;
            selector.normalBackground = 452984831;
            selector.strokeColor = 872415231;
            LayoutInflater.from(root.getContext()).inflate(R.layout.copied_superplayer_switch_speed, root);
            selector.speed05View = selector.findSpeedView(R.id.tv_speed1);
            selector.speed1View = selector.findSpeedView(R.id.tv_speed125);
            selector.speed125View = selector.findSpeedView(R.id.tv_speed15);
            selector.speed15View = selector.findSpeedView(R.id.tv_speed2);
            selector.speed2View = selector.findSpeedView(R.id.tv_speed3);
            selector.speed3View = selector.findSpeedView(R.id.tv_speed4);
            selector.speed4View = selector.findSpeedView(R.id.tv_speed5);
            selector.highlightSpeed(1, 1.0F);
            selector.selectedColor = accent2;
            selector.normalTextColor = text;
            selector.normalBackground = surface;
            selector.strokeColor = border;
            // Rounded left corners: the panel slides in from the end edge
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(panelFill);
            drawable.setCornerRadii(new float[]{selector.dpToPx(18), selector.dpToPx(18), 0.0F, 0.0F, 0.0F, 0.0F, selector.dpToPx(18), selector.dpToPx(18)});
            drawable.setStroke(selector.dpToPx(1), border);
            root.setBackground(drawable);
            TextView title = (TextView) root.findViewById(R.id.speed_panel_title);
            if (title != null) {
                title.setTextColor(selector.normalTextColor);
            }
            selector.setCurrentSpeed(selector.currentSpeed);
            selector.setCurrentSpeed((float) d);
            selector.setSwitchSpeedCallBack(new StateHolder(this));
        }
        // Portrait uses MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height. Otherwise the window
        // is a fixed 280 dp wide and full height, for example 770 px at density 2.75.
        int width = portrait ? -1 : (int) (280 * activity.getResources().getDisplayMetrics().density);
        int height = portrait ? -2 : -1;
        int gravity = portrait ? Gravity.BOTTOM : Gravity.END;
        // The final true makes the window focusable, so it takes input until it is closed.
        PopupWindow window = new PopupWindow(root, width, height, true);
        // A transparent window background lets the root's rounded drawable show at its corners.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        // Elevation is 14 dp truncated to whole pixels, for example 38 at density 2.75.
        window.setElevation((int) (14 * activity.getResources().getDisplayMetrics().density));
        // The enter and exit slides use the same edge as the window gravity, so the panel leaves
        // the way it came. The exit is 30 ms shorter.
        Transition enterTransition = new Slide(gravity);
        enterTransition.setDuration(180L);
        window.setEnterTransition(enterTransition);
        Transition exitTransition = new Slide(gravity);
        exitTransition.setDuration(150L);
        window.setExitTransition(exitTransition);
        // This is the listener that dismiss clears beforehand.
        window.setOnDismissListener(new PopupDismissAction(0, dismissCallback));
        // The root copies the activity's current system UI flags both before and after the window
        // is shown, and each time it also posts a DispatchTask.
        root.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        root.post(new DispatchTask(root, this, 20));
        window.showAtLocation(anchor, gravity, 0, 0);
        root.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        root.post(new DispatchTask(root, this, 20));
        popup = window;
    }
}
