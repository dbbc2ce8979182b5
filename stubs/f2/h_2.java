// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (renamed f2.h_2; T = its impl), a holder that
// R8 also reuses for other single-reference roles.
package f2;

public final class h_2 {
    public final Object T;

    public h_2(Object impl) {
        this.T = impl;
    }
}
