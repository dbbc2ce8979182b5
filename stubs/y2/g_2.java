// Stand-in for androidx.media3.datasource.DataSource.Factory (renamed y2.g_2; t = createDataSource).
package y2;

import androidx.media3.datasource.DataSource;

public interface g_2 {
    DataSource t();
}
