/*
 * A vertical speed picker with six fixed speed levels. A click on a level's view highlights only
 * that level and passes its speed to the listener. setCurrentSpeed highlights a level without
 * notifying anyone. Views must be bound with bindSpeedView, and the color fields set, before
 * highlighting has any visible effect; unbound views are skipped.
 */
package app.player;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baipiaozhe.R;

import kotlin.jvm.functions.Function1;

/**
 * 倍速选择器视图
 */
public final class VerticalSpeedSelectorView extends RelativeLayout implements View.OnClickListener {

    /**
     * Notified by casting it to StateHolder and calling its domain callback as a Function1 with
     * the speed as a Double. A listener of another type throws ClassCastException.
     */
    public DomainObserver speedListener;

    // 各档倍速对应的 TextView
    public TextView speed1View;      // 1.0x
    public TextView speed125View;    // 1.25x
    public TextView speed15View;     // 1.5x
    public TextView speed2View;      // 2.0x
    public TextView speed3View;      // 3.0x
    public TextView speed4View;      // 4.0x

    // 颜色配置
    public int selectedColor;            // 选中颜色
    public int normalColor;              // 未选中文字颜色
    public int selectedBackground;       // 未选中背景颜色
    public int unselectedStroke;         // 未选中边框颜色

    /** 当前选中的倍速 */
    public float currentSpeed;


    public VerticalSpeedSelectorView(Context context) {
        super(context);
    }

    /**
     * 查找控件并绑定点击事件
     */
    public final TextView bindSpeedView(int viewId) {
        // findViewById returns null for an id missing from this layout, and setOnClickListener on
        // that null throws NullPointerException.
        TextView view = findViewById(viewId);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * dp 转 px
     */
    public final int dpToPx(int dp) {
        // Example: at density 2.75, 8dp gives 22px and 1dp rounds from 2.75 to 3px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 高亮指定档位，取消其他所有档位的高亮
     * @param index   档位索引（0-5）
     * @param speed   对应的倍速数值
     */
    public final void highlightSpeed(int index, float speed) {
        // 保存当前选中速度
        currentSpeed = speed;

        // 6 个 TextView 按索引顺序排列
        TextView[] speeds = {
                speed1View,    // index 0: 1.0x
                speed125View,  // index 1: 1.25x
                speed15View,   // index 2: 1.5x
                speed2View,    // index 3: 2.0x
                speed3View,    // index 4: 3.0x
                speed4View     // index 5: 4.0x
        };

        // With an index outside 0 to 5, no view is highlighted, but currentSpeed is still set.
        for (int i = 0; i < speeds.length; i++) {
            TextView tv = speeds[i];

            // 跳过未绑定的控件
            if (tv == null) continue;

            // 判断是否为目标档位
            boolean isTarget = (i == index);

            // 设置文字颜色
            tv.setTextColor(isTarget ? selectedColor : normalColor);

            // 设置背景：选中为半透明填充+边框，未选中为普通背景
            GradientDrawable bg = new GradientDrawable();
            // Example: selectedColor 0xFFFF5722 becomes a fill of 0x26FF5722, which keeps the RGB
            // and sets alpha to 38 of 255.
            bg.setColor(
                    isTarget ?
                            // 选中：选中颜色的半透明填充
                            (selectedColor & 0x00FFFFFF) | 0x26000000 :
                            // 未选中：普通背景
                            selectedBackground
            );
            bg.setStroke(
                    dpToPx(1),
                    isTarget ? selectedColor : unselectedStroke
            );
            // A new drawable is built for each view on every call, so the views never share
            // drawable state.
            bg.setCornerRadius(dpToPx(8));

            speeds[i].setBackground(bg);
        }
    }


    /**
     * 点击倍速选项：更新高亮并通知外部回调
     * @param index  档位索引
     * @param speed  倍速数值
     */
    public final void selectSpeed(int index, float speed) {
        // 高亮选中档位（会同时更新 currentSpeed）
        highlightSpeed(index, speed);

        // 通知外部速度已切换
        DomainObserver listener = this.speedListener;
        // Only clicks reach the listener. setCurrentSpeed calls highlightSpeed directly and does
        // not notify it.
        if (listener != null) {
            ((kotlin.jvm.functions.Function1) ((StateHolder) listener).domain.callback).invoke((double) speed);
        }
    }

    /**
     * 获取当前选中的倍速
     * @return 当前倍速
     */
    public float getCurrentSpeed() {
        return currentSpeed;
    }

    @Override
    public final void onClick(View v) {
        // A view with an id not listed here changes nothing.
        int id = v.getId();
        if (id == R.id.tv_speed1) {
            selectSpeed(0, 1.0f);
        } else if (id == R.id.tv_speed125) {
            selectSpeed(1, 1.25f);
        } else if (id == R.id.tv_speed15) {
            selectSpeed(2, 1.5f);
        } else if (id == R.id.tv_speed2) {
            selectSpeed(3, 2.0f);
        } else if (id == R.id.tv_speed3) {
            selectSpeed(4, 3.0f);
        } else if (id == R.id.tv_speed4) {
            selectSpeed(5, 4.0f);
        }
    }

    /**
     * 外部控制选中倍速
     * @param speed 倍速数值
     */
    public void setCurrentSpeed(float speed) {
        // Exact float comparison. An unlisted speed such as 0.75 highlights the 1.0x level and
        // sets currentSpeed to 1.0.
        if (speed == 1.0f) {
            highlightSpeed(0, 1.0f);

        } else if (speed == 1.25f) {
            highlightSpeed(1, 1.25f);

        } else if (speed == 1.5f) {
            highlightSpeed(2, 1.5f);

        } else if (speed == 2.0f) {
            highlightSpeed(3, 2.0f);

        } else if (speed == 3.0f) {
            highlightSpeed(4, 3.0f);

        } else if (speed == 4.0f) {
            highlightSpeed(5, 4.0f);
        } else {
            highlightSpeed(0, 1.0f);
        }
    }

    public void setSwitchSpeedCallBack(DomainObserver switchSpeedCallBack) {
        // Replaces any earlier listener. Passing null turns off notifications.
        this.speedListener = switchSpeedCallBack;
    }
}
