// Stand-in for Glide's GlideExecutor DefaultThreadFactory lambda (renamed a2.m_2): threads named by kind, daemon.
package a2;

import java.util.concurrent.ThreadFactory;

public final class m_2 implements ThreadFactory {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "glide-active-resources");
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY + 1);
        return thread;
    }
}
