/*
 * A row of seven speed choices that keeps one highlighted and reports the user's pick. A click
 * reaches onClick, which maps the view id to an index and a speed and calls selectSpeed.
 * selectSpeed highlights the choice, then passes the speed as a double to the callback held in
 * switchListener. setCurrentSpeed only highlights, so setting a speed from code never fires the
 * callback. The TextView fields and colour fields are public and are read each time a highlight is
 * drawn.
 */
package app.player;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baipiaozhe.R;

import functions.Callback;

/**
 * 倍速选择器
 */
public final class SpeedSelectorView extends RelativeLayout implements View.OnClickListener {

    /**
     * These seven fields, in this order, are indices 0 to 6 in highlightSpeed.
     */
    public TextView speed05View;

    public TextView speed1View;

    public TextView speed125View;

    public TextView speed15View;

    public TextView speed2View;

    public TextView speed3View;

    public TextView speed4View;

    /**
     * Set by every highlight, whether it comes from a click or from setCurrentSpeed.
     */
    public float currentSpeed;

    /** 倍速切换回调 */
    public DomainCallback switchListener;

    public int selectedColor;

    public int normalTextColor;

    public int normalBackground;

    public int strokeColor;

    public SpeedSelectorView(Context context) {
        super(context);
    }

    /** 根据 id 查找倍速文本视图并设置点击监听 */
    public TextView findSpeedView(int id) {
        TextView tv = findViewById(id);
        // Only views fetched through this method report clicks to onClick.
        tv.setOnClickListener(this);
        return tv;
    }

    /** dp 转 px */
    public int dpToPx(int dp) {
        // Example: a density of 2.75 and 8 dp give round(22.0) = 22 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ========== 业务方法 ==========

    /** 高亮选中的倍速项并记录当前倍速 */
    public void highlightSpeed(int index, float speed) {
        currentSpeed = speed;

        // 遍历所有速度选项，根据 index 设置高亮样式
        TextView[] speedTexts = new TextView[]{
            speed05View, speed1View, speed125View, speed15View,
            speed2View, speed3View, speed4View
        };

        // Null views are skipped; an index outside 0 to 6 leaves every view unselected while
        // currentSpeed still changes.
        for (int i = 0; i < speedTexts.length; i++) {
            TextView tv = speedTexts[i];
            if (tv != null) {
                boolean isSelected = (i == index);
                // 设置文字颜色
                tv.setTextColor(isSelected ? selectedColor : normalTextColor);

                // 设置背景
                GradientDrawable bg = new GradientDrawable();
                if (isSelected) {
                    // Keeps the RGB of selectedColor and sets the alpha to 0x26, which is 38 of
                    // 255.
                    bg.setColor((selectedColor & 0x00FFFFFF) | 0x26000000); // 选中时半透明背景
                } else {
                    bg.setColor(normalBackground);
                }
                bg.setStroke(dpToPx(1), isSelected ? selectedColor : strokeColor);
                bg.setCornerRadius(dpToPx(8));
                speedTexts[i].setBackground(bg);
            }
        }
    }

    /** 选中倍速并通知切换回调 */
    public void selectSpeed(int index, float speed) {
        highlightSpeed(index, speed);
        // switchListener must be a StateHolder whose domain.callback is a Function1; otherwise the
        // cast throws ClassCastException after the highlight has already changed.
        if (switchListener != null) {
            ((kotlin.jvm.functions.Function1) ((StateHolder) switchListener).domain.callback).invoke((double) speed);
        }
    }

    /** 获取当前倍速 */
    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /** 点击监听器 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not listed here are ignored.
        if (id == R.id.tv_speed1) {
            selectSpeed(0, 0.5f);
        } else if (id == R.id.tv_speed125) {
            selectSpeed(1, 1.0f);
        } else if (id == R.id.tv_speed15) {
            selectSpeed(2, 1.25f);
        } else if (id == R.id.tv_speed2) {
            selectSpeed(3, 1.5f);
        } else if (id == R.id.tv_speed3) {
            selectSpeed(4, 2.0f);
        } else if (id == R.id.tv_speed4) {
            selectSpeed(5, 3.0f);
        } else if (id == R.id.tv_speed5) {
            selectSpeed(6, 4.0f);
        }
    }

    /** 设置当前倍速（不触发切换回调） */
    public void setCurrentSpeed(float speed) {
        // Uses exact float comparison; any other value, such as 1.2f, highlights index 1 and
        // stores 1.0 as currentSpeed.
        if (speed == 0.5f) {
            highlightSpeed(0, 0.5f);
        } else if (speed == 1.0f) {
            highlightSpeed(1, 1.0f);
        } else if (speed == 1.25f) {
            highlightSpeed(2, 1.25f);
        } else if (speed == 1.5f) {
            highlightSpeed(3, 1.5f);
        } else if (speed == 2.0f) {
            highlightSpeed(4, 2.0f);
        } else if (speed == 3.0f) {
            highlightSpeed(5, 3.0f);
        } else if (speed == 4.0f) {
            highlightSpeed(6, 4.0f);
        } else {
            highlightSpeed(1, 1.0f); // 默认 1.0
        }
    }

    /** 设置速度切换回调 */
    public void setSwitchSpeedCallBack(DomainCallback callback) {
        switchListener = callback;
    }
}
