/*
 * Runnable that adjusts the layout of an OfflineRecoveryActivity in one of two ways, chosen by the
 * int passed in. Selector 0 caps the width of the content container and pins it top-centre. Any
 * other value sizes the action scroll area to fit the action panel, up to a share of the screen
 * height. That branch reads actionScroll.getWidth(), so it should run after layout; before layout
 * the width is 0 and the panel would be measured at zero width.
 */
package app.startup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elneto.mobile.startup.OfflineRecoveryActivity;

public final class LayoutAdjuster implements Runnable{
    public final int field;
    public final OfflineRecoveryActivity activity;

    public LayoutAdjuster(OfflineRecoveryActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (field) {
            case 0: {
                int defaultFlags = OfflineRecoveryActivity.DEFAULT_FLAGS;
                // The container is as wide as the screen in pixels, but never wider than
                // activity.dp(560).
                int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.dp(560));
                ViewGroup.LayoutParams layoutParams = activity.contentContainer.getLayoutParams();
                // Only FrameLayout params carry a gravity. With any other params type the
                // container is left unchanged.
                FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
                if (params != null) {
                    params.width = width;
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    activity.contentContainer.setLayoutParams(params);
                }
                return;
            }
            default: {
                int defaultFlags = OfflineRecoveryActivity.DEFAULT_FLAGS;
                float screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                float density = activity.getResources().getDisplayMetrics().density;
                // Example: a 2400 px tall screen at density 3.0 is 800 dp, which falls in the
                // 680–840 band, so the ratio is 0.49 and the cap is (int)(2400 * 0.49) = 1176 px.
                float heightDp = screenHeight / density;
                // Smaller screens let the action area take a larger share of the height.
                float ratio = heightDp < 680.0F ? 0.54F : heightDp < 840.0F ? 0.49F : 0.44F;
                // The panel is measured at the scroll view's exact width with an unbounded height,
                // so getMeasuredHeight() gives the full height of its content.
                activity.actionPanel.measure(View.MeasureSpec.makeMeasureSpec(activity.actionScroll.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                View actionScroll = activity.actionScroll;
                ViewGroup.LayoutParams scrollParams = actionScroll.getLayoutParams();
                // The scroll area takes the panel's natural height when it fits under the cap.
                // Otherwise it is clamped to the cap and the rest of the panel scrolls.
                scrollParams.height = Math.min(activity.actionPanel.getMeasuredHeight(), (int) (screenHeight * ratio));
                actionScroll.setLayoutParams(scrollParams);
                return;
            }
        }
    }
}
