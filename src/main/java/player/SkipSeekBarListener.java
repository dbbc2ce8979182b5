package player;

import android.widget.SeekBar;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

/**
 * Shows the skip start (0) or skip end (1) bar's value, in seconds, as time text while it moves.
 */
public final class SkipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CopiedVodMoreViewFullScreen screen;
    public final int kind;

    public SkipSeekBarListener(CopiedVodMoreViewFullScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 0) {
            screen.setSkipStartValue(progress);
        } else {
            screen.setSkipEndValue(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
