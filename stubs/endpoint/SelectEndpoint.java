// Stand-in for org.eclipse.jetty.io.nio.SelectChannelEndPoint (renamed endpoint.SelectEndpoint).
package endpoint;

import java.io.IOException;
import java.nio.channels.SocketChannel;

public class SelectEndpoint {
    public static final Object LOG = new logging.ConsoleLog("SelectChannelEndPoint");
    public EndpointConnection connection;
    public Object owner;
    public SocketChannel channel;
    public boolean inputShutdownNotified;
    public boolean dispatched;

    public boolean isInputShut() {
        return channel == null || !channel.isOpen() || channel.socket().isInputShutdown();
    }

    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
    }

    public void refreshInterest() {
    }

    /** undispatch: true when the dispatch flag was released. */
    public boolean releaseDispatch() {
        // Always reports true here; Jetty's undispatch returns false when a redispatch was
        // pending.
        dispatched = false;
        return true;
    }
}
