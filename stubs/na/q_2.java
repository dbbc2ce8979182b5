// Stand-in for okhttp3.Dns (renamed na.q_2; e = lookup, N = SYSTEM).
package na;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface q_2 {
    q_2 N = okhttp3.Dns.SYSTEM::lookup;

    List<InetAddress> e(String hostname) throws UnknownHostException;
}
