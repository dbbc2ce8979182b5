// Stand-in for androidx.appcompat.widget.ActionMenuView (r0 = its ActionMenuPresenter).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import app.danmaku.settings.OverflowPresenter;

public final class ActionMenuView extends LinearLayoutCompat {
    public OverflowPresenter r0;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
