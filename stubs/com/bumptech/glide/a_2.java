// Stand-in for com.bumptech.glide.GenericTransitionOptions (renamed com.bumptech.glide.a_2).
package com.bumptech.glide;

import com.bumptech.glide.request.transition.TransitionFactory;

public final class a_2 {
    /** The transition factory (TransitionOptions.transitionFactory). */
    public TransitionFactory s;
}
