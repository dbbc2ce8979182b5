// Stand-in for a library renderer factory holder (unidentified; renamed player.Renderer).
package player;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Renderer {
    public final AtomicReference<Object> pending = new AtomicReference<>();
    public Object config;

    public abstract Object create(input.Request request, Object config, int flags);
}
