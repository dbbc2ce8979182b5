// Stand-in for okhttp3.Request (renamed app.display.HttpRequest; url, also read as b); wraps a real request.
package app.display;

import na.v_2;
import okhttp3.Request;

public final class HttpRequest {
    public final Request real;
    public final v_2 url;
    public final v_2 b;

    public HttpRequest(Request real) {
        this.real = real;
        this.url = new v_2(real.url());
        this.b = url;
    }
}
