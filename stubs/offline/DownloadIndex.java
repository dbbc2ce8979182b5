// Stand-in for androidx.media3.exoplayer.offline.DefaultDownloadIndex (renamed offline.DownloadIndex): the downloads table in the
// database of the DatabaseProvider (exoplayer_internal.db), so the index survives restarts.
package offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;


public class DownloadIndex {
    public static final String TABLE = "ExoPlayerDownloads";
    public static final String[] COLUMNS = {"id", "mime_type", "uri", "stream_keys", "custom_cache_key", "data", "state",
            "start_time_ms", "update_time_ms", "content_length", "stop_reason", "failure_reason", "percent_downloaded",
            "bytes_downloaded", "key_set_id"};
    private static final String TABLE_SCHEMA = "(id TEXT PRIMARY KEY NOT NULL,mime_type TEXT,uri TEXT NOT NULL,"
            + "stream_keys TEXT NOT NULL,custom_cache_key TEXT,data BLOB NOT NULL,state INTEGER NOT NULL,"
            + "start_time_ms INTEGER NOT NULL,update_time_ms INTEGER NOT NULL,content_length INTEGER NOT NULL,"
            + "stop_reason INTEGER NOT NULL,failure_reason INTEGER NOT NULL,percent_downloaded REAL NOT NULL,"
            + "bytes_downloaded INTEGER NOT NULL,key_set_id BLOB)";

    public final androidx.media3.database.DatabaseProvider databaseProvider;
    private boolean initialized;

    public DownloadIndex(androidx.media3.database.DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public synchronized void ensureInitialized() {
        if (!initialized) {
            // Unlike Media3's DefaultDownloadIndex, no schema version is recorded or checked here;
            // a table that already exists is kept as it is.
            databaseProvider.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " " + TABLE_SCHEMA);
            initialized = true;
        }
    }

    /** A WHERE clause with its arguments. */
    public static final class Selection {
        public final String sql;
        public final String[] args;

        Selection(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }
    }

    /** The downloads in the given states (all of them for none), the states passed as arguments. */
    public static Selection stateQuery(int... states) {
        if (states.length == 0) {
            return new Selection("1", null);
        }
        StringBuilder sb = new StringBuilder("state IN (");
        String[] args = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            sb.append(i > 0 ? ",?" : "?");
            args[i] = String.valueOf(states[i]);
        }
        return new Selection(sb.append(')').toString(), args);
    }

    public Cursor query(Selection selection, String[] selectionArgs) {
        ensureInitialized();
        return databaseProvider.getReadableDatabase().query(TABLE, COLUMNS, selection.sql,
                selectionArgs == null ? selection.args : selectionArgs, null, null, "start_time_ms ASC");
    }

    public static RawItem readDownload(Cursor c) {
        MediaRequest request = new MediaRequest(c.getString(0), Uri.parse(c.getString(2)), c.getString(1), null,
                c.isNull(14) ? null : c.getBlob(14), c.getString(4), c.getBlob(5), null, null);
        return new RawItem(request, c.getInt(6), c.getLong(7), c.getLong(8), c.getLong(9), c.getInt(10),
                c.getInt(11), new RawItem.Progress(c.getLong(13), c.getFloat(12)));
    }

    /** getDownload(id): null when absent. */
    public RawItem getRaw(String id) {
        try (Cursor c = query(new Selection("id = ?", new String[]{id}), null)) {
            return c.moveToFirst() ? readDownload(c) : null;
        }
    }

    public List<RawItem> getDownloads(int... states) {
        List<RawItem> list = new ArrayList<>();
        try (Cursor c = query(stateQuery(states), null)) {
            while (c.moveToNext()) {
                list.add(readDownload(c));
            }
        }
        return list;
    }

    public DownloadCursor getDownloadCursor(int... states) {
        return new DownloadCursor(query(stateQuery(states), null));
    }

    public synchronized void putDownload(RawItem d) {
        ensureInitialized();
        ContentValues v = new ContentValues();
        v.put("id", d.request.id);
        v.put("mime_type", d.request.mimeType);
        v.put("uri", d.request.uri.toString());
        // Stream keys are always stored as an empty string, and readDownload passes null for them,
        // so they never survive a round trip through this index; Media3 encodes and restores them.
        v.put("stream_keys", "");
        v.put("custom_cache_key", d.request.customCacheKey);
        v.put("data", d.request.data);
        v.put("state", d.state);
        v.put("start_time_ms", d.startTimeMs);
        v.put("update_time_ms", d.updateTimeMs);
        v.put("content_length", d.contentLength);
        v.put("stop_reason", d.stopReason);
        v.put("failure_reason", d.failureReason);
        v.put("percent_downloaded", d.progress.percentDownloaded);
        v.put("bytes_downloaded", d.progress.bytesDownloaded);
        v.put("key_set_id", d.request.keySetId);
        // A SQLException from the database reaches the caller unwrapped here, whereas Media3
        // rethrows it as a DatabaseIOException.
        databaseProvider.getWritableDatabase().replaceOrThrow(TABLE, null, v);
    }

    public synchronized void removeDownload(String id) {
        ensureInitialized();
        databaseProvider.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public synchronized void setStopReason(int stopReason) {
        ensureInitialized();
        ContentValues v = new ContentValues();
        v.put("stop_reason", stopReason);
        databaseProvider.getWritableDatabase().update(TABLE, v, "state IN (0,1,2,3,4,7)", null);
    }
}
