// Stand-in for AppCompat's R8-merged ViewPropertyAnimatorListenerAdapter subclasses (renamed appdelegate.FadeListener; ctor(kind, owner)).
package appdelegate;

import android.animation.AnimatorListenerAdapter;

public final class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FadeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
