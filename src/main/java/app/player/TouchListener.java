package app.player;

import android.view.MotionEvent;

/**
 * Receives the down and up MotionEvents of a touch.
 */
public interface TouchListener {
    void onTouchDown(MotionEvent event);

    void onTouchUp(MotionEvent event);
}
