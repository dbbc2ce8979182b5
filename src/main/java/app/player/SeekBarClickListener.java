/*
 * Moves a popup seek bar to a position derived from the owner's current progress and starts a seek
 * from it. Along the way it updates the shared state holder and the time label.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class SeekBarClickListener implements View.OnClickListener {
    public final MoreMenuPopup owner;
    public final Ref.IntRef state;
    public final boolean reverse;
    public final SeekBar seekBar;
    public final TextView label;
    public final View anchor;

    public SeekBarClickListener(MoreMenuPopup owner, Ref.IntRef state, boolean reverse, SeekBar seekBar, TextView label, View anchor) {
        this.owner = owner;
        this.state = state;
        this.reverse = reverse;
        this.seekBar = seekBar;
        this.label = label;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        double current = RangesKt.coerceIn(((Number) owner.progressSource.invoke()).doubleValue(), 0.0d, owner.maxPosition);
        int targetPos;
        if (reverse) {
            targetPos = (int) current;
        } else {
            // reverse uses the current progress directly; otherwise the distance from the end is
            // used, so maxPosition 600 and progress 150 give 450. The result is then clamped to
            // the seek bar's range.
            targetPos = (int) (owner.maxPosition - current);
        }
        int clamped = RangesKt.coerceIn(targetPos, 0, seekBar.getMax());
        state.element = clamped;
        seekBar.setProgress(clamped);
        String text = MoreMenuPopup.formatTime(state.element);
        label.setText(text);
        owner.beginSeek(anchor, reverse, state.element, true);
    }
}
