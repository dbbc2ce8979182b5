package player;

import android.content.Context;
import android.view.View;

import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;

/**
 * Steps the double-tap speed through speedOptions: 0 one option down, 1 one option up, stopping
 * at either end. The label is shown, kept in the field and saved as "setting"/"speed".
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final CopiedVodMoreViewFullScreen screen;
    public final Context context;
    public final int kind;

    public SpeedClickListener(CopiedVodMoreViewFullScreen screen, Context context, int kind) {
        this.screen = screen;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CopiedVodMoreViewFullScreen screen = this.screen;
        int index = screen.speedOptions.indexOf(screen.speedValueText.getText().toString());
        if (index < 0) {
            index = screen.speedOptions.indexOf("2X");
        }
        int next = kind == 0 ? index - 1 : index + 1;
        if (next < 0 || next >= screen.speedOptions.size()) {
            return;
        }
        String label = (String) screen.speedOptions.get(next);
        screen.speedValueText.setText(label);
        screen.doublePlaySpeed = Float.parseFloat(label.replace("X", ""));
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("speed", label).apply();
    }
}
