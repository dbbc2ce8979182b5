// Stand-in for okhttp3.OkHttpClient (renamed na.HttpClient; same class as na.z_2, which extends it).
package na;

import okhttp3.OkHttpClient;

public class HttpClient extends http.HttpClient {
    public HttpClient(OkHttpClient real) {
        super(real);
    }
}
