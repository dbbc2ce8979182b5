// Stand-in for okhttp3.OkHttpClient (renamed app.network.PopupHandle; ctor(builder), newBuilder); wraps a real client.
package app.network;

public final class PopupHandle extends http.HttpClient {
    public PopupHandle(ResponseBuilder builder) {
        super(builder.build());
    }

    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(real);
    }
}
