// Stand-in for org.eclipse.jetty.io.nio.AsyncConnection (renamed endpoint.EndpointConnection; handle = the connection to use next).
package endpoint;

import java.io.IOException;

public interface EndpointConnection {
    Object handle() throws IOException;

    void onInputShutdown() throws IOException;
}
