// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (renamed content.ContentBuilder).
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentInfoWrapper build();

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
