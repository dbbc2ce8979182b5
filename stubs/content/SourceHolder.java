// Stand-in for androidx.core.view.ContentInfoCompat.Compat (renamed content.SourceHolder).
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface SourceHolder {
    ClipData getClip();

    int getFlags();

    int getSource();

    /** getWrapped: the platform ContentInfo, or null below API 31. */
    ContentInfo pickableContentInfo();
}
