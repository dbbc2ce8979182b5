// Stand-in for okhttp3.Request.Builder (renamed app.camera.coroutines.RequestBuilder; ctor(5) = the builder role).
package app.camera.coroutines;

import app.display.HttpRequest;
import okhttp3.Request;

public final class RequestBuilder {
    public final int kind;
    public final Request.Builder real = new Request.Builder();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        real.url(url);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        real.header(name, value);
        return this;
    }

    /**
     * build wraps the okhttp Request instead of returning it.
     */
    public HttpRequest build() {
        return new HttpRequest(real.build());
    }
}
