// Stand-in for Jetty QueuedThreadPool's thread set (renamed collect.ThreadSet).
package collect;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ThreadSet extends CopyOnWriteArraySet<Thread> {
}
