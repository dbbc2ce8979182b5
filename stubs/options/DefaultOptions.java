// Stand-in for com.bumptech.glide.request.transition.NoTransition.NoAnimationFactory (renamed options.DefaultOptions).
package options;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DefaultOptions {
    /** The no-animation transition factory. */
    public static final TransitionFactory defaults = NoTransition.getFactory();

    private DefaultOptions() {
    }
}
