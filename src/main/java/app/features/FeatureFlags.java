package app.features;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.player.PlayerTheme;

/**
 * The danmaku text dialog of both players: one line of input; 发送 hands the trimmed, non-blank
 * text to the callback (which sends it at the current position), 取消 closes it.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static void showDialog(Activity activity, PlayerTheme theme, kotlin.jvm.functions.Function1 onSend) {
        EditText input = new EditText(activity);
        input.setHint("发个弹幕吧");
        input.setSingleLine(true);
        input.setBackgroundTintList(ColorStateList.valueOf(theme.accent));
        LinearLayout container = new LinearLayout(activity);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, 0, padding, 0);
        container.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        h.g_2 builder = new h.g_2(activity).setTitle("发送弹幕").setView(container);
        builder.a("取消", null);
        builder.c("发送", (dialog, which) -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                onSend.invoke(text);
            }
        });
        builder.d();
    }
}
