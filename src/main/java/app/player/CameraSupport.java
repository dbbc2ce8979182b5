package app.player;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

/**
 * The custom sleep-timer dialog's show listener: keeps the dialog immersive and takes over the
 * confirm button, which accepts 1..720 minutes (the dialog stays open on anything else) and hands
 * the value to the more view.
 */
public final class CameraSupport implements DialogInterface.OnShowListener {
    public final h.h_2 dialog;
    public final MoreMenuPopup popup;
    public final EditText input;
    public final CopiedVodMoreViewFullScreen screen;

    public CameraSupport(h.h_2 dialog, MoreMenuPopup popup, EditText input, CopiedVodMoreViewFullScreen screen) {
        this.dialog = dialog;
        this.popup = popup;
        this.input = input;
        this.screen = screen;
    }

    @Override
    public final void onShow(DialogInterface unused) {
        if (dialog.getWindow() != null) {
            popup.showListener.invoke(dialog.getWindow().getDecorView());
        }
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (confirm == null) {
            return;
        }
        confirm.setOnClickListener((View v) -> {
            Integer minutes;
            try {
                minutes = Integer.valueOf(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                minutes = null;
            }
            if (minutes == null || minutes < 1 || minutes > 720) {
                Toast.makeText(dialog.getContext(), "请输入 1–720 分钟", Toast.LENGTH_SHORT).show();
                return;
            }
            screen.selectSleepTimer(minutes);
            dialog.dismiss();
        });
    }
}
