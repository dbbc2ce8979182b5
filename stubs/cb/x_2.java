// Stand-in for okio.SocketAsyncTimeout (renamed cb.x_2; ctor(socket)): closes the socket when the timeout fires.
package cb;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import okio.AsyncTimeout;

public final class x_2 extends AsyncTimeout {
    public final Socket socket;

    public x_2(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeout = new SocketTimeoutException("timeout");
        if (cause != null) {
            timeout.initCause(cause);
        }
        return timeout;
    }

    @Override
    protected void timedOut() {
        // Close failures are dropped silently here, whereas okio's SocketAsyncTimeout logs them as
        // warnings.
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
