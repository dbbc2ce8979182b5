/*
 * Builds a dialog whose content is a dark overlay holding a back button, three stacked lists
 * (groups, episodes, lines) and a centred spinner, and moves between them only by changing
 * visibility. The constructor turns the selection callbacks into Function2 and PageLoader forms,
 * while the three loaders stay raw objects reached through instanceof checks or call. Loader
 * results pass through PanelCallback, which rewraps them as app.lang.Result before the target sees
 * them. show() starts whichever lazy load the open tab needs, and the visibility listener hears
 * true on each show and false on the first dismiss.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.baipiaozhe.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The episode/line selection panel: a group list, the episodes of the selected group, and the
 * line list, with a loading state. Choosing an episode or line hands it to resolver/lineSelector;
 * a loaded page is reported through pageLoader.
 */
public final class EpisodePanel extends Dialog {
    /** Receives a page of episodes loaded for a group. */
    public interface PageLoader {
        void onPageLoaded(int offset, int limit, EpisodePage page);
    }

    public final Activity activity;
    public EpisodeDirectoryTab tab;
    public List episodes;
    public List groups;
    public int pageOffset;
    public int pageLimit;
    public int totalCount;
    public List sources;
    /** Source id to its label, provider, latency and probe status (optional per source). */
    public final Map sourcePresentations;
    public final PlayerPopupPalette palette;
    public String selectedEpisodeId;
    public String selectedId;
    public Integer episodeNumber;
    public final PlayerTheme theme;
    public final kotlin.jvm.functions.Function2 resolver;
    public final kotlin.jvm.functions.Function2 lineSelector;
    public final PageLoader pageLoader;
    /** (offset, limit, callback) loads a page of episodes; callback gets a Result of an EpisodePage. */
    public final Object pageRequester;
    /** (callback) loads the group directory; callback gets a Result of a CopiedEpisodeDirectory. */
    public final Object groupsLoader;
    /** (callback) loads the line options; callback gets a Result of the line list. */
    public final Object linesLoader;
    public final Object visibilityListener;
    public final Map episodesByGroup = new HashMap();
    /**
     * Holds -1 until a group is chosen, and also when the chosen group is not in groups.
     */
    public int selectedIndex = -1;
    public String selectedGroupId;
    public boolean verticalTouch;
    /**
     * Written only through setLoading, so the flag and the spinner's visibility stay in step.
     */
    public boolean loading;
    /**
     * Starts true when non-empty lines are passed in, which stops show() from fetching them again.
     */
    public boolean loaded;
    /** Set while the panel's window is attached; dismissed once it has been closed. */
    public boolean attached;
    public boolean dismissed;
    /** The open tab: 1 = episodes, 2 = lines. */
    public int state;
    public final FrameLayout contentView;
    public final ImageView backButton;
    public final RecyclerView groupList;
    public final RecyclerView episodeList;
    public final RecyclerView sourceList;
    public final ProgressBar loadingView;

    public EpisodePanel(Activity activity, EpisodeDirectoryTab tab, List episodes, List groups, int pageOffset, int pageLimit,
            int totalCount, List lines, Map extras, String selectedEpisodeId, String selectedLineId, Integer episodeNumber,
            PlayerTheme theme, Object onGroupsRequested, Object onPageRequested, Object onPageLoaded, Object onLinesRequested,
            Object onEpisodeSelected, Object onLineSelected, Object onVisibilityChanged) {
        super(activity);
        this.activity = activity;
        this.tab = tab;
        // Null lists become empty ones, so the later size, isEmpty and indexOf calls need no null
        // checks.
        this.episodes = episodes != null ? episodes : new ArrayList();
        this.groups = groups != null ? groups : new ArrayList();
        this.pageOffset = pageOffset;
        this.pageLimit = pageLimit;
        this.totalCount = totalCount;
        this.sources = lines != null ? lines : new ArrayList();
        this.loaded = !this.sources.isEmpty();
        this.sourcePresentations = extras != null ? extras : new HashMap();
        this.palette = app.dlna.CameraLogger.toPalette(theme);
        this.selectedEpisodeId = selectedEpisodeId;
        this.selectedId = selectedLineId;
        this.episodeNumber = episodeNumber;
        this.theme = theme;
        this.resolver = asFunction2(onEpisodeSelected);
        this.lineSelector = asFunction2(onLineSelected);
        this.pageLoader = asPageLoader(onPageLoaded);
        this.pageRequester = onPageRequested;
        this.groupsLoader = onGroupsRequested;
        this.linesLoader = onLinesRequested;
        this.visibilityListener = onVisibilityChanged;
        contentView = new FrameLayout(activity);
        contentView.setId(R.id.rl_content);
        contentView.setBackgroundColor(Color.argb(230, 20, 20, 20));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        backButton = new ImageView(activity);
        backButton.setVisibility(View.GONE);
        column.addView(backButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        groupList = new RecyclerView(activity);
        episodeList = new RecyclerView(activity);
        sourceList = new RecyclerView(activity);
        // Every list gets an equal weight in the column; hidden lists are GONE, so they take no
        // space.
        column.addView(groupList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        column.addView(episodeList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        column.addView(sourceList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        contentView.addView(column, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The spinner is added after the column, so it draws on top of the lists at the centre.
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        contentView.addView(loadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        groupList.setAdapter(new PlayerListAdapter(this, 0));
        sourceList.setAdapter(new PlayerListAdapter(this, 1));
        episodeList.setAdapter(new SelectableScreenAdapter(this, this.episodes));
        backButton.setOnClickListener(new PanelClickListener(this, 0));
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tab of SOURCES opens the lines list; any other value, null included, opens episodes.
        // The group list therefore starts hidden.
        switchTab(tab == EpisodeDirectoryTab.SOURCES ? 2 : 1);
    }

    /** Calls a one-argument function of any of the code's Function1 forms. */
    static Object call(Object fn, Object arg) {
        // When fn is null or of neither form, nothing is called and null is returned.
        if (fn instanceof kotlin.jvm.functions.Function1) {
            return ((kotlin.jvm.functions.Function1) fn).invoke(arg);
        }
        if (fn instanceof functions.Callback) {
            return ((functions.Callback) fn).invoke(arg);
        }
        return null;
    }

    /** A callback in every Function1 form the loaders cast to; hands on an app.lang.Result. */
    static final class PanelCallback implements kotlin.jvm.functions.Function1, functions.Callback {
        final Object target;

        PanelCallback(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object result) {
            // Only an e9.g_2 is rewrapped: an error found by a(...) becomes a Failure inside the
            // Result, and any other value is kept. Other arguments are passed on unchanged.
            if (result instanceof e9.g_2) {
                Object value = ((e9.g_2) result).s;
                Throwable error = e9.g_2.a(value);
                result = new app.lang.Result(error != null ? new app.lang.Failure(error) : value);
            }
            return call(target, result);
        }

        @Override
        public Object dispatch(Object result) {
            // Sends the functions.Callback entry point down the same conversion, so both forms
            // deliver the same Result.
            return invoke(result);
        }
    }

    public android.graphics.drawable.GradientDrawable createRoundedStrokeDrawable(int fill, int stroke, int radiusDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(fill);
        // The radius is given in dp and converted to pixels. At density 2.75, 8 dp gives 22 px and
        // the stroke is 3 px; at density 0.75 the stroke is held at 1 px.
        drawable.setCornerRadius(radiusDp * density);
        drawable.setStroke(Math.max(1, Math.round(density)), stroke);
        return drawable;
    }

    /** Shows a group's episodes: from the cache, else loads the group's page. */
    public void selectGroup(EpisodeGroup group) {
        selectedGroupId = group.id;
        // indexOf compares using equals and gives -1 for a group that is not in the list.
        selectedIndex = groups.indexOf(group);
        List cached = (List) episodesByGroup.get(group.id);
        // A cached group is shown straight away, with no request and no loading state.
        if (cached != null) {
            showEpisodes(group, cached);
            refresh();
            return;
        }
        setLoading(true);
        Object callback = new PanelCallback(new EpisodeLoadCallback(this, group, selectedIndex));
        // The page request is made only when pageRequester is a Function3. It uses the group's own
        // offset and limit, and the result reaches EpisodeLoadCallback through PanelCallback.
        if (pageRequester instanceof kotlin.jvm.functions.Function3) {
            ((kotlin.jvm.functions.Function3) pageRequester).invoke(group.offset, group.limit, callback);
        }
    }

    @Override
    public void show() {
        super.show();
        // The listener is told only after the dialog is actually showing.
        call(visibilityListener, Boolean.TRUE);
        if (state == 2 && !loaded) {
            setLoading(true);
            call(linesLoader, new PanelCallback((kotlin.jvm.functions.Function1) result -> {
                setLoading(false);
                Object value = ((app.lang.Result) result).value;
                // Only a List counts as success. A failure arrives as a Failure value, and
                // anything else also shows the toast and leaves sources and loaded as they were.
                if (value instanceof List) {
                    sources = (List) value;
                    loaded = true;
                    refresh();
                } else {
                    android.widget.Toast.makeText(getContext(), "线路加载失败，请重试", android.widget.Toast.LENGTH_SHORT).show();
                }
                return null;
            }));
        } else if (state == 1 && groups.size() <= 1 && episodes.isEmpty()) {
            setLoading(true);
            call(groupsLoader, new PanelCallback(new LoadErrorHandler(this, 0)));
        }
    }

    /** The chosen item and a completion callback, which may take any Function1 form and either Result. */
    private static kotlin.jvm.functions.Function2 asFunction2(Object fn) {
        if (fn instanceof kotlin.jvm.functions.Function2) {
            kotlin.jvm.functions.Function2 f = (kotlin.jvm.functions.Function2) fn;
            // The completion callback is wrapped so that it always receives an app.lang.Result,
            // whichever Function1 form the caller passes.
            return (item, callback) -> f.invoke(item, new PanelCallback(callback));
        }
        // Anything other than a Function2, null included, becomes a no-op that returns null.
        return (a, b) -> null;
    }

    private static PageLoader asPageLoader(Object fn) {
        if (fn instanceof PageLoader) {
            return (PageLoader) fn;
        }
        if (fn instanceof kotlin.jvm.functions.Function3) {
            kotlin.jvm.functions.Function3 f = (kotlin.jvm.functions.Function3) fn;
            // Adapts a Function3 to PageLoader; with neither form, loaded pages are silently
            // ignored.
            return (offset, limit, page) -> f.invoke(offset, limit, page);
        }
        return (offset, limit, page) -> {
        };
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void applyDirectory(CopiedEpisodeDirectory directory) {
        // Only fields change here: the adapters are not notified, so nothing is redrawn until
        // refresh or showGroups runs.
        groups = directory.groups;
        totalCount = directory.totalCount;
    }

    /** Shows the group list (back button hidden). */
    public void showGroups(List groups) {
        this.groups = groups;
        // Clears the loading state, which a directory load may have set in show().
        setLoading(false);
        // A fresh adapter makes the list rebind from the new groups rather than the old ones.
        groupList.setAdapter(new PlayerListAdapter(this, 0));
        backButton.setVisibility(View.GONE);
        groupList.setVisibility(View.VISIBLE);
        episodeList.setVisibility(View.GONE);
    }

    /** Shows one group's episodes, with the back button to the groups. */
    public void showEpisodes(EpisodeGroup group, List episodes) {
        selectedGroupId = group.id;
        this.episodes = episodes;
        episodeList.setAdapter(new SelectableScreenAdapter(this, episodes));
        // The back button appears only when there are other groups to go back to.
        backButton.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        groupList.setVisibility(View.GONE);
        episodeList.setVisibility(View.VISIBLE);
    }

    /** The delayed loading indicator of a line load (TaskRunnable kind 19). */
    public void refresh(boolean showLoading) {
        setLoading(showLoading);
        refresh();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after the window attaches and cleared before it detaches, so it is true only while
        // the window is really attached.
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Only the first dismiss tells the visibility listener; later calls still reach
        // super.dismiss.
        if (!dismissed) {
            call(visibilityListener, Boolean.FALSE);
        }
        dismissed = true;
        super.dismiss();
    }

    public void refresh() {
        // All three adapters are notified, hidden lists included, so each is current when it is
        // shown again.
        notifyAdapter(groupList);
        notifyAdapter(episodeList);
        notifyAdapter(sourceList);
        contentView.requestLayout();
        contentView.invalidate();
    }

    private static void notifyAdapter(RecyclerView list) {
        // A list without an adapter is skipped rather than failing.
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    /** 1 = episodes, 2 = lines. */
    public void switchTab(int index) {
        // Any index other than 2 is treated as the episodes tab.
        tab = index == 2 ? EpisodeDirectoryTab.SOURCES : EpisodeDirectoryTab.EPISODES;
        state = index == 2 ? 2 : 1;
        boolean lines = index == 2;
        sourceList.setVisibility(lines ? View.VISIBLE : View.GONE);
        episodeList.setVisibility(lines ? View.GONE : View.VISIBLE);
        // Both tabs hide the group list and the back button; only showGroups brings them back.
        groupList.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    public void closePanel() {
        // Goes through dismiss, so the rule of one visibility notice applies here too.
        dismiss();
    }
}
