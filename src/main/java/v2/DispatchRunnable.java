package v2;

import android.view.View;

import player.control.GestureControlView;

/**
 * End action of the gesture view's seek panel fade (kind 13): hides the faded layout and both
 * ripples, and gives the layout its full alpha back for the next show.
 */
public final class DispatchRunnable implements Runnable {
    public final GestureControlView owner;
    public final View view;
    public final int kind;

    public DispatchRunnable(GestureControlView owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
        owner.backRipple.setVisibility(View.GONE);
        owner.forwardRipple.setVisibility(View.GONE);
    }
}
