// Stand-in for androidx.activity.result.contract.ActivityResultContracts (renamed e.a_2, merged by kind:
// 1 = RequestPermission (String -> Boolean), 2 = StartActivityForResult (Intent -> d.b_2 ActivityResult)).
package e;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** True for the permission contract, which is answered from onRequestPermissionsResult. */
    public boolean isPermission() {
        return kind == 1;
    }

    /** getSynchronousResult: a permission that is already granted is answered at once (null = ask). */
    public Object c(Context context, Object input) {
        if (kind == 1 && context.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        return null;
    }

    /** parseResult of StartActivityForResult. */
    public Object b(int resultCode, Intent data) {
        return new d.b_2(resultCode, data);
    }

    /** parseResult of RequestPermission, from the grant results. */
    public Object d(int[] grantResults) {
        return Boolean.valueOf(grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
