// Stand-in for androidx.appcompat.view.SupportActionModeWrapper.CallbackWrapper (renamed modes.ActionModeCallbackWrapper):
// a framework ActionMode.Callback with the framework ActionMode that stands for each AppCompat ActionMode.
package modes;

import actionmode.ActionModeCompat;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;

/**
 * Implements none of the ActionMode.Callback methods, which AppCompat's CallbackWrapper forwards
 * to the wrapped callback, wrapping each menu it passes.
 */
public final class ActionModeCallbackWrapper {
    public final ActionMode.Callback callback;
    public final Context context;
    public final ArrayList<ModeWrapper> modes = new ArrayList<>();
    public final SimpleArrayMap<Object, Object> menus = new SimpleArrayMap<>();

    public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public ActionMode getActionModeWrapper(ActionModeCompat mode) {
        for (ModeWrapper wrapper : modes) {
            if (wrapper.mode == mode) {
                return wrapper;
            }
        }
        ModeWrapper wrapper = new ModeWrapper(context, mode);
        modes.add(wrapper);
        return wrapper;
    }

    /** SupportActionModeWrapper: a framework ActionMode over an AppCompat one. */
    public static final class ModeWrapper extends ActionMode {
        public final Context context;
        public final ActionModeCompat mode;

        public ModeWrapper(Context context, ActionModeCompat mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override public void setTitle(CharSequence title) { mode.setTitle(title); }
        @Override public void setTitle(int resId) { mode.setTitle(context.getText(resId)); }
        @Override public void setSubtitle(CharSequence subtitle) { mode.setSubtitle(subtitle); }
        @Override public void setSubtitle(int resId) { mode.setSubtitle(context.getText(resId)); }
        @Override public void setCustomView(View view) { mode.setCustomView(view); }
        @Override public void invalidate() { mode.invalidate(); }
        @Override public void finish() { mode.finish(); }
        /**
         * Hands out the AppCompat menu itself; SupportActionModeWrapper wraps it in a
         * MenuWrapperICS.
         */
        @Override public Menu getMenu() { return mode.getMenu(); }
        @Override public CharSequence getTitle() { return mode.getTitle(); }
        @Override public CharSequence getSubtitle() { return mode.getSubtitle(); }
        @Override public View getCustomView() { return mode.getCustomView(); }
        @Override public MenuInflater getMenuInflater() { return mode.getMenuInflater(); }
    }
}
