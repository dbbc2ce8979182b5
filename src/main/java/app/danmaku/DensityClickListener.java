/*
 * Handles clicks on the two density tabs of DanmakuSettingsPopup: kind 0 selects COMPACT and any
 * other kind selects FULL. It copies the popup's current settings with mask 62, which replaces
 * only the density, hands the copy to update, then refreshes both tab labels.
 */
package app.danmaku;

import android.view.View;
import android.widget.TextView;

import app.danmaku.settings.DanmakuSettingsPopup;

public final class DensityClickListener implements View.OnClickListener {
    public final DanmakuSettingsPopup owner;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final int kind;

    public DensityClickListener(DanmakuSettingsPopup owner, TextView primaryLabel, TextView secondaryLabel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.update(DanmakuSettings.copy$default((DanmakuSettings) owner.settings, DensityMode.COMPACT, null, 0, 0, null, null, 62));
                // The tabs are refreshed after update, so they show the new density.
                owner.updateDensityTabs(primaryLabel, secondaryLabel);
                return;
            default:
                owner.update(DanmakuSettings.copy$default((DanmakuSettings) owner.settings, DensityMode.FULL, null, 0, 0, null, null, 62));
                owner.updateDensityTabs(primaryLabel, secondaryLabel);
                return;
        }
    }
}
