/*
 * Lets the delegate create each thread, then renames it to the prefix followed by the counter's
 * incremented value as passed through ba.e_2.X(2, ...). Factories given the same counter share one
 * numbering sequence.
 */
package app.camera.coroutines;

import java.util.concurrent.ThreadFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NamingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ca.b_2 counter;

    public NamingThreadFactory(ThreadFactory delegate, String namePrefix, ca.b_2 counter) {
        this.delegate = delegate;
        this.namePrefix = namePrefix;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        Intrinsics.checkNotNullExpressionValue(thread, "newThread(...)");
        int number = ca.b_2.b.incrementAndGet(counter);
        thread.setName(namePrefix + ba.e_2.X(2, String.valueOf(number)));
        return thread;
    }
}
