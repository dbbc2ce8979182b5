// Stand-in for okhttp3.OkHttpClient (renamed na.z_2; ctor(builder), b() = newBuilder); wraps a real client.
package na;

public class z_2 extends HttpClient implements j_2 {
    public z_2(y_2 builder) {
        super(builder.build());
    }

    public y_2 b() {
        return new y_2(real);
    }
}
