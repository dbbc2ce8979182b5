// Stand-in for com.bumptech.glide.load.engine.Engine (renamed i1.e_2).
package i1;

import com.bumptech.glide.load.engine.Engine;

/** Holds the real engine. */
public final class e_2 {
    public final Engine engine;

    public e_2(Engine engine) {
        this.engine = engine;
    }
}
