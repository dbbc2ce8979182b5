/*
 * Routes a dialog button click to the owning NativePlayerHost: mode 3 calls resolveFresh, and
 * every other mode, including unknown values, opens the selection panel on the SOURCES tab.
 */
package app.player;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NativePlayerHost owner;

    public DialogClickListener(final NativePlayerHost owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // The clicked button index i is ignored, so only the mode fixed at construction decides
        // the action.
        final int mode = this.mode;
        if (mode == 0) {
            this.owner.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
        } else if (mode == 1) {
            this.owner.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
        } else if (mode == 2) {
            this.owner.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
        } else if (mode != 3) {
            this.owner.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
        } else {
            this.owner.resolveFresh();
        }
    }
}
