// Stand-in for androidx.appcompat.widget.AppCompatDrawableManager (renamed app.danmaku.settings.v_2; a() = get,
// field a = its ResourceManagerInternal, whose d(context, id, failIfNotKnown) = getDrawable).
package app.danmaku.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class v_2 {
    private static v_2 instance;
    public final Manager a = new Manager();

    public static synchronized v_2 a() {
        if (instance == null) {
            instance = new v_2();
        }
        return instance;
    }

    public static final class Manager {
        public synchronized Drawable d(Context context, int resId, boolean failIfNotKnown) {
            return context.getDrawable(resId);
        }
    }
}
