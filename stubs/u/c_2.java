// Stand-in for androidx.media3.datasource.DataSource.Factory (renamed u.c_2; a() = createDataSource).
package u;

import y2.DataSource;

public interface c_2 {
    DataSource a();

    default DataSource createDataSource() {
        return a();
    }
}
