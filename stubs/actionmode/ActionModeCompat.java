// Stand-in for androidx.appcompat.view.ActionMode (renamed actionmode.ActionModeCompat).
package actionmode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Lacks androidx ActionMode's resource-id title setters and tag methods.
 */
public abstract class ActionModeCompat {
    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();
}
