// Stand-in for androidx.appcompat.view.ActionMode (renamed j.a_2; the same class as actionmode.ActionModeCompat).
package j;

public abstract class a_2 extends actionmode.ActionModeCompat {
}
