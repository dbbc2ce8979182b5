// Stand-in for okhttp3.internal.connection.RealCall (renamed sa.i; s = client, j() = execute, u = noMoreExchanges).
package sa;

import app.display.HttpRequest;
import java.io.IOException;
import na.f0_2;
import na.z_2;

public class i extends RealCall {
    public final z_2 s;

    public i(z_2 client, HttpRequest request) {
        super(client, request);
        this.s = client;
    }

    public f0_2 j() throws IOException {
        return (f0_2) execute();
    }

    public IOException u(IOException error) {
        real.cancel();
        return error;
    }
}
