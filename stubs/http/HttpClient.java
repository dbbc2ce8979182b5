// Stand-in for okhttp3.OkHttpClient as Media3's data sources take it (renamed http.HttpClient); wraps a real client.
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient implements Call.Factory {
    public final OkHttpClient real;

    public HttpClient(OkHttpClient real) {
        this.real = real;
    }

    @Override
    public Call newCall(Request request) {
        return real.newCall(request);
    }
}
