// Stand-in for okhttp3.Response as Media3's OkHttpDataSource receives it (renamed transfer.Completion); wraps a real response.
package transfer;

import okhttp3.Response;

public final class Completion {
    public final Response real;

    public Completion(Response real) {
        this.real = real;
    }
}
