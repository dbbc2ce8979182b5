// Stand-in for androidx.appcompat.widget.DropDownListView (renamed app.danmaku.settings.PopupListView; hoverResolver =
// mResolveHoverRunnable).
package app.danmaku.settings;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    public Object hoverResolver;

    public PopupListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        // DropDownListView returns early here while a hover resolve is pending; this class ignores
        // hoverResolver and always lets the state update through.
        super.drawableStateChanged();
    }
}
