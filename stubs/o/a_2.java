// Stand-in for androidx.arch.core.util.Function (renamed o.a_2).
package o;

public interface a_2 {
    Object apply(Object input);
}
