/*
 * An adapter whose type decides what it lists from an EpisodePanel. Type 0 lists episode groups,
 * and any other type lists playback sources. a() gives the row count, c() inflates the matching
 * row layout and holder, and b() binds one row. Binding reads the panel's lists, selected ids,
 * source presentations and palette at call time. For a source row, it combines the current marker,
 * latency and probe status into a detail line. Clicks go to ViewClickDispatcher for groups and
 * ClickHandler for sources.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baipiaozhe.R;

import app.display.MiscUtils;
import app.lantano.NativeJsonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class PlayerListAdapter extends n5.x_2 {

    /**
     * Must stay the same across a(), b() and c(), because b() casts the holder that c() created
     * for that type.
     */
    public final int type;
    public final EpisodePanel player;

    public PlayerListAdapter(EpisodePanel episodePanel, int type) {
        this.type = type;
        this.player = episodePanel;
    }

    @Override
    public final int a() {
        switch (this.type) {
            case 0:
                return this.player.groups.size();
            default:
                return this.player.sources.size();
        }
    }

    @Override
    public final void b(n5.v0_2 holder, int position) {
        String labelValue;
        String statusKey;
        String statusText;
        String latencyText;
        switch (this.type) {
            case 0:
                SelectableScreenViewHolder selectableScreenViewHolder = (SelectableScreenViewHolder) holder;
                EpisodePanel episodePanel = this.player;
                List<EpisodeGroup> list = episodePanel.groups;
                PlayerPopupPalette playerPopupPalette = episodePanel.palette;
                EpisodeGroup episodeGroup = list.get(position);
                // episodeGroup.id must be non-null. A null selectedGroupId simply marks no group
                // as selected.
                boolean isSelected = episodeGroup.id.equals(episodePanel.selectedGroupId);
                selectableScreenViewHolder.nameView.setText(episodeGroup.label);
                selectableScreenViewHolder.nameView.setTextColor(isSelected ? playerPopupPalette.accent : playerPopupPalette.text);
                // Selected rows get the accent stroke and the selected surface. Other rows get the
                // border and the plain surface.
                selectableScreenViewHolder.mainLayout.setBackground(episodePanel.createRoundedStrokeDrawable(isSelected ? playerPopupPalette.selectedSurface : playerPopupPalette.surface, isSelected ? playerPopupPalette.accent : playerPopupPalette.border, 4));
                // Group rows never show the playing icon.
                selectableScreenViewHolder.playingIcon.setVisibility(View.GONE);
                selectableScreenViewHolder.a.setOnClickListener(new ViewClickDispatcher(episodePanel, episodeGroup, 1));
                return;
            default:
                PlayerResourceViewHolder playerResourceViewHolder = (PlayerResourceViewHolder) holder;
                ImageView imageView = playerResourceViewHolder.selectIcon;
                TextView textView = playerResourceViewHolder.countText;
                TextView textView2 = playerResourceViewHolder.tipsText;
                EpisodePanel episodePanel2 = this.player;
                List<NativePlaybackSource> list2 = episodePanel2.sources;
                PlayerPopupPalette playerPopupPalette2 = episodePanel2.palette;
                NativePlaybackSource nativePlaybackSource = list2.get(position);
                // Compared without throwing on null, so a null selectedId marks no source as
                // current.
                boolean isCurrent = Intrinsics.areEqual(nativePlaybackSource.id, episodePanel2.selectedId);
                // Presentation data is looked up by source id and may be missing. Every use below
                // then falls back to the source itself or leaves the part out.
                SourcePresentation sourcePresentation = (SourcePresentation) episodePanel2.sourcePresentations.get(nativePlaybackSource.id);
                TextView textView3 = playerResourceViewHolder.nameText;
                // The presentation label is used unless it is null or blank. In
                // either of those cases the source's own label is shown.
                if (sourcePresentation != null) {
                    labelValue = sourcePresentation.label;
                    if (labelValue != null) {
                        if (StringsKt.isBlank(labelValue)) {
                            labelValue = null;
                        }
                        if (labelValue == null) {
                            labelValue = nativePlaybackSource.label;
                        }
                    } else {
                        labelValue = nativePlaybackSource.label;
                    }
                } else {
                    labelValue = nativePlaybackSource.label;
                }
                textView3.setText(labelValue);
                if (sourcePresentation != null) {
                    // probeStatus must be non-null when a presentation exists. Locale.ROOT keeps
                    // the lowercasing independent of the device language, so "OK" and "ok" map the
                    // same way.
                    String lowerCase = sourcePresentation.probeStatus.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    statusKey = lowerCase;
                } else {
                    statusKey = null;
                }
                statusText = null;
                if (statusKey != null) {
                    // Only "failed", "ok", "probing" and "checking" get a label, and the last two
                    // share the same one. Any other status adds no status part.
                    switch (statusKey.hashCode()) {
                        case -1281977283:
                            if (statusKey.equals("failed")) {
                                statusText = "不可用";
                            }
                            break;
                        case -309544851:
                            if (statusKey.equals("probing")) {
                                statusText = "检测中";
                            }
                            break;
                        case 3548:
                            if (statusKey.equals("ok")) {
                                statusText = "可用";
                            }
                            break;
                        case 1536898522:
                            if (statusKey.equals("checking")) {
                                statusText = "检测中";
                            }
                            break;
                    }
                }
                // Negative latencies are dropped. For example, 120 becomes "120ms", while -1 adds
                // nothing.
                Number number = sourcePresentation != null ? sourcePresentation.latencyMs : null;
                if (number != null) {
                    if (number.intValue() < 0) {
                        number = null;
                    }
                    if (number != null) {
                        latencyText = number.intValue() + "ms";
                    } else {
                        latencyText = null;
                    }
                } else {
                    latencyText = null;
                }
                // Null entries are dropped, so only the known details are shown
                List detailParts = CollectionsKt.listOfNotNull(new String[]{isCurrent ? "当前播放" : null, latencyText, statusText});
                // The fallback is used only when the row is not current, because a current row
                // always contributes its marker. It is a line label built from position + 1, so
                // the first row shows 1.
                List shownParts = detailParts.isEmpty() ? NativeJsonHelpers.singletonListOf(isCurrent ? "当前播放" : MiscUtils.concatIntAndString(position + 1, "线路 ")) : detailParts;
                textView.setText(f9.j_2.h0(shownParts, " · ", null, null, null, 62));
                // A missing provider name becomes empty text. The tips view is then hidden (8) or
                // shown (0) according to StringsKt.isBlank on that text.
                String str2 = sourcePresentation != null ? sourcePresentation.providerName : null;
                if (str2 == null) {
                    str2 = "";
                }
                textView2.setText(str2);
                CharSequence tipsValue = textView2.getText();
                Intrinsics.checkNotNullExpressionValue(tipsValue, "getText(...)");
                textView2.setVisibility(StringsKt.isBlank(tipsValue) ? View.GONE : View.VISIBLE);
                textView3.setTextColor(isCurrent ? playerPopupPalette2.accent : playerPopupPalette2.text);
                textView.setTextColor(playerPopupPalette2.mutedText);
                textView2.setTextColor(playerPopupPalette2.mutedText);
                playerResourceViewHolder.rowView.setBackground(episodePanel2.createRoundedStrokeDrawable(isCurrent ? playerPopupPalette2.selectedSurface : playerPopupPalette2.surface, isCurrent ? playerPopupPalette2.accent : playerPopupPalette2.border, 4));
                // INVISIBLE keeps the icon's space, so names line up whether or not the row is
                // current.
                imageView.setVisibility(!isCurrent ? View.INVISIBLE : View.VISIBLE);
                imageView.clearColorFilter();
                // The handler receives whether this row is current, along with the panel and the
                // source.
                playerResourceViewHolder.a.setOnClickListener(new ClickHandler(isCurrent, episodePanel2, nativePlaybackSource, 1));
                return;
        }
    }

    @Override
    public final n5.v0_2 c(ViewGroup parent) {
        switch (this.type) {
            case 0:
                // Each type inflates its own layout, which must match the holder that b() casts
                // to.
                View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_screen_vod_sep_select_several, parent, false);
                Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
                return new SelectableScreenViewHolder(viewInflate);
            default:
                View viewInflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_player_resources_match, parent, false);
                Intrinsics.checkNotNullExpressionValue(viewInflate2, "inflate(...)");
                return new PlayerResourceViewHolder(viewInflate2);
        }
    }
}
