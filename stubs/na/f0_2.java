// Stand-in for okhttp3.Response (renamed na.f0_2; s = request, Y = code, b0 = body, g() = isSuccessful).
package na;

import app.display.HttpRequest;
import okhttp3.Response;

public class f0_2 extends HttpResponse {
    public final HttpRequest s;
    public final int Y;
    public final HttpBody b0;

    public f0_2(Response real, HttpRequest request) {
        super(real, request);
        this.s = request;
        this.Y = code;
        this.b0 = body;
    }

    public boolean g() {
        return isSuccessful();
    }
}
