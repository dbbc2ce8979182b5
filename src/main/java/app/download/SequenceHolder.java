/*
 * Pairs an int size with an iterable of items.
 */
package app.download;

import java.util.List;

public final class SequenceHolder {
    public final int size;
    public final Iterable items;

    public SequenceHolder(int size, List list) {
        this.size = size;
        this.items = list;
    }

    /**
     * The controller argument is not stored, and size is fixed at 0.
     */
    public SequenceHolder(List list, DownloadController downloadController) {
        this.size = 0;
        this.items = list;
    }
}
