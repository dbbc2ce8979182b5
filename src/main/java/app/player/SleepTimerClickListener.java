/*
 * Routes a click on a full-screen more-menu option to the screen, choosing the option by the
 * action code fixed at construction. The options are double-tap seek with false or true,
 * sleep-timer presets, a custom sleep-timer dialog, or a screen scale type.
 */
package app.player;

import android.content.res.ColorStateList;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

import app.media.core.MultiHandler;
import kotlin.jvm.functions.Function0;

public final class SleepTimerClickListener implements View.OnClickListener {
    public final int action;
    public final CopiedVodMoreViewFullScreen screen;

    public SleepTimerClickListener(CopiedVodMoreViewFullScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        CopiedVodMoreViewFullScreen screen = this.screen;
        switch (action) {
            case 0:
                screen.selectDoubleTapSeek(false, true);
                return;
            case 1:
                screen.selectDoubleTapSeek(true, true);
                return;
            case 2:
                // Codes 2 to 5 pass 0, 15, 30 and 60 respectively.
                screen.selectSleepTimer(0);
                return;
            case 3:
                screen.selectSleepTimer(15);
                return;
            case 4:
                screen.selectSleepTimer(30);
                return;
            case 5:
                screen.selectSleepTimer(60);
                return;
            case 6:
                // The custom entry does nothing without a callback. It requires that callback to
                // be a MultiHandler whose secondary is a MoreMenuPopup and whose primary is the
                // screen; other types fail with ClassCastException.
                player.MoreViewCallback callback = screen.callback;
                if (callback == null) return;
                MultiHandler owner = (MultiHandler) callback;
                MoreMenuPopup popup = (MoreMenuPopup) owner.secondary;
                CopiedVodMoreViewFullScreen vodScreen = (CopiedVodMoreViewFullScreen) owner.primary;
                h.k_2 activity = popup.context;
                EditText input = new EditText(activity);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setHint("1–720");
                input.setSingleLine(true);
                input.setSelectAllOnFocus(true);
                // The field is pre-filled with the minutes currently selected in the popup's
                // supplier and left empty when none is selected.
                Integer selected = ((NativeSleepTimerSnapshot) popup.skipSettingsSupplier.invoke()).selectedMinutes;
                if (selected != null) {
                    input.setText(String.valueOf(selected.intValue()));
                }
                ColorStateList tint = ColorStateList.valueOf(popup.theme.accent);
                input.setBackgroundTintList(tint);
                LinearLayout container = new LinearLayout(activity);
                // 24 dp of horizontal padding insets the field, which fills the width and wraps
                // its height.
                container.setPadding(popup.dpToPx(24), 0, popup.dpToPx(24), 0);
                container.addView(input, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                h.g_2 builder = new h.g_2(activity).setTitle("自定义定时关闭");
                builder.a.f = "请输入 1–720 分钟";
                h.g_2 viewBuilder = builder.setView(container);
                // Both buttons are registered with null listeners; the CameraSupport show listener
                // receives the dialog, popup, field and screen once the dialog is shown.
                viewBuilder.a("取消", null);
                viewBuilder.c("确定", null);
                h.h_2 dialog = viewBuilder.create();
                dialog.setOnShowListener(new CameraSupport(dialog, popup, input, vodScreen));
                dialog.show();
                return;
            case 7:
                // Codes 7 and 8 and any other value select scale types 0, 5 and 3 respectively.
                screen.selectScreenScaleType(0, true);
                return;
            case 8:
                screen.selectScreenScaleType(5, true);
                return;
            default:
                screen.selectScreenScaleType(3, true);
        }
    }
}
