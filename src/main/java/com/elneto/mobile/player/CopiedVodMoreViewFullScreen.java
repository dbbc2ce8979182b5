package com.elneto.mobile.player;

import app.display.MiscUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.media.core.MultiHandler;

import app.player.MoreMenuPopup;
import player.MoreViewCallback;
import player.OptionClickListener;
import app.player.PlayerPopupCallback;
import player.SkipSeekBarListener;
import player.SkipValueCallback;
import app.player.SleepTimerClickListener;
import player.SpeedClickListener;

import com.baipiaozhe.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;

/**
 * Full-screen "more" panel covering speed, mirror, scale mode, sleep timer, double-tap action,
 * picture-in-picture, accelerate and skip start/end. It is its own radio and switch listener.
 */
public class CopiedVodMoreViewFullScreen extends RelativeLayout implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Allowed double-tap speed labels. Speed text is accepted only if it equals one of these
     * exactly, so "2X" matches but "2.0X" does not.
     */
    public final ArrayList speedOptions;
    public static final int DEFAULT_SCREEN_SCALE = 0;
    public final RadioGroup speedRadioGroup;
    public final RadioButton speed1RadioButton;
    public final RadioButton speed125RadioButton;
    public final RadioButton speed15RadioButton;
    public final RadioButton speed2RadioButton;
    public final RadioButton speed3RadioButton;
    public final RadioButton speed4RadioButton;
    public final Switch mirrorSwitch;
    public final TextView scaleFitText;
    public final TextView scaleCropText;
    public final TextView scaleStretchText;
    public final TextView sleepTimerStatusText;
    public final TextView sleepTimerOffText;
    public final TextView sleepTimer15Text;
    public final TextView sleepTimer30Text;
    public final TextView sleepTimer60Text;
    public final TextView sleepTimerCustomText;
    public final TextView doubleTapPauseText;
    public final TextView doubleTapSeekText;
    public final ImageView pipImageView;
    public Boolean isOpen;

    public final LinearLayout skipStartLayout;
    public final LinearLayout skipEndLayout;
    public final TextView skipStartValueText;
    public final TextView skipEndValueText;
    public final SeekBar skipStartSeekBar;
    public final SeekBar skipEndSeekBar;
    public final ImageView speedDecreaseImageView;
    public final ImageView speedIncreaseImageView;
    public final ImageView accelerateImageView;
    public MoreViewCallback callback;
    public PlayerPopupCallback skipClickCallback;
    /**
     * Only 0, 5 or 3 are kept; selectScreenScaleType turns any other value into 0.
     */
    public int screenScaleType = 0;
    public Boolean isAccelerate;
    /**
     * 0 means no sleep timer; selectSleepTimer never stores a negative value.
     */
    public int sleepTimerMinutes;
    public boolean doubleTapSeekEnabled;
    public int selectedColor = 0xFF67E8F9;
    public int unselectedColor = 0x8AFFFFFF;
    public final TextView speedValueText;
    public Float doublePlaySpeed;

    public CopiedVodMoreViewFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.speedOptions = new ArrayList<>(Arrays.asList("0.5X", "0.75X", "1X", "1.25X", "1.5X", "1.75X", "2X", "2.5X", "3X", "4X"));
        LayoutInflater.from(context).inflate(R.layout.superplayer_more_fullscreen_popup_view, this);
        LinearLayout llSpeed = findViewById(R.id.superplayer_ll_speed);
        speedRadioGroup = findViewById(R.id.superplayer_rg);
        speed1RadioButton = findViewById(R.id.superplayer_rb_speed1);
        speed125RadioButton = findViewById(R.id.superplayer_rb_speed125);
        speed15RadioButton = findViewById(R.id.superplayer_rb_speed15);
        speed2RadioButton = findViewById(R.id.superplayer_rb_speed2);
        speed3RadioButton = findViewById(R.id.superplayer_rb_speed3);
        speed4RadioButton = findViewById(R.id.superplayer_rb_speed4);
        pipImageView = findViewById(R.id.iv_pip);
        doubleTapPauseText = findViewById(R.id.tv_double_tap_pause);
        doubleTapSeekText = findViewById(R.id.tv_double_tap_seek);
        scaleFitText = findViewById(R.id.tv_screen_scale_fit);
        scaleCropText = findViewById(R.id.tv_screen_scale_crop);
        scaleStretchText = findViewById(R.id.tv_screen_scale_stretch);
        sleepTimerStatusText = findViewById(R.id.tv_sleep_timer_status);
        sleepTimerOffText = findViewById(R.id.tv_sleep_timer_off);
        sleepTimer15Text = findViewById(R.id.tv_sleep_timer_15);
        sleepTimer30Text = findViewById(R.id.tv_sleep_timer_30);
        sleepTimer60Text = findViewById(R.id.tv_sleep_timer_60);
        sleepTimerCustomText = findViewById(R.id.tv_sleep_timer_custom);
        speedRadioGroup.setOnCheckedChangeListener(this);
        LinearLayout llMirror = findViewById(R.id.superplayer_ll_mirror);
        mirrorSwitch = findViewById(R.id.superplayer_switch_mirror);
        accelerateImageView = findViewById(R.id.iv_switch_accelerate);
        mirrorSwitch.setOnCheckedChangeListener(this);

        // 跳过片头片尾相关
        skipStartLayout = findViewById(R.id.ll_skip_start);
        skipEndLayout = findViewById(R.id.ll_skip_end);
        skipStartValueText = findViewById(R.id.tv_start_value);
        skipEndValueText = findViewById(R.id.tv_end_value);
        speedDecreaseImageView = findViewById(R.id.iv_speed_resuce);

        // The stored speed defaults to "2X". A lowercase suffix is normalised, so "1.5x" becomes
        // "1.5X" before it is shown and parsed.
        String speed = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("speed", "2X");
        speed = speed.replace("x", "X");

        speedValueText = findViewById(R.id.tv_speed_value);
        speedValueText.setText(speed);
        
        // Strips the suffix before parsing, so "1.5X" gives 1.5f. A stored value that is not a
        // number throws NumberFormatException here.
        doublePlaySpeed = Float.parseFloat(speed.replace("X", ""));

        speedIncreaseImageView = findViewById(R.id.tv_speed_add);

        // One SleepTimerClickListener class serves the scale, double-tap and sleep-timer options.
        // Codes 0 to 9 are each used once in this constructor.
        scaleFitText.setOnClickListener(new SleepTimerClickListener(this, 7));
        scaleCropText.setOnClickListener(new SleepTimerClickListener(this, 8));
        scaleStretchText.setOnClickListener(new SleepTimerClickListener(this, 9));
        // Runs after the listeners are attached; with the default type 0, the fit option starts
        // highlighted.
        updateScaleSelection();

        speedDecreaseImageView.setOnClickListener(new SpeedClickListener(this, context, 0));
        speedIncreaseImageView.setOnClickListener(new SpeedClickListener(this, context, 1));

        skipStartSeekBar = findViewById(R.id.superplayer_sb_start);
        skipStartSeekBar.setOnSeekBarChangeListener(new SkipSeekBarListener(this, 0));

        skipEndSeekBar = findViewById(R.id.superplayer_sb_end);
        skipEndSeekBar.setOnSeekBarChangeListener(new SkipSeekBarListener(this, 1));
        
        // OptionClickListener codes 0 to 3 belong to the picture-in-picture switch, the accelerate
        // switch, skip start and skip end.
        pipImageView.setOnClickListener(new OptionClickListener(this, 0));
        doubleTapPauseText.setOnClickListener(new SleepTimerClickListener(this, 0));
        doubleTapSeekText.setOnClickListener(new SleepTimerClickListener(this, 1));
        sleepTimerOffText.setOnClickListener(new SleepTimerClickListener(this, 2));
        sleepTimer15Text.setOnClickListener(new SleepTimerClickListener(this, 3));
        sleepTimer30Text.setOnClickListener(new SleepTimerClickListener(this, 4));
        sleepTimer60Text.setOnClickListener(new SleepTimerClickListener(this, 5));
        sleepTimerCustomText.setOnClickListener(new SleepTimerClickListener(this, 6));
        accelerateImageView.setOnClickListener(new OptionClickListener(this, 1));
        skipStartLayout.setOnClickListener(new OptionClickListener(this, 2));
        skipEndLayout.setOnClickListener(new OptionClickListener(this, 3));
    }
    /**
     * Recolours a TextView and, recursively, every TextView under a ViewGroup.
     */
    public static void applyTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) applyTextColor(group.getChildAt(index), color);
        }

    }
    /**
     * Consumes every touch that reaches the panel itself, so it is not passed on to the parent.
     */
    @Override public final boolean onTouchEvent(MotionEvent event) { return true; }

    /**
     * Maps the checked button to its selectSpeed method and ignores unknown ids. Re-checking the
     * button inside selectSpeed does not fire this again, because it is already checked.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.superplayer_rb_speed1) {
            selectSpeed1();
            if (callback != null) {
                callback.getClass();
            }
        } else if (checkedId == R.id.superplayer_rb_speed125) {
            selectSpeed125();
            if (callback != null) {
                callback.getClass();
            }
        } else if (checkedId == R.id.superplayer_rb_speed15) {
            selectSpeed15();
            if (callback != null) {
                callback.getClass();
            }
        } else if (checkedId == R.id.superplayer_rb_speed2) {
            selectSpeed2();
            if (callback != null) {
                callback.getClass();
            }
        } else if (checkedId == R.id.superplayer_rb_speed3) {
            selectSpeed3();
            if (callback != null) {
                callback.getClass();
            }
        } else if (checkedId == R.id.superplayer_rb_speed4) {
            selectSpeed4();
            if (callback != null) {
                callback.getClass();
            }
        }
    }
    /**
     * Each selectSpeed method checks its button and gives only that button the selected
     * background. All six backgrounds are reset every time, so they cannot drift apart.
     */
    public final void selectSpeed1() {
        speed1RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    public final void selectSpeed125() {
        speed125RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    public final void selectSpeed15() {
        speed15RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    public final void selectSpeed2() {
        speed2RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    public final void selectSpeed3() {
        speed3RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    public final void selectSpeed4() {
        speed4RadioButton.setChecked(true);

        speed1RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed125RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed15RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed2RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed3RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        speed4RadioButton.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
    }

    public void setCallback(MoreViewCallback callback) { this.callback = callback; }

    public void setClickSkipStartEndCallBack(PlayerPopupCallback callback) { this.skipClickCallback = callback; }

    /**
     * Applies the type without notifying the callback.
     */
    public void setScreenScaleType(int type) {
        selectScreenScaleType(type, false);
    }

    /**
     * Does nothing if any of the three views is missing from the layout. Type 0 highlights fit, 5
     * highlights crop and 3 highlights stretch.
     */
    public final void updateScaleSelection() {
        if (scaleFitText == null || scaleCropText == null || scaleStretchText == null) return;
        applyOptionStyle(scaleFitText, screenScaleType == 0);
        applyOptionStyle(scaleCropText, screenScaleType == 5);
        applyOptionStyle(scaleStretchText, screenScaleType == 3);
    }

    public final void updateSleepTimerSelection() {
        if (sleepTimerOffText == null || sleepTimer15Text == null || sleepTimer30Text == null || sleepTimer60Text == null || sleepTimerCustomText == null)
            return;
        // Zero or less highlights off. Any other positive value, such as 45, highlights custom.
        applyOptionStyle(sleepTimerOffText, sleepTimerMinutes <= 0);
        applyOptionStyle(sleepTimer15Text, sleepTimerMinutes == 15);
        applyOptionStyle(sleepTimer30Text, sleepTimerMinutes == 30);
        applyOptionStyle(sleepTimer60Text, sleepTimerMinutes == 60);
        applyOptionStyle(sleepTimerCustomText, sleepTimerMinutes > 0 && sleepTimerMinutes != 15 && sleepTimerMinutes != 30 && sleepTimerMinutes != 60);
    }

    /**
     * Builds a new drawable on every call. When selected, the fill is selectedColor at 22% of its
     * alpha (0xFF becomes 56) with a full-colour stroke. When unselected, the fill is transparent
     * and the stroke is unselectedColor at 35% alpha.
     */
    public final void applyOptionStyle(TextView view, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(10));
        drawable.setColor(selected ? withAlpha(selectedColor, 0.22f) : Color.TRANSPARENT);
        drawable.setStroke(dpToPx(1), selected ? selectedColor : withAlpha(unselectedColor, 0.35f));
        view.setBackground(drawable);
        view.setTextColor(selected ? selectedColor : unselectedColor);
        view.setSelected(selected);
    }

    /**
     * Any value below 10 gets a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    public static String padTwoDigits(long value) {
        return MiscUtils.newBuilderWith(value < 10L ? "0" : "")
                .append(String.valueOf(value))
                .toString();
    }
    /**
     * 125 gives "02:05" and 3725 gives "01:02:05". Hours are not capped, so 360000 gives
     * "100:00:00". Negative values give "00:00".
     */
    public static String formatTime(long seconds) {
        if (seconds < 0L) return "00:00";
        long hours = seconds / 3600L;
        long remainder = seconds % 3600L;
        long minutes = remainder / 60L;
        long secs = remainder % 60L;
        return hours == 0L ? "" + padTwoDigits(minutes) + ":" + padTwoDigits(secs) : padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(secs);
    }

    /**
     * Uses exact float equality. Speeds without a radio button, such as 0.5 or 1.75, leave the
     * current selection unchanged.
     */
    public void setSpeedLevel(float speed) {
        if (speed == 1.0f) selectSpeed1();
        else if (speed == 1.25f) selectSpeed125();
        else if (speed == 1.5f) selectSpeed15();
        else if (speed == 2.0f) selectSpeed2();
        else if (speed == 3.0f) selectSpeed3();
        else if (speed == 4.0f) selectSpeed4();
    }

    // 用两层 drawable 绘制开关：圆角轨道 + 圆形滑块
    public final void applySwitchStyle(ImageView imageView, boolean checked) {
        if (imageView == null) return;
        int trackWidth = dpToPx(34);
        int trackHeight = dpToPx(20);
        int inset = dpToPx(2);
        int knobSize = trackHeight - inset * 2;

        GradientDrawable trackDrawable = new GradientDrawable();
        trackDrawable.setShape(GradientDrawable.RECTANGLE);
        trackDrawable.setCornerRadius(trackHeight / 2f);
        trackDrawable.setColor(checked ? selectedColor : withAlpha(unselectedColor, 0.5f));
        trackDrawable.setSize(trackWidth, trackHeight);

        GradientDrawable knobDrawable = new GradientDrawable();
        knobDrawable.setShape(GradientDrawable.OVAL);
        knobDrawable.setColor(Color.WHITE);
        knobDrawable.setSize(knobSize, knobSize);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{trackDrawable, knobDrawable});
        // Checked puts the knob at the right: left inset 34 - 16 - 2 = 16 dp, right inset 2 dp.
        // Unchecked mirrors this.
        int left = checked ? trackWidth - knobSize - inset : inset;
        int right = checked ? inset : trackWidth - knobSize - inset;
        drawable.setLayerInset(1, left, inset, right, inset);

        // Clears any tint first so the drawn colours show unchanged.
        imageView.clearColorFilter();
        imageView.setImageDrawable(drawable);
        imageView.setMinimumWidth(trackWidth);
        imageView.setMinimumHeight(trackHeight);
    }

    /**
     * A null value is ignored, and both the field and the switch stay as they were.
     */
    public void setIsAccelerate(Boolean accelerate) {
        if(accelerate == null){
            return;
        }
        this.isAccelerate = accelerate;
        updateAccelerateSwitch(this.isAccelerate);
    }

    public final void updateAccelerateSwitch(Boolean accelerate) {
        if (accelerate == null) return;
        if (accelerate) {
            accelerateImageView.setImageResource(R.drawable.icon_switch_on_new);
        } else {
            accelerateImageView.setImageResource(R.drawable.icon_switch_off);
        }
        // Replaces the resource image set just above with the drawn switch.
        applySwitchStyle(accelerateImageView, accelerate);
    }

    /**
     * A null value is ignored, and both the field and the switch stay as they were.
     */
    public void setIsOpen(Boolean open) {
        if(open == null){
            return;
        }
        this.isOpen = open;
        updatePipSwitch(this.isOpen);
    }

    public final void updatePipSwitch(Boolean open) {
        if (open == null) return;
        if (open) {
            pipImageView.setImageResource(R.drawable.icon_switch_on_new);
        } else {
            pipImageView.setImageResource(R.drawable.icon_switch_off);
        }
        applySwitchStyle(pipImageView, open);
    }

    /**
     * Updates the highlight without notifying the callback.
     */
    public void setDoubleTapSeekEnabled(boolean enabled) { selectDoubleTapSeek(enabled, false); }
    public void setDoublePlaySpeed(Float speed) {
        doublePlaySpeed = speed;
        String s = "";
        // Whole numbers lose their decimals, so 2.0f becomes "2X". Other values use
        // Float.toString, so 0.75f becomes "0.75X".
        if (speed != null && Math.abs(speed - Math.round(speed)) < 0.001f) {
            s = ""+Math.round(speed)+"X";
        } else {
            s = speed+"X";
        }
        // Any label not in speedOptions, such as "1.1X", resets both the field and the label to 2.
        // A null speed ends the same way.
        if(!speedOptions.contains(s)) {
            doublePlaySpeed = 2f;
            s = "2X";
        }
        
        speedValueText.setText(s);
    }

    /**
     * Reads the speed back from the label, not from doublePlaySpeed. The label must equal an entry
     * of speedOptions.
     */
    public Float getDoublePlaySpeed() {
        CharSequence s = speedValueText.getText();
        String n = ((String) speedOptions.get(speedOptions.indexOf(s))).replace("X", "");
        
        return Float.parseFloat(n);
    }

    /**
     * The state is stored even when the option views are missing. The listener is called only when
     * notify is true, and the callback must be a MultiHandler whose host is a MoreMenuPopup.
     */
    public final void selectDoubleTapSeek(boolean enabled, boolean notify) {
        this.doubleTapSeekEnabled = enabled;
        if (doubleTapPauseText != null && doubleTapSeekText != null) {
            applyOptionStyle(doubleTapPauseText, !enabled);
            applyOptionStyle(doubleTapSeekText, doubleTapSeekEnabled);
        }
        if (notify && callback != null) {
            ((MoreMenuPopup) ((MultiHandler) callback).secondary).onPlaybackCallback.invoke(enabled);
        }
    }
    /**
     * At density 2.75, 10 dp is 27.5 and rounds to 28 px.
     */
    public final int dpToPx(int dp) { return Math.round(dp * getResources().getDisplayMetrics().density); }
    /**
     * Scales the colour's existing alpha rather than replacing it, so 0x8A at 0.35 gives 48.
     */
    public static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
    // 只支持 0、5、3 三种缩放模式，其它值按 0 处理
    public final void selectScreenScaleType(int type, boolean notify) {
        screenScaleType = (type == 0 || type == 5 || type == 3) ? type : 0;
        updateScaleSelection();
        // Passes on the normalised type, not the raw argument.
        if (notify && callback != null) {
            ((MoreMenuPopup) ((MultiHandler) callback).secondary).onDismissCallback.invoke(screenScaleType);
        }
    }
    // 分钟数小于等于 0 表示取消定时关闭
    public final void selectSleepTimer(int minutes) {
        // Negative minutes are clamped to 0.
        sleepTimerMinutes = Math.max(0, minutes);
        updateSleepTimerSelection();
        // Unlike the other selectors, this always notifies whenever a callback is set, and it also
        // shows a toast.
        if (callback != null) {
            int selected = sleepTimerMinutes;
            MultiHandler handler = (MultiHandler) callback;
            MoreMenuPopup popup = (MoreMenuPopup) handler.secondary;
            Integer value = selected;
            popup.speedCallback.invoke(selected <= 0 ? null : value);
            // Refreshes the view held by the handler, which need not be this instance.
            popup.updateRemainingText((CopiedVodMoreViewFullScreen) handler.primary);
            Toast.makeText(popup.context,
                    selected > 0 ? MiscUtils.concatWithInt("将在 ", selected, " 分钟后关闭播放") : "已取消定时关闭",
                    Toast.LENGTH_SHORT).show();
        }
    }
    public void setSkipStartValue(int startVal) {
        // Values are in seconds, so 90 shows as "01:30".
        String timeFormat = formatTime((long) startVal);
        skipStartValueText.setText(timeFormat);
    }

    public void setSkipEndValue(int endVal) {
        String timeFormat = formatTime((long) endVal);
        skipEndValueText.setText(timeFormat);
        Log.e("test_setting", "endVal = " + endVal + " // " + skipEndValueText.getText().toString());
    }

    public void setSkipCallBack(SkipValueCallback callBack) {}
    // 竖屏时贴底显示，横屏时靠右垂直居中
    public void setHostPortraitPresentation(boolean enabled) {
        View content = findViewById(R.id.settings_content);
        // Returns without change when the layout has no settings_content.
        if (content == null) return;
        // Wraps the content in a ScrollView only while its direct parent is a RelativeLayout.
        // After the first call, the parent is the ScrollView, so the content is not wrapped again.
        if (content.getParent() instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) content.getParent();
            parent.removeView(content);
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setFillViewport(false);
            scrollView.setClipToPadding(false);
            scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            scrollView.setVerticalScrollBarEnabled(false);
            // ScrollView is a FrameLayout, hence these params. WRAP_CONTENT height lets taller
            // content scroll.
            scrollView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(scrollView);
            content = scrollView;
        }

        // These are RelativeLayout params, so the alignment rules below take effect only inside a
        // RelativeLayout.
        LayoutParams params = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        if (enabled) {
            params.addRule(ALIGN_PARENT_BOTTOM);
        } else {
            params.addRule(ALIGN_PARENT_END);
            params.addRule(CENTER_VERTICAL);
        }
        content.setLayoutParams(params);
    }
}
