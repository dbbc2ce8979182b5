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
    public final Map extras;
    public String selectedEpisodeId;
    public String selectedId;
    public Integer episodeNumber;
    public final PlayerTheme theme;
    public final s9.p_2 resolver;
    public final s9.p_2 lineSelector;
    public final PageLoader pageLoader;
    public final Object pageRequester;
    public final Object groupSelector;
    public final Object refresher;
    public final Object visibilityListener;
    public final Map episodesByGroup = new HashMap();
    public int selectedIndex = -1;
    public String selectedGroupId;
    public boolean verticalTouch;
    public boolean loading;
    public boolean loaded;
    public final FrameLayout contentView;
    public final ImageView backButton;
    public final RecyclerView groupList;
    public final RecyclerView episodeList;
    public final RecyclerView sourceList;
    public final ProgressBar loadingView;

    public EpisodePanel(Activity activity, EpisodeDirectoryTab tab, List episodes, List groups, int pageOffset, int pageLimit,
            int totalCount, List lines, Map extras, String selectedEpisodeId, String selectedLineId, Integer episodeNumber,
            PlayerTheme theme, Object onEpisodeSelected, Object onLineSelected, Object onPageLoaded, Object onPageRequested,
            Object onGroupSelected, Object onRefresh, Object onVisibilityChanged) {
        super(activity);
        this.activity = activity;
        this.tab = tab;
        this.episodes = episodes != null ? episodes : new ArrayList();
        this.groups = groups != null ? groups : new ArrayList();
        this.pageOffset = pageOffset;
        this.pageLimit = pageLimit;
        this.totalCount = totalCount;
        this.sources = lines != null ? lines : new ArrayList();
        this.loaded = !this.sources.isEmpty();
        this.extras = extras;
        this.selectedEpisodeId = selectedEpisodeId;
        this.selectedId = selectedLineId;
        this.episodeNumber = episodeNumber;
        this.theme = theme;
        this.resolver = asFunction2(onEpisodeSelected);
        this.lineSelector = asFunction2(onLineSelected);
        this.pageLoader = asPageLoader(onPageLoaded);
        this.pageRequester = onPageRequested;
        this.groupSelector = onGroupSelected;
        this.refresher = onRefresh;
        this.visibilityListener = onVisibilityChanged;
        contentView = new FrameLayout(activity);
        contentView.setId(R.id.rl_content);
        contentView.setBackgroundColor(Color.argb(230, 20, 20, 20));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        backButton = new ImageView(activity);
        backButton.setVisibility(View.GONE);
        column.addView(backButton, new LinearLayout.LayoutParams(-2, -2));
        groupList = new RecyclerView(activity);
        episodeList = new RecyclerView(activity);
        sourceList = new RecyclerView(activity);
        column.addView(groupList, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        column.addView(episodeList, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        column.addView(sourceList, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        contentView.addView(column, new FrameLayout.LayoutParams(-1, -1));
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        contentView.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -1));
        switchTab(tab == EpisodeDirectoryTab.SOURCES ? 1 : 0);
    }

    private static s9.p_2 asFunction2(Object fn) {
        if (fn instanceof s9.p_2) {
            return (s9.p_2) fn;
        }
        if (fn instanceof kotlin.jvm.functions.Function2) {
            kotlin.jvm.functions.Function2 f = (kotlin.jvm.functions.Function2) fn;
            return f::invoke;
        }
        return (a, b) -> null;
    }

    private static PageLoader asPageLoader(Object fn) {
        if (fn instanceof PageLoader) {
            return (PageLoader) fn;
        }
        if (fn instanceof s9.q_2) {
            s9.q_2 f = (s9.q_2) fn;
            return (offset, limit, page) -> f.e(offset, limit, page);
        }
        if (fn instanceof kotlin.jvm.functions.Function3) {
            kotlin.jvm.functions.Function3 f = (kotlin.jvm.functions.Function3) fn;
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
        groups = directory.groups;
        totalCount = directory.totalCount;
    }

    /** Shows the group list (back button hidden). */
    public void showGroups(List groups) {
        this.groups = groups;
        setLoading(false);
        backButton.setVisibility(View.GONE);
        groupList.setVisibility(View.VISIBLE);
        episodeList.setVisibility(View.GONE);
    }

    /** Shows one group's episodes, with the back button to the groups. */
    public void showEpisodes(EpisodeGroup group, List episodes) {
        selectedGroupId = group.id;
        this.episodes = episodes;
        backButton.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        groupList.setVisibility(View.GONE);
        episodeList.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        contentView.requestLayout();
        contentView.invalidate();
    }

    /** 0 = episodes, 1 = lines. */
    public void switchTab(int index) {
        tab = index == 1 ? EpisodeDirectoryTab.SOURCES : EpisodeDirectoryTab.EPISODES;
        boolean lines = index == 1;
        sourceList.setVisibility(lines ? View.VISIBLE : View.GONE);
        episodeList.setVisibility(lines ? View.GONE : View.VISIBLE);
        groupList.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    public void closePanel() {
        dismiss();
    }
}
