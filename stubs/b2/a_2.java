// Stand-in for R8's API-level outlines around PictureInPictureParams (renamed b2.a_2): d = new Builder, q = setSourceRectHint, g = new RemoteAction, o = a no-op marker.
package b2;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.Rect;
import android.graphics.drawable.Icon;

public final class a_2 {
    private a_2() {}

    public static PictureInPictureParams.Builder d() {
        return new PictureInPictureParams.Builder();
    }

    public static PictureInPictureParams.Builder q(PictureInPictureParams.Builder builder, Rect sourceRectHint) {
        return builder.setSourceRectHint(sourceRectHint);
    }

    public static RemoteAction g(Icon icon, PendingIntent intent) {
        return new RemoteAction(icon, "Close", "Close", intent);
    }

    public static void o() {
    }
}
