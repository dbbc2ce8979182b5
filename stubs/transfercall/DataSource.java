// Stand-in for okhttp3.Call as Media3's OkHttpDataSource uses it (renamed transfercall.DataSource); wraps a real call.
package transfercall;

import okhttp3.Call;

public final class DataSource {
    public final Call real;

    public DataSource(Call real) {
        this.real = real;
    }
}
