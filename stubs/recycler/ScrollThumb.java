// Stand-in for androidx.recyclerview.widget.FastScroller (renamed recycler.ScrollThumb): the show/hide fade state
// (animationState 0 = out, 1 = fading in, 2 = in, 3 = fading out).
package recycler;

import android.animation.ValueAnimator;

public final class ScrollThumb {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
}
