package app.dlna;

import android.app.Activity;
import android.content.DialogInterface;

import com.elneto.mobile.cast.DlnaCastForegroundService;

import kotlin.jvm.functions.Function0;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // Kind 0 clears the cast service's started flag, then requests notification permission
        // with code 3355. Any other kind runs the target Function0.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                DlnaCastForegroundService.started.set(false);
                s1.d_2.h(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 3355);
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }

    public PermissionDialogListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
