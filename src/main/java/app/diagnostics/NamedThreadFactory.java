/*
 * Creates threads for the app's background executors, naming each by the factory's kind; kind 0
 * backs the diagnostics log executor.
 */
package app.diagnostics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int p0) {
        kind = p0;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(runnable, "elneto-diagnostics");
                // Daemon threads do not keep the JVM alive, so pending diagnostics work does not
                // hold up process exit.
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                Thread thread = new Thread(runnable, "elneto-offline-danmaku");
                thread.setDaemon(true);
                return thread;
            }
            case 2: {
                Thread thread = new Thread(runnable, "native-player-prewarm");
                thread.setDaemon(true);
                return thread;
            }
            case 3: {
                Thread thread = new Thread(runnable, "elneto-auth-site-switch");
                thread.setDaemon(true);
                return thread;
            }
        }
        // Any kind outside 0 to 3 gets a non-daemon thread, unlike every named case above.
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
