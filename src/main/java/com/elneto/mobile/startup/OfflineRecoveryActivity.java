/*
 * Builds the offline recovery screen from the activity_offline_recovery layout and colors it from
 * the palette returned by getPalette. onCreate styles the system bars twice through an
 * SDK-specific window controller and fills in the title and description from the reason extra. It
 * then adds retry and download buttons and lays out one button per route candidate in rows of two.
 * onWindowFocusChanged repeats the second bar styling whenever the window gains focus. Every
 * button comes from createActionButton, and onCreate ends by posting two LayoutAdjuster tasks.
 */
package com.elneto.mobile.startup;

import app.display.MiscUtils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baipiaozhe.R;

import d2.h1_2;
import d2.g1_2;
import d2.i1_2;
import androidx.core.view.ViewCompat;

import insets.InsetsPadding;

import app.download.DownloadThemePalette;

import app.lang.SynchronizedLazy;

import app.lantano.NativeJsonHelpers;

import collections.WindowedIteratorTask;

import sequences.SequenceIterator;

import app.player.RouteSwitchTask;

import h.k_2;

import app.compat.DelegatingHolder;

import kotlin.jvm.functions.Function0;

import app.diagnostics.ClickAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.WeakHashMap;

import app.startup.LayoutAdjuster;
import app.startup.StartupConfig;
import app.startup.OfflineRecoveryTask;
import app.startup.StartupRoute;

import o0.e_2;
import kotlin.collections.CollectionsKt;

/**
 * Recovery screen shown when startup cannot reach the service. The title and text depend on the
 * "elneto.offline.reason" extra, and it offers retry, download management and one button per
 * route candidate.
 */
public final class OfflineRecoveryActivity extends k_2 {
    public static final int DEFAULT_FLAGS = 0;

    public long lastUpdateTime;
    public final SynchronizedLazy palette;

    public LinearLayout contentContainer;
    public ScrollView actionScroll;
    public LinearLayout actionPanel;
    public LinearLayout primaryActions;
    public LinearLayout secondaryActions;

    public TextView description;

    public OfflineRecoveryActivity() {
        SynchronizedLazy lazy = new SynchronizedLazy(new OfflineRecoveryTask(this, 2));
        this.palette = lazy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeJsonHelpers.hideSystemBars(getWindow());
        getWindow().setStatusBarColor(getPalette().background);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        u5.i decorHolder = new u5.i(decorView);
        e_2 controller;
        // The controller class is chosen by SDK level in four bands: 35 and up, 30 to 34, 26 to
        // 29, and below 26. For example, API 33 gets g1_2 with mode 1. The same choice is repeated
        // below and in onWindowFocusChanged.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new i1_2(window, decorHolder, 1);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new g1_2(window, decorHolder, 1);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new h1_2(window, decorHolder, 0);
        } else {
            controller = new g1_2(window, decorHolder, 0);
        }
        // Both flags passed to the first controller are the inverse of the palette's isDark, so a
        // light palette passes true.
        controller.A(!getPalette().isDark);
        controller.z(!getPalette().isDark);
        // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It is cleared before the second
        // controller is configured, and onWindowFocusChanged keeps the same clear-then-configure
        // order.
        getWindow().clearFlags(1024);
        Window window2 = getWindow();
        View decorView2 = getWindow().getDecorView();
        u5.i decorHolder2 = new u5.i(decorView2);
        e_2 controller2;
        if (Build.VERSION.SDK_INT >= 35) {
            controller2 = new i1_2(window2, decorHolder2, 1);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller2 = new g1_2(window2, decorHolder2, 1);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller2 = new h1_2(window2, decorHolder2, 0);
        } else {
            controller2 = new g1_2(window2, decorHolder2, 0);
        }
        controller2.B();
        controller2.D();
        controller2.z(false);
        controller2.l(2);
        setContentView(R.layout.activity_offline_recovery);
        View root = findViewById(R.id.offlineRoot);
        // The three colors are spaced evenly from top to bottom, so surface at the top blends into
        // background by the middle and stays background down to the bottom.
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getPalette().surface, getPalette().background, getPalette().background}));
        InsetsPadding insetsPadding = new InsetsPadding(10);
        WeakHashMap viewCache = ViewCompat.a;
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsPadding);
        View contentView = findViewById(R.id.offlineContentContainer);
        this.contentContainer = (LinearLayout) contentView;
        View scrollView = findViewById(R.id.offlineActionScroll);
        this.actionScroll = (ScrollView) scrollView;
        View panelView = findViewById(R.id.offlineActionPanel);
        this.actionPanel = (LinearLayout) panelView;
        View primaryView = findViewById(R.id.offlinePrimaryActions);
        this.primaryActions = (LinearLayout) primaryView;
        View secondaryView = findViewById(R.id.offlineSecondaryActions);
        this.secondaryActions = (LinearLayout) secondaryView;
        ((TextView) findViewById(R.id.offlineTitle)).setTextColor(getPalette().text);
        View descriptionView = findViewById(R.id.offlineDesc);
        ((TextView) descriptionView).setTextColor(getPalette().muted);
        this.description = (TextView) descriptionView;
        // Requested after the listener was installed on the root, so a fresh insets pass reaches
        // it.
        ViewCompat.requestApplyInsets(root);
        String reason = getIntent().getStringExtra("elneto.offline.reason");
        // The negated checks reduce to the reason equalling "no_network". A "no_available_route"
        // reason gets the second message, and null, empty or any other value gets the third.
        if (!(reason == null || reason.length() == 0 || !reason.equals("no_network"))) {
            ((TextView) findViewById(R.id.offlineTitle)).setText("网络不可用");
            this.description.setText("当前没有可用网络。你仍然可以进入下载管理并播放本地视频；网络恢复后可重试或选择回家线路。");
        } else if (!(reason == null || reason.length() == 0 || !reason.equals("no_available_route"))) {
            ((TextView) findViewById(R.id.offlineTitle)).setText("线路暂不可用");
            this.description.setText("网络可用，但当前线路连接失败。你可以重试、选择其他回家线路，或进入下载管理播放本地内容。");
        } else {
            ((TextView) findViewById(R.id.offlineTitle)).setText("服务暂时不可用");
            this.description.setText("线路或服务暂时无法连接。请选择回家线路重试，下载管理和本地播放不受影响。");
        }
        // Both action containers are emptied before filling, so only the buttons built here
        // remain.
        this.primaryActions.removeAllViews();
        TextView retryButton = createActionButton("重试", true, false, new OfflineRecoveryTask(this, 0));
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(54));
        // Retry is the only primary-styled button and sits at the top with no margin; download
        // management follows 10dp below it, and both are 54dp tall.
        retryParams.topMargin = 0;
        this.primaryActions.addView(retryButton, retryParams);
        TextView downloadButton = createActionButton("下载管理", false, false, new OfflineRecoveryTask(this, 1));
        int downloadSpacing = dp(10);
        LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(54));
        downloadParams.topMargin = downloadSpacing;
        this.primaryActions.addView(downloadButton, downloadParams);
        this.secondaryActions.removeAllViews();
        List candidates = (List) StartupConfig.candidates.getValue();
        // Split the route candidates into rows of two
        ArrayList rows;
        // RandomAccess lists are chunked by index. The capacity is size / 2 plus one for an odd
        // size, and each row takes min(2, size - start) items, so five candidates give rows [0,1],
        // [2,3] and [4]. The start >= 0 test stops the loop if start += 2 overflows.
        if (candidates instanceof RandomAccess) {
            int size = candidates.size();
            int fullRows = size / 2;
            int partialRow = size % 2 == 0 ? 0 : 1;
            rows = new ArrayList<>(fullRows + partialRow);
            for (int start = 0; start >= 0 && start < size; start += 2) {
                int count = size - start;
                if (2 <= count) {
                    count = 2;
                }
                ArrayList chunk = new ArrayList<>(count);
                for (int offset = 0; offset < count; offset++) {
                    chunk.add(candidates.get(offset + start));
                }
                rows.add(chunk);
            }
        } else {
            rows = new ArrayList<>();
            Iterator iterator = candidates.iterator();
            Iterator chunks;
            // Other lists go through a windowed iterator built over the list's iterator. An empty
            // list uses the empty iterator instead, which leaves no rows.
            if (!iterator.hasNext()) {
                chunks = kotlin.collections.EmptyIterator.INSTANCE;
            } else {
                SequenceIterator sequenceIterator = new SequenceIterator();
                WindowedIteratorTask windowedTask = new WindowedIteratorTask(iterator, sequenceIterator);
                windowedTask.completion = sequenceIterator;
                sequenceIterator.nextStep = windowedTask;
                chunks = sequenceIterator;
            }
            while (chunks.hasNext()) {
                rows.add((List) chunks.next());
            }
        }
        int rowCount = rows.size();
        int index2 = 0;
        int position = 0;
        while (position < rowCount) {
            Object rowItem = rows.get(position);
            position++;
            int index3 = index2 + 1;
            // index2 counts rows; the negative check catches int overflow of that counter before
            // it is used.
            if (index2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            List sourceList = (List) rowItem;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            Iterator routeIterator = sourceList.iterator();
            int columnIndex = 0;
            while (routeIterator.hasNext()) {
                Object item = routeIterator.next();
                int columnIndex2 = columnIndex + 1;
                if (columnIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                StartupRoute route = (StartupRoute) item;
                // The route index is row * 2 + column, and the label uses that index plus one. For
                // example, the second button of the third row gets index 5 and the number 6, and
                // the same index 5 is passed to the RouteSwitchTask.
                int routerIndex = index2 * 2 + columnIndex;
                TextView routerButton = createActionButton(MiscUtils.concatIntAndString(routerIndex + 1, "回家线路"), false, true, new RouteSwitchTask(this, routerIndex, 1));
                // Zero width with weight 1 splits the row equally between buttons, and only a
                // later column gets the 10dp start gap.
                ViewGroup.MarginLayoutParams pros = new LinearLayout.LayoutParams(0, dp(50), 1.0f);
                if (columnIndex > 0) {
                    pros.setMarginStart(dp(10));
                }
                row.addView(routerButton, pros);
                columnIndex = columnIndex2;
            }
            // A lone last route gets an empty spacer with the same weight and gap, so its button
            // stays half width and lines up with the left column above.
            if (sourceList.size() == 1) {
                View spacer = new View(this);
                ViewGroup.MarginLayoutParams spacerParams = new LinearLayout.LayoutParams(0, dp(50), 1.0f);
                spacerParams.setMarginStart(dp(10));
                row.addView(spacer, spacerParams);
            }
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
            // Rows are 50dp tall with 10dp between them; the first row has no top margin.
            if (index2 > 0) {
                rowLp.topMargin = dp(10);
            }
            this.secondaryActions.addView(row, rowLp);
            index2 = index3;
        }
        // Both adjusters are posted to the views' message queues, so they run after onCreate
        // returns rather than inline.
        this.contentContainer.post(new LayoutAdjuster(this, 0));
        this.actionScroll.post(new LayoutAdjuster(this, 1));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus reapplies the flag clear and the second set of controller calls from
        // onCreate; losing focus does nothing beyond the superclass call.
        if (hasFocus) {
            getWindow().clearFlags(1024);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            u5.i decorHolder = new u5.i(decorView);
            e_2 controller;
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new i1_2(window, decorHolder, 1);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new g1_2(window, decorHolder, 1);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new h1_2(window, decorHolder, 0);
            } else {
                controller = new g1_2(window, decorHolder, 0);
            }
            controller.B();
            controller.D();
            controller.z(false);
            controller.l(2);
        }
    }

    public final TextView createActionButton(String text, boolean primary, boolean secondary, Function0 onClick) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // secondary selects 13sp text for route buttons and everything else gets 15sp, since
        // setTextSize(float) uses sp units.
        button.setTextSize(secondary ? 13.0f : 15.0f);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        // Font padding is turned off so the text centers within the fixed 50dp and 54dp heights
        // that the callers give.
        button.setIncludeFontPadding(false);
        // primary picks accentText on an accent fill and stroke; otherwise the normal text color,
        // surface fill and border stroke are used. The two flags are independent, and no caller
        // here sets both.
        button.setTextColor(primary ? getPalette().accentText : getPalette().text);
        int fillColor = primary ? getPalette().accent : getPalette().surface;
        int strokeColor = primary ? getPalette().accent : getPalette().border;
        float cornerRadius = dp(16);
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, rounded here by a 16dp radius and outlined by a
        // 1dp stroke.
        drawable.setShape(0);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(fillColor);
        drawable.setStroke(dp(1), strokeColor);
        button.setBackground(drawable);
        // The callback is wrapped in a ClickAction. The button is returned unattached, so the
        // caller supplies its layout params.
        button.setOnClickListener(new ClickAction(onClick, 1));
        return button;
    }

    /**
     * Multiplies by the display density and truncates: at density 1.5, dp(10) is 15 and dp(54) is
     * 81.
     */
    public final int dp(int value) {
        return (int) (((float) value) * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the lazy holder's value cast to DownloadThemePalette. The first read happens in
     * onCreate, when the status bar color is set.
     */
    public final DownloadThemePalette getPalette() {
        return (DownloadThemePalette) this.palette.getValue();
    }
}
