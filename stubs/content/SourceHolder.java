// Stand-in for androidx.core.view.ContentInfoCompat.Compat (renamed content.SourceHolder).
package content;

import android.content.ClipData;

public interface SourceHolder {
    ClipData getClip();

    int getFlags();

    int getSource();
}
