// Stand-in for androidx.appcompat.app.AlertController.AlertParams (renamed h.c_2; a = context, d = title, f = message,
// m = cancelable, n = OnCancelListener).
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class c_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public boolean m = true;
    public DialogInterface.OnCancelListener n;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public c_2(Context context) {
        this.a = context;
    }

    /** apply(dialog): what the builder collected goes onto the dialog. */
    public void apply(h_2 dialog) {
        if (d != null) {
            dialog.setTitle(d);
        }
        if (f != null) {
            dialog.setMessage(f);
        }
        if (view != null) {
            dialog.setView(view);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        if (neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        }
        // Cancelable and the cancel listener are set here. In appcompat,
        // AlertDialog.Builder.create sets them after AlertParams.apply.
        dialog.setCancelable(m);
        if (m) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(n);
    }
}
