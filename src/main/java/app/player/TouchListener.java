package app.player;

import android.view.MotionEvent;

/**
 * Receives the start of a long press and its end (the ACTION_UP or ACTION_CANCEL that lifts it).
 */
public interface TouchListener {
    void onLongPressEnd(MotionEvent event);

    void onLongPressStart(MotionEvent event);
}
