// Stand-in for androidx.core.view.ViewCompat statics (renamed d2.m0_2; a = the static view map, f = performReceiveContent).
package d2;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import content.ContentInfoWrapper;
import java.util.WeakHashMap;

public final class m0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private m0_2() {
    }

    /** performReceiveContent: returns the part of the payload the view did not take, or null. */
    public static ContentInfoWrapper f(View view, ContentInfoWrapper payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo rest = view.performReceiveContent(payload.toContentInfo());
            if (rest == null) {
                return null;
            }
            return rest == payload.toContentInfo() ? payload : ContentInfoWrapper.of(rest);
        }
        return payload;
    }
}
