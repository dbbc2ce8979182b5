/*
 * Shows the app's downloads as a themed list that switches between a folder view and the task list
 * of one opened folder, and sends removals to the shared DownloadController and the download
 * service. refreshUi is the central path: it turns the controller's raw downloads into
 * DownloadTaskSnapshot objects, applies short-lived local overrides and computes counts. It then
 * pushes either folder rows or task rows into the adapter and updates the header, tabs, clear
 * button, empty text and bulk buttons. markPending and removeDownloads record overrides that
 * refreshUi honors for up to five seconds, so a tap shows its effect before the real download
 * state catches up. The state shared across calls is downloadItems, currentTab, groupFilter and
 * the two pending maps, and onCreate must run first because refreshUi needs the views and adapter
 * it creates.
 */
package com.elneto.mobile.download;

import app.display.MiscUtils;

import app.dispatch.DispatchRunnable;
import app.dispatch.ItemComparator;

import app.webview.ListenerHolder;

import app.factory.ServiceFactory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.camera.coroutines.CoverKeys;

import app.dlna.CallbackDispatcher;
import app.cache.stream.CaseFunction;


import com.baipiaozhe.R;

import d2.g1_2;
import d2.h1_2;
import d2.i1_2;
import androidx.core.view.ViewCompat;

import app.diagnostics.DiagnosticsTask;

import e3.InsetsListener;

import app.download.ActionClickListener;
import app.download.DownloadActionListener;
import app.download.DownloadController;
import app.download.DownloadFilter;
import app.download.DownloadFolder;
import app.download.DownloadListAdapter;
import app.download.DownloadTaskSnapshot;
import app.download.DownloadThemePalette;
import app.download.EpisodeOrder;
import app.download.OfflineDanmakuStore;
import app.download.PendingTaskStatus;
import app.download.SortComparator;
import app.download.TaskItem;

import app.lang.Failure;
import app.lang.SynchronizedLazy;

import app.lantano.NativeJsonHelpers;

import collections.CollectionOps;
import kotlin.collections.CollectionsKt;

import builders.ArrayListBuilder;

import h.k_2;
import h.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.util2.AppHelpers;

import org.json.JSONObject;

import offline.RawItem;
import androidx.media3.exoplayer.offline.DownloadService;

import camera.CameraUtils;

import kotlin.jvm.functions.Function0;

import errors.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import app.compat.DelegatingHolder;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * Screen state lives in the fields below; the view fields are filled in onCreate and checked
 * before use in refreshUi, which throws if one is still unset.
 */
public final class NativeDownloadManagerActivity extends k_2 {
    /**
     * Statuses counted by the pause-all button: any task in the current scope with one of these
     * enables that button and adds one to its count.
     */
    public static final Set ACTIVE_STATUSES = SetsKt.setOf(new String[]{"queued", "downloading", "restarting"});
    /**
     * Statuses counted by the resume-all button, used the same way as ACTIVE_STATUSES.
     */
    public static final Set PAUSED_OR_FAILED_STATUSES = SetsKt.setOf(new String[]{"paused", "failed"});

    public TextView headerTitleView;
    public TextView summaryView;
    public View filtersView;
    public Button activeButton;
    public Button completedButton;
    public View bulkActionsView;
    public Button pauseAllButton;
    public Button resumeAllButton;
    public TextView emptyView;
    public TextView clearButton;
    public View rootView;

    /**
     * Latest snapshots, with pending removals hidden and pending statuses applied; refreshUi
     * replaces the whole list on each run and getFilteredItems reads it.
     */
    public List<DownloadTaskSnapshot> downloadItems = CollectionsKt.emptyList();
    /**
     * Decides which folders the folder view shows; it has no effect while a group is open.
     */
    public DownloadFilter currentTab = DownloadFilter.ACTIVE;
    /**
     * groupKey of the opened folder, or null for the folder view; removeDownloads resets it to
     * null after a group removal.
     */
    public String groupFilter;
    public DownloadListAdapter adapter;
    /**
     * Download id to a PendingTaskStatus whose status is shown instead of the real one until its
     * expiry time or until refreshUi drops it.
     */
    public final LinkedHashMap pendingStatusOverrides = new LinkedHashMap<>();
    /**
     * Download id to an expiry time in milliseconds; ids here are left out of downloadItems while
     * the entry lasts.
     */
    public final LinkedHashMap pendingRemovals = new LinkedHashMap<>();
    /**
     * Posts refreshRunnable on the main looper, where the view updates in refreshUi have to run.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable refreshRunnable = new DispatchRunnable(5, this);
    /**
     * Orders the task rows inside an opened folder.
     */
    public final ItemComparator sortComparator = new ItemComparator(2);
    /**
     * Palette built on the first getAppTheme call and reused by every later call, including the
     * button styling methods.
     */
    public final SynchronizedLazy themeLazy = new SynchronizedLazy(new ServiceFactory(4, this));

    public final DownloadThemePalette getAppTheme() {
        return (DownloadThemePalette) this.themeLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and the back button share listener code 0; the other buttons below each get
        // their own code from 1 to 5.
        this.getOnBackPressedDispatcher().addCallback(this, new DownloadActionListener(this, 0));

        NativeJsonHelpers.hideSystemBars(this.getWindow());
        this.getWindow().setStatusBarColor(this.getAppTheme().background);
        // The status bar takes the theme background color and the navigation bar is made
        // transparent.
        this.getWindow().setNavigationBarColor(Color.TRANSPARENT);

        Window window = this.getWindow();
        u5.i decorHolder = new u5.i(this.getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        o0.e_2 controller;
        // Picks one of three controller classes by API level (35 and up, 30 to 34, 26 to 29),
        // reusing the 30 to 34 class below 26 with a different last argument; onResume and
        // onWindowFocusChanged make the same choice.
        if (sdkInt >= 35) {
            controller = new i1_2(window, decorHolder, 1);
        } else if (sdkInt >= 30) {
            controller = new g1_2(window, decorHolder, 1);
        } else if (sdkInt >= 26) {
            controller = new h1_2(window, decorHolder, 0);
        } else {
            controller = new g1_2(window, decorHolder, 0);
        }
        // Both calls get true for a light theme and false for a dark one.
        controller.A(!this.getAppTheme().isDark);
        controller.z(!this.getAppTheme().isDark);

        // The window flag is cleared and a second controller is set up with the same fixed call
        // sequence that onResume and onWindowFocusChanged repeat later.
        this.getWindow().clearFlags(1024);
        Window barsWindow = this.getWindow();
        u5.i barsHolder = new u5.i(this.getWindow().getDecorView());
        int barsSdkInt = Build.VERSION.SDK_INT;
        o0.e_2 barsController;
        if (barsSdkInt >= 35) {
            barsController = new i1_2(barsWindow, barsHolder, 1);
        } else if (barsSdkInt >= 30) {
            barsController = new g1_2(barsWindow, barsHolder, 1);
        } else if (barsSdkInt >= 26) {
            barsController = new h1_2(barsWindow, barsHolder, 0);
        } else {
            barsController = new g1_2(barsWindow, barsHolder, 0);
        }
        barsController.B();
        barsController.D();
        barsController.z(false);
        barsController.l(2);

        DownloadController downloadController = DownloadController.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        // The controller gets the application context before the first refreshUi, which reads the
        // controller's download manager and context.
        downloadController.ensureInitialized(applicationContext);

        this.setContentView(R.layout.activity_native_download_manager);

        View root = this.findViewById(R.id.downloadRoot);
        this.rootView = root;
        root.setBackgroundColor(this.getAppTheme().background);
        View insetsRoot = this.rootView;
        if (insetsRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        // The insets listener is attached to the root view; requestApplyInsets at the end of
        // onCreate asks for insets to be delivered to it.
        InsetsListener insetsListener = new InsetsListener(5);
        WeakHashMap viewCache = ViewCompat.a;
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);

        View headerView = this.findViewById(R.id.downloadHeaderTitle);
        ((TextView) headerView).setTextColor(this.getAppTheme().text);
        this.headerTitleView = (TextView) headerView;

        ImageButton backButton = (ImageButton) this.findViewById(R.id.downloadBack);
        backButton.setImageTintList(ColorStateList.valueOf(this.getAppTheme().text));
        backButton.setOnClickListener(new DownloadActionListener(this, 0));

        View clearView = this.findViewById(R.id.downloadClear);
        TextView clearText = (TextView) clearView;
        clearText.setTextColor(this.getAppTheme().muted);
        clearText.setOnClickListener(new DownloadActionListener(this, 1));
        this.clearButton = (TextView) clearView;

        View summary = this.findViewById(R.id.downloadSummary);
        ((TextView) summary).setTextColor(this.getAppTheme().muted);
        this.summaryView = (TextView) summary;

        View tabs = this.findViewById(R.id.downloadTabs);
        this.filtersView = tabs;

        View activeTabView = this.findViewById(R.id.downloadActiveTab);
        ((Button) activeTabView).setOnClickListener(new DownloadActionListener(this, 2));
        this.activeButton = (Button) activeTabView;

        View completedTabView = this.findViewById(R.id.downloadCompletedTab);
        ((Button) completedTabView).setOnClickListener(new DownloadActionListener(this, 3));
        this.completedButton = (Button) completedTabView;

        View bulkActions = this.findViewById(R.id.downloadBulkActions);
        this.bulkActionsView = bulkActions;

        View pauseAllView = this.findViewById(R.id.downloadPauseAll);
        ((Button) pauseAllView).setOnClickListener(new DownloadActionListener(this, 4));
        this.pauseAllButton = (Button) pauseAllView;

        View resumeAllView = this.findViewById(R.id.downloadResumeAll);
        ((Button) resumeAllView).setOnClickListener(new DownloadActionListener(this, 5));
        this.resumeAllButton = (Button) resumeAllView;

        View emptyText = this.findViewById(R.id.downloadEmpty);
        ((TextView) emptyText).setTextColor(this.getAppTheme().muted);
        this.emptyView = (TextView) emptyText;
        // The adapter receives two callbacks that point back to this activity's handleTaskAction
        // and deleteTask by name and signature, so row actions and deletes are handled here.
        this.adapter = new DownloadListAdapter(this, this.getAppTheme(), new CallbackDispatcher(1, this, NativeDownloadManagerActivity.class, "handleTaskAction", "handleTaskAction(Lcom/elneto/mobile/download/NativeDownloadManagerActivity$DownloadListItem;)V", 0, 0, 4), new CallbackDispatcher(1, this, NativeDownloadManagerActivity.class, "deleteTask", "deleteTask(Lcom/elneto/mobile/download/NativeDownloadManagerActivity$DownloadListItem;)V", 0, 0, 5));

        ListView list = (ListView) this.findViewById(R.id.downloadList);
        DownloadListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        list.setAdapter(listAdapter);
        TextView empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }

        // The list shows emptyView whenever the adapter has no rows; refreshUi sets its text for
        // the current mode.
        list.setEmptyView(empty);
        // Tab styling needs both tab buttons, so it runs only after both have been found.
        this.updateTabButtons();

        View requestRoot = this.rootView;
        if (requestRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        ViewCompat.requestApplyInsets(requestRoot);
        // First fill of the list, now that every view and the adapter exist.
        this.refreshUi();
    }

    @Override
    public final void onPause() {
        // Drops any queued refresh so none runs while the screen is paused.
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Applies the window setup from onCreate again each time the screen comes back.
        this.getWindow().clearFlags(1024);
        Window window = this.getWindow();
        u5.i decorHolder = new u5.i(this.getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        o0.e_2 controller;
        if (sdkInt >= 35) {
            controller = new i1_2(window, decorHolder, 1);
        } else if (sdkInt >= 30) {
            controller = new g1_2(window, decorHolder, 1);
        } else if (sdkInt >= 26) {
            controller = new h1_2(window, decorHolder, 0);
        } else {
            controller = new g1_2(window, decorHolder, 0);
        }
        controller.B();
        controller.D();
        controller.z(false);
        controller.l(2);

        Handler handler = this.mainHandler;
        DispatchRunnable runnable = this.refreshRunnable;
        // Removing before posting keeps at most one copy of the refresh queued from here; onPause
        // removes it again.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window setup from onResume is repeated only when focus is gained, not when it is
        // lost.
        if (hasFocus) {
            this.getWindow().clearFlags(1024);

            Window window = this.getWindow();
            u5.i decorHolder = new u5.i(this.getWindow().getDecorView());
            int sdkInt = Build.VERSION.SDK_INT;
            o0.e_2 controller;
            if (sdkInt >= 35) {
                controller = new i1_2(window, decorHolder, 1);
            } else if (sdkInt >= 30) {
                controller = new g1_2(window, decorHolder, 1);
            } else if (sdkInt >= 26) {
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

    /**
     * Shows the title and message with a cancel-labelled button that has no listener and a
     * delete-labelled button that runs onConfirm through ActionClickListener.
     */
    public final void showConfirmDialog(String title, String message, kotlin.jvm.functions.Function0 onConfirm) {
        g_2 dialog = (new g_2(this)).setTitle(title);
        dialog.a.f = message;
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("删除", new ActionClickListener(onConfirm, 0));
        dialog.show();
    }

    /**
     * Returns downloadItems limited to the opened group's groupKey, or all of them when no group
     * is open, keeping their order; refreshUi repeats the same filter when it counts bulk actions.
     */
    public final ArrayList getFilteredItems() {
        String group = this.groupFilter;
        Object items = this.downloadItems;
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = ((Iterable) items).iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            DownloadTaskSnapshot it = (DownloadTaskSnapshot) element;
            if (group != null && !it.groupKey.equals(group)) {
                continue;
            }
            filtered.add(element);
        }
        return filtered;
    }

    /**
     * Marks each id with status as its shown status for five seconds; a repeated id replaces its
     * earlier entry. Example: marking 'paused' at time 1000 sets expiry 6000, and a refresh at
     * 3000 that still reports 'downloading' shows 'paused'. It does not refresh the screen by
     * itself.
     */
    public final void markPending(String status, List downloadIds) {
        long until = System.currentTimeMillis() + 5000L;

        for (String id : (List<String>) downloadIds) {
            PendingTaskStatus pending = new PendingTaskStatus(until, status);
            this.pendingStatusOverrides.put(id, pending);
        }

    }

    /**
     * Hides the given downloads at once, asks the download service to remove each distinct
     * non-blank id, and queues a store task for each of those ids; a group removal also returns to
     * the folder view.
     */
    public final void removeDownloads(List idList, boolean isGroupRemove) {
        try {
            // Ids are hidden for five seconds, as given and before any service call, so the rows
            // disappear at the next refresh even before the service finishes.
            long until = System.currentTimeMillis() + 5000L;
            for (String id : (List<String>) idList) {
                this.pendingRemovals.put(id, until);
            }

            DownloadController download = DownloadController.INSTANCE;
            // Ids are trimmed, blank ones dropped and duplicates removed before any service call;
            // for [' a', 'a', ''] a single removal is sent, for 'a'.
            ArrayList trimmedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idList, 10));
            Iterator iterator = idList.iterator();
            while (iterator.hasNext()) {
                trimmedIds.add(StringsKt.trim((String) iterator.next()).toString());
            }

            ArrayList nonEmptyIds = new ArrayList<>();
            int size = trimmedIds.size();
            int index = 0;
            while (index < size) {
                Object element = trimmedIds.get(index);
                index++;
                if (((String) element).length() > 0) {
                    nonEmptyIds.add(element);
                }
            }

            List idListString = CollectionsKt.distinct(nonEmptyIds);
            for (String taskId : (List<String>) idListString) {
                Context serviceContext = DownloadController.applicationContext;
                if (serviceContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                HashMap serviceHelpers = DownloadService.helpers;
                // Each id gets its own service start with the remove-download action, the id as
                // content_id and foreground set to false.
                serviceContext.startService(new Intent(serviceContext, ElneToDownloadService.class)
                        .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                        .putExtra("foreground", false).putExtra("content_id", taskId));
                OfflineDanmakuStore store = OfflineDanmakuStore.INSTANCE;
                Context storeContext = DownloadController.applicationContext;
                if (storeContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                // The store is initialized before its executor is used; a task for the same id is
                // then queued on that executor.
                OfflineDanmakuStore.ensureInitialized(storeContext);
                OfflineDanmakuStore.executor.execute(new DiagnosticsTask(taskId, 3));
            }

            new JSONObject().put("requestedCount", idListString.size()).put("removed", true);
            // After a whole group is removed, the opened group is cleared so the folder view comes
            // back.
            if (isGroupRemove) {
                this.groupFilter = null;
            }

            // The refresh applies the new pending removals straight away.
            this.refreshUi();
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, is thrown on unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the whole screen from the controller's current downloads plus the local pending
     * maps; it has no other input and can be called repeatedly.
     */
    public final void refreshUi() {
        DownloadFilter completedTab = DownloadFilter.COMPLETED;
        DownloadFilter activeTab = DownloadFilter.ACTIVE;
        // Calls made before onCreate has created the adapter do nothing.
        if (this.adapter == null) {
            return;
        }
        long now = System.currentTimeMillis();
        DownloadController controller = DownloadController.INSTANCE;
        Iterable snapshots;
        // With no download manager the list is empty; the steps below still drop pending entries
        // and update every view.
        if (DownloadController.downloadManager == null) {
            snapshots = CollectionsKt.emptyList();
        } else {
            // Downloads are sorted with SortComparator(0) first; this order decides which task
            // comes first in each folder and so supplies the folder's title.
            Iterable downloads = CollectionsKt.sortedWith(DownloadController.listDownloads(), new SortComparator(0));
            ArrayList loaded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(downloads, 10));
            for (RawItem entry : (Iterable<RawItem>) downloads) {
                JSONObject metadata = DownloadController.readData(entry);
                // The first non-empty value of these keys names the folder; downloads with none of
                // them share one default folder.
                String folderName = NativeJsonHelpers.optFirstNonEmptyString(metadata, "folderName", "groupTitle", "albumTitle",
                        "seriesTitle", "movieTitle");
                if (folderName == null) {
                    folderName = "其他下载";
                }
                String id = entry.request.id;
                String title = NativeJsonHelpers.optFirstNonEmptyString(metadata, "episodeTitle", "episodeName", "title");
                if (title != null) {
                    String trimmedTitle = StringsKt.trim(title).toString();
                    Locale locale = Locale.ROOT;
                    // Lowercasing with Locale.ROOT keeps the prefix checks the same on every
                    // device locale; the lowered text is only used for the test, and a kept title
                    // stays as stored.
                    String lowerTitle = CameraUtils.toLowerCaseWithLocale(locale, "ROOT", trimmedTitle, locale, "toLowerCase(...)");
                    // Titles that look like internal ids are replaced by a default name.
                    boolean looksLikeId;
                    // A title is treated as an id, and replaced by the default title, if it starts
                    // with one of these prefixes or if it has 24 or more characters that all pass
                    // the CaseFunction(7) test; a missing title gets the same default.
                    if (StringsKt.startsWith(lowerTitle, "work:", false)
                            || StringsKt.startsWith(lowerTitle, "variant:", false)
                            || StringsKt.startsWith(lowerTitle, "dl_", false)
                            || StringsKt.startsWith(lowerTitle, "elneto-", false)) {
                        looksLikeId = true;
                    } else if (lowerTitle.length() >= 24) {
                        looksLikeId = true;
                        for (int i = 0; i < lowerTitle.length(); i++) {
                            if (!((Boolean) new CaseFunction(7).invoke(lowerTitle.charAt(i)))) {
                                looksLikeId = false;
                                break;
                            }
                        }
                    } else {
                        looksLikeId = false;
                    }
                    if (looksLikeId) {
                        title = null;
                    }
                    if (title == null) {
                        title = "本地视频";
                    }
                } else {
                    title = "本地视频";
                }
                String status = DownloadController.statusName(entry);
                float percent = entry.progress.percentDownloaded;
                // A negative percent is shown as 0.
                float progress = percent >= 0.0F ? percent : 0.0F;
                long downloadedBytes = entry.progress.bytesDownloaded;
                long contentLength = entry.contentLength;
                // The normalized folder name is the grouping key, while folderName itself is kept
                // for display.
                String groupKey = DownloadController.normalizeTitle(folderName);
                Context context = DownloadController.applicationContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                // A metadata cover is kept only if its lowercased scheme is http, https, file,
                // content or android.resource; a parse failure or a missing scheme rejects it, and
                // the stored covers are tried next.
                String cover = NativeJsonHelpers.optFirstNonEmptyString(metadata, "cover", "coverUrl", "poster", "posterUrl");
                coverLookup: {
                    if (cover != null) {
                        Object scheme;
                        try {
                            String rawScheme = Uri.parse(cover).getScheme();
                            if (rawScheme != null) {
                                scheme = rawScheme.toLowerCase(Locale.ROOT);
                            } else {
                                scheme = null;
                            }
                        } catch (Throwable e) {
                            scheme = ErrorReporter.createFailure(e);
                        }
                        if (scheme instanceof Failure) {
                            scheme = null;
                        }
                        String schemeName = (String) scheme;
                        if (!CollectionsKt.contains(SetsKt.setOf(new String[]{"https", "http", "file", "content", "android.resource"}), schemeName)) {
                            cover = null;
                        }
                        if (cover != null) {
                            // A valid metadata cover skips the stored lookup.
                            break coverLookup;
                        }
                    }
                    // Fall back to a locally stored cover; stored entries that no longer resolve are dropped.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("elneto_download_cover_store_v1", 0);
                    // Keys from CoverKeys are tried in order, and the first stored value wins if
                    // it is non-empty and either has a scheme other than file or points to an
                    // existing file. Example: a stored 'file:/x.jpg' whose file is gone is removed
                    // and the next key is tried; if no key works the cover is empty.
                    Iterator keys = CoverKeys.keysFor(metadata).iterator();
                    while (true) {
                        if (!keys.hasNext()) {
                            cover = "";
                            break;
                        }
                        String key = (String) keys.next();
                        String stored = sharedPreferences.getString(key, null);
                        if (stored != null) {
                            cover = StringsKt.trim(stored).toString();
                        } else {
                            cover = null;
                        }
                        if (cover == null) {
                            cover = "";
                        }
                        if (cover.length() > 0) {
                            Object parsed;
                            try {
                                parsed = Uri.parse(cover);
                            } catch (Throwable e) {
                                parsed = ErrorReporter.createFailure(e);
                            }
                            if (parsed instanceof Failure) {
                                parsed = null;
                            }
                            Uri uri = (Uri) parsed;
                            if (uri != null) {
                                if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                                    break;
                                }
                                String path = uri.getPath();
                                if (path != null && new File(path).isFile()) {
                                    break;
                                }
                            }
                        }
                        // Only non-empty values that failed the checks are removed; missing or
                        // empty entries are left alone.
                        if (cover.length() > 0) {
                            sharedPreferences.edit().remove(key).apply();
                        }
                    }
                }
                String episodeIdValue = NativeJsonHelpers.optFirstNonEmptyString(metadata, "episodeId");
                String episodeId = episodeIdValue == null ? "" : episodeIdValue;
                // The episode number falls back to episodeId only when episodeId parses as a
                // number: '12' gives '12', while 'ep12' gives null.
                String episodeNumber = NativeJsonHelpers.optFirstNonEmptyString(metadata, "episodeNumber");
                if (episodeNumber == null) {
                    episodeNumber = NativeJsonHelpers.optFirstNonEmptyString(metadata, "episodeId");
                    if (episodeNumber != null) {
                        Double number;
                        try {
                            if ((StringsKt.toDoubleOrNull(episodeNumber) != null)) {
                                number = Double.parseDouble(episodeNumber);
                            } else {
                                number = null;
                            }
                        } catch (NumberFormatException e) {
                            number = null;
                        }
                        if (number == null) {
                            episodeNumber = null;
                        }
                    } else {
                        episodeNumber = null;
                    }
                }
                long startTimeMs = entry.startTimeMs;
                String requestId = entry.request.id;
                EpisodeOrder order = DownloadController.buildEntry(startTimeMs, requestId, metadata);
                String sourceCodeValue = NativeJsonHelpers.optFirstNonEmptyString(metadata, "sourceCode");
                String sourceCode = sourceCodeValue == null ? "" : sourceCodeValue;
                // folderName is passed twice, once as subtitle and once as groupTitle.
                loaded.add(new DownloadTaskSnapshot(id, title, folderName, status, progress, downloadedBytes,
                        contentLength, groupKey, folderName, cover, episodeId, episodeNumber, order, sourceCode));
            }
            snapshots = loaded;
        }

        // Index by id used for the pending checks; the capacity is at least 16, and a repeated id
        // keeps its last snapshot.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(snapshots, 10));
        LinkedHashMap raw = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : snapshots) {
            raw.put(((DownloadTaskSnapshot) element).id, element);
        }

        // An override is dropped once it has expired, once the real status equals it, or once the
        // download no longer exists; otherwise it replaces the real status below.
        Iterator overrides = this.pendingStatusOverrides.entrySet().iterator();
        while (overrides.hasNext()) {
            Map.Entry entry = (Map.Entry) overrides.next();
            String key = (String) entry.getKey();
            PendingTaskStatus value = (PendingTaskStatus) entry.getValue();
            boolean expired;
            if (value.expiresAt > now) {
                DownloadTaskSnapshot current = (DownloadTaskSnapshot) raw.get(key);
                expired = Intrinsics.areEqual(current != null ? current.status : null, value.status) || raw.get(key) == null;
            } else {
                expired = true;
            }
            if (expired) {
                overrides.remove();
            }
        }

        // A pending removal is kept only while it has not expired and the controller still lists
        // the download.
        Iterator removals = this.pendingRemovals.entrySet().iterator();
        while (removals.hasNext()) {
            Map.Entry entry = (Map.Entry) removals.next();
            String key = (String) entry.getKey();
            if (!(((Number) entry.getValue()).longValue() > now && raw.get(key) != null)) {
                removals.remove();
            }
        }

        // Downloads with a pending removal are hidden.
        ArrayList visible = new ArrayList<>();
        for (Object element : snapshots) {
            DownloadTaskSnapshot it = (DownloadTaskSnapshot) element;
            if (!this.pendingRemovals.containsKey(it.id)) {
                visible.add(element);
            }
        }

        // Snapshots that have an override are rebuilt with only the status replaced; every other
        // field is copied.
        ArrayList withOverrides = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
        int visibleSize = visible.size();
        int visibleIndex = 0;
        while (visibleIndex < visibleSize) {
            DownloadTaskSnapshot it = (DownloadTaskSnapshot) visible.get(visibleIndex);
            visibleIndex++;
            PendingTaskStatus pending = (PendingTaskStatus) this.pendingStatusOverrides.get(it.id);
            if (pending != null) {
                it = new DownloadTaskSnapshot(it.id, it.title, it.subtitle, pending.status, it.percent,
                        it.bytesDownloaded, it.contentLength, it.groupKey, it.groupTitle, it.coverUrl, it.episodeId,
                        it.episodeNumber, it.episodeOrder, it.sourceCode);
            }
            withOverrides.add(it);
        }
        this.downloadItems = withOverrides;

        // Counts completed downloads across every visible item, whatever the group; the result
        // also decides the clear button, and the ++ check throws if the count wraps past
        // Integer.MAX_VALUE.
        int completedCount;
        if (withOverrides.isEmpty()) {
            completedCount = 0;
        } else {
            int size = withOverrides.size();
            completedCount = 0;
            int index = 0;
            while (index < size) {
                Object element = withOverrides.get(index);
                index++;
                if (((DownloadTaskSnapshot) element).status.equals("completed") && ++completedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        // Uses isDownloading, so paused, failed and queued tasks count as downloading here too.
        Object items = this.downloadItems;
        int activeCount;
        if (items != null && ((Collection) items).isEmpty()) {
            activeCount = 0;
        } else {
            Iterator iterator = ((Iterable) items).iterator();
            activeCount = 0;
            while (iterator.hasNext()) {
                if (isDownloading((DownloadTaskSnapshot) iterator.next()) && ++activeCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        TextView summary = this.summaryView;
        if (summary == null) {
            Intrinsics.throwUninitializedPropertyAccessException("summaryView");
            throw null;
        }
        // Example: 5 visible items, 2 of them neither completed nor removing and 3 completed, show
        // 5, 2 and 3 in the summary.
        summary.setText(MiscUtils.buildMixedString("共 ", ((List) this.downloadItems).size(), " 个视频 · ", activeCount,
                " 个下载中 · ").append(completedCount).append(" 个已完成").toString());

        String group = this.groupFilter;
        List currentItems;
        // Inside a group, every one of its tasks is listed whatever the tab, sorted by
        // sortComparator and wrapped as TaskItem rows.
        if (group != null) {
            ArrayList groupItems = new ArrayList<>();
            Iterator iterator = ((Iterable) this.downloadItems).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((DownloadTaskSnapshot) element).groupKey.equals(group)) {
                    groupItems.add(element);
                }
            }
            Iterable sorted = CollectionsKt.sortedWith(groupItems, this.sortComparator);
            ArrayList taskItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            currentItems = taskItems;
            for (DownloadTaskSnapshot snapshot : (Iterable<DownloadTaskSnapshot>) sorted) {
                taskItems.add(new TaskItem(snapshot));
            }
        } else {
            // In the folder view, tasks are grouped by groupKey in first-seen order.
            LinkedHashMap byGroup = new LinkedHashMap<>();
            Iterator iterator = ((Iterable) this.downloadItems).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                String groupKey = ((DownloadTaskSnapshot) element).groupKey;
                Object groupList = byGroup.get(groupKey);
                if (groupList == null) {
                    groupList = new ArrayList<>();
                    byGroup.put(groupKey, groupList);
                }
                ((List) groupList).add(element);
            }

            // A folder is shown only if at least one of its tasks fits the tab: isDownloading for
            // the active tab, status 'completed' for the completed tab, so a folder with both
            // kinds appears on both tabs.
            ArrayList shownGroups = new ArrayList<>();
            for (Object element : byGroup.values()) {
                List groupList = (List) element;
                boolean matches = false;
                if (groupList == null || !groupList.isEmpty()) {
                    for (Object task : groupList) {
                        DownloadTaskSnapshot snapshot = (DownloadTaskSnapshot) task;
                        if (this.currentTab == activeTab ? isDownloading(snapshot) : snapshot.status.equals("completed")) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (matches) {
                    shownGroups.add(element);
                }
            }

            ArrayList folders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shownGroups, 10));
            int groupCount = shownGroups.size();
            int groupIndex = 0;
            while (groupIndex < groupCount) {
                List groupList = (List) shownGroups.get(groupIndex);
                groupIndex++;
                // Every group here holds at least one task, so first() finds one, and its groupKey
                // and groupTitle label the folder.
                DownloadTaskSnapshot first = (DownloadTaskSnapshot) CollectionsKt.first(groupList);

                int downloadingCount;
                if (groupList.isEmpty()) {
                    downloadingCount = 0;
                } else {
                    Iterator tasks = groupList.iterator();
                    downloadingCount = 0;
                    while (tasks.hasNext()) {
                        if (isDownloading((DownloadTaskSnapshot) tasks.next()) && ++downloadingCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }

                int completedInGroup;
                if (groupList.isEmpty()) {
                    completedInGroup = 0;
                } else {
                    Iterator tasks = groupList.iterator();
                    completedInGroup = 0;
                    while (tasks.hasNext()) {
                        if (((DownloadTaskSnapshot) tasks.next()).status.equals("completed") && ++completedInGroup < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }

                // The subtitle lists the downloading and completed counts that are non-zero,
                // joined with " · ", for example "2 个视频下载中 · 1 个已完成".
                builders.ArrayListBuilder parts = NativeJsonHelpers.createDanmakuList();
                if (downloadingCount > 0) {
                    parts.add(downloadingCount + " 个视频下载中");
                }
                if (completedInGroup > 0) {
                    parts.add(completedInGroup + " 个已完成");
                }
                String joined = CollectionOps.joinToString(NativeJsonHelpers.markListComplete(parts), " · ", null, null, null, 62);

                ArrayList downloading = new ArrayList<>();
                Iterator tasks = groupList.iterator();
                while (tasks.hasNext()) {
                    Object task = tasks.next();
                    if (isDownloading((DownloadTaskSnapshot) task)) {
                        downloading.add(task);
                    }
                }

                String groupKey = first.groupKey;
                String groupTitle = first.groupTitle;
                Iterator coverTasks = groupList.iterator();
                String foundCover;
                // The cover is the first non-blank coverUrl in task order, or empty when every
                // task's cover is blank.
                do {
                    if (!coverTasks.hasNext()) {
                        foundCover = null;
                        break;
                    }
                    foundCover = ((DownloadTaskSnapshot) coverTasks.next()).coverUrl;
                    if (StringsKt.isBlank(foundCover)) {
                        foundCover = null;
                    }
                } while (foundCover == null);
                String cover = foundCover == null ? "" : foundCover;
                // When neither count is non-zero, the subtitle falls back to the number of tasks.
                String subtitle = StringsKt.isBlank(joined) ? groupList.size() + " 个视频" : joined;
                int taskCount = groupList.size();

                // Progress averages percent over the downloading tasks only, and is 100 when there
                // are none; tasks at 40 and 70 plus a completed one give 55.
                float progress;
                if (downloading.isEmpty()) {
                    progress = 100.0F;
                } else {
                    ArrayList progressValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(downloading, 10));
                    int downloadingSize = downloading.size();
                    int downloadingIndex = 0;
                    while (downloadingIndex < downloadingSize) {
                        Object task = downloading.get(downloadingIndex);
                        downloadingIndex++;
                        progressValues.add(Float.valueOf(((DownloadTaskSnapshot) task).percent));
                    }
                    int valueCount = progressValues.size();
                    double total = 0.0;
                    int counted = 0;
                    int valueIndex = 0;
                    while (valueIndex < valueCount) {
                        Object value = progressValues.get(valueIndex);
                        valueIndex++;
                        total += (double) ((Number) value).floatValue();
                        if (++counted < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                    progress = (float) (counted == 0 ? Double.NaN : total / counted);
                }

                // Bytes are summed over every task in the folder, completed ones included.
                Iterator byteTasks = groupList.iterator();
                long bytes = 0L;
                while (byteTasks.hasNext()) {
                    bytes += ((DownloadTaskSnapshot) byteTasks.next()).bytesDownloaded;
                }
                folders.add(new DownloadFolder(groupKey, groupTitle, cover, subtitle, taskCount, progress, bytes,
                        downloadingCount > 0));
            }
            // Folders are sorted with SortComparator(1), replacing the first-seen order.
            currentItems = CollectionsKt.sortedWith(folders, new SortComparator(1));
        }

        DownloadListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Rows are replaced and the adapter notified only when the new list differs under equals,
        // so an unchanged refresh makes no notifyDataSetChanged call.
        if (!Intrinsics.areEqual(listAdapter.items, currentItems)) {
            listAdapter.items = currentItems;
            listAdapter.notifyDataSetChanged();
        }

        TextView header = this.headerTitleView;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerTitleView");
            throw null;
        }
        String headerTitle;
        // Inside a group the header shows the group title of the first matching item, with the
        // default title if none matches or the title is null.
        if (group != null) {
            Object match = null;
            for (Object element : (Iterable) this.downloadItems) {
                if (((DownloadTaskSnapshot) element).groupKey.equals(group)) {
                    match = element;
                    break;
                }
            }
            DownloadTaskSnapshot matched = (DownloadTaskSnapshot) match;
            if (matched != null) {
                headerTitle = matched.groupTitle;
            } else {
                headerTitle = null;
            }
            if (headerTitle == null) {
                headerTitle = "下载管理";
            }
        } else {
            headerTitle = "下载管理";
        }
        header.setText(headerTitle);

        View filters = this.filtersView;
        if (filters == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filtersView");
            throw null;
        }
        // The tabs are hidden inside a group.
        filters.setVisibility(group == null ? View.VISIBLE : View.GONE);

        View clearView = this.clearButton;
        if (clearView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        }
        int clearVisibility;
        // Inside a group, the clear button shows while the group still has at least one item.
        if (group != null) {
            clearVisibility = 8;
            for (Object element : (Iterable) this.downloadItems) {
                if (((DownloadTaskSnapshot) element).groupKey.equals(group)) {
                    clearVisibility = 0;
                    break;
                }
            }
        } else {
            // In the folder view, the clear button shows only on the completed tab and only when
            // at least one download is completed.
            clearVisibility = this.currentTab == completedTab && completedCount > 0 ? 0 : 8;
        }
        clearView.setVisibility(clearVisibility);

        TextView clearText = this.clearButton;
        if (clearText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        }
        clearText.setText(group == null ? "清空已下载" : "清空本剧");

        TextView empty = this.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        // The empty text depends on the mode: an opened group, the completed tab, or the active
        // tab.
        empty.setText(group != null ? "本剧暂无下载视频"
                : this.currentTab == completedTab ? "还没有已下载的影片"
                : "当前没有下载任务");

        // Same scope as getFilteredItems: the opened group, or every item.
        String filterGroup = this.groupFilter;
        ArrayList filtered = new ArrayList<>();
        Iterator filterIterator = ((Iterable) this.downloadItems).iterator();
        while (filterIterator.hasNext()) {
            Object element = filterIterator.next();
            DownloadTaskSnapshot it = (DownloadTaskSnapshot) element;
            if (filterGroup != null && !it.groupKey.equals(filterGroup)) {
                continue;
            }
            filtered.add(element);
        }

        // Pausable and resumable tasks are counted separately; a task with a status in neither set
        // counts toward neither button.
        ArrayList pausable = new ArrayList<>();
        int filteredSize = filtered.size();
        int pausableIndex = 0;
        while (pausableIndex < filteredSize) {
            Object element = filtered.get(pausableIndex);
            pausableIndex++;
            if (ACTIVE_STATUSES.contains(((DownloadTaskSnapshot) element).status)) {
                pausable.add(element);
            }
        }

        ArrayList resumable = new ArrayList<>();
        int resumableIndex = 0;
        while (resumableIndex < filteredSize) {
            Object element = filtered.get(resumableIndex);
            resumableIndex++;
            if (PAUSED_OR_FAILED_STATUSES.contains(((DownloadTaskSnapshot) element).status)) {
                resumable.add(element);
            }
        }

        View bulkActions = this.bulkActionsView;
        if (bulkActions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bulkActionsView");
            throw null;
        }
        // Bulk actions show inside a group or on the active tab, and are hidden on the completed
        // tab of the folder view.
        bulkActions.setVisibility(filterGroup != null || this.currentTab == activeTab ? View.VISIBLE : View.GONE);

        TextView pauseText = this.pauseAllButton;
        if (pauseText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pauseAllButton");
            throw null;
        }
        // The count is added only when non-zero; for example 3 pausable tasks give the label with
        // "(3)".
        pauseText.setText(pausable.isEmpty() ? "全部暂停"
                : MiscUtils.concatWithInt("全部暂停 (", pausable.size(), ")"));

        TextView resumeText = this.resumeAllButton;
        if (resumeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resumeAllButton");
            throw null;
        }
        resumeText.setText(resumable.isEmpty() ? "全部继续"
                : MiscUtils.concatWithInt("全部继续 (", resumable.size(), ")"));

        Button pauseButton = this.pauseAllButton;
        if (pauseButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pauseAllButton");
            throw null;
        }
        // Pause uses the neutral style and resume the accent style; each is disabled when no task
        // qualifies.
        this.styleBulkButton(pauseButton, !pausable.isEmpty(), false);

        Button resumeButton = this.resumeAllButton;
        if (resumeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resumeAllButton");
            throw null;
        }
        this.styleBulkButton(resumeButton, !resumable.isEmpty(), true);
    }

    /**
     * Styles both tab buttons from currentTab; before onCreate has found both buttons it does
     * nothing.
     */
    public final void updateTabButtons() {
        Button active = this.activeButton;
        if (active != null && this.completedButton != null) {
            if (active == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activeButton");
                throw null;
            }

            this.styleTabButton(active, this.currentTab == DownloadFilter.ACTIVE);
            Button completed = this.completedButton;
            if (completed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("completedButton");
                throw null;
            }

            this.styleTabButton(completed, this.currentTab == DownloadFilter.COMPLETED);
        }
    }

    /**
     * A disabled button is faded to 45% alpha; resume uses the accent fill and stroke with
     * accentText, and the other style uses surface, border and text. The radius is 14dp truncated
     * to whole pixels: at density 2.75, 14 × 2.75 = 38.5 becomes 38, and the 1dp stroke becomes 2.
     */
    public final void styleBulkButton(Button button, boolean enabled, boolean resume) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0F : 0.45F);
        button.setTextColor(resume ? this.getAppTheme().accentText : this.getAppTheme().text);
        int fillColor = resume ? this.getAppTheme().accent : this.getAppTheme().surface;
        int strokeColor = resume ? this.getAppTheme().accent : this.getAppTheme().border;
        float radius = (float) ((int) (14 * this.getResources().getDisplayMetrics().density));
        GradientDrawable background = new GradientDrawable();
        // Shape 0 is a rectangle, rounded by the corner radius.
        background.setShape(0);
        background.setCornerRadius(radius);
        background.setColor(fillColor);
        background.setStroke((int) (1 * this.getResources().getDisplayMetrics().density), strokeColor);
        button.setBackground(background);
    }

    /**
     * The selected tab is fully opaque with accent colors, and the other is drawn at 72% alpha
     * with muted text and surface fill; the radius is 12dp truncated, e.g. 18 px at density 1.5,
     * and each call builds a new drawable.
     */
    public final void styleTabButton(Button button, boolean selected) {
        button.setAlpha(selected ? 1.0F : 0.72F);
        button.setTextColor(selected ? this.getAppTheme().accentText : this.getAppTheme().muted);
        int fillColor = selected ? this.getAppTheme().accent : this.getAppTheme().surface;
        int strokeColor = selected ? this.getAppTheme().accent : this.getAppTheme().border;
        float radius = (float) ((int) (12 * this.getResources().getDisplayMetrics().density));
        GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        background.setCornerRadius(radius);
        background.setColor(fillColor);
        background.setStroke((int) (1 * this.getResources().getDisplayMetrics().density), strokeColor);
        button.setBackground(background);
    }

    /**
     * Any status other than completed and removing counts, so paused, failed, queued and unknown
     * statuses all count as downloading.
     */
    public static boolean isDownloading(DownloadTaskSnapshot it) {
        return !it.status.equals("completed") && !it.status.equals("removing");
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates without wrapping;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
