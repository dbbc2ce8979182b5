// Stand-in for androidx.lifecycle.ViewModel under its renamed name q0_2 (a = clear).
package androidx.lifecycle;

public abstract class q0_2 extends ViewModel {
    public final void a() {
        clear();
    }
}
