// Stand-in for androidx.appcompat.widget.Toolbar (s = its ActionMenuView), on the framework Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public final class Toolbar extends android.widget.Toolbar {
    public ActionMenuView s;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
