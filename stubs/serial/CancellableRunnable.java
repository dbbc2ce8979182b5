// Stand-in for a library runnable with a pending slot (renamed serial.CancellableRunnable; unclear library).
package serial;

import java.util.concurrent.atomic.AtomicReference;

public class CancellableRunnable implements Runnable {
    public final AtomicReference<Object> pending = new AtomicReference<>();

    @Override
    public void run() {
        pending.set(null);
    }
}
