/*
 * Closes the episode panel when a touch lifts outside its rl_content view. With verticalTouch set,
 * outside means above the content's top edge; otherwise it means left of its left edge.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.baipiaozhe.R;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideTouchDismisser implements android.view.View.OnTouchListener {
    public final EpisodePanel owner;

    public OutsideTouchDismisser(EpisodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EpisodePanel panel = owner;
        View contentView = panel.contentView;
        if (contentView != null) {
            View content = contentView.findViewById(R.id.rl_content);
            boolean outside = panel.verticalTouch
                    ? (int) event.getY() < content.getTop()
                    : (int) event.getX() < content.getLeft();
            // Only ACTION_UP dismisses, using the lift position. Every event is consumed while
            // contentView is set.
            if (event.getAction() == MotionEvent.ACTION_UP && outside) {
                panel.dismiss();
            }
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentView");
        throw null;
    }
}
