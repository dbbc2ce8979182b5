// Stand-in for androidx.arch.core.util.Function (renamed function.SyncStep; convert = apply, same as o.a_2).
package function;

public interface SyncStep extends o.a_2 {
    Object convert(Object input);

    @Override
    default Object apply(Object input) {
        return convert(input);
    }
}
