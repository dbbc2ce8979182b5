/*
 * Draws scrolling and fixed comment text over video, timed against a clock estimated from player
 * callbacks. setWindow hands in a DanmakuWindow of items. rebuildLayout measures them, thins them
 * to a per-second budget and stores the result in layoutItems, and recomputeIndex points
 * currentIndex at the first item to consider for a given time. Each onDraw launches due items into
 * free lanes as ActiveItem entries, draws every active one, and keeps posting animation frames
 * while playing and work remains. onPlayStateChanged and setProgress re-anchor the clocks, and
 * syncPosition asks the listener for a new window when playback nears the edges of the loaded one.
 */
package app.danmaku;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.graphics.ColorUtils;

import compare.CastCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.factory.BoundedBuffer;
import app.scan.CallbackAdapter;
import app.camera.coroutines.SortComparator;
import controller.ControlComponent;
import app.media.core.MultiHandler;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import app.util2.AppHelpers;

/**
 * Most setters follow one order: read currentTime first, change state, call rebuildLayout, then
 * recomputeIndex, and finally invalidate or post a frame. Reading the time before the change keeps
 * the new index tied to the moment the change happened.
 */
public final class DanmakuView extends View implements ControlComponent {

    /**
     * density scales dp sizes such as gaps, padding and fallback view sizes; scaledDensity scales
     * the sp font sizes used in rebuildLayout.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
    /**
     * Chosen once in the constructor from device memory and CPU; rebuildLayout reads its factor
     * and maxRate when it computes how many items per second may be kept.
     */
    public final SpeedPreset quality;
    /**
     * ActiveItem entries now on screen, each holding its lane and the getPlaybackPosition value at
     * launch. onDraw removes an entry once speed.value milliseconds have passed since its launch.
     */
    public final ArrayList activeDanmaku;
    /**
     * Keys of items already launched, so one key is shown once even when overlapping windows
     * deliver it again. Insertion order lets onDraw drop the oldest keys past 640; the set is
     * cleared only when recomputeIndex is asked to refilter.
     */
    public final LinkedHashSet blockedKeys;

    /**
     * currentTime extrapolates from this media position, taken at the anchorRealtime wall-clock
     * moment, and scales the time since then by playbackRate.
     */
    public long anchorPosition;
    public long anchorRealtime;
    /**
     * pausedPosition and stateRealtime form a second clock that getPlaybackPosition advances at
     * wall-clock speed, ignoring playbackRate; launch stamps and scroll progress use it.
     */
    public long pausedPosition;
    public boolean playing;
    public int themeAccent;
    /**
     * Never negative. laneHeight takes it as a lower bound, so raising it pushes the drawing area
     * down below the player controls.
     */
    public int controlAvoidanceTopInset;
    public WindowRequestListener windowRequestListener;
    public boolean enabled;
    /**
     * Used as the window length in syncPosition when no positive length is given; only setProgress
     * sets it.
     */
    public long durationMs;
    public long stateRealtime;

    public DanmakuSettings userSettings;
    /**
     * Vertical distance between lanes: 1.35 times the largest text size in the current layout,
     * with a 16sp floor.
     */
    public float rowHeight;
    /**
     * Wall-clock time of the last window request; unforced syncPosition calls wait 1200 ms after
     * it.
     */
    public long lastSyncTime;
    public DanmakuWindow dataWindow;
    /**
     * recomputeIndex binary-searches this list by item time and onDraw scans it forward, so both
     * treat it as ordered by timeMs.
     */
    public List layoutItems;
    /**
     * Index in layoutItems of the next item onDraw may launch; it only moves forward until
     * recomputeIndex resets it.
     */
    public int currentIndex;

    public final Paint textPaint;
    /**
     * Lane where the next scrolling item starts its search; onDraw rotates it past each lane it
     * uses, spreading items over the area.
     */
    public int nextLane;
    /**
     * Kept in 0.25..4 by setPlaybackRate. It scales currentTime and divides the item budget in
     * rebuildLayout.
     */
    public float playbackRate;

    public DanmakuView(Context context) {
        super(context);
        Context applicationContext = context.getApplicationContext();
        Object systemService = applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager manager;
        if (systemService instanceof ActivityManager) {
            manager = (ActivityManager) systemService;
        } else {
            manager = null;
        }
        // With no ActivityManager the preset stays BALANCED. Low-RAM devices, or a memory class
        // under 192, get CONSERVATIVE. HIGH needs a media performance class of at least 31, or
        // both a memory class of 384 or more and six or more cores.
        SpeedPreset preset = SpeedPreset.BALANCED;
        if (manager != null) {
            if (manager.isLowRamDevice() || manager.getMemoryClass() < 192) {
                preset = SpeedPreset.CONSERVATIVE;
            } else {
                int performanceClass = Build.VERSION.SDK_INT >= 31 ? Build.VERSION.MEDIA_PERFORMANCE_CLASS : 0;
                int cpuCount = Runtime.getRuntime().availableProcessors();
                if (performanceClass >= 31 || manager.getMemoryClass() >= 384 && cpuCount >= 6) {
                    preset = SpeedPreset.HIGH;
                }
            }
        }
        quality = preset;
        userSettings = AppHelpers.loadDanmakuSettings(context);
        Paint paint = new Paint(128 | Paint.ANTI_ALIAS_FLAG);

        // One Paint is shared by measuring and drawing, and its text size is reset before each
        // use, so its typeface must track userSettings.fontWeight; setUserSettings updates it.
        paint.setTypeface(typefaceFor(userSettings.fontWeight));
        textPaint = paint;
        activeDanmaku = new ArrayList(12);
        blockedKeys = new LinkedHashSet();
        layoutItems = EmptyList.INSTANCE;
        playbackRate = 1.0F;
        // Both clocks start at the same real time so currentTime and getPlaybackPosition agree
        // before the first player callback.
        long real = SystemClock.elapsedRealtime();
        anchorRealtime = real;
        stateRealtime = real;
        themeAccent = Color.rgb(103, 232, 249);
        // Starting lane pitch until rebuildLayout runs; for example, 16sp at scaledDensity 3 gives
        // 16 × 3 × 1.35 = 64.8 px.
        rowHeight = userSettings.fontSizeSp * scaledDensity * 1.35F;
        // The overlay neither takes focus nor consumes touches, so input reaches the player views
        // below it, and accessibility services skip it and its contents.
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setWillNotDraw(false);
    }

    // Bit 1 of flag set: not forced, so requests are throttled; bit 2 set: ignore the given length.
    public static void syncPosition(DanmakuView view, long length, int flag) {
        // Clearing bit 1 forces the request, bypassing both the 1200 ms throttle and the
        // window-edge test.
        boolean isForced;
        if ((flag & 1) != 0) {
            isForced = false;
        } else {
            isForced = true;
        }
        if ((flag & 2) != 0) {
            length = 0L;
        }
        if (view.enabled) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Nothing happens while the overlay is disabled, and unforced calls within 1200 ms of
            // the last request are dropped.
            if (isForced || elapsedRealtime - view.lastSyncTime >= 1200L) {
                long currentPos = view.currentTime();
                // The refill margin is a quarter of the window span, clamped to 5..20 s. For a
                // 0..60000 window the margin is 15000, so a request goes out at 45000; for
                // 0..10000 a quarter is 2500, which is raised to 5000.
                DanmakuWindow window = view.dataWindow;
                // Ask for a new window when the position is before the loaded one or close to its end.
                if (isForced || window == null || currentPos < window.fromMs - 1500L || currentPos >= window.toMs - RangesKt.coerceIn(Math.max(1L, window.toMs - window.fromMs) / 4L, 5000L, 20000L)) {
                    view.lastSyncTime = elapsedRealtime;
                    // lastSyncTime is updated even when no listener is set, so the throttle still
                    // applies. The listener must be a CallbackAdapter whose target is a
                    // DanmakuController, or the cast throws.
                    WindowRequestListener requestListener = view.windowRequestListener;
                    if (requestListener != null) {
                        Long d1 = length <= 0L ? null : length;
                        // A non-positive length, including one zeroed by bit 2, falls back to
                        // durationMs.
                        length = d1 != null ? d1.longValue() : view.durationMs;

                        ((DanmakuController) ((CallbackAdapter) requestListener).target).requestWindow(currentPos, length, false);
                    }
                }
            }
        }
    }

    /**
     * The three weights map, in order, to the regular, bold and black sans-serif faces.
     */
    public static Typeface typefaceFor(DanmakuFontWeight weight) {
        int ordinal = weight.ordinal();
        if (ordinal == 0) {
            return Typeface.DEFAULT;
        } else if (ordinal == 1) {
            return Typeface.DEFAULT_BOLD;
        } else if (ordinal == 2) {
            // Ordinals follow DanmakuFontWeight's declaration order, so
            // reordering it changes the mapping.
            return Typeface.create("sans-serif-black", Typeface.BOLD);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onLockStateChanged(boolean z) {
    }

    @Override
    public void onPlayerStateChanged(int i) {
    }

    @Override
    public void onPlayStateChanged(int state) {
        // Both positions are read before playing changes, so the new anchors hold the time reached
        // under the old state rather than jumping.
        long current = currentTime();
        long playbackPos = getPlaybackPosition();
        // Only states 3 and 7 count as playing; any other value freezes both clocks at the
        // positions just captured.
        boolean isPlaying = state == 3 || state == 7;
        playing = isPlaying;
        long elapsed = SystemClock.elapsedRealtime();
        anchorPosition = current;
        anchorRealtime = elapsed;
        pausedPosition = playbackPos;
        stateRealtime = elapsed;
        activeDanmaku.size();
        layoutItems.size();
        // A disabled overlay skips the redraw, since onDraw returns at once in that state.
        if (enabled) {
            invalidate();
        }
    }

    @Override
    public void onVisibilityChanged(boolean z, Animation animation) {
    }

    @Override
    public void setProgress(int i, int i2) {
        // i is the duration and i2 the position, both in ms. Non-positive durations are ignored
        // and negative positions become 0.
        if (i > 0) {
            durationMs = i;
        }
        long max = i2 < 0 ? 0 : i2;
        // Small drift while playing is ignored to avoid jitter. If the anchors predict 10000 and
        // the player reports 10800, nothing changes; a report of 12000 moves the anchor. While
        // paused, every report is applied.
        if (Math.abs(max - currentTime()) > 1500L) {
            anchorPosition = max;
            anchorRealtime = SystemClock.elapsedRealtime();
        } else if (!playing) {
            anchorPosition = max;
            anchorRealtime = SystemClock.elapsedRealtime();
        }
        // Unforced sync with the duration as length, so regular progress ticks ask for a new
        // window at most every 1200 ms.
        syncPosition(this, i < 0 ? 0 : i, 1);
    }

    public void attach(MultiHandler controlWrapper) {
    }

    /**
     * The input alpha is clamped to 0..255 and then scaled by the opacity setting; at 80 percent,
     * 128 becomes round(102.4) = 102.
     */
    public int alphaOf(int alpha) {
        float c = RangesKt.coerceIn(alpha, 0, 255);
        return RangesKt.coerceIn(MathKt.roundToInt((userSettings.coerceInRange().opacityPercent / 100.0F) * c), 0, 255);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Used as the top edge of the drawing area: the largest of 10dp, 2 percent of the view height
     * and the control inset. At density 3 and height 1080 it is max(30, 21.6, inset).
     */
    public final float laneHeight() {
        return Math.max(Math.max(density * 10.0F, getHeight() * 0.02F), controlAvoidanceTopInset);
    }

    /**
     * Unlike currentTime, this clock ignores playbackRate. Launch stamps and scroll progress use
     * it, so an item always takes speed.value of real time to cross the screen, whatever the
     * playback rate.
     */
    public final long getPlaybackPosition() {
        if (!playing) {
            return pausedPosition;
        }
        long elapsed = SystemClock.elapsedRealtime() - stateRealtime;
        return pausedPosition + (elapsed < 0 ? 0L : elapsed);
    }

    /**
     * Example: an anchor at 10000 ms, 2000 ms of real time later, at rate 1.5, gives 10000 + 3000
     * = 13000. A negative gap, where the clock read is behind the anchor, counts as 0.
     */
    public final long currentTime() {
        if (!playing) {
            return anchorPosition;
        }
        long elapsed = SystemClock.elapsedRealtime() - anchorRealtime;
        if (elapsed < 0) {
            elapsed = 0;
        }
        return anchorPosition + (long) (elapsed * playbackRate);
    }

    public final void rebuildLayout(String str) {
        float laneHeight;
        DanmakuWindow window = dataWindow;
        List finalItems = EmptyList.INSTANCE;

        float safeWidth = scaledDensity;
        // Without a window the layout is emptied and rowHeight falls back to the larger of 16sp
        // and the font setting, times 1.35.
        if (window == null) {
            layoutItems = finalItems;
            rowHeight = Math.max((safeWidth >= 0.0F ? safeWidth : 0.0F) * 16.0F, userSettings.fontSizeSp * safeWidth) * 1.35F;
            return;
        }
        long startMs = window.fromMs;
        long endMs = window.toMs;
        List windowItems = window.items;

        ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(windowItems, 10));
        for (DanmakuItem rawItem : (List<DanmakuItem>) windowItems) {
            int textSizeSp = rawItem.fontSize;
            String text = rawItem.content;
            // The user's size is clamped to 12..24sp and expressed relative to 16. Each item's
            // size is scaled by 0.64 and kept between 12 and 26 times that ratio; for example,
            // fontSize 25 at 16sp gives 16sp, which is 48 px at scaledDensity 3.
            float fontScale = RangesKt.coerceIn(userSettings.fontSizeSp, 12.0F, 24.0F) / 16.0F;
            float scaledSize = RangesKt.coerceIn(textSizeSp * 0.64F * fontScale, 12.0F * fontScale, fontScale * 26.0F) * safeWidth;
            Paint paint = textPaint;

            paint.setTextSize(scaledSize);
            String paramKey = rawItem.sourceId;
            String finalKey = paramKey;

            // Items without a sourceId get a key of time, mode and text, so identical comments at
            // the same moment share one key and show only once.
            if (paramKey == null) {
                finalKey = rawItem.timeMs + ":" + rawItem.sourceMode + ":" + text;
            }
            float textWidth = paint.measureText(text);
            list2.add(new RenderItem(rawItem, finalKey, scaledSize, textWidth));
        }

        SortComparator sortComparator = new SortComparator(2);
        Iterable renderItems = CollectionsKt.sortedWith(list2, sortComparator);

        // Before layout the view has no size, so a 360dp height and a 10dp top stand in for the
        // real ones.
        int screenHeight = getHeight();
        Integer generalSize = screenHeight;
        if (screenHeight <= 0) {
            generalSize = null;
        }

        if (generalSize != null) {
            screenHeight = generalSize;
        } else {
            screenHeight = MathKt.roundToInt(360.0F * density);
        }

        if (getHeight() > 0) {
            laneHeight = laneHeight();
        } else {
            laneHeight = 10.0F * density;
        }

        Float maxTextSize;
        Iterator iterator = renderItems.iterator();
        if (!iterator.hasNext()) {
            maxTextSize = null;
        } else {
            float largestTextSize = ((RenderItem) iterator.next()).textSizePx;

            while (iterator.hasNext()) {
                largestTextSize = Math.max(largestTextSize, ((RenderItem) iterator.next()).textSizePx);
            }
            maxTextSize = largestTextSize;
        }

        // rowHeight follows the largest measured text size, with a floor of 16sp; with a 48 px
        // maximum it is 48 × 1.35 = 64.8 px.
        float scaledSpFont = Math.max((safeWidth >= 0.0F ? safeWidth : 0.0F) * 16.0F, maxTextSize != null ? maxTextSize.floatValue() : userSettings.fontSizeSp * safeWidth);
        float estimatedRowHeight = scaledSpFont * 1.35F;
        rowHeight = estimatedRowHeight;
        float displayArea = userSettings.displayArea.value;

        if (!(estimatedRowHeight <= 0.0F)) {
            float gapMinimum = (screenHeight < 0 ? 0 : screenHeight);
            float safeTopInset = (laneHeight < 0.0F ? 0.0F : laneHeight);
            float maxHeightCap = RangesKt.coerceIn(displayArea, 0.25F, 1.0F) * gapMinimum + safeTopInset;
            Math.max(1, (int) (((maxHeightCap > gapMinimum ? gapMinimum : maxHeightCap) - laneHeight) / estimatedRowHeight));
        }

        // Lane count for an 18sp base row, used to budget how many items the window may hold.
        float baseRowHeight = RangesKt.coerceIn(userSettings.fontSizeSp, 12.0F, 24.0F) / 16.0F * 18.0F * (safeWidth >= 0.0F ? safeWidth : 0.0F) * 1.35F;
        float areaFraction = userSettings.displayArea.value;
        int laneCount;
        if (baseRowHeight <= 0.0F) {
            laneCount = 1;
        } else {
            float customHeightValue = (screenHeight < 0 ? 0 : screenHeight);
            float heightAlignValue = (laneHeight < 0.0F ? 0.0F : laneHeight);
            float cappedHeightValue = RangesKt.coerceIn(areaFraction, 0.25F, 1.0F) * customHeightValue + heightAlignValue;
            // The lanes fit between the top edge and the area bottom, capped at the view height.
            // For example, height 1000, top 30, area 0.5 and an 18sp row at scaledDensity 3 (72.9
            // px): bottom 530, and (530 − 30) / 72.9 gives 6 lanes.
            laneCount = Math.max(1, (int) (((cappedHeightValue > customHeightValue ? customHeightValue : cappedHeightValue) - laneHeight) / baseRowHeight));
        }

        int viewWidth = getWidth();
        Integer layoutSizeWidth = viewWidth;
        if (viewWidth <= 0) {
            layoutSizeWidth = null;
        }

        // Width in dp; the view falls back to 390dp before layout, and 390dp is also the width
        // that normalizes to 1.
        float widthDp = (layoutSizeWidth != null ? layoutSizeWidth.intValue() : MathKt.roundToInt(density * 390.0F)) / density;
        long totalDurationMs = endMs - startMs;
        float animDuration = playbackRate;

        float factorEndWidth = quality.factor;
        DanmakuSettings userSettingsThing = userSettings;

        float clampedCap = userSettingsThing.densityMode.scale;
        long temporaryChange = userSettingsThing.speed.value;
        float combined = quality.maxRate;

        float widthNormalize = RangesKt.coerceIn((widthDp < 1.0F ? 1.0F : widthDp) / 390.0F, 0.72F, 1.5F);
        float heightNormalize = RangesKt.coerceIn(clampedCap, 0.75F, 1.5F);
        // Allowed items per second. With 6 lanes, normal width, 10 s speed, factor 1 and density
        // scale 1: 6 × 4 / 10 = 2.4. That is kept between 1.5 and min(3, maxRate floored at 1.5),
        // then divided by the playback rate clamped to 0.5..4, so faster playback keeps fewer
        // items per media second.
        float baseRate = (laneCount < 1 ? 1 : laneCount) * 4.0F * widthNormalize / (RangesKt.coerceIn(temporaryChange, 5000L, 15000L) / 1000.0F);
        float ratePerSecond = RangesKt.coerceIn(RangesKt.coerceIn(factorEndWidth, 0.75F, 1.25F) * baseRate * heightNormalize, heightNormalize * 1.5F,
                Math.min(heightNormalize * 3.0F, combined < 1.5F ? 1.5F : combined)) / RangesKt.coerceIn(animDuration, 0.5F, 4.0F);
        // The burst allowance is twice the rate, rounded up and kept in 3..6; 2.4 per second gives
        // 5.
        int burstCount = RangesKt.coerceIn((int) (float) Math.ceil(2.0F * ratePerSecond), 3, 6);
        float burstLimit = burstCount;

        // Total budget for the window: seconds spanned times the rate, plus one burst. A 60 s
        // window at 2.4/s with burst 5 keeps at most ceil(144 + 5) = 149 regular items.
        int maxListSize = (int) (float) Math.ceil((totalDurationMs < 1L ? 1L : totalDurationMs) / 1000.0F * ratePerSecond + burstLimit);
        ArrayList regularItems = new ArrayList();
        for (Object thing : renderItems) {
            RenderItem item = (RenderItem) thing;
            if (!item.item.local) {
                regularItems.add(thing);
            }
        }

        ArrayList highlightedItems = new ArrayList();
        for (Object thing : renderItems) {
            RenderItem item = (RenderItem) thing;
            if (item.item.local) {
                highlightedItems.add(thing);
            }
        }

        // Local items skip the time filter and per-second thinning; only the first burstCount of
        // them, in sorted order, are kept.
        List keptHighlighted = CollectionsKt.take(highlightedItems, burstCount);
        BoundedBuffer buffer = new BoundedBuffer(24);
        // buffer's result for an item is compared against the window span in ms. Items outside
        // [start, start + span) are dropped before grouping.
        if (!regularItems.isEmpty()) {
            long startIdx = startMs < 0 ? 0L : startMs;
            long endIdx = startIdx + (totalDurationMs < 1L ? 1L : totalDurationMs);
            LinkedHashMap linkedHashThing = new LinkedHashMap();
            ArrayList arrayList2 = new ArrayList();

            Iterator regularIterator = regularItems.iterator();
            int indexController = 0;
            while (regularIterator.hasNext()) {
                Object thing = regularIterator.next();
                IndexedValue rq = new IndexedValue(indexController, thing);
                long bufferInsideId = ((Number) buffer.invoke(thing)).longValue();
                if (startIdx <= bufferInsideId && bufferInsideId < endIdx) {
                    arrayList2.add(rq);
                }
                indexController++;
            }

            CastCommand castCommand = new CastCommand(1, buffer);
            Iterable stuffArray = CollectionsKt.sortedWith(arrayList2, new CastCommand(2, castCommand));
            Iterator appItem = stuffArray.iterator();

            // Group the items by the second they start in.
            while (appItem.hasNext()) {
                Object dd = ((IndexedValue) appItem.next()).getValue();
                // Example: with the window at 60000, an item at 62500 falls into second 2.
                // Grouping follows the sorted order, so second keys are inserted as they first
                // appear.
                Long secOffset = (((Number) buffer.invoke(dd)).longValue() - startIdx) / 1000L;
                Object anys = linkedHashThing.get(secOffset);
                if (anys == null) {
                    anys = new ArrayList();

                    linkedHashThing.put(secOffset, anys);
                }
                ((List) anys).add(dd);
            }

            // Keep an evenly spread share of each second, limited by the allowed rate.
            ArrayList listObjectData = new ArrayList(Math.min(regularItems.size(), maxListSize));
            // Credit carried into the first second: at most one burst, or the rate rounded up. At
            // 2.4/s with burst 5 it starts at 3.
            float max = Math.min(burstLimit, (float) Math.ceil(ratePerSecond));
            Set stringLists = linkedHashThing.entrySet();
            Iterator entryLoad = stringLists.iterator();
            long previousSecond = 0L;
            while (entryLoad.hasNext()) {
                Map.Entry thing = (Map.Entry) entryLoad.next();
                long theKey = ((Number) thing.getKey()).longValue();
                List lit = (List) thing.getValue();
                if (listObjectData.size() < maxListSize) {
                    long deltaSec = theKey - previousSecond;
                    if (deltaSec < 0) {
                        deltaSec = 0;
                    }
                    // Credit grows by the rate for each second since the last kept group and is
                    // capped at one burst. A group 2 s after the last, with 0.4 credit left, gets
                    // min(5, 2 × 2.4 + 0.4) = 5.
                    float rateSec = Math.min(burstLimit, deltaSec * ratePerSecond + max);
                    // Never more than the group holds, the whole-number credit, or what is left of
                    // maxListSize; once the budget is used up, later groups are skipped.
                    int takeCount = Math.min(lit.size(), Math.min((int) (float) Math.floor(rateSec), maxListSize - listObjectData.size()));
                    if (takeCount <= 0) {
                        lit = EmptyList.INSTANCE;
                    } else if (lit.size() > takeCount) {
                        // Picks are spread evenly over the group instead of taking its head: 7
                        // items with 3 to take give a ratio of 2.33 and indices 0, 2 and 4.
                        double ratio = (double) lit.size() / takeCount;
                        ArrayList arrayFilter = new ArrayList(takeCount);
                        for (int i = 0; i < takeCount; i++) {
                            int filterIndex = (int) Math.floor(i * ratio);
                            int listLastIndex = CollectionsKt.getLastIndex(lit);
                            arrayFilter.add(lit.get(Math.min(filterIndex, listLastIndex)));
                        }
                        lit = arrayFilter;
                    }
                    listObjectData.addAll(lit);
                    // Unused fractional credit carries to the next group, so a rate such as 2.4
                    // averages out across seconds.
                    max = rateSec - takeCount;
                    previousSecond = theKey;
                }
            }
            finalItems = listObjectData;
        }
        SortComparator listSortOne = new SortComparator(3);
        // Kept local items are merged back in and the whole list is sorted again before it becomes
        // layoutItems.
        List combinedItems = CollectionsKt.plus(finalItems, keptHighlighted);
        layoutItems = CollectionsKt.sortedWith(combinedItems, listSortOne);

        windowItems.size();
        layoutItems.size();
        DensityMode densityMode = userSettings.densityMode;
        DanmakuSpeed danmakuSpeed = userSettings.speed;
        RangesKt.coerceIn(userSettings.displayArea.value, 0.25F, 1.0F);
    }

    public final void setWindow(DanmakuWindow window) {
        DanmakuWindow prevWindow = dataWindow;
        Object prevId = prevWindow != null ? prevWindow.episodeId : null;
        // Only a change of episodeId clears active items and shown keys. A new window for the same
        // episode leaves items on screen running, and the kept keys stop overlap items from
        // showing twice.
        boolean idChanged = !Intrinsics.areEqual(prevId, window != null ? window.episodeId : null);
        dataWindow = window;
        // The layout is rebuilt before the index is recomputed, since recomputeIndex searches the
        // new layoutItems.
        rebuildLayout("window");
        recomputeIndex(currentTime(), idChanged, idChanged);
        invalidate();
    }

    /**
     * The flags decide what survives: clearing removes on-screen items and restarts lane rotation,
     * while refiltering forgets which keys were shown.
     */
    public void recomputeIndex(long playbackPosition, boolean refilterDanmaku, boolean clearActiveDanmaku) {
        if (clearActiveDanmaku) {
            activeDanmaku.clear();
        }
        int low = 0;
        if (clearActiveDanmaku) {
            nextLane = 0;
        }

        if (refilterDanmaku) {
            blockedKeys.clear();
        }

        // The search starts 1200 ms before the given time, so after a seek or rebuild items from
        // the last moment can still launch, at most about 1.2 s late.
        long offset = playbackPosition - 1200L;
        Long target = offset;

        int layoutSize = layoutItems.size();

        // Binary search for the first item starting at or after the target time.
        int high = layoutSize - 1;
        int mid;
        while (true) {
            if (low > high) {
                mid = -(low + 1);
                break;
            }

            mid = (low + high) >>> 1;
            long itemTime = ((RenderItem) layoutItems.get(mid)).item.timeMs;

            int result = ComparisonsKt.compareValues(itemTime, target);
            if (result < 0) {
                low = mid + 1;
                continue;
            }
            if (result <= 0) {
                break;
            }
            high = mid - 1;
        }

        // On a miss, mid is −(low + 1), and this recovers low, the insertion point. With a 1200 ms
        // target and items at 500, 1000, 1500 and 2000, it is index 2.
        int newIndex = -mid - 1;
        if (mid >= 0) {
            newIndex = mid;
        }

        currentIndex = newIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enabled) {
            return;
        }
        // Lanes and positions depend on the view size, so nothing is drawn before layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        long playbackPosition = getPlaybackPosition();
        ArrayList activeItems = activeDanmaku;

        // Walks backwards so that removing an entry does not shift the ones still to be checked.
        for (int i = CollectionsKt.getLastIndex(activeItems); -1 < i; i--) {
            if (playbackPosition - ((ActiveItem) activeItems.get(i)).launchedAtClockMs >= userSettings.speed.value) {
                activeItems.remove(i);
            }
        }

        boolean isPlaying = playing;
        float bufferedDensity = density;
        // New items launch only while playing; when paused, the active items are still drawn in
        // place because the clock is frozen.
        if (isPlaying) {
            long currentTime = currentTime();
            List bufferedList = layoutItems;

            if (!bufferedList.isEmpty()) {
                float laneHeight = laneHeight();
                float rowHeight = this.rowHeight;
                int heightData = getHeight();
                float densityData = userSettings.displayArea.value;
                int laneCount;
                if (rowHeight <= 0.0F) {
                    laneCount = 1;
                } else {
                    float viewHeight = heightData < 0 ? 0 : heightData;
                    float safeTop = laneHeight < 0.0F ? 0.0F : laneHeight;
                    float areaBottom = RangesKt.coerceIn(densityData, 0.25F, 1.0F) * viewHeight + safeTop;
                    // Same lane count as in rebuildLayout, but using the current rowHeight instead
                    // of the 18sp base row.
                    laneCount = Math.max(1, (int) (((areaBottom > viewHeight ? viewHeight : areaBottom) - laneHeight) / rowHeight));
                }
                while (true) {
                    if (currentIndex >= layoutItems.size()) {
                        break;
                    }
                    RenderItem renderItem = (RenderItem) layoutItems.get(currentIndex);
                    DanmakuItem dmItem = renderItem.item;
                    String itemString = renderItem.key;
                    // Items up to 100 ms ahead of currentTime launch now; later ones stop the scan
                    // until a later frame.
                    if (dmItem.timeMs > currentTime + 100) {
                        break;
                    }
                    // An item whose key has already been shown is skipped for good and is not
                    // retried.
                    if (blockedKeys.contains(itemString)) {
                        currentIndex++;
                        continue;
                    }
                    float minGap = 12.0F * bufferedDensity;
                    int laneValue = nextLane;
                    int boundData = renderItem.item.sourceMode;
                    int maxNumOfLanes = laneCount < 1 ? 1 : laneCount;

                    // Mode 4 tries lanes from the bottom, mode 5 from the top, others rotate from the next lane.
                    int[] scrollBase;
                    if (boundData == 4) {
                        scrollBase = new int[maxNumOfLanes];
                        for (int i = 0; i < maxNumOfLanes; i++) {
                            scrollBase[i] = maxNumOfLanes - 1 - i;
                        }
                    } else if (boundData == 5) {
                        scrollBase = new int[maxNumOfLanes];
                        for (int i = 0; i < maxNumOfLanes; i++) {
                            scrollBase[i] = i;
                        }
                    } else {
                        int baseLane = (laneValue < 0 ? 0 : laneValue);
                        scrollBase = new int[maxNumOfLanes];
                        for (int i = 0; i < maxNumOfLanes; i++) {
                            scrollBase[i] = (baseLane + i) % maxNumOfLanes;
                        }
                    }

                    // The first lane in the chosen order that passes every check against live
                    // items in that lane wins.
                    Integer optLane = null;
                    for (int scrollEnd = 0; scrollEnd < scrollBase.length; scrollEnd++) {
                        int candidateLane = scrollBase[scrollEnd];
                        Iterator collectionIter = activeItems.iterator();
                        boolean laneFree = true;
                        while (collectionIter.hasNext()) {
                            ActiveItem activeItem = (ActiveItem) collectionIter.next();
                            RenderItem configItem = activeItem.renderItem;
                            if (activeItem.lane != candidateLane) {
                                continue;
                            }
                            long offset = playbackPosition - activeItem.launchedAtClockMs;
                            // Items whose time has run out no longer block the lane, even before
                            // the pruning pass removes them.
                            if (offset >= userSettings.speed.value) {
                                continue;
                            }
                            int otherMode = configItem.item.sourceMode;
                            if (otherMode != 4 && otherMode != 5 && boundData != 4 && boundData != 5) {
                                // Two scrolling items share a lane if the new one leaves enough gap
                                // and cannot catch up before the older one has left the screen.
                                float spacePoolFloat = getWidth();
                                float prevWidth = configItem.textWidthPx;
                                float newWidth = renderItem.textWidthPx;
                                long threshold = userSettings.speed.value;
                                if (!(spacePoolFloat <= 0.0F)) {
                                    float elapsedSec = (offset < 0L ? 0L : offset) / 1000.0F;
                                    float durationSec = RangesKt.coerceIn(threshold, 5000L, 15000L) / 1000.0F;
                                    float prevSpeed = (spacePoolFloat + prevWidth) / durationSec;
                                    float newSpeed = (spacePoolFloat + newWidth) / durationSec;
                                    // This reduces to the gap between the right screen edge and
                                    // the previous item's tail. For width 1000, a 200 px item, 10
                                    // s and 3 s elapsed: speed 120 px/s, gap 360 − 200 = 160. A
                                    // 400 px newcomer moves at 140 px/s and needs 160 / 20 = 8 s
                                    // to close it; only 7 s remain, so the lane is free.
                                    float remainRatio = spacePoolFloat - (spacePoolFloat - prevSpeed * elapsedSec + prevWidth);
                                    if (!(remainRatio < minGap)) {
                                        if (!(newSpeed <= prevSpeed)) {
                                            float catchUp = remainRatio / (newSpeed - prevSpeed);
                                            float remaining = durationSec - elapsedSec;
                                            if (remaining < 0.0F) {
                                                remaining = 0.0F;
                                            }
                                            laneFree = catchUp >= remaining;
                                        } else {
                                            laneFree = true;
                                        }
                                    } else {
                                        laneFree = false;
                                    }
                                } else {
                                    laneFree = false;
                                }
                            } else {
                                // A fixed-position item never shares a lane with any live item,
                                // and no item shares a lane with a live fixed one.
                                laneFree = false;
                            }
                            if (!laneFree) {
                                break;
                            }
                        }
                        if (laneFree) {
                            // Fixed-position items leave the rotation alone, so they do not
                            // disturb the spreading of scrolling items.
                            if (boundData != 4 && boundData != 5) {
                                nextLane = (candidateLane + 1) % (laneCount < 1 ? 1 : laneCount);
                            }
                            optLane = candidateLane;
                            break;
                        }
                    }
                    // If no lane is free, launching stops and currentIndex stays on this item, so
                    // it is tried again next frame rather than dropped.
                    if (optLane == null) {
                        break;
                    }

                    blockedKeys.add(itemString);
                    LinkedHashSet blockedKeysSet = blockedKeys;
                    // Keep the set of shown keys bounded by dropping the oldest ones.
                    while (blockedKeysSet.size() > 640) {
                        Iterator defaultIterator = blockedKeysSet.iterator();
                        if (defaultIterator.hasNext()) {
                            defaultIterator.next();
                            defaultIterator.remove();
                        }
                    }

                    // The launch stamp uses getPlaybackPosition, the same clock used for pruning
                    // and scroll progress.
                    activeItems.add(new ActiveItem(renderItem, optLane.intValue(), playbackPosition));
                    currentIndex++;
                }
            }
        }
        float top = laneHeight();
        int viewHeightPx = getHeight();
        float areaFraction = userSettings.displayArea.value;
        float viewHeight = (viewHeightPx < 0 ? 0 : viewHeightPx);
        float safeTop = (top < 0.0F ? 0.0F : top);
        // The drawing area runs from the top edge down by the display-area fraction of the height,
        // capped at the view height; text is clipped to it.
        float bottom = RangesKt.coerceIn(areaFraction, 0.25F, 1.0F) * viewHeight + safeTop;

        if (bottom > viewHeight) {
            bottom = viewHeight;
        }

        float trackHeight = rowHeight;
        int canvasSnapshot = canvas.save();
        canvas.clipRect(0.0F, top, (float) getWidth(), bottom);
        int activeSize = activeItems.size();
        int activeStart = 0;

        while (activeStart < activeSize) {
            ActiveItem moddedObject = (ActiveItem) activeItems.get(activeStart);
            activeStart++;
            RenderItem modRenderItem = moddedObject.renderItem;
            DanmakuItem danmakuItem = modRenderItem.item;
            long elapsed = playbackPosition - moddedObject.launchedAtClockMs;
            // Lane n draws its baseline at top + (n + 1) × rowHeight, so the first lane's text
            // sits fully below the top edge.
            float itemY = (moddedObject.lane + 1) * trackHeight + top;
            float itemWidth = modRenderItem.textWidthPx;
            int mode = danmakuItem.sourceMode;
            float itemX;
            if (mode != 4 && mode != 5) {
                long duration = userSettings.speed.value;
                if (elapsed < 0L) {
                    elapsed = 0L;
                }
                // Scrolling items move from the right edge until fully off the left over the
                // clamped duration. For width 1000, text 200, 10 s and 5 s elapsed: 1000 − 1200 ×
                // 0.5 = 400.
                float progress = RangesKt.coerceIn((float) elapsed / RangesKt.coerceIn(duration, 5000L, 15000L), 0.0F, 1.0F);
                itemX = getWidth() - (getWidth() + itemWidth) * progress;
            } else {
                // Modes 4 and 5 stay centered horizontally in their lane.
                itemX = (getWidth() - itemWidth) / 2.0F;
            }
            float componentSize = modRenderItem.textSizePx;
            Paint paintComponent = textPaint;
            paintComponent.setTextSize(componentSize);
            boolean itemCheck = danmakuItem.local;
            String danmakuText = danmakuItem.content;
            int colorRaw = danmakuItem.color;
            int finalColor;
            // Local items use the theme accent. Other items use the low 24 bits of their color as
            // RGB; the alpha comes from alphaOf.
            if (itemCheck) {
                finalColor = themeAccent;
            } else {
                int red = colorRaw >> 16;
                int green = colorRaw >> 8 & 0xff;
                int blue = colorRaw & 0xFF;
                finalColor = Color.rgb(red & 0xFF, green, blue);
            }
            // Highlighted and colored items get a framed background box.
            if (itemCheck || colorRaw != 0xFFFFFF) {
                float padX = 3.0F * bufferedDensity;
                float padY = 1.5F * bufferedDensity;
                Paint.FontMetrics completeMetrics = paintComponent.getFontMetrics();

                float boxLeft = itemX - padX;
                float boxTop = completeMetrics.ascent + itemY - padY;
                float boxBottom = completeMetrics.descent + itemY + padY;

                paintComponent.setStyle(Paint.Style.FILL);
                // A translucent black fill, then a one-dp outline in the item's color, sized from
                // the font's ascent and descent around the baseline.
                paintComponent.setColor(Color.argb(alphaOf(128), 0, 0, 0));
                float boxRight = itemX + itemWidth + padX;
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paintComponent);
                paintComponent.setStyle(Paint.Style.STROKE);
                paintComponent.setStrokeWidth(bufferedDensity);

                paintComponent.setColor(ColorUtils.setAlphaComponent(finalColor, alphaOf(255)));
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paintComponent);
            }

            // A dark stroke is drawn under the fill so the text stays readable on bright video;
            // both follow the opacity setting.
            paintComponent.setStyle(Paint.Style.STROKE);
            paintComponent.setStrokeWidth(Math.max(1.25F, 0.9F * bufferedDensity));
            paintComponent.setColor(Color.argb(alphaOf(205), 0, 0, 0));
            canvas.drawText(danmakuText, itemX, itemY, paintComponent);
            paintComponent.setStyle(Paint.Style.FILL);
            paintComponent.setColor(ColorUtils.setAlphaComponent(finalColor, alphaOf(255)));
            canvas.drawText(danmakuText, itemX, itemY, paintComponent);
        }

        canvas.restoreToCount(canvasSnapshot);
        // Frames are posted only while playing and while items are on screen or still waiting in
        // layoutItems; otherwise drawing stops until something invalidates the view.
        if (!playing) {
            return;
        }
        if (activeItems.isEmpty()) {
            if (currentIndex >= layoutItems.size()) {
                return;
            }
        }

        postInvalidateOnAnimation();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old size zero) and same-size calls are ignored; a real resize changes
        // lane count and widths, so layout and on-screen items are rebuilt.
        if (oldw <= 0 || oldh <= 0 || w <= 0 || h <= 0) {
            return;
        }
        if (w == oldw && h == oldh) {
            return;
        }
        long currentTime = currentTime();
        rebuildLayout("viewport");
        recomputeIndex(currentTime, true, true);
        // An unforced sync, so a resize triggers a request only if the throttle and window edges
        // allow it.
        syncPosition(this, durationMs, 1);
        if (playing) {
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
    }

    public final void setControlAvoidanceTopInset(int inset) {
        // Negative insets become 0, and an unchanged value does nothing. A new inset moves the
        // lanes, so on-screen items are cleared, but the layout is not rebuilt.
        int safeInset = inset < 0 ? 0 : inset;
        if (controlAvoidanceTopInset == safeInset) {
            return;
        }
        controlAvoidanceTopInset = safeInset;
        recomputeIndex(currentTime(), true, true);
        getHeight();
        if (playing) {
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
    }

    public final void setDanmakuEnabled(boolean enable) {
        if (enabled == enable) {
            return;
        }
        enabled = enable;
        // INVISIBLE keeps the view's size, so lane geometry stays valid while it is off.
        setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        recomputeIndex(currentTime(), true, true);
        if (enable) {
            // Enabling forces a window request with the length ignored, so it falls back to
            // durationMs.
            syncPosition(this, 0L, 2);
            invalidate();
        }
    }

    public final void setPlaybackRate(float value) {
        // The time is read before the rate changes and re-anchored to now, so currentTime stays
        // continuous. For example, at 12000 the old rate applies up to that point and the new rate
        // after it.
        long current = currentTime();
        float rate = RangesKt.coerceIn(value, 0.25F, 4.0F);
        boolean changed = Math.abs(playbackRate - rate) >= 0.01F;
        playbackRate = rate;
        anchorPosition = current;
        anchorRealtime = SystemClock.elapsedRealtime();
        // Changes under 0.01 still re-anchor but skip the rebuild; so does any change while no
        // window is loaded.
        if (!changed || dataWindow == null) {
            return;
        }
        rebuildLayout("playback_rate");
        // Nothing is cleared: items on screen keep scrolling, and only the thinned list and the
        // index change.
        recomputeIndex(current, false, false);
        if (playing) {
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
    }

    public final void setThemeAccent(int color) {
        themeAccent = color;
        invalidate();
    }

    public final void setUserSettings(DanmakuSettings danmakuSettings) {
        // Settings are brought into range before comparing, so input that clamps to the current
        // values causes no rebuild.
        DanmakuSettings clamped = danmakuSettings.coerceInRange();
        DanmakuFontWeight weight = clamped.fontWeight;
        if (Intrinsics.areEqual(userSettings, clamped)) {
            return;
        }
        long current = currentTime();
        userSettings = clamped;
        textPaint.setTypeface(typefaceFor(weight));
        rebuildLayout("user_settings");
        // Font, speed, density or area may have changed, so lanes and sizes are stale; on-screen
        // items and shown keys are reset.
        recomputeIndex(current, true, true);
        if (playing) {
            postInvalidateOnAnimation();
            return;
        }
        invalidate();
    }

    public final void setWindowRequestListener(WindowRequestListener windowRequestListener) {
        this.windowRequestListener = windowRequestListener;
    }
}
