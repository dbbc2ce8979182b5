/*
 * Routes clicks on the episode panel by a mode fixed at construction. Mode 0 swaps the episode
 * list for the group list and passes the selected group's position to the list. Modes 1 and 2
 * switch to that tab, and any other value closes the panel. The panel's view fields are read at
 * click time, so an unset field makes the click throw.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;


public final class PanelClickListener implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick. Every value other than 0, 1 and 2 closes the panel.
     */
    public final int mode;
    public final EpisodePanel owner;

    public PanelClickListener(EpisodePanel episodePanel, int i) {
        this.mode = i;
        this.owner = episodePanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                EpisodePanel panel = this.owner;
                ImageView backButton = panel.backButton;
                if (backButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                int index = 0;
                // The group list replaces the episode list.
                backButton.setVisibility(View.GONE);
                View groupList = panel.groupList;
                if (groupList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupList");
                    throw null;
                }
                groupList.setVisibility(View.VISIBLE);
                View episodeList = panel.episodeList;
                if (episodeList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeList");
                    throw null;
                }
                episodeList.setVisibility(View.GONE);
                // Linear search for the group whose id equals selectedGroupId, compared with
                // areEqual so a null id matches a null selection. With no match, index ends at -1.
                // For example, ids [a, b, c] with b selected give 1.
                Iterator iterator = panel.groups.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((EpisodeGroup) iterator.next()).id, panel.selectedGroupId)) {
                        break;
                    }
                    index++;
                }
                // The list's b0 is called only with a position that was found.
                if (index >= 0) {
                    RecyclerView list = panel.groupList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupList");
                        throw null;
                    }
                    list.b0(index);
                }
                return;
            }
            case 1:
                this.owner.switchTab(1);
                return;
            case 2:
                this.owner.switchTab(2);
                return;
            default:
                this.owner.closePanel();
        }
    }
}
