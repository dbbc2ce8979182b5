// Stand-in for okhttp3.Protocol (renamed http.HttpVersion; protocolName, real = the okhttp3.Protocol).
package http;

import okhttp3.Protocol;

public enum HttpVersion {
    HTTP_1_0(Protocol.HTTP_1_0),
    HTTP_1_1(Protocol.HTTP_1_1),
    SPDY_3(Protocol.SPDY_3),
    HTTP_2(Protocol.HTTP_2),
    H2_PRIOR_KNOWLEDGE(Protocol.H2_PRIOR_KNOWLEDGE),
    QUIC(Protocol.QUIC);

    public final Protocol real;
    public final String protocolName;

    HttpVersion(Protocol real) {
        this.real = real;
        this.protocolName = real.toString();
    }

    @Override
    public String toString() {
        return protocolName;
    }
}
