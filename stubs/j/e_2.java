// Stand-in for androidx.appcompat.view.SupportActionModeWrapper (renamed j.e_2; b = the wrapped support mode): a framework
// ActionMode over a support one.
package j;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Tag and title-optional calls fall to the framework ActionMode here, where AppCompat forwards
 * them to the wrapped mode.
 */
public final class e_2 extends android.view.ActionMode {
    public final Context a;
    public final actionmode.ActionModeCompat b;

    public e_2(Context context, actionmode.ActionModeCompat mode) {
        this.a = context;
        this.b = mode;
    }

    @Override public void finish() { b.finish(); }
    @Override public void setTitle(CharSequence title) { b.setTitle(title); }
    @Override public void setTitle(int resId) { b.setTitle(a.getString(resId)); }
    @Override public void setSubtitle(int resId) { b.setSubtitle(a.getString(resId)); }
    @Override public void setSubtitle(CharSequence subtitle) { b.setSubtitle(subtitle); }
    @Override public void setCustomView(View view) { b.setCustomView(view); }
    @Override public void invalidate() { b.invalidate(); }
    @Override public Menu getMenu() { return b.getMenu(); }
    @Override public CharSequence getTitle() { return b.getTitle(); }
    @Override public CharSequence getSubtitle() { return b.getSubtitle(); }
    @Override public View getCustomView() { return b.getCustomView(); }
    @Override public MenuInflater getMenuInflater() { return b.getMenuInflater(); }
}
