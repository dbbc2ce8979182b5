package app.player;

import android.view.View;
import kotlin.jvm.internal.Ref;

/**
 * Confirm button of the skip intro/outro popup: keeps the chosen seconds as the new intro (start)
 * or outro length, hands both lengths to the popup's skip-settings callback, ends the preview and
 * fades the popup out.
 */
public final class SkipConfirmClickListener implements View.OnClickListener {
    public final boolean start;
    public final Ref.IntRef progress;
    public final MoreMenuPopup popup;
    public final View view;

    public SkipConfirmClickListener(boolean start, Ref.IntRef progress, MoreMenuPopup popup, View view) {
        this.start = start;
        this.progress = progress;
        this.popup = popup;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MoreMenuPopup owner = this.popup;
        if (start) {
            owner.skipStartSeconds = progress.element;
        } else {
            owner.skipEndSeconds = progress.element;
        }
        owner.pickerCallback.invoke(Double.valueOf(owner.skipStartSeconds), Double.valueOf(owner.skipEndSeconds));
        // Same close as the cancel button: the preview ends first, then the popup fades out.
        owner.finishDrag(null);
        view.animate().alpha(0.0f).setDuration(160L).withEndAction(new PopupDismissTask(owner, 0)).start();
    }
}
