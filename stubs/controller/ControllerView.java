// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.BaseVideoController (renamed controller.ControllerView).
package controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the control components (controller.ControlComponent), relays play state, player
 * state, progress (every second while playing) and visibility to them, and hides itself after
 * {@link #defaultTimeout} ms. The VideoView attaches itself through {@link #setMediaPlayer}.
 */
public class ControllerView extends FrameLayout implements player.VideoController {
    /** Class of the ControlWrapper built in setMediaPlayer: ctor (player, controller, int). */
    public static String wrapperClassName = "app.media.core.MultiHandler";

    public player.VideoPlayer mediaPlayer;
    public Object controlWrapper;
    public final List<Object> components = new ArrayList<>();
    public boolean showing;
    public boolean locked;
    public int defaultTimeout = 4000;
    public boolean adaptCutout = true;
    public Boolean cutout;
    public int cutoutHeight;
    public int playState;
    public int playerState = 10;
    public boolean progressRunning;
    public final OrientationEventListener orientationListener;
    public final Animation showAnim = new AlphaAnimation(0f, 1f);
    public final Animation hideAnim = new AlphaAnimation(1f, 0f);

    public final Runnable fadeOut = this::hide;
    public final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            player.VideoPlayer p = mediaPlayer;
            if (p != null && p.isPlaying()) {
                float speed = p.getSpeed() > 0 ? p.getSpeed() : 1f;
                postDelayed(this, (long) ((1000 - pos % 1000) / speed));
            } else {
                progressRunning = false;
            }
        }
    };

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnim.setDuration(300);
        hideAnim.setDuration(300);
        // The real controller's orientation listener switches the screen between portrait and
        // landscape; this one has an empty onOrientationChanged, so enabling it changes nothing.
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        };
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    /**
     * This is abstract in the real controller; here it returns 0, so the constructor inflates
     * nothing unless a subclass overrides it.
     */
    protected int getLayoutId() {
        return 0;
    }

    /** Called by the VideoView; builds the ControlWrapper and attaches it to every component. */
    public void setMediaPlayer(player.VideoPlayer player) {
        mediaPlayer = player;
        controlWrapper = createControlWrapper(player);
        for (Object c : components) {
            attach(c, controlWrapper);
        }
    }

    /**
     * The real controller always builds its ControlWrapper directly. Here, if the named class
     * can't be loaded or built, the result is null, and attach then skips every component.
     */
    protected Object createControlWrapper(player.VideoPlayer player) {
        try {
            return Class.forName(wrapperClassName).getConstructor(Object.class, Object.class, int.class)
                    .newInstance(player, this, 0);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Hands the ControlWrapper to the component. */
    public static void attach(Object component, Object wrapper) {
        if (component instanceof ControlComponent && wrapper != null) {
            ((ControlComponent) component).attach((app.media.core.MultiHandler) wrapper);
        }
    }

    public void addControlComponent(Object... list) {
        for (Object c : list) {
            if (c == null || components.contains(c)) {
                continue;
            }
            components.add(c);
            attach(c, controlWrapper);
            View view = viewOf(c);
            if (view != null && view.getParent() == null) {
                addView(view, 0);
            }
        }
    }

    public void removeControlComponent(Object c) {
        View view = viewOf(c);
        if (view != null) {
            removeView(view);
        }
        components.remove(c);
    }

    public void removeAllControlComponent() {
        for (Object c : new ArrayList<>(components)) {
            removeControlComponent(c);
        }
    }

    public static View viewOf(Object c) {
        if (c instanceof ControlComponent) {
            return ((ControlComponent) c).getView();
        }
        return null;
    }

    public void setPlayState(int state) {
        playState = state;
        for (Object c : components) {
            if (c instanceof ControlComponent) {
                ((ControlComponent) c).onPlayStateChanged(state);
            }
        }
        onPlayStateChanged(state);
    }

    protected void onPlayStateChanged(int state) {
        switch (state) {
            case 0:
                orientationListener.disable();
                locked = false;
                showing = false;
                stopProgress();
                break;
            case 3:
                startProgress();
                break;
            case 5:
                locked = false;
                showing = false;
                stopProgress();
                break;
            case -1:
                showing = false;
                stopProgress();
                break;
            default:
                break;
        }
    }

    public void setPlayerState(int state) {
        playerState = state;
        for (Object c : components) {
            if (c instanceof ControlComponent) {
                ((ControlComponent) c).onPlayerStateChanged(state);
            }
        }
    }

    public void setLocked(boolean isLocked) {
        locked = isLocked;
        for (Object c : components) {
            if (c instanceof ControlComponent) {
                ((ControlComponent) c).onLockStateChanged(isLocked);
            }
        }
    }

    protected void handleVisibilityChanged(boolean isVisible, Animation anim) {
        if (!locked) {
            for (Object c : components) {
                if (c instanceof ControlComponent) {
                    ((ControlComponent) c).onVisibilityChanged(isVisible, anim);
                }
            }
        }
    }

    /** Sends (duration, position) to the components; returns the position. */
    public int setProgress() {
        player.VideoPlayer p = mediaPlayer;
        if (p == null) {
            return 0;
        }
        int position = (int) p.getCurrentPosition();
        int duration = (int) p.getDuration();
        for (Object c : components) {
            if (c instanceof ControlComponent) {
                ((ControlComponent) c).setProgress(duration, position);
            }
        }
        return position;
    }

    public void startProgress() {
        if (progressRunning) {
            return;
        }
        progressRunning = true;
        post(showProgress);
    }

    public void stopProgress() {
        if (!progressRunning) {
            return;
        }
        removeCallbacks(showProgress);
        progressRunning = false;
    }

    @Override
    public void show() {
        showing = true;
        handleVisibilityChanged(true, showAnim);
        startFadeOut();
    }

    @Override
    public void hide() {
        showing = false;
        stopFadeOut();
        handleVisibilityChanged(false, hideAnim);
    }

    @Override
    public void startFadeOut() {
        stopFadeOut();
        postDelayed(fadeOut, defaultTimeout);
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    public boolean hasCutout() {
        if (cutout == null) {
            checkCutout();
        }
        return adaptCutout && cutout;
    }

    public int getCutoutHeight() {
        if (cutout == null) {
            checkCutout();
        }
        return cutoutHeight;
    }

    /**
     * Below API 28 this stub always reports no cutout, and on 28 or later it takes the largest of
     * the top, left and right safe insets. The real controller uses the portrait status bar height
     * as the cutout height.
     */
    protected void checkCutout() {
        boolean has = false;
        int height = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            Context ctx = getContext();
            View root = ctx instanceof Activity ? ((Activity) ctx).getWindow().getDecorView() : this;
            WindowInsets insets = root.getRootWindowInsets();
            DisplayCutout dc = insets != null ? insets.getDisplayCutout() : null;
            if (dc != null) {
                has = true;
                height = Math.max(dc.getSafeInsetTop(), Math.max(dc.getSafeInsetLeft(), dc.getSafeInsetRight()));
            }
        }
        cutout = has;
        cutoutHeight = height;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
        stopFadeOut();
        orientationListener.disable();
    }
}
