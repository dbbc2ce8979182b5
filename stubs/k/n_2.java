// Stand-in for androidx.appcompat.view.menu.MenuBuilder (renamed k.n_2): a support menu (menu.MenuImpl).
package k;

public abstract class n_2 implements menu.MenuImpl {
}
