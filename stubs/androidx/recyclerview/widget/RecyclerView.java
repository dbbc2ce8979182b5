// Stand-in for androidx.recyclerview.widget.RecyclerView: a view group that creates the adapter's holders, binds every row
// and lays them out as its layout manager says (linear, grid, staggered), scrolling along the main axis
// (b0 = scrollToPosition, y = exceptionLabel, H0 = mItemAnimator, e1 = mPostedAnimatorRunner).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

import n5.v0_2;
import n5.x_2;
import recycler.BatchedRowAnimator;
import recycler.RowAnimator;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public RowAnimator H0 = new BatchedRowAnimator();
    public boolean e1;

    private x_2 adapter;
    private LayoutManager layout;
    private final ArrayList<v0_2> holders = new ArrayList<>();
    private final Runnable observer = this::rebind;
    private int[] frames = new int[0];
    private int contentMain;
    private int pendingPosition = -1;
    private boolean laidOut;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
        boolean reverseLayout;
        boolean staggered;
        RecyclerView owner;

        public void requestLayout() {
            if (owner != null) owner.requestLayout();
        }
    }

    public void setAdapter(x_2 newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(observer);
            for (v0_2 holder : holders) adapter.d(holder);
            holders.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        if (newAdapter != null) newAdapter.observers.add(observer);
        rebind();
    }

    public x_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.owner = null;
        layout = layoutManager;
        // A manager still attached to another view is taken over silently; the library throws
        // IllegalArgumentException for it.
        if (layoutManager != null) layoutManager.owner = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Recycles every holder, makes or drops holders to the item count and binds each row. */
    private void rebind() {
        // One holder per item, all created and bound now; the library creates and binds only rows
        // near the viewport and recycles the rest while scrolling.
        int count = adapter == null ? 0 : adapter.a();
        for (v0_2 holder : holders) adapter.d(holder);
        while (holders.size() > count) removeView(holders.remove(holders.size() - 1).a);
        while (holders.size() < count) {
            v0_2 holder = adapter.c(this);
            holders.add(holder);
            addView(holder.a);
        }
        for (int i = 0; i < count; i++) adapter.b(holders.get(i), i);
        requestLayout();
        invalidate();
    }

    /** scrollToPosition: brings the row into view, scrolling as little as needed. */
    public void b0(int position) {
        // With no layout manager set, the position is still kept or revealed; the library logs an
        // error and does nothing then.
        scroller.forceFinished(true);
        if (!laidOut || isLayoutRequested()) {
            pendingPosition = position;
            requestLayout();
        } else {
            reveal(position, false);
        }
    }

    public String y() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    private boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    private void reveal(int position, boolean alignStart) {
        if (position < 0 || position >= holders.size()) return;
        View child = holders.get(position).a;
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        if (vertical()) {
            int start = child.getTop() - lp.topMargin - getPaddingTop();
            int end = child.getBottom() + lp.bottomMargin - getHeight() + getPaddingBottom();
            int y = getScrollY();
            scrollTo(0, alignStart || start < y ? start : end > y ? end : y);
        } else {
            int start = child.getLeft() - lp.leftMargin - getPaddingLeft();
            int end = child.getRight() + lp.rightMargin - getWidth() + getPaddingRight();
            int x = getScrollX();
            scrollTo(alignStart || start < x ? start : end > x ? end : x, 0);
        }
    }

    private int maxScroll() {
        int viewport = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    /**
     * Clamps to the content and moves this view's own scroll offset; the library's scrollTo only
     * logs a warning and never scrolls.
     */
    @Override
    public void scrollTo(int x, int y) {
        int max = maxScroll();
        if (vertical()) {
            super.scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // Every row is measured and placed here from the manager's orientation, spans and
        // staggered flag; in the library the layout manager does both, for the rows it shows.
        boolean vertical = vertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int padCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int padMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int spans = Math.max(1, layout.spanCount);
        int cell = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - padCross) / spans;
        int mainAvail = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(mainSpec) - padMain);
        int n = holders.size();
        frames = new int[n * 2];
        int[] lanes = new int[spans];
        int rowStart = 0;
        int rowEnd = 0;
        int maxCross = 0;
        int k = 0;
        for (int i = 0; i < n; i++) {
            View child = holders.get(i).a;
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginCross = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int marginMain = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int lpCross = vertical ? lp.width : lp.height;
            int lpMain = vertical ? lp.height : lp.width;
            int cs = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(cell, 0), cell < 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), marginCross, lpCross);
            int ms = lpMain >= 0 ? MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY)
                    : lpMain == LayoutParams.MATCH_PARENT && mainAvail >= 0 ? MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - marginMain), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(vertical ? cs : ms, vertical ? ms : cs);
            int sizeCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + marginCross;
            int sizeMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + marginMain;
            int lane;
            int start;
            if (layout.staggered) {
                lane = 0;
                for (int s = 1; s < spans; s++) if (lanes[s] < lanes[lane]) lane = s;
                start = lanes[lane];
                lanes[lane] = start + sizeMain;
            } else {
                lane = k % spans;
                if (lane == 0) rowStart = rowEnd;
                start = rowStart;
                rowEnd = Math.max(rowEnd, start + sizeMain);
                lanes[lane] = rowEnd;
            }
            k++;
            maxCross = Math.max(maxCross, sizeCross);
            frames[2 * i] = lane;
            frames[2 * i + 1] = start;
        }
        int content = 0;
        for (int lane : lanes) content = Math.max(content, lane);
        contentMain = content;
        int measuredCross = resolveSize(maxCross * spans + padCross, crossSpec);
        int measuredMain = resolveSize(contentMain + padMain, mainSpec);
        setMeasuredDimension(vertical ? measuredCross : measuredMain, vertical ? measuredMain : measuredCross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) return;
        boolean vertical = vertical();
        int spans = Math.max(1, layout.spanCount);
        int cell = ((vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom())) / spans;
        for (int i = 0; i < holders.size() && 2 * i + 1 < frames.length; i++) {
            View child = holders.get(i).a;
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int start = frames[2 * i + 1];
            if (vertical) {
                int top = layout.reverseLayout ? contentMain - start - h - lp.topMargin - lp.bottomMargin : start;
                int left = getPaddingLeft() + frames[2 * i] * cell + lp.leftMargin;
                top += getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            } else {
                int left = layout.reverseLayout ? contentMain - start - w - lp.leftMargin - lp.rightMargin : start;
                int top = getPaddingTop() + frames[2 * i] * cell + lp.topMargin;
                left += getPaddingLeft() + lp.leftMargin;
                child.layout(left, top, left + w, top + h);
            }
        }
        boolean first = !laidOut;
        laidOut = true;
        if (pendingPosition >= 0) {
            int position = pendingPosition;
            pendingPosition = -1;
            reveal(position, first);
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        // Counts every row's full extent; the library asks the layout manager instead.
        return vertical() && layout != null ? contentMain + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return !vertical() ? contentMain + getPaddingLeft() + getPaddingRight() : super.computeHorizontalScrollRange();
    }

    private void track(MotionEvent event) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
    }

    private void endDrag() {
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    /** Starts a drag once the finger has moved past the touch slop along the main axis. */
    private boolean startDrag(MotionEvent event) {
        float delta = vertical() ? event.getY() - lastY : event.getX() - lastX;
        if (!dragging && Math.abs(delta) > touchSlop && maxScroll() > 0) {
            dragging = true;
            lastX = event.getX();
            lastY = event.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event)) {
                    int dx = (int) (lastX - event.getX());
                    int dy = (int) (lastY - event.getY());
                    lastX -= dx;
                    lastY -= dy;
                    // Scrolling shifts the whole content through View.scrollBy into the clamped
                    // scrollTo, whereas the library offsets the child views and recycles those
                    // that leave.
                    scrollBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && velocity != null) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int v = (int) (vertical() ? velocity.getYVelocity() : velocity.getXVelocity());
                    if (Math.abs(v) > minFling) {
                        boolean vert = vertical();
                        scroller.fling(getScrollX(), getScrollY(), vert ? 0 : -v, vert ? -v : 0, 0, vert ? 0 : maxScroll(), 0, vert ? maxScroll() : 0);
                        postInvalidateOnAnimation();
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain margin params even with no layout manager; the library throws
        // IllegalStateException then and otherwise asks the layout manager.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        // Any margin params pass; the library wants its own LayoutParams type and the manager's
        // approval.
        return params instanceof MarginLayoutParams;
    }
}
