// Stand-in for okhttp3.internal.concurrent.TaskRunner's companion (renamed logging.Logger2; logger).
package logging;

import java.util.logging.Logger;

public class Logger2 {
    public static final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");
}
