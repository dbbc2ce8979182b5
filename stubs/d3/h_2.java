// Stand-in for R8's API-31 outlines of PictureInPictureParams.Builder (renamed d3.h_2): e = setAutoEnterEnabled(false), q = setSeamlessResizeEnabled(false).
package d3;

import android.app.PictureInPictureParams;

public final class h_2 {
    private h_2() {}

    public static PictureInPictureParams.Builder e(PictureInPictureParams.Builder builder) {
        return builder.setAutoEnterEnabled(false);
    }

    public static PictureInPictureParams.Builder q(PictureInPictureParams.Builder builder) {
        return builder.setSeamlessResizeEnabled(false);
    }
}
