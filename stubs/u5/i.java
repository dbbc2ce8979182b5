// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat (ctor(View); T = its impl) merged by R8 with
// ContentInfoCompat.BuilderCompat31Impl (ctor(ClipData, source); T = the platform ContentInfo.Builder) (renamed u5.i).
package u5;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import content.ContentInfoApi;
import content.ContentInfoWrapper;
import content.SoftInputHolder;

public class i implements d2.d_2 {
    public Object T;

    public i(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            SoftInputHolder holder = new SoftInputHolder(18, view);
            holder.view = view;
            T = holder;
        } else {
            T = new SoftInputHolder(0, view);
        }
    }

    public i(ClipData clip, int source) {
        T = ContentInfoApi.createBuilder(clip, source);
    }

    public i(Object inner) {
        T = inner;
    }

    /** SoftwareKeyboardControllerCompat.show */
    public void show() {
        ((SoftInputHolder) T).show();
    }

    /** SoftwareKeyboardControllerCompat.hide */
    public void hide() {
        ((SoftInputHolder) T).hide();
    }

    /** setLinkUri */
    @Override
    public void h(Uri linkUri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) T, linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi.setExtras((ContentInfo.Builder) T, extras);
    }

    @Override
    public ContentInfoWrapper build() {
        return ContentInfoWrapper.of(((ContentInfo.Builder) T).build());
    }
}
