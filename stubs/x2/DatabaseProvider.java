// Stand-in for androidx.media3.database.DatabaseProvider (renamed x2.DatabaseProvider).
package x2;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();
}
