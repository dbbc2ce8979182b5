// Stand-in for androidx.lifecycle.Observer (renamed a0_2; a = onChanged).
package androidx.lifecycle;

public interface a0_2 {
    void a(Object value);
}
