// Stand-in for okhttp3.HttpUrl.Builder (renamed na.u_2; c(base, input) = parse, a() = build).
package na;

import okhttp3.HttpUrl;

public final class u_2 {
    private HttpUrl parsed;

    public void c(v_2 base, String input) {
        parsed = base == null ? HttpUrl.get(input) : base.real.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
    }

    public v_2 a() {
        return new v_2(parsed);
    }
}
