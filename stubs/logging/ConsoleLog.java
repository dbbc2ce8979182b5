// Stand-in for org.eclipse.jetty.util.log.Logger (renamed logging.ConsoleLog), over java.util.logging.
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ConsoleLog {
    public final Logger logger;

    public ConsoleLog(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void ignore(Throwable t) {
        logger.log(Level.FINEST, "IGNORED", t);
    }

    /**
     * java.util.logging fills only {0}-style placeholders, so Jetty's {} markers stay unfilled
     * here.
     */
    public void debug(String message, Object[] args) {
        logger.log(Level.FINE, message, args);
    }

    public void debugFailure(String message, Throwable t) {
        logger.log(Level.FINE, message, t);
    }

    public void warn(String message, Object[] args) {
        logger.log(Level.WARNING, message, args);
    }

    public void warnFailure(String message, Throwable t) {
        logger.log(Level.WARNING, message, t);
    }

    public void warnThrowable(Throwable t) {
        logger.log(Level.WARNING, String.valueOf(t), t);
    }
}
