/*
 * Adapts a stored no-argument Kotlin function to an Android dialog button callback, so any button
 * click simply runs that function. The clicked button index is ignored; kind only decides whether
 * a null function is tolerated.
 */
package app.download;

import android.content.DialogInterface;

import com.elneto.mobile.download.NativeDownloadManagerActivity;

import java.util.Set;


public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 listener;

    public ActionClickListener(kotlin.jvm.functions.Function0 listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        kotlin.jvm.functions.Function0 action = this.listener;
        switch (this.kind) {
            case 0: {
                Set activeStatuses = NativeDownloadManagerActivity.ACTIVE_STATUSES;
                action.invoke();
                return;
            }
            // Kinds 1 and 2 skip a null listener and do nothing. Kinds 0, 3 and any other value
            // call it directly, so a null listener there throws NullPointerException on click.
            case 1:
                if (action != null) {
                    action.invoke();
                }
                return;
            case 2:
                if (action != null) {
                    action.invoke();
                }
                return;
            case 3:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
