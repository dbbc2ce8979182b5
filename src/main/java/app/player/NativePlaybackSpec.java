/*
 * Holds one playback request (a variant, its episodes, source lines, base headers and timing
 * values) and works out which episode and line are in effect. It then turns that choice into a
 * URL, request headers, a stream format and a JSON payload. Each derived value goes through
 * selectedEpisode and selectedLine, which fall back to the first available item when the stored
 * ids match nothing. selectedLine in turn reads resolveLines to choose between the root sources
 * and the episode's own sources as the candidate list. Within this class, selectEpisode and
 * selectLine are the methods that change the stored selection, and both return false without
 * touching any field when the id is unknown. Nothing is cached, so every getter recomputes from
 * the current fields and from the lists passed in.
 */
package app.player;

import app.display.MiscUtils;
import app.download.DispatchingBiConsumer;
import camera.CameraUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class NativePlaybackSpec {
    /**
     * Mutable, but must stay non-null: the constructor rejects null, and hashCode calls hashCode
     * on it directly.
     */
    public String operationId;
    public final String variantId;
    public final String title;
    public final String baseUrl;
    /**
     * Used as the first layer of buildHeaders. equals and hashCode call methods on it directly, so
     * it is expected to be non-null.
     */
    public final Map baseHeaders;
    public final String baseUserAgent;
    public final String baseUrlKind;
    public final String baseMimeType;
    /**
     * Searched by selectedEpisode and selectEpisode. An empty list makes selectedEpisode return
     * null, and every episode-derived JSON field then falls back to stored ids or JSON null.
     */
    public final ArrayList episodes;
    /**
     * Candidate lines that resolveLines prefers while they contain the selected line id, and the
     * last fallback when the episode has no sources.
     */
    public final ArrayList rootSources;
    /**
     * May name no existing episode. selectedEpisode then falls back to the first episode, so the
     * stored id and the effective episode can differ.
     */
    public String selectedEpisodeId;
    public String selectedLineId;
    /**
     * Must be non-null, because toPlaybackJson calls name() on it and hashCode calls hashCode on
     * it. selectLine replaces it.
     */
    public LineSelectionMode lineSelectionMode;
    /**
     * Becomes true only through selectLine. selectEpisode leaves both this flag and
     * lineSelectionMode unchanged.
     */
    public boolean hasExplicitLineSelectionMode;
    /**
     * Reset to 0.0 whenever selectEpisode switches episodes.
     */
    public double startSeconds;
    /**
     * Written to JSON together with introSeconds and outroSeconds. org.json throws JSONException
     * for NaN or infinite doubles, so these three must stay finite for toPlaybackJson to succeed.
     */
    public double rate;
    public double introSeconds;
    public double outroSeconds;
    public String skipSettingsSource;
    public int skipSettingsSampleCount;
    public final boolean startInPictureInPicture;
    public final boolean requiresResolution;
    /**
     * Its enum name is written lowercased with Locale.ROOT under uiMode in the JSON. dataMode is
     * handled the same way.
     */
    public final LayoutMode uiMode;
    public final PlaybackMode dataMode;

    /**
     * Only operationId is null-checked here. The lists and map are stored by reference rather than
     * copied, so later changes made by the caller show through every getter of this spec.
     */
    public NativePlaybackSpec(String operationId, String variantId, String title, String baseUrl, Map baseHeaders, String baseUserAgent, String baseUrlKind, String baseMimeType, ArrayList episodes, ArrayList rootSources, String selectedEpisodeId, String selectedLineId, LineSelectionMode lineSelectionMode, boolean hasExplicitLineSelectionMode, double startSeconds,
                                double rate, double introSeconds, double outroSeconds, String skipSettingsSource, int skipSettingsSampleCount, boolean startInPictureInPicture, boolean requiresResolution, LayoutMode uiMode, PlaybackMode dataMode) {
        Intrinsics.checkNotNullParameter(operationId, "operationId");
        this.operationId = operationId;
        this.variantId = variantId;
        this.title = title;
        this.baseUrl = baseUrl;
        this.baseHeaders = baseHeaders;
        this.baseUserAgent = baseUserAgent;
        this.baseUrlKind = baseUrlKind;
        this.baseMimeType = baseMimeType;
        this.episodes = episodes;
        this.rootSources = rootSources;
        this.selectedEpisodeId = selectedEpisodeId;
        this.selectedLineId = selectedLineId;
        this.lineSelectionMode = lineSelectionMode;
        this.hasExplicitLineSelectionMode = hasExplicitLineSelectionMode;
        this.startSeconds = startSeconds;
        this.rate = rate;
        this.introSeconds = introSeconds;
        this.outroSeconds = outroSeconds;
        this.skipSettingsSource = skipSettingsSource;
        this.skipSettingsSampleCount = skipSettingsSampleCount;
        this.startInPictureInPicture = startInPictureInPicture;
        this.requiresResolution = requiresResolution;
        this.uiMode = uiMode;
        this.dataMode = dataMode;
    }

    /**
     * Returns the candidate lines for the current selection. Root sources win when they are
     * non-empty and either no line is selected or one of them has the selected id. Otherwise the
     * episode's playable sources are used, then its raw sources, then the root sources. Example:
     * roots [A, B], selected id "C", and episode sources [C, D] that both pass the playable filter
     * gives [C, D].
     */
    public final List resolveLines() {
        List lines = rootSources;
        if (!lines.isEmpty()) {
            if (selectedLineId == null) {
                return rootSources;
            }
            Iterator iterator = lines.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // Intrinsics.areEqual is null-safe, so a source with a null id never matches the
                // non-null selectedLineId checked above.
                if (Intrinsics.areEqual(((app.player.NativePlaybackSource) iterator.next()).id, selectedLineId)) {
                    return rootSources;
                }
            }
        }
        // Reached when the roots are empty or lack the selected line. A missing episode is treated
        // as having no sources.
        PlaybackEpisode episode = selectedEpisode();
        List sources = episode != null ? episode.sources : null;
        if (sources == null) {
            sources = CollectionsKt.emptyList();
        }
        // Playable sources are preferred. If the filter removes everything, the unfiltered list is
        // still returned rather than falling back to the roots.
        ArrayList sourcesList = PlaybackUtils.filterPlayableSources(sources);
        if (!sourcesList.isEmpty()) {
            return sourcesList;
        }
        if (!sources.isEmpty()) {
            return sources;
        }
        // Returns the roots even when they are empty, so callers get an empty list and never null.
        return rootSources;
    }

    /**
     * Reads the selected episode's next-episode navigation token, despite the method name. A null
     * or blank token gives null. Otherwise the trimmed token is looked up in directory, and the
     * match's request episode id is returned if it has one; if it doesn't, the trimmed token
     * itself is returned.
     */
    public final String resolveBaseUrl(List directory) {
        Intrinsics.checkNotNullParameter(directory, "directory");
        PlaybackEpisode episode = selectedEpisode();
        if (episode != null) {
            String token = episode.nextEpisodeNavigation.token;
            if (token != null) {
                String trimmed = StringsKt.trim(token).toString();
                if (trimmed != null) {
                    // Treats an all-whitespace token like a missing one, because trimming leaves
                    // it empty.
                    CharSequence charSequence = Boolean.valueOf(trimmed.length() > 0) ? trimmed : null;
                    if (charSequence != null) {
                        PlaybackEpisode episode1 = PlaybackUtils.findOption(trimmed, directory);

                        if (episode1 != null) {
                            String requestEpisodeId = episode1.getRequestEpisodeId();
                            if (requestEpisodeId != null) {
                                return requestEpisodeId;
                            }
                        }
                        // Reached both when directory has no match and when the match has no
                        // request episode id.
                        return trimmed;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a new insertion-ordered map in four layers: base headers, base User-Agent, line
     * headers, line User-Agent. The line's values are written after the base values, so whenever
     * putHeader replaces an existing key, the selected line's settings win. A fresh map is built
     * on each call.
     */
    public final LinkedHashMap buildHeaders() {
        NativePlaybackSource line = selectedLine();
        // With no selected line, an empty map stands in so the line layer simply adds nothing.
        Map lineHeaders = line != null ? line.headers : null;
        if (lineHeaders == null) {
            lineHeaders = MapsKt.emptyMap();
        }
        String lineUserAgent = line != null ? line.userAgent : null;
        Set imageExtensions = PlaybackUtils.imageExtensions;
        LinkedHashMap result = new LinkedHashMap();
        HeaderMergeAdapter baseCollector = new HeaderMergeAdapter(result, 0);
        // Each header pair is routed through an adapter bound to result. The base layer uses
        // adapter mode 0 with dispatcher 1, and the line layer uses mode 1 with dispatcher 2.
        baseHeaders.forEach(new DispatchingBiConsumer(1, baseCollector));
        String baseUserAgent = this.baseUserAgent;
        // A blank base User-Agent is skipped rather than written as an empty header value.
        if (baseUserAgent != null) {
            if (StringsKt.isBlank(baseUserAgent)) {
                baseUserAgent = null;
            }
            if (baseUserAgent != null) {
                PlaybackUtils.putHeader(result, "User-Agent", baseUserAgent);
            }
        }
        HeaderMergeAdapter lineCollector = new HeaderMergeAdapter(result, 1);
        lineHeaders.forEach(new DispatchingBiConsumer(2, lineCollector));
        // The line's User-Agent is applied last and under the same blank check, so a blank line
        // value leaves the base value in place.
        if (lineUserAgent != null) {
            String userAgent = StringsKt.isBlank(lineUserAgent) ? null : lineUserAgent;
            if (userAgent != null) {
                PlaybackUtils.putHeader(result, "User-Agent", userAgent);
            }
        }
        return result;
    }

    /**
     * Picks the stream format. The first non-null normalized value among the line mime type, line
     * URL kind, base mime type and base URL kind is returned. Only when all four are null does it
     * guess from getUrl, returning "m3u8", "mpd", "mp4" or null.
     */
    public final String inferMimeType() {
        NativePlaybackSource line = selectedLine();
        String fromMime = PlaybackUtils.normalizeSourceMode(line != null ? line.mimeType : null);
        String fromUrl;
        if (fromMime != null) {
            fromUrl = fromMime;
        } else {
            fromUrl = PlaybackUtils.normalizeSourceMode(line != null ? line.urlKind : null);
            if (fromUrl == null) {
                fromUrl = PlaybackUtils.normalizeSourceMode(baseMimeType);
                if (fromUrl == null) {
                    fromUrl = PlaybackUtils.normalizeSourceMode(baseUrlKind);
                    if (fromUrl == null) {
                        // No declared type: guess the stream format from the URL itself.
                        String url = getUrl();
                        // Locale.ROOT keeps the lowercase mapping independent of the device
                        // language, so marker matching behaves the same everywhere.
                        Locale lowercase = Locale.ROOT;
                        String lowercase1 = url.toLowerCase(lowercase);
                        Intrinsics.checkNotNullExpressionValue(lowercase1, "toLowerCase(...)");
                        String normalized = lowercase1;
                        // HLS is checked first, so a URL that contains both ".m3u8" and ".mpd" is
                        // reported as "m3u8".
                        boolean isHls = StringsKt.contains(normalized, ".m3u8", false) || StringsKt.contains(normalized, "mime_type=application_m3u8", false);
                        if (!isHls) {
                            Set extensions = PlaybackUtils.imageExtensions;
                            if (!extensions.isEmpty()) {
                                Iterator extensionIterator = extensions.iterator();
                                while (extensionIterator.hasNext()) {
                                    // A path ending in any of the PlaybackUtils.imageExtensions
                                    // entries is also reported as "m3u8". Because the query is
                                    // stripped first, an extension that appears only after '?'
                                    // does not count.
                                    String extension = (String) extensionIterator.next();
                                    // Compare against the path only, without query or fragment.
                                    if (StringsKt.endsWith(StringUtils.substringBefore(StringUtils.substringBefore(normalized, '?'), '#'), extension, true)) {
                                        isHls = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isHls) {
                            return "m3u8";
                        }
                        // These are plain substring checks over the whole lowercased URL, so a
                        // marker inside the query string also matches.
                        if (StringsKt.contains(normalized, ".mpd", false) || StringsKt.contains(normalized, "mime_type=application_mpd", false)) {
                            return "mpd";
                        }
                        // Example: "/v/clip.M4V?t=5" lowercases to "/v/clip.m4v?t=5", which
                        // contains ".m4v", so the result is "mp4".
                        List mp4Suffixes = CollectionsKt.listOf(new String[]{".mp4", ".m4v"});
                        boolean hasMp4Suffix;
                        if (!mp4Suffixes.isEmpty()) {
                            Iterator it = mp4Suffixes.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    hasMp4Suffix = false;
                                    break;
                                }
                                if (StringsKt.contains(normalized, (CharSequence) it.next(), false)) {
                                    hasMp4Suffix = true;
                                    break;
                                }
                            }
                        } else {
                            hasMp4Suffix = false;
                        }
                        if (hasMp4Suffix || StringsKt.contains(normalized, "mime_type=video_mp4", false)) {
                            return "mp4";
                        }
                        // null means the format could not be determined from any source.
                        return null;
                    }
                }
            }
        }
        return fromUrl;
    }

    /**
     * Tries three places in order: the selected line's URL, then the selected episode's direct
     * URL, then baseUrl. A null at one step falls through to the next.
     */
    public final String getUrl() {
        NativePlaybackSource line = selectedLine();
        String direct;
        if (line != null) {
            String url = line.url;
            if (url != null) {
                direct = url;
                return direct;
            }
        }
        PlaybackEpisode episode = selectedEpisode();
        if (episode != null) {
            direct = episode.directUrl;
        } else {
            direct = null;
        }
        return direct == null ? baseUrl : direct;
    }

    /**
     * Compares every field, including the mutable selection and timing ones. Doubles go through
     * Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. lineSelectionMode, uiMode and
     * dataMode are compared by identity, which is sound for enum constants.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NativePlaybackSpec) {
                NativePlaybackSpec spec = (NativePlaybackSpec) other;
                if (Intrinsics.areEqual(operationId, spec.operationId) && variantId.equals(spec.variantId) && title.equals(spec.title)
                        && baseUrl.equals(spec.baseUrl) && baseHeaders.equals(spec.baseHeaders)
                        && Intrinsics.areEqual(baseUserAgent, spec.baseUserAgent) && Intrinsics.areEqual(baseUrlKind, spec.baseUrlKind)
                        && Intrinsics.areEqual(baseMimeType, spec.baseMimeType) && episodes.equals(spec.episodes)
                        && rootSources.equals(spec.rootSources) && Intrinsics.areEqual(selectedEpisodeId, spec.selectedEpisodeId)
                        && Intrinsics.areEqual(selectedLineId, spec.selectedLineId) && lineSelectionMode == spec.lineSelectionMode
                        && hasExplicitLineSelectionMode == spec.hasExplicitLineSelectionMode
                        && Double.compare(startSeconds, spec.startSeconds) == 0 && Double.compare(rate, spec.rate) == 0
                        && Double.compare(introSeconds, spec.introSeconds) == 0 && Double.compare(outroSeconds, spec.outroSeconds) == 0
                        && Intrinsics.areEqual(skipSettingsSource, spec.skipSettingsSource)
                        && skipSettingsSampleCount == spec.skipSettingsSampleCount
                        && startInPictureInPicture == spec.startInPictureInPicture
                        && requiresResolution == spec.requiresResolution && uiMode == spec.uiMode && dataMode == spec.dataMode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The lookup uses selectedEpisodeId, which may be null or stale. On no match the first episode
     * is returned, and null comes back only when episodes is empty.
     */
    public final PlaybackEpisode selectedEpisode() {
        String episodeId = selectedEpisodeId;

        ArrayList episodeList = episodes;
        PlaybackEpisode epi=PlaybackUtils.findOption(episodeId, episodeList);
        return  (epi == null) ? (PlaybackEpisode) CollectionsKt.firstOrNull(episodeList) : epi;
    }

    /**
     * Finds the line in resolveLines whose id equals selectedLineId. areEqual lets a null
     * selectedLineId match a line with a null id. With no match the first candidate is returned,
     * and null comes back only when the candidate list is empty.
     */
    public final NativePlaybackSource selectedLine() {
        List lines = resolveLines();
        Iterator iterator = lines.iterator();
        Object match = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (Intrinsics.areEqual(((app.player.NativePlaybackSource) next).id, selectedLineId)) {
                match = next;
                break;
            }
        }

        app.player.NativePlaybackSource candidate = (app.player.NativePlaybackSource) match;
        if (candidate == null) {
            // resolveLines is called a second time here. It has no side effects, so this gives the
            // same list as the search above.
            candidate = (app.player.NativePlaybackSource) CollectionsKt.firstOrNull(resolveLines());
        }
        return candidate ;
    }

    /**
     * Serializes the effective selection, not just the stored fields. Episode and line ids come
     * from the resolved objects first, fall back to the stored ids, and end at JSON null. Some
     * keys use camelCase and others snake_case, and the episode identity is nested under
     * episode_identity.
     */
    public final JSONObject toPlaybackJson() throws JSONException {
        JSONObject header = new JSONObject().put("protocol", "elneto.playback-executor.v1").put("operation_id", this.operationId);
        String variantId = this.variantId;
        JSONObject withUrl = header.put("variantId", variantId).put("title", this.title).put("url", getUrl());
        PlaybackEpisode episode = selectedEpisode();
        Object episodeId;
        if (episode == null || (episodeId = episode.id) == null) {
            episodeId = this.selectedEpisodeId;
            if (episodeId == null) {
                // org.json's put removes the key when given a Java null, so JSONObject.NULL is
                // used to keep the key present with an explicit null.
                episodeId = JSONObject.NULL;
            }
        }
        JSONObject withEpisodeId = withUrl.put("selectedEpisodeId", episodeId);
        PlaybackEpisode episode2 = selectedEpisode();
        Object episodeLabel;
        if (episode2 == null || (episodeLabel = episode2.label) == null) {
            episodeLabel = JSONObject.NULL;
        }
        JSONObject withEpisodeLabel = withEpisodeId.put("episodeLabel", episodeLabel);
        NativePlaybackSource line = selectedLine();
        Object lineId;
        if (line == null || (lineId = line.id) == null) {
            lineId = this.selectedLineId;
            if (lineId == null) {
                lineId = JSONObject.NULL;
            }
        }
        JSONObject withLineId = withEpisodeLabel.put("selectedLineId", lineId);
        // The same lowercased mode name is written under two keys, lineSelectionMode and
        // line_selection_mode.
        String modeName = this.lineSelectionMode.name();
        Locale locale = Locale.ROOT;
        String lineSelectionModeLowercase = modeName.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lineSelectionModeLowercase, "toLowerCase(...)");
        JSONObject withMode = withLineId.put("lineSelectionMode", lineSelectionModeLowercase);
        String lineSelectionModeLowercase2 = this.lineSelectionMode.name().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lineSelectionModeLowercase2, "toLowerCase(...)");
        // These doubles must be finite. org.json rejects NaN and infinities, which surfaces here
        // as JSONException.
        JSONObject withTiming = withMode.put("line_selection_mode", lineSelectionModeLowercase2).put("rate", this.rate)
                .put("introSeconds", this.introSeconds).put("outroSeconds", this.outroSeconds);
        Object skipSource = this.skipSettingsSource;
        JSONObject withFlags = withTiming.put("skipSettingsSource", skipSource == null ? JSONObject.NULL : skipSource)
                .put("skipSettingsSampleCount", this.skipSettingsSampleCount).put("startInPictureInPicture", this.startInPictureInPicture)
                .put("requiresResolution", this.requiresResolution);
        String uiModeLowercase = this.uiMode.name().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(uiModeLowercase, "toLowerCase(...)");
        JSONObject withUiMode = withFlags.put("uiMode", uiModeLowercase);
        String dataModeLowercase = this.dataMode.name().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(dataModeLowercase, "toLowerCase(...)");
        JSONObject withDataMode = withUiMode.put("dataMode", dataModeLowercase);
        // Nested identity object. Its episode_id reads the episode's episodeId field rather than
        // its id field, and still falls back to the stored selectedEpisodeId.
        JSONObject identity = new JSONObject().put("variant_id", variantId);
        PlaybackEpisode episode3 = selectedEpisode();
        Object identityEpisodeId;
        if (episode3 == null || (identityEpisodeId = episode3.episodeId) == null) {
            identityEpisodeId = this.selectedEpisodeId;
            if (identityEpisodeId == null) {
                identityEpisodeId = JSONObject.NULL;
            }
        }
        JSONObject identityWithId = identity.put("episode_id", identityEpisodeId);
        PlaybackEpisode episode4 = selectedEpisode();
        Object episodeToken;
        if (episode4 == null || (episodeToken = episode4.token) == null) {
            episodeToken = JSONObject.NULL;
        }
        JSONObject identityWithToken = identityWithId.put("episode_token", episodeToken);
        PlaybackEpisode episode5 = selectedEpisode();
        Object identityLabel;
        if (episode5 == null || (identityLabel = episode5.label) == null) {
            identityLabel = JSONObject.NULL;
        }
        JSONObject identityWithLabel = identityWithToken.put("episode_label", identityLabel);
        PlaybackEpisode episode6 = selectedEpisode();
        Object sequenceIndex;
        if (episode6 == null || (sequenceIndex = episode6.sequenceIndex) == null) {
            sequenceIndex = JSONObject.NULL;
        }
        // The identity object is finished inline with sequence_index and attached as the last
        // entry.
        JSONObject result = withDataMode.put("episode_identity", identityWithLabel.put("sequence_index", sequenceIndex));
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Mixes the same fields as equals, in declaration order, with multiplier 31, and a null string
     * contributes 0. Several of these fields are mutable, so a spec changed by selectEpisode or
     * selectLine after it has gone into a hash-based collection will no longer be found there.
     */
    @Override
    public final int hashCode() {
        int hash = this.operationId.hashCode() * 31;
        int hash2 = CameraUtils.combineStringHash(variantId, hash, 31);
        int hash3 = CameraUtils.combineStringHash(title, hash2, 31);
        int hash4 = CameraUtils.combineStringHash(baseUrl, hash3, 31);
        int hash5 = (baseHeaders.hashCode() + hash4) * 31;
        String userAgent = baseUserAgent;
        int hash6 = (hash5 + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String kind = baseUrlKind;
        int hash7 = (hash6 + (kind == null ? 0 : kind.hashCode())) * 31;
        String mime = baseMimeType;
        int hash8 = (hash7 + (mime == null ? 0 : mime.hashCode())) * 31;
        int hash9 = (episodes.hashCode() + hash8) * 31;
        int hash10 = (rootSources.hashCode() + hash9) * 31;
        String episodeId = selectedEpisodeId;
        int hash11 = (hash10 + (episodeId == null ? 0 : episodeId.hashCode())) * 31;
        int hash12 = (hash11 + (selectedLineId == null ? 0 : selectedLineId.hashCode())) * 31;
        LineSelectionMode lineSelectionMode = this.lineSelectionMode;
        boolean explicit = this.hasExplicitLineSelectionMode;
        double startSeconds = this.startSeconds;
        double rate = this.rate;
        double introSeconds = this.introSeconds;
        double outroSeconds = this.outroSeconds;
        String skipSettingsSource = this.skipSettingsSource;

        int hash13 = (lineSelectionMode.hashCode() + hash12) * 31;
        int hash14 = CameraUtils.combineBooleanHash(explicit, hash13, 31);
        int hash15 = (Double.hashCode(startSeconds) + hash14) * 31;
        int hash16 = (Double.hashCode(rate) + hash15) * 31;
        int hash17 = (Double.hashCode(introSeconds) + hash16) * 31;
        int hash18 = (Double.hashCode(outroSeconds) + hash17) * 31;
        int hash19 = (hash18 + (skipSettingsSource != null ? skipSettingsSource.hashCode() : 0)) * 31;
        int hash20 = MiscUtils.hashCombine(this.skipSettingsSampleCount, hash19, 31);
        int hash21 = CameraUtils.combineBooleanHash(this.startInPictureInPicture, hash20, 31);
        int hash22 = CameraUtils.combineBooleanHash(this.requiresResolution, hash21, 31);
        int hash23 = (hash22 + this.uiMode.hashCode()) * 31;
        // The last term is added without a trailing multiply, so dataMode shifts only the lowest
        // position of the result.
        return hash23 + this.dataMode.hashCode();
    }

    /**
     * Looks the id up in episodes and returns false, changing nothing, when no episode matches. On
     * success it stores the found episode's own id, picks a line, and resets startSeconds to zero.
     */
    public final boolean selectEpisode(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        PlaybackEpisode episode = PlaybackUtils.findOption(id, this.episodes);
        if (episode == null) {
            return false;
        }
        ArrayList episodeSources = episode.sources;
        // The episode's own id is stored, not the argument, so later lookups use the id the
        // episode actually carries.
        this.selectedEpisodeId = episode.id;

        ArrayList filteredSources = PlaybackUtils.filterPlayableSources(episodeSources);

        // Mirrors the episode branch of resolveLines: playable sources, then raw sources, then
        // roots. It skips the check that prefers roots, so this list can differ from what
        // resolveLines later returns.
        List lines = filteredSources.isEmpty()
                ? (episodeSources.isEmpty() ? rootSources : episodeSources)
                : filteredSources;

        // Keep the current line if the new episode offers it.
        NativePlaybackSource match = null;
        for (Object item : lines) {
            if (Intrinsics.areEqual(((NativePlaybackSource) item).id, selectedLineId)) {
                match = (NativePlaybackSource) item;
                break;
            }
        }

        // Example: if the current line is "L2" and the new lines are [L1, L2], "L2" is kept. If
        // they are [L1, L3], "L1" is chosen. An empty list stores null.
        String lineId = null;
        if (match != null && match.id != null) {
            lineId = match.id;
        } else {
            NativePlaybackSource first = (NativePlaybackSource) CollectionsKt.firstOrNull(lines);
            if (first != null) {
                lineId = first.id;
            }
        }
        selectedLineId = lineId;
        // A start offset from the previous episode does not carry over to the new one.
        this.startSeconds = 0.0;

        return true;
    }

    /**
     * Searches the current candidate list from resolveLines. An unknown id returns false and
     * changes nothing.
     */
    public final boolean selectLine(String id, LineSelectionMode mode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator iterator = resolveLines().iterator();
        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            Object next = iterator.next();
            if (Intrinsics.areEqual(((NativePlaybackSource) next).id, id)) {
                found = next;
                break;
            }
        }
        NativePlaybackSource source = (NativePlaybackSource) found;
        if (source == null) {
            return false;
        }
        this.selectedLineId = source.id;
        this.lineSelectionMode = mode;
        // Sets the explicit flag, which records that the mode came from a line choice rather than
        // from construction alone.
        this.hasExplicitLineSelectionMode = true;
        return true;
    }

    /**
     * Lists every field as name=value in declaration order, wrapped as NativePlaybackSpec(...).
     * The MiscUtils helpers write the labels and string fields, and the remaining values are
     * appended directly.
     */
    @Override
    public final String toString() {
        String operationId = this.operationId;
        String episodeId = this.selectedEpisodeId;
        String lineId = this.selectedLineId;
        LineSelectionMode lineSelectionMode = this.lineSelectionMode;
        boolean explicit = this.hasExplicitLineSelectionMode;
        double start = this.startSeconds;
        double playbackRate = this.rate;
        double intro = this.introSeconds;
        double outro = this.outroSeconds;
        String skipSettingsSource = this.skipSettingsSource;
        int skipSettingsSampleCount = this.skipSettingsSampleCount;
        StringBuilder builder = MiscUtils.buildFiveString("NativePlaybackSpec(operationId=", operationId, ", variantId=", variantId, ", title=");
        MiscUtils.appendStringFields(builder, title, ", baseUrl=", baseUrl, ", baseHeaders=");
        builder.append(baseHeaders);
        builder.append(", baseUserAgent=");
        builder.append(baseUserAgent);
        builder.append(", baseUrlKind=");
        MiscUtils.appendStringFields(builder, baseUrlKind, ", baseMimeType=", baseMimeType, ", episodes=");
        builder.append(episodes);
        builder.append(", rootSources=");
        builder.append(rootSources);
        builder.append(", selectedEpisodeId=");
        MiscUtils.appendStringFields(builder, episodeId, ", selectedLineId=", lineId, ", lineSelectionMode=");
        builder.append(lineSelectionMode);
        builder.append(", hasExplicitLineSelectionMode=");
        builder.append(explicit);
        builder.append(", startSeconds=");
        builder.append(start);
        builder.append(", rate=");
        builder.append(playbackRate);
        builder.append(", introSeconds=");
        builder.append(intro);
        builder.append(", outroSeconds=");
        builder.append(outro);
        builder.append(", skipSettingsSource=");
        builder.append(skipSettingsSource);
        builder.append(", skipSettingsSampleCount=");
        builder.append(skipSettingsSampleCount);
        builder.append(", startInPictureInPicture=");
        builder.append(this.startInPictureInPicture);
        builder.append(", requiresResolution=");
        builder.append(this.requiresResolution);
        builder.append(", uiMode=");
        builder.append(this.uiMode);
        builder.append(", dataMode=");
        builder.append(this.dataMode);

        builder.append(")");
        return builder.toString();
    }
}
