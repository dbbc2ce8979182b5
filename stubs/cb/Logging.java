// Stand-in for okio's JVM logger holder (renamed cb.Logging; logger = the "okio.Okio" logger).
package cb;

import java.util.logging.Logger;

public final class Logging {
    public static final Logger logger = q_2.a;
}
