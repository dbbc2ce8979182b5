/*
 * Pre-playback overlay that shows one of a thumbnail with a start button, a loading badge with
 * live download speed, a network warning, or nothing, depending on the play state passed to
 * onPlayStateChanged. showLoading starts a looping alpha pulse and takes a baseline of received
 * bytes from TrafficStats, then posts speedRunnable on the main-thread handler one second later.
 * updateNetworkSpeed turns the next sample into a rate. hideLoading undoes all of this; the
 * hiding, idle and warning states call it, and so does detaching. setAutoSwitchCountdown sets
 * autoSwitching, which decides whether state 6 keeps the loading screen up.
 */
package player.control;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import controller.ControlComponent;
import player.VideoPlayer;
import app.dispatch.DispatchRunnable;
import app.playback.util.ActivityUtils;
import app.media.core.MultiHandler;

import com.baipiaozhe.R;

import java.lang.reflect.Method;
import java.util.Locale;

public final class PrepareView extends FrameLayout implements ControlComponent {
    public MultiHandler controller;
    public final ImageView thumbView;
    public final ImageView startPlayView;
    public final FrameLayout netWarningLayout;
    public final ProgressBar loadingView;
    public final View fullLoadingView;
    public final View shimmerView;
    public final View badgeContainer;
    public final TextView speedText;
    public final TextView countdownText;
    /**
     * Bound to the main looper, so the speed samples it schedules run on the UI thread and may
     * update speedText.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlaybackCallback callback;
    public ObjectAnimator alphaAnimator;
    /**
     * True from showLoading until hideLoading. It stops repeated showLoading calls from restarting
     * sampling and resetting the baseline.
     */
    public boolean speedMonitoring;
    /**
     * Set only by setAutoSwitchCountdown with a non-negative value, and cleared by states -1, 0,
     * 3, 4, 5 and 7. While it is true, state 6 keeps the loading screen.
     */
    public boolean autoSwitching;
    /**
     * Received-byte baseline for the next speed sample. -1 means there is no baseline, and
     * updateNetworkSpeed then falls back to the cached text.
     */
    public long lastRxBytes = -1L;
    /**
     * elapsedRealtime in ms when the baseline was taken; the speed calculation divides by the time
     * elapsed since then.
     */
    public long lastSampleTime;
    public final DispatchRunnable speedRunnable;

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(
                R.layout.dkplayer_layout_prepare_view, this, true);
        this.thumbView = findViewById(R.id.thumb);
        this.startPlayView = findViewById(R.id.start_play);
        this.loadingView = findViewById(R.id.iv_default_loading);
        this.netWarningLayout = findViewById(R.id.net_warning_layout);
        fullLoadingView = this.findViewById(R.id.ivPlayerLoadingFull);
        shimmerView = this.findViewById(R.id.view_prepare_loading_shimmer);
        badgeContainer = this.findViewById(R.id.loading_state_badge_container);
        this.findViewById(R.id.ivBack);
        this.findViewById(R.id.ivBack2);
        this.findViewById(R.id.iv_noNet_back);
        this.findViewById(R.id.tv_play_loading_tips_full);
        this.findViewById(R.id.tv_loading_content_full);
        countdownText = this.findViewById(R.id.tv_loading_auto_switch_countdown);
        speedText = this.findViewById(R.id.tv_loading_network_speed);

        RelativeLayout noSourceLayout = findViewById(R.id.llNoSource);
        // The full-screen loading background is started here only if it is a frame animation.
        if (fullLoadingView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) fullLoadingView.getBackground()).start();
        }

        // The status button uses RetryClickListener mode 0, and the three back buttons share one
        // mode-1 listener.
        this.findViewById(R.id.status_btn).setOnClickListener(new RetryClickListener(this, 0));
        RetryClickListener backClickListener = new RetryClickListener(this, 1);
        this.findViewById(R.id.ivBack).setOnClickListener(backClickListener);
        this.findViewById(R.id.ivBack2).setOnClickListener(backClickListener);
        this.findViewById(R.id.iv_noNet_back).setOnClickListener(backClickListener);

        // The same runnable instance is posted by showLoading and removed by hideLoading, so
        // removeCallbacks matches the pending post.
        speedRunnable = new DispatchRunnable(25, this);
    }

    /**
     * Reads a recent speed from a speed-cache class found by name through reflection. Any failure,
     * a non-Long result, or a value of 0 or less yields the placeholder text, so a missing class
     * only degrades the label.
     */
    private String getCachedSpeedTextOrDefault() {
        long value = 0L;
        try {
            Class<?> cls = Class.forName("com.moviehunter.app.network.NetworkSpeedCache");
            Object result = cls.getMethod("getFreshBytesPerSecond").invoke(null);
            if (result instanceof Long) {
                value = (Long) result;
            }
        } catch (Throwable ignored) {
        }
        return value > 0L ? formatSpeed(value) : "-- KB/s";
    }

    public final void attach(MultiHandler handler) {
        this.controller = handler;
    }

    @Override
    public final void onVisibilityChanged(boolean v, Animation animation) {
    }

    /**
     * Mode 10 clears the title padding, and mode 11 picks the padding from the host activity's
     * requested orientation. Other modes change nothing.
     */
    @Override
    public final void onPlayerStateChanged(int mode) {
        switch (mode) {
            case 10: {
                this.findViewById(R.id.preview_ll_title).setPadding(0, 0, 0, 0);
                break;
            }
            case 11: {
                Activity activity = ActivityUtils.findActivity(this.getContext());
                int ori = activity.getRequestedOrientation();
                // Any orientation other than the two landscape values, such as portrait or
                // unspecified, gets only a 40 px top inset.
                if (ori != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                        ori != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    View view = this.findViewById(R.id.preview_ll_title);
                    view.setPadding(0, 40, 0, 0);
                    break;
                }
                View view = this.findViewById(R.id.preview_ll_title);
                float density = this.getContext().getResources().getDisplayMetrics().density;
                // Left and top are raw pixels while right is 58 dp, so at density 3 the padding is
                // 82, 20, 174, 0.
                view.setPadding(82, 20, Math.round(58 * density), 0);
                break;
            }
        }
    }

    /**
     * Maps each play state to overlay visibility. States not listed here, such as 2, leave the
     * overlay as it is.
     */
    @Override
    public final void onPlayStateChanged(int state) {
        ImageView startPlayImage = this.startPlayView;
        View netWarningLayout = this.netWarningLayout;
        switch (state) {
            // These states stop loading and hide the overlay. They also end any auto-switch, so a
            // later state 6 hides the overlay instead of keeping loading up.
            case -1:
            case 3:
            case 4:
            case 5:
            case 7: {
                this.autoSwitching = false;
                this.hideLoading();
                this.setVisibility(View.GONE);
                break;
            }
            // Idle preview shows the thumbnail and start button and hides loading and the network
            // warning. bringToFront keeps the overlay above its sibling views.
            case 0: {
                this.autoSwitching = false;
                this.hideLoading();
                this.bringToFront();
                int ori = ActivityUtils.findActivity(this.getContext()).getRequestedOrientation();
                if (ori != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                        ori != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    // In a non-landscape orientation the top inset depends on whether the player
                    // reports full screen. controller.primary must be a VideoPlayer here.
                    if (((VideoPlayer) this.controller.primary).isFullScreen()) {
                        this.findViewById(R.id.preview_ll_title).setPadding(0, 40, 0, 0);
                    } else {
                        this.findViewById(R.id.preview_ll_title).setPadding(0, 0, 0, 0);
                    }
                } else {
                    float density = this.getContext().getResources().getDisplayMetrics().density;
                    this.findViewById(R.id.preview_ll_title).setPadding(82, 20, Math.round(58 * density), 0);
                }
                this.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                netWarningLayout.setVisibility(View.GONE);
                startPlayImage.setVisibility(View.VISIBLE);
                this.thumbView.setVisibility(View.VISIBLE);
                break;
            }
            // Preparing shows the loading screen with speed sampling and hides the start button
            // and the warning.
            case 1: {
                this.bringToFront();
                this.setVisibility(View.VISIBLE);
                startPlayImage.setVisibility(View.GONE);
                netWarningLayout.setVisibility(View.GONE);
                showLoading();
                break;
            }
            case 6: {
                // State 6 keeps loading up only while an
                // auto-switch countdown is active.
                if (!this.autoSwitching) {
                    hideLoading();
                    setVisibility(View.GONE);
                    break;
                } else {
                    this.bringToFront();
                    this.setVisibility(View.VISIBLE);
                    startPlayImage.setVisibility(View.GONE);
                    netWarningLayout.setVisibility(View.GONE);
                    showLoading();
                }
                break;
            }
            // Loading is stopped and the warning is raised above the other children of this
            // overlay.
            case 8: {
                this.hideLoading();
                this.bringToFront();
                this.setVisibility(View.VISIBLE);
                netWarningLayout.setVisibility(View.VISIBLE);
                netWarningLayout.bringToFront();
                break;
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean locked) {
    }

    @Override
    public final void setProgress(int position, int duration) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Idempotent while loading: the animator is created only when it is null, and sampling starts
     * only when speedMonitoring is false. Repeated calls from states 1 and 6 and from the
     * countdown therefore do not stack pulses or reset the speed baseline.
     */
    public final void showLoading() {
        if (alphaAnimator == null) {
            // Pulses the badge between 72% and full opacity, 850 ms each way, until hideLoading
            // cancels it.
            alphaAnimator = ObjectAnimator.ofFloat(badgeContainer, View.ALPHA, 0.72f, 1.0f);
            alphaAnimator.setDuration(850);
            alphaAnimator.setRepeatCount(-1);
            alphaAnimator.setRepeatMode(android.animation.ValueAnimator.REVERSE);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.start();
        }

        if (!this.speedMonitoring) {
            this.speedMonitoring = true;
            long uidRx = TrafficStats.getUidRxBytes(Process.myUid());
            // TrafficStats returns -1 when per-UID counts are unsupported. The device-wide total
            // is used instead, and it includes other apps' traffic.
            if (uidRx == -1L) {
                uidRx = TrafficStats.getTotalRxBytes();
            }

            this.lastRxBytes = uidRx;
            this.lastSampleTime = SystemClock.elapsedRealtime();
            this.speedText.setText(this.getCachedSpeedTextOrDefault());
            // Removing first leaves only one pending sample, even if a post from an earlier
            // loading session is still queued.
            this.handler.removeCallbacks(this.speedRunnable);
            this.handler.postDelayed(this.speedRunnable, 1000L);
        }
    }

    /**
     * Can be called repeatedly. It restores the badge alpha and shimmer offset and cancels the
     * pending sample. It also clears the baseline, so a later updateNetworkSpeed cannot compute a
     * rate across the gap.
     */
    public final void hideLoading() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        badgeContainer.setAlpha(1.0f);
        shimmerView.setTranslationX(0f);
        this.speedMonitoring = false;
        this.handler.removeCallbacks(this.speedRunnable);
        this.lastRxBytes = -1L;
        this.lastSampleTime = 0L;
    }


    /**
     * hideLoading runs before super, so the endless animator and the pending main-thread callback
     * stop when the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.hideLoading();
        super.onDetachedFromWindow();
    }

    /**
     * Null or negative hides only the countdown text and leaves autoSwitching as it was. Otherwise
     * it sets autoSwitching, forces the overlay visible and starts loading. 0 shows a fixed
     * in-progress message, and a positive value fills the countdown format; for example, 5 is
     * inserted as the seconds.
     */
    public void setAutoSwitchCountdown(Integer seconds) {
        if (seconds == null || seconds < 0) {
            countdownText.setVisibility(View.GONE);
        } else {
            autoSwitching = true;
            String text = seconds > 0 ? String.format(Locale.CHINA, "%d秒后自动切换线路", seconds) : "正在自动切换线路...";
            countdownText.setText(text);
            countdownText.setVisibility(View.VISIBLE);
            badgeContainer.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
            if (getVisibility() != View.VISIBLE) {
                bringToFront();
                setVisibility(View.VISIBLE);
            }
            showLoading();
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setHorizontalScrollbarThumbDrawable(Drawable drawable) {
        super.setHorizontalScrollbarThumbDrawable(drawable);
    }

    @Override
    public void setVerticalScrollbarThumbDrawable(Drawable drawable) {
        super.setVerticalScrollbarThumbDrawable(drawable);
    }

    /**
     * Takes one speed sample and moves the baseline to it. With a baseline, a counter that grew
     * and time that advanced, the rate is the byte delta times 1000 over the elapsed ms. For
     * example, 1,000,000 then 1,512,000 bytes over 2000 ms gives 256,000 B/s, shown as 250 KB/s.
     * Otherwise the cached text is shown: when counters are unsupported, when there is no
     * baseline, when the counter went backwards, or when no time passed.
     */
    public static void updateNetworkSpeed(PrepareView view) {
        TextView speedText = view.speedText;
        long uidRx = TrafficStats.getUidRxBytes(Process.myUid());
        if (uidRx == -1L) {
            uidRx = TrafficStats.getTotalRxBytes();
        }
        long now = SystemClock.elapsedRealtime();
        if (uidRx == -1L || view.lastRxBytes == -1L) {
            speedText.setText(view.getCachedSpeedTextOrDefault());
        } else if (now > view.lastSampleTime && uidRx >= view.lastRxBytes) {
            long deltaBytes = uidRx - view.lastRxBytes;
            long duration = now - view.lastSampleTime;
            long bytesPerSecond = deltaBytes * 1000L / duration;
            // Zero rates are shown on the label but are not passed to the cache.
            if (bytesPerSecond > 0L) {
                // Hands the measured speed to the app's speed cache, if that class is present
                try {
                    Class<?> clazz = Class.forName("com.moviehunter.app.network.NetworkSpeedCache");
                    Method method = clazz.getMethod("recordBytesPerSecond", Long.TYPE);
                    method.invoke(null, bytesPerSecond);
                } catch (Throwable ignored) {
                }
            }
            speedText.setText(formatSpeed(bytesPerSecond));
        } else {
            speedText.setText(view.getCachedSpeedTextOrDefault());
        }
        // The baseline advances in every branch, so after a counter reset the next sample measures
        // from the new value.
        view.lastRxBytes = uidRx;
        view.lastSampleTime = now;
    }

    /**
     * Uses binary units. At least 1,048,576 shows one decimal, e.g. 3,145,728 gives 3.0 MB/s. At
     * least 1024 rounds to whole KB, e.g. 2048 gives 2 KB/s. Below that it shows raw bytes, e.g.
     * 500 B/s. Negative input clamps to 0 B/s, and Locale.US keeps the decimal point a dot.
     */
    public static String formatSpeed(long bytesPerSecond) {
        long speed = Math.max(0L, bytesPerSecond);
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB/s", speed / 1024f / 1024f);
        }
        if (speed >= 1024) {
            return String.format(Locale.US, "%.0f KB/s", speed / 1024f);
        }
        return speed + " B/s";
    }
}
