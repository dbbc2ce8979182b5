// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (renamed d2.d_2; h = setLinkUri).
package d2;

import android.net.Uri;
import android.os.Bundle;
import content.ContentInfoWrapper;

public interface d_2 {
    void h(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoWrapper build();
}
