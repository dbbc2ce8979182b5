/*
 * Seek bar listener for the more-menu popup. It mirrors the bar's value into a shared holder and a
 * time label, sends live seeks while the user drags, and sends a final seek with the held value
 * when the touch ends.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Ref.IntRef progressHolder;
    public final TextView valueView;
    public final MoreMenuPopup controller;
    public final View anchorView;
    public final boolean wasPlaying;

    public ProgressSeekListener(Ref.IntRef counter, TextView textView, MoreMenuPopup moreMenuPopup, View view, boolean z) {
        this.progressHolder = counter;
        this.valueView = textView;
        this.controller = moreMenuPopup;
        this.anchorView = view;
        this.wasPlaying = z;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int seconds, boolean fromUser) {
        // The value is kept in the shared holder because onStopTrackingTouch receives no progress
        // and commits the last value seen here.
        this.progressHolder.element = seconds;
        this.valueView.setText(MoreMenuPopup.formatTime(seconds));
        // Changes made by code only update the label; only user drags send a seek, which passes
        // false as the last argument.
        if (fromUser) {
            this.controller.beginSeek(this.anchorView, this.wasPlaying, seconds, false);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The flag makes dragStartCallback fire once per drag even if tracking starts again before
        // the flag is cleared.
        if (!this.controller.isDragging) {
            this.controller.isDragging = true;
            this.controller.dragStartCallback.invoke();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        View view = this.anchorView;
        Intrinsics.checkNotNull(view);
        // The last argument is true here, unlike the live updates, and the seek uses the held
        // progress value.
        this.controller.beginSeek(view, this.wasPlaying, this.progressHolder.element, true);
    }
}
