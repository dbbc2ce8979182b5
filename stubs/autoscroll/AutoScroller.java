// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (renamed autoscroll.AutoScroller; targetView = mTarget,
// listView = the scrolled list).
package autoscroll;

import app.danmaku.settings.PopupListView;

public final class AutoScroller {
    public final PopupListView targetView;
    public final PopupListView listView;
    public final RampScroller scroller = new RampScroller();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(PopupListView targetView) {
        this.targetView = targetView;
        this.listView = targetView;
    }

    /** shouldAnimate: the list can still scroll in the ramp's direction. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.deltaY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
