// Stand-in for androidx.webkit.internal.WebMessagePortImpl as merged under tasks.ScopeHolder (value = the port's boundary
// interface).
package tasks;

public final class ScopeHolder {
    public final int kind;
    public Object value;

    public ScopeHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
