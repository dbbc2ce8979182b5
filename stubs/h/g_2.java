// Stand-in for androidx.appcompat.app.AlertDialog.Builder (renamed h.g_2; a = the AlertParams, c/b/a(text, listener) =
// positive/neutral/negative button, d() = show).
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class g_2 {
    public final c_2 a;

    public g_2(Context context) {
        this.a = new c_2(context);
    }

    public g_2 setTitle(CharSequence title) {
        a.d = title;
        return this;
    }

    public g_2 setView(View view) {
        a.view = view;
        return this;
    }

    public g_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return c(a.a.getText(textId), listener);
    }

    public g_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return a(a.a.getText(textId), listener);
    }

    public g_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return c(text, listener);
    }

    public g_2 setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return a(text, listener);
    }

    /** setNegativeButton */
    public g_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
        a.negativeText = text;
        a.negativeListener = listener;
        return this;
    }

    public g_2 setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return b(text, listener);
    }

    /** setNeutralButton */
    public g_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
        a.neutralText = text;
        a.neutralListener = listener;
        return this;
    }

    /** setPositiveButton */
    public g_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
        a.positiveText = text;
        a.positiveListener = listener;
        return this;
    }

    public h_2 create() {
        // The dialog is built from the context alone. Appcompat's Builder also resolves an alert
        // dialog theme and passes it to the dialog.
        h_2 dialog = new h_2(a.a);
        a.apply(dialog);
        return dialog;
    }

    /** show(): create and show. */
    public h_2 d() {
        h_2 dialog = create();
        dialog.show();
        return dialog;
    }

    public h_2 show() {
        return d();
    }
}
