// Stand-in for AndroidVideoCache com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage (renamed database.CacheDatabaseHelper).
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Keeps url -> (length, mime) of proxied sources in the SourceInfo table. */
public final class CacheDatabaseHelper extends SQLiteOpenHelper {
    public CacheDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SourceInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, mime TEXT, length INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("Should not be called. There is no any migration");
    }

    /** Returns {length, mime} or null. */
    public synchronized Object[] get(String url) {
        try (Cursor c = getReadableDatabase().query("SourceInfo", null, "url=?", new String[]{url}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new Object[]{c.getLong(c.getColumnIndexOrThrow("length")), c.getString(c.getColumnIndexOrThrow("mime"))};
        }
    }

    public synchronized void put(String url, long length, String mime) {
        ContentValues v = new ContentValues();
        v.put("url", url);
        v.put("length", length);
        v.put("mime", mime);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("SourceInfo", v, "url=?", new String[]{url}) == 0) {
            db.insert("SourceInfo", null, v);
        }
    }
}
