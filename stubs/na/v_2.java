// Stand-in for okhttp3.HttpUrl (renamed na.v_2; h = url text, f = queryNamesAndValues, b() = encodedPath).
package na;

import java.util.ArrayList;
import java.util.List;
import okhttp3.HttpUrl;

public class v_2 extends RequestTarget {
    public final String h;
    public final List<String> f;

    public v_2(HttpUrl real) {
        super(real);
        this.h = url;
        if (real.encodedQuery() == null) {
            this.f = null;
        } else {
            List<String> namesAndValues = new ArrayList<>();
            for (int i = 0; i < real.querySize(); i++) {
                namesAndValues.add(real.queryParameterName(i));
                namesAndValues.add(real.queryParameterValue(i));
            }
            this.f = namesAndValues;
        }
    }

    public String b() {
        return real.encodedPath();
    }
}
