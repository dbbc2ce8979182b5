// Stand-in for okhttp3.OkHttpClient (renamed na.z_2; the same class as http.HttpClient, which it extends; ctor(builder), b() = newBuilder, s = dispatcher); wraps a real client.
package na;

public class z_2 extends http.HttpClient implements j_2 {
    // The dispatcher of the code's own merged class (its OkHttp Dispatcher role); the wrapped client keeps its own.
    public Object s;

    public z_2(y_2 builder) {
        super(builder.build());
    }

    public y_2 b() {
        return new y_2(real);
    }
}
