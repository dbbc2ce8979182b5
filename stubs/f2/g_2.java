// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatImpl (renamed f2.g_2;
// i = requestPermission, q = getInputContentInfo, h = getContentUri, j = getLinkUri).
package f2;

import android.content.ClipDescription;
import android.net.Uri;

public interface g_2 {
    ClipDescription getDescription();

    Uri h();

    void i();

    Uri j();

    Object q();
}
