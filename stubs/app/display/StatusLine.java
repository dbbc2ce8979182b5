// Stand-in for okhttp3.internal.http.StatusLine (renamed app.display.StatusLine; ctor(protocol, code, message, 7)).
package app.display;

import okhttp3.Protocol;

public final class StatusLine {
    public final Protocol protocol;
    public final int code;
    public final String message;

    /**
     * The last argument is ignored; okhttp's public constructor takes only protocol, code and
     * message.
     */
    public StatusLine(Protocol protocol, int code, String message, int unused) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        return sb.append(' ').append(code).append(' ').append(message).toString();
    }
}
