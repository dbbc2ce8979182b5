package app.dispatch;

import java.util.Comparator;

import app.download.DownloadController;
import app.download.DownloadTaskSnapshot;

/**
 * Comparators picked by kind. 2: the download manager's tasks inside one group, in episode order
 * (DownloadController.compareEntries on their episodeOrder).
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return DownloadController.compareEntries(((DownloadTaskSnapshot) first).episodeOrder,
                ((DownloadTaskSnapshot) second).episodeOrder);
    }
}
