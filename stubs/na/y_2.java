// Stand-in for okhttp3.OkHttpClient.Builder (renamed na.y_2; a/c = connect/read timeout in seconds, b = dns,
// fields f retryOnConnectionFailure, h followRedirects, i_2 followSslRedirects, k cache, w callTimeout ms, z writeTimeout ms).
package na;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class y_2 {
    public final OkHttpClient.Builder real;
    public boolean f;
    public boolean h;
    public boolean i_2;
    public h_2 k;
    public int w;
    public int z;

    public y_2() {
        this.real = new OkHttpClient.Builder();
        this.f = true;
        this.h = true;
        this.i_2 = true;
        this.z = 10_000;
    }

    /**
     * Unlike OkHttp's builder, k stays null here even when the source client has a cache, though
     * the wrapped builder still keeps that cache.
     */
    y_2(OkHttpClient source) {
        this.real = source.newBuilder();
        this.f = source.retryOnConnectionFailure();
        this.h = source.followRedirects();
        this.i_2 = source.followSslRedirects();
        this.w = source.callTimeoutMillis();
        this.z = source.writeTimeoutMillis();
    }

    public void a(long seconds) {
        real.connectTimeout(seconds, TimeUnit.SECONDS);
    }

    public void b(q_2 dns) {
        real.dns(dns::e);
    }

    public void c(long seconds) {
        real.readTimeout(seconds, TimeUnit.SECONDS);
    }

    OkHttpClient build() {
        real.retryOnConnectionFailure(f).followRedirects(h).followSslRedirects(i_2)
                .callTimeout(w, TimeUnit.MILLISECONDS).writeTimeout(z, TimeUnit.MILLISECONDS);
        if (k != null) {
            real.cache(k.real);
        }
        return real.build();
    }
}
