// Stand-in for okhttp3.Response (renamed na.HttpResponse; same class as na.f0_2, which extends it); wraps a real response.
package na;

import app.display.HttpRequest;
import java.io.Closeable;
import okhttp3.Response;

public class HttpResponse implements Closeable {
    public final Response real;
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final HttpBody body;

    public HttpResponse(Response real, HttpRequest request) {
        this.real = real;
        this.request = request;
        this.code = real.code();
        this.message = real.message();
        this.body = real.body() == null ? null : new HttpBody(real.body());
    }

    public boolean isSuccessful() {
        return real.isSuccessful();
    }

    public static String header(String name, HttpResponse response) {
        return response.real.header(name);
    }

    @Override
    public void close() {
        real.close();
    }
}
