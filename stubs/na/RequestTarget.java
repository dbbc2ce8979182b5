// Stand-in for okhttp3.HttpUrl (renamed na.RequestTarget; same class as na.v_2, which extends it; url = the URL text).
package na;

import okhttp3.HttpUrl;

public class RequestTarget {
    public final HttpUrl real;
    public final String url;

    public RequestTarget(HttpUrl real) {
        this.real = real;
        this.url = real.toString();
    }

    @Override
    public String toString() {
        return url;
    }
}
