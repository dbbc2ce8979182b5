/*
 * Dispatches a click by kind. Kind 0 ends the popup drag and fades its root out over 160 ms before
 * PopupDismissTask runs. Any other kind casts first and second to an EpisodePanel and an
 * EpisodeGroup and selects that group.
 */
package app.player;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            MoreMenuPopup owner = (MoreMenuPopup) first;
            View root = (View) second;
            owner.finishDrag(null);
            root.animate().alpha(0.0f).setDuration(160L).withEndAction(new PopupDismissTask(owner, 0)).start();
            return;
        }
        EpisodePanel owner2 = (EpisodePanel) first;
        EpisodeGroup group = (EpisodeGroup) second;
        owner2.selectGroup(group);
    }
}
