// Stand-in for com.bumptech.glide.util.pool.FactoryPools.Resetter (renamed resetting.ObjectResetter).
package resetting;

/** kind 25 leaves the object as it is; other kinds clear it as a list. */
public class ObjectResetter {
    public final int kind;

    public ObjectResetter(int kind) {
        this.kind = kind;
    }
}
