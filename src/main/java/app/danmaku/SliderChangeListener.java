/*
 * Links a SeekBar to a list of options in DanmakuSettingsPopup. While the thumb moves, each
 * progress value picks an item from items, stores it in the shared selection ref and shows it in
 * valueView through formatter. Only when the touch ends is the stored item turned into settings by
 * toSettings and passed to the popup's update, so one drag causes a single settings change.
 */
package app.danmaku;

import android.widget.SeekBar;
import android.widget.TextView;

import app.danmaku.settings.DanmakuSettingsPopup;

import java.util.List;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final kotlin.jvm.internal.Ref.ObjectRef selection;
    public final List items;
    public final TextView valueView;
    public final kotlin.jvm.functions.Function1 formatter;
    public final DanmakuSettingsPopup owner;
    public final kotlin.jvm.functions.Function1 toSettings;

    public SliderChangeListener(kotlin.jvm.internal.Ref.ObjectRef selection, List items, TextView valueView, kotlin.jvm.functions.Function1 formatter, DanmakuSettingsPopup owner, kotlin.jvm.functions.Function1 toSettings) {
        this.selection = selection;
        this.items = items;
        this.valueView = valueView;
        this.formatter = formatter;
        this.owner = owner;
        this.toSettings = toSettings;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        List list = this.items;
        int index;
        // Progress below 0 maps to index 0 and progress above the last index maps to the last index. An empty
        // items list throws IllegalArgumentException on every progress change.
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, list.size() - 1);
        if (!range.isEmpty()) {
            if (progress >= 0) {
                int max = range.getLast();
                if (progress <= max) {
                    // For example, with seven items the last index is 6, so progress 9 selects
                    // items[6] and progress 3 selects items[3].
                    index = progress;
                } else {
                    index = max;
                }
            } else {
                index = 0;
            }
            Object selected = list.get(index);
            this.selection.element = selected;
            this.valueView.setText((CharSequence) this.formatter.invoke(selected));
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Uses whatever selection holds on release; if progress never changed during the drag,
        // that is the value the ref already held.
        this.owner.update((DanmakuSettings) this.toSettings.invoke(this.selection.element));
    }
}
