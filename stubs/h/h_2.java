// Stand-in for androidx.appcompat.app.AlertDialog (renamed h.h_2), on the framework AlertDialog.
package h;

import android.content.Context;

public final class h_2 extends android.app.AlertDialog {
    public h_2(Context context) {
        super(context);
    }
}
