// Stand-in for androidx.core.internal.view.SupportMenu (renamed menu.MenuImpl): a Menu that AppCompat wraps.
package menu;

import android.view.Menu;

public interface MenuImpl extends Menu {
}
