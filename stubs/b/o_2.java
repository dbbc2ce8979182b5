// Stand-in for R8's API-33 outline PictureInPictureParams.Builder.setCloseAction (renamed b.o_2.p).
package b;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;

public final class o_2 {
    private o_2() {}

    public static PictureInPictureParams.Builder p(PictureInPictureParams.Builder builder, RemoteAction closeAction) {
        return builder.setCloseAction(closeAction);
    }
}
