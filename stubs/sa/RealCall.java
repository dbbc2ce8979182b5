// Stand-in for okhttp3.internal.connection.RealCall (renamed sa.RealCall; same class as sa.i, which extends it).
package sa;

import app.display.HttpRequest;
import java.io.IOException;
import http.HttpClient;
import na.HttpResponse;
import na.f0_2;
import okhttp3.Call;

public class RealCall {
    public final HttpClient client;
    public final HttpRequest request;
    public final Call real;

    public RealCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
        this.real = client.newCall(request.real);
    }

    public HttpResponse execute() throws IOException {
        return new f0_2(real.execute(), request);
    }
}
