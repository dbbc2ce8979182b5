// Stand-in for one R8 name (renamed u.c_2) used for two things: androidx.media3.datasource.DataSource.Factory (a() =
// createDataSource; the factories extend this class) and, built as new u.c_2(kind), R8-merged library holders with fields
// T/X (kind 3: camera-pipe-integration's thread/pool config, T = backend config, X = pool; kind 17: Media3
// HttpDataSource.RequestProperties; a Media3 EventDispatcher, X = its listener).
package u;

import androidx.media3.datasource.DataSource;

public class c_2 {
    public final int kind;
    public Object T;
    public Object X;

    public c_2() {
        this(0);
    }

    public c_2(int kind) {
        this.kind = kind;
    }

    /** createDataSource: only a data source factory makes one. */
    public DataSource a() {
        throw new UnsupportedOperationException("not a DataSource.Factory");
    }

    public DataSource createDataSource() {
        return a();
    }
}
