/*
 * Routes a view click to one of three actions chosen by kind: dismiss a PopupWindow, cancel a
 * QrScannerActivity at most once, or invoke a SleepTimerAction. target must be the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.danmaku;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import timer.SleepTimerAction;
import com.elneto.mobile.scanner.QrScannerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PopupWindow) target).dismiss();
                return;
            case 1:
                QrScannerActivity qrScannerActivity = (QrScannerActivity) target;
                int initialState = QrScannerActivity.INITIAL_STATE;
                // compareAndSet lets only the first caller set RESULT_CANCELED and finish. Later
                // clicks, or a result already delivered through the same flag, do nothing.
                if (qrScannerActivity.resultDelivered.compareAndSet(false, true)) {
                    qrScannerActivity.setResult(Activity.RESULT_CANCELED);
                    qrScannerActivity.finish();
                    return;
                }
                return;
            // Every kind other than 0 and 1 lands here.
            default:
                ((SleepTimerAction) target).invoke();
                return;
        }
    }
}
