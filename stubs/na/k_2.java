// Stand-in for okhttp3.Callback (renamed na.k_2; g = onResponse, j = onFailure).
package na;

import java.io.IOException;

public interface k_2 {
    void g(sa.i call, f0_2 response) throws IOException;

    void j(sa.i call, IOException error);
}
