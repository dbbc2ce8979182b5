// Stand-in for androidx.core.internal.view.SupportMenuItem (renamed y1.a_2).
package y1;

public interface a_2 extends android.view.MenuItem {
}
