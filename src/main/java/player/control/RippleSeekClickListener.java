/*
 * Tap handler for GestureControlView's two ripple areas: mode 0 seeks back and any other mode
 * seeks forward, 10 seconds per accepted tap. Both sides share one clickCount. A tap acts only
 * when the new count is even, the view's isBackward matches its side, and seekStep is already
 * above zero. An accepted tap raises seekStep, updates the panel text, shows only its own side's
 * card, layout and ripple, and seeks through the controller. It then re-posts seekRunnable one
 * second later, so each tap in a burst pushes that task back.
 */
package player.control;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import player.VideoPlayer;

public final class RippleSeekClickListener implements View.OnClickListener {
    public final int mode;
    public final GestureControlView gestureView;

    public RippleSeekClickListener(GestureControlView gestureView, int mode) {
        this.mode = mode;
        this.gestureView = gestureView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Log.d("TAG_RIPPLE", "back.....");
                GestureControlView gestureControlView = this.gestureView;
                Handler handler = gestureControlView.handler;
                // Every tap on either side increments the counter, e.g. from 3 a tap makes 4 and
                // may act, and the next makes 5 and is ignored.
                int i = gestureControlView.clickCount + 1;
                gestureControlView.clickCount = i;
                if (i % 2 == 0 && i > 0 && gestureControlView.isBackward) {
                    int i2 = gestureControlView.seekStep;
                    // At 0 the tap is only counted; no seek or panel change follows.
                    if (i2 > 0) {
                        int i3 = i2 + 1;
                        gestureControlView.seekStep = i3;
                        // The displayed amount is seekStep × 10000 ms ÷ 1000, e.g. step 2 becoming
                        // 3 shows "-30" followed by a fixed suffix.
                        long i4 = i3 * 10000L / 1000L;
                        gestureControlView.backwardSpeedText.setText("-" + i4 + " \u79d2");
                        gestureControlView.backRewindLayout.setVisibility(View.VISIBLE);
                        gestureControlView.backRewindCard.setVisibility(View.VISIBLE);
                        gestureControlView.fastRewindCard.setVisibility(View.GONE);
                        gestureControlView.backRipple.setVisibility(View.VISIBLE);
                        gestureControlView.forwardRipple.setVisibility(View.GONE);
                        gestureControlView.fastRewindLayout.setVisibility(View.GONE);
                        // The target is the current position minus 10000 ms, capped at the
                        // duration and floored at 0, e.g. position 6000 gives max(0, -4000) = 0.
                        // Each tap seeks 10 s from the current position, while the text shows the
                        // running total.
                        long max = Math.max(0L, Math.min(((VideoPlayer) gestureControlView.controller.primary).getCurrentPosition() - 10000L, ((VideoPlayer) gestureControlView.controller.primary).getDuration()));
                        gestureControlView.controller.seekTo(max);
                        // Removing before re-posting leaves at most one pending seekRunnable, so
                        // it runs one second after the last accepted tap.
                        Runnable runnable = gestureControlView.seekRunnable;
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        handler.postDelayed(gestureControlView.seekRunnable, 1000L);
                        return;
                    }
                    return;
                }
                return;
            default:
                Log.d("TAG_RIPPLE", "fast.....");
                GestureControlView gestureControlView2 = this.gestureView;
                Handler handler2 = gestureControlView2.handler;
                int i5 = gestureControlView2.clickCount + 1;
                gestureControlView2.clickCount = i5;
                // Mirrors the back branch, but needs isBackward to be false.
                if (i5 % 2 == 0 && i5 > 0 && !gestureControlView2.isBackward) {
                    int i6 = gestureControlView2.seekStep;
                    if (i6 > 0) {
                        int i7 = i6 + 1;
                        gestureControlView2.seekStep = i7;
                        long i8 = i7 * 10000L / 1000L;
                        // The same step arithmetic as the back branch, with a plus sign: step 3
                        // shows "+30".
                        gestureControlView2.forwardSpeedText.setText("+" + i8 + " \u79d2");
                        gestureControlView2.fastRewindLayout.setVisibility(View.VISIBLE);
                        gestureControlView2.fastRewindCard.setVisibility(View.VISIBLE);
                        gestureControlView2.backRewindCard.setVisibility(View.GONE);
                        gestureControlView2.forwardRipple.setVisibility(View.VISIBLE);
                        gestureControlView2.backRipple.setVisibility(View.GONE);
                        gestureControlView2.backRewindLayout.setVisibility(View.GONE);
                        // Adding 10000 ms and capping at getDuration stops the seek at the end,
                        // e.g. position 95000 of 100000 seeks to 100000.
                        long max2 = Math.max(0L, Math.min(((VideoPlayer) gestureControlView2.controller.primary).getCurrentPosition() + 10000L, ((VideoPlayer) gestureControlView2.controller.primary).getDuration()));
                        gestureControlView2.controller.seekTo(max2);
                        Runnable runnable2 = gestureControlView2.seekRunnable;
                        if (runnable2 != null) {
                            handler2.removeCallbacks(runnable2);
                        }
                        // As on the back side, only one delayed seekRunnable stays queued, timed
                        // from the latest accepted tap.
                        handler2.postDelayed(gestureControlView2.seekRunnable, 1000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
