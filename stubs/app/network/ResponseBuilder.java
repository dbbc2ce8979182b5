// Stand-in for okhttp3.OkHttpClient.Builder (renamed app.network.ResponseBuilder; timeouts in seconds, writeTimeout in ms).
package app.network;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class ResponseBuilder {
    public final OkHttpClient.Builder real;
    public int writeTimeout;
    public RequestHeaders headers;

    ResponseBuilder(OkHttpClient source) {
        this.real = source.newBuilder();
        this.writeTimeout = source.writeTimeoutMillis();
    }

    public void setHeaders(RequestHeaders headers) {
        this.headers = headers;
    }

    public void setConnectTimeout(long seconds) {
        real.connectTimeout(seconds, TimeUnit.SECONDS);
    }

    public void setReadTimeout(long seconds) {
        real.readTimeout(seconds, TimeUnit.SECONDS);
    }

    OkHttpClient build() {
        return real.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).build();
    }
}
