// Stand-in for okio's JVM logger holder (renamed cb.q_2; a = the "okio.Okio" logger).
package cb;

import java.util.logging.Logger;

public final class q_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");
}
