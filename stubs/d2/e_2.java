// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompatImpl (renamed d2.e_2; T = clip, X = source) for
// releases without the platform ContentInfo.
package d2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import content.ContentInfoWrapper;
import content.SourceHolder;

public final class e_2 implements d_2 {
    public ClipData T;
    public int X;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void h(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoWrapper build() {
        // Link URI and extras are dropped here, unlike ContentInfoCompat, which returns them from
        // getLinkUri and getExtras.
        ClipData clip = T;
        int source = X;
        int flagValue = flags;
        return new ContentInfoWrapper(new SourceHolder() {
            @Override
            public ClipData getClip() {
                return clip;
            }

            @Override
            public int getFlags() {
                return flagValue;
            }

            @Override
            public int getSource() {
                return source;
            }

            @Override
            public android.view.ContentInfo pickableContentInfo() {
                return null;
            }
        });
    }
}
