// Stand-in for androidx.appcompat.view.menu.MenuWrapperICS (renamed k.c0_2; the same class as menu.MenuWrapper).
package k;

public final class c0_2 extends menu.MenuWrapper {
    public c0_2(android.content.Context context, n_2 menu) {
        super(context, menu);
    }
}
