// Stand-in for androidx.media3.exoplayer.offline.DefaultDownloadIndex.DownloadCursorImpl (renamed offline.DownloadCursor).
package offline;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Of the library cursor's movement methods, only moveToNext is offered here.
 */
public final class DownloadCursor implements Closeable {
    public final Cursor cursor;

    public DownloadCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public RawItem getDownload() {
        return DownloadIndex.readDownload(cursor);
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public void close() {
        cursor.close();
    }
}
