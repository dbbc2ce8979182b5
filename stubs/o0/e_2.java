// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl (renamed o0.e_2): A = setAppearanceLightStatusBars,
// z = setAppearanceLightNavigationBars, B = show status bars, D = show navigation bars, l = setSystemBarsBehavior.
package o0;

public abstract class e_2 {
    public abstract void A(boolean light);

    public abstract void z(boolean light);

    public abstract void B();

    public abstract void D();

    public abstract void l(int behavior);
}
