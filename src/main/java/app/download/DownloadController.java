/*
 * Manages offline media downloads for a web-view bridge. JSON requests are validated (https URL,
 * free storage), turned into media requests and handed to the download service by intent, while
 * status, stats and offline-playback payloads are read back from the download index.
 * ensureInitialized fills the shared static context, database, cache, index and manager. Entry
 * points that skip it throw while applicationContext is unset, and the read helpers return empty
 * or zero results instead. Each download is stored under an id hashed from a normalized download
 * key; lookups also try two other id forms and a folder-plus-episode match against the JSON
 * metadata stored inside each request.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;

import app.bridge2.CastErrorCodes;
import app.bridge2.WebViewBridge;

import builders.ArrayListBuilder;

import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import app.playback.util.MediaUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import app.util.CameraManagerUtil;
import collections.CollectionOps;
import kotlin.collections.CollectionsKt;

import com.elneto.mobile.download.ElneToDownloadService;

import androidx.media3.database.StandaloneDatabaseProvider;

import datasource.DataSourceFactory;

import app.cache.stream.CaseFunction;

import app.util2.AppHelpers;

import http.HttpClient;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.lang.Failure;
import kotlin.Pair;
import app.lang.Result;

import app.lantano.NativeJsonHelpers;

import androidx.media3.common.MimeTypes;

import app.network.NetworkHolder;

import androidx.media3.exoplayer.offline.DownloadService;
import offline.DownloadCursor;
import offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import offline.MediaRequest;
import offline.RawItem;

import okhttp.HttpDataSourceFactory;

import app.settings.NetworkProfile;
import performance.TierLevel;

import app.player.NativePlayerSession;

import errors.ErrorReporter;

import strings.StringUtils;

import app.dlna.DlnaDispatcher;

import app.diagnostics.DiagnosticsTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;

/**
 * Coordinates offline downloads: enqueueing, status queries and offline playback.
 */
public final class DownloadController {

    /**
     * Free space every enqueue must leave untouched: 256 MiB (256 × 1024 × 1024 bytes). Storage
     * checks require available bytes to reach this reserve plus the expected size of the new
     * download or batch, and getDownloadStats reports it as storageReserveBytes.
     */
    private static final long DEFAULT_MIN_FREE_BYTES = 256L * 1024 * 1024;
    /**
     * Size assumed for a download whose request declares no positive length: 64 MiB.
     * enqueueDownload uses it per request. enqueueBatch uses it per item without a declared
     * length, and as the whole requirement when the declared total is zero or below.
     */
    private static final long DEFAULT_VARIANT_BYTES = 64L * 1024 * 1024;
    /**
     * Upper bound on entries in one enqueueBatch call; larger batches are rejected before any
     * storage check or enqueue. Also reported as maxBatchItems in stats.
     */
    private static final int MAX_BATCH_ITEMS = 100;

    /**
     * The shared fields below stay null until ensureInitialized assigns them. Readers go through
     * null checks that throw UninitializedPropertyAccessException, which the read helpers turn
     * into empty or zero results and the entry points pass on through rethrow.
     */
    public static Context applicationContext;
    public static StandaloneDatabaseProvider databaseProvider;
    public static SimpleCache downloadCache;
    public static DownloadIndex downloadIndex;
    public static DownloadManager downloadManager;
    public static File downloadRoot;
    public static final DownloadController INSTANCE = new DownloadController();
    /**
     * Starts at the constrained profile so getDownloadStats has values before initialization.
     * ensureInitialized replaces it with the profile for the detected network tier before the
     * worker pool and the parallel limit are taken from it.
     */
    public static ConcurrencyProfile concurrencyProfile = profileFor(TierLevel.CONSTRAINED);
    /**
     * Registered as a listener on the download manager at the end of ensureInitialized.
     */
    public static final DownloadStateNotifier stateNotifier = new DownloadStateNotifier();
    /**
     * Lower-case path endings, matched case-insensitively during MIME detection in
     * enqueueDownload. A URL path ending in one of them keeps the HLS type instead of falling
     * through to DASH or MP4.
     */
    public static final Set IMAGE_EXTENSIONS = ArraysKt.toSet(new String[]{".png", ".jpg", ".jpeg"});

    /**
     * Primary id form for new downloads. The key is normalized first, so keys that differ only in
     * case or whitespace runs share one id. The 16 MD5 bytes are each written as two lower-case
     * hex digits, giving "dl_" plus 32 characters, 35 in all. A null key fails inside
     * normalizeKey.
     */
    public static String md5DownloadId(String key) throws IOException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(StringsKt.encodeToByteArray(normalizeKey(key)));
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte b : digest) {
            if (++count > 1) {
                builder.append("");
            }
            // %02x pads to two digits and prints a negative byte as its unsigned value, so byte -1
            // becomes "ff" and byte 10 becomes "0a".
            builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        builder.append("");
        return "dl_" + builder.toString();
    }

    /**
     * Maps the stored state code to the label sent to the bridge. Code 3 is the only one this
     * class treats as finished, in toJson, buildOfflinePlayback and getDownloadStatuses. Codes
     * without a case, such as 6, give "unknown".
     */
    public static String statusName(RawItem download) {
        switch (download.state) {
            case 0:
                return "queued";
            case 1:
                return "paused";
            case 2:
                return "downloading";
            case 3:
                return "completed";
            case 4:
                return "failed";
            case 5:
                return "removing";
            case 7:
                return "restarting";
            default:
                return "unknown";
        }
    }

    /**
     * Reads every row whose state is one of the seven queried codes and returns them as a list.
     * Any failure gives an empty list rather than an exception: an uninitialized index, the query,
     * a row read or closing the cursor. Callers therefore cannot tell "no downloads" from "index
     * unavailable".
     */
    public static List listDownloads() {
        Object result;
        closed: {
            Throwable failure;
            failed: {
                DownloadCursor downloadCursor;
                Cursor cursor;
                try {
                    DownloadIndex index = downloadIndex;
                    if (index == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("downloadIndex");
                        throw null;
                    }
                    index.ensureInitialized();
                    Cursor query = index.query(DownloadIndex.stateQuery(0, 1, 2, 3, 4, 5, 7), null);
                    downloadCursor = new DownloadCursor(query);
                    cursor = downloadCursor.cursor;
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                try {
                    ArrayListBuilder builder = NativeJsonHelpers.createDanmakuList();
                    // A fresh cursor sits before the first row, so stepping to position + 1 visits
                    // rows from the first until moveToPosition returns false past the last.
                    while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                        builder.add(DownloadIndex.readDownload(cursor));
                    }
                    result = NativeJsonHelpers.markListComplete(builder);
                } catch (Throwable t) {
                    // On a read error the cursor is closed through closeFinally with that error,
                    // and the error is then caught again and stored as the failure, so the call
                    // still ends with an empty list.
                    try {
                        throw t;
                    } catch (Throwable rethrown) {
                        try {
                            CastErrorCodes.closeFinally(downloadCursor, t);
                            throw rethrown;
                        } catch (Throwable closeFailure) {
                            failure = closeFailure;
                            break failed;
                        }
                    }
                }
                // Normal path: closing the cursor and leaving the block keeps result as the built
                // list. A close error still turns the whole call into an empty list.
                try {
                    downloadCursor.close();
                    break closed;
                } catch (Throwable t) {
                    failure = t;
                }
            }
            result = ErrorReporter.createFailure(failure);
        }
        // A failure result becomes an empty list; otherwise result holds the list returned by
        // markListComplete.
        return (List) (result instanceof Failure ? CollectionsKt.emptyList() : result);
    }

    /**
     * Free bytes on the file system holding downloadRoot. Any failure returns 0, including
     * downloadRoot not yet set. Every storage check then fails with download_storage_insufficient,
     * because the required amount is always at least 256 MiB plus a positive size.
     */
    public static long availableBytes() {
        Object result;
        try {
            File root = DownloadController.downloadRoot;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadRoot");
                throw null;
            }
            String absolutePath = root.getAbsolutePath();
            result = new StatFs(absolutePath).getAvailableBytes();
        } catch (Throwable t) {
            result = ErrorReporter.createFailure(t);
        }
        Long zero = 0L;
        return ((Number) (result instanceof Failure ? zero : result)).longValue();
    }

    /** Trims, collapses whitespace runs to one space and lower-cases the key. */
    public static String normalizeKey(String key) {
        StringBuilder builder = new StringBuilder(key.length());
        String trimmed = StringsKt.trim(key).toString();
        // Whitespace after emitted text only sets pendingSpace. The single space is written when
        // the next non-whitespace character arrives, so a run like " \t " shrinks to one space and
        // trailing runs vanish. Example: "  Foo \t Bar  " becomes "Foo Bar", then "foo bar".
        boolean pendingSpace = false;
        for (int i = 0; i < trimmed.length(); i++) {
            char charAt = trimmed.charAt(i);
            if (CharsKt.isWhitespace(charAt)) {
                if (builder.length() > 0) {
                    pendingSpace = true;
                    continue;
                }
            } else {
                if (pendingSpace) {
                    builder.append(' ');
                }
                builder.append(charAt);
            }
            pendingSpace = false;
        }
        String normalized = builder.toString();
        // Locale.ROOT keeps lower-casing independent of the device language, so the same key
        // hashes to the same id on every device.
        return normalized.toLowerCase(Locale.ROOT);
    }

    /**
     * Orders two episodes stage by stage, moving on whenever a stage cannot decide. The stages
     * are: sequence index, track rank (0 main before 1 extras), episode number, the title-parsed
     * track and number, title text, start time, and finally id. Stages built on nullable values
     * decide only when both sides have a value and the values differ. Example: A (track 0, episode
     * 3) and B (track 1, episode 1), both without a sequence index, are ordered A first by track,
     * before episode numbers are looked at.
     */
    public static int compareEntries(EpisodeOrder first, EpisodeOrder second) {
        Integer bySequence = compareNullable(first.sequenceIndex, second.sequenceIndex);
        if (bySequence != null && bySequence.intValue() != 0) {
            return bySequence.intValue();
        }
        Integer byTrack = compareNullable(first.trackRank, second.trackRank);
        if (byTrack != null && byTrack.intValue() != 0) {
            return byTrack.intValue();
        }
        Integer byNumber = compareNullable(first.episodeNumber, second.episodeNumber);
        if (byNumber != null && byNumber.intValue() != 0) {
            return byNumber.intValue();
        }
        Integer byTitleOrder;
        // The title-parsed pair compares track first. Its number is only consulted when both
        // tracks are equal and both numbers are present.
        if (first.legacyTrackRank != null && second.legacyTrackRank != null) {
            int trackComparison = Intrinsics.compare(first.legacyTrackRank.intValue(), second.legacyTrackRank.intValue());
            if (trackComparison != 0) {
                byTitleOrder = trackComparison;
            } else if (first.legacyNumber != null && second.legacyNumber != null) {
                byTitleOrder = Intrinsics.compare(first.legacyNumber.intValue(), second.legacyNumber.intValue());
            } else {
                byTitleOrder = null;
            }
        } else {
            byTitleOrder = null;
        }
        if (byTitleOrder != null && byTitleOrder.intValue() != 0) {
            return byTitleOrder.intValue();
        }
        // Title uses String.compareTo, so this stage is case-sensitive and goes by UTF-16 code
        // units; "B" sorts before "a".
        int byTitle = first.title.compareTo(second.title);
        if (byTitle != 0) {
            return byTitle;
        }
        // Earlier start time sorts first; equal times leave the decision to the id string.
        long firstTime = first.fallbackTimeMs;
        long secondTime = second.fallbackTimeMs;
        int byTime;
        if (firstTime < secondTime) {
            byTime = -1;
        } else if (firstTime == secondTime) {
            byTime = 0;
        } else {
            byTime = 1;
        }
        if (byTime != 0) {
            return byTime;
        }
        return first.fallbackId.compareTo(second.fallbackId);
    }

    /**
     * Returns null, meaning undecided, when either side is missing, rather than ranking missing
     * values first or last; compareEntries then skips to its next stage.
     */
    public static Integer compareNullable(Integer first, Integer second) {
        if (first != null && second != null) {
            return Intrinsics.compare(first.intValue(), second.intValue());
        }
        return null;
    }

    /**
     * Maps the tier's ordinal to a fixed profile: 0 constrained, 1 standard, 2 high. Each profile
     * holds a tier label and two counts, which getDownloadStats reports and ensureInitialized
     * applies to the manager. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public static ConcurrencyProfile profileFor(TierLevel tierLevel) {
        int ordinal = tierLevel.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return new ConcurrencyProfile("high", 3, 6);
            }
            return new ConcurrencyProfile("standard", 2, 4);
        }
        return new ConcurrencyProfile("constrained", 1, 3);
    }

    /**
     * Builds the readable key that names a download before hashing. First comes an explicit
     * downloadKey, key or externalId on the item; defaults are not consulted for these. Otherwise
     * the key is "movie=<folder>|episode=<episode>", each part from the item with fallback to
     * defaults. If both parts are blank it tries "movie=<title>|episode=current", then
     * "url=<url>|type=<type>", then the literal "unknown". Example: folderName "Show" on defaults
     * and episodeNumber "3" on the item give "movie=Show|episode=3".
     */
    public static String resolveDownloadKey(JSONObject item, JSONObject defaults) {
        String explicitKey = CastErrorCodes.getOptNonEmptyString(item, "downloadKey", "key", "externalId");
        if (explicitKey != null) {
            return explicitKey;
        }
        String folder = CastErrorCodes.getOptNonEmptyString(item, "folderName", "groupTitle", "albumTitle",
                "seriesTitle", "movieTitle");
        String type = "";
        if (folder == null) {
            folder = CastErrorCodes.getOptNonEmptyString(defaults, "folderName", "groupTitle", "albumTitle",
                    "seriesTitle", "movieTitle");
            if (folder == null) {
                folder = "";
            }
        }
        String episode = CastErrorCodes.getOptNonEmptyString(item, "episodeNumber", "episodeTitle", "episodeName",
                "episodeId");
        if (episode == null) {
            episode = CastErrorCodes.getOptNonEmptyString(defaults, "episodeNumber", "episodeTitle", "episodeName",
                    "episodeId");
            if (episode == null) {
                episode = "";
            }
        }
        // Only when both parts are blank does the key switch to title or URL. A folder without an
        // episode still yields "movie=<folder>|episode=" with an empty episode part.
        if (StringsKt.isBlank(folder) && StringsKt.isBlank(episode)) {
            String title = CastErrorCodes.getOptNonEmptyString(item, "title");
            if (title == null) {
                title = CastErrorCodes.getOptNonEmptyString(defaults, "title");
                if (title == null) {
                    title = "";
                }
            }
            String url = CastErrorCodes.getOptNonEmptyString(item, "currentVariantUrl", "variantUrl", "url");
            if (url == null) {
                url = CastErrorCodes.getOptNonEmptyString(defaults, "currentVariantUrl", "variantUrl", "url");
                if (url == null) {
                    url = "";
                }
            }
            String typeValue = CastErrorCodes.getOptNonEmptyString(item, "type");
            // Type is only read for the URL form. The assignment inside the condition tries the
            // item first, then defaults, and leaves type empty if neither has one.
            if (typeValue != null || (typeValue = CastErrorCodes.getOptNonEmptyString(defaults, "type")) != null) {
                type = typeValue;
            }
            if (!StringsKt.isBlank(title)) {
                return "movie=" + StringsKt.trim(title).toString() + "|episode=current";
            }
            if (!StringsKt.isBlank(url)) {
                return "url=" + StringsKt.trim(url).toString() + "|type=" + StringsKt.trim(type).toString();
            }
            return "unknown";
        }
        return "movie=" + StringsKt.trim(folder).toString() + "|episode=" + StringsKt.trim(episode).toString();
    }

    /**
     * Serializes a download for bridge responses. downloadKey comes from the stored request
     * metadata, falling back to the download id when the metadata lacks it or cannot be parsed.
     */
    public static JSONObject toJson(RawItem download) throws JSONException {
        JSONObject data = readData(download);
        JSONObject json = new JSONObject().put("id", download.request.id);
        String downloadKey = CastErrorCodes.getOptNonEmptyString(data, "downloadKey");
        if (downloadKey == null) {
            downloadKey = download.request.id;
        }
        JSONObject withStatus = json.put("downloadKey", downloadKey).put("status", statusName(download));
        float percent = download.progress.percentDownloaded;
        Float knownPercent = percent;
        float fallbackPercent = 0.0F;
        // Written as !(percent >= 0) so that NaN, as well as any negative value, reports 0.
        // Example: -1.0 gives percent 0.0, while 42.5 passes through.
        if (!(percent >= 0.0F)) {
            knownPercent = null;
        }
        return withStatus.put("percent", Float.valueOf(knownPercent != null ? knownPercent.floatValue() : fallbackPercent))
                .put("bytesDownloaded", download.progress.bytesDownloaded).put("contentLength", download.contentLength)
                .put("isDownloaded", download.state == 3);
    }

    /**
     * Builds the sort record for one download from its metadata. Track comes from episode_track or
     * episodeTrack ("main" 0, "extras" 1), else from the title pattern. The episode number is a
     * positive episode_number, else a positive numeric episodeId, else a main-track number parsed
     * from the title. The sequence index is kept when zero or above. The parsed title pair goes
     * as-is into the last two ordering fields, whatever the explicit track says.
     */
    public static EpisodeOrder buildEntry(long startTimeMs, String fallbackId, JSONObject data) {
        Integer mainTrack = 0;
        Integer extrasTrack = 1;
        String rawTitle = CastErrorCodes.getOptNonEmptyString(data, "title", "episodeTitle", "episodeName");
        // Missing title fields fall back to a fixed default string. Title is therefore never null,
        // and compareEntries can call compareTo on it.
        String title = rawTitle == null ? "\u672c\u5730\u89c6\u9891" : rawTitle;
        String trimmed = StringsKt.trim(title).toString();
        boolean startsWithOrdinal = StringsKt.startsWith(trimmed, "\u7b2c", false);
        // Track and number parsed from the title, if it follows one of the known patterns.
        Pair parsed;
        parsedTitle: {
            // First pattern: a title that starts and ends with the two fixed marker characters and
            // has at least one character between them. The middle must parse as a positive
            // integer, which gives main track 0 with that number. A title of that shape with a
            // non-numeric middle goes on to the second check.
            if (startsWithOrdinal && StringsKt.endsWith(trimmed, "\u96c6", false) && trimmed.length() > 2) {
                String inner = trimmed.substring(1, trimmed.length() - 1);
                Integer number = StringsKt.toIntOrNull(inner);
                if (number != null && number.intValue() > 0) {
                    parsed = new Pair(mainTrack, number);
                    break parsedTitle;
                }
            }
            // Second pattern: a fixed two-character prefix followed by a positive integer, giving
            // extras track 1. Anything else leaves parsed null. Example: that prefix followed by
            // "2" gives track 1, number 2.
            if (StringsKt.startsWith(trimmed, "\u5f69\u86cb", false) && trimmed.length() > 2) {
                String inner = trimmed.substring(2);
                Integer number = StringsKt.toIntOrNull(inner);
                if (number != null && number.intValue() > 0) {
                    parsed = new Pair(extrasTrack, number);
                } else {
                    parsed = null;
                }
            } else {
                parsed = null;
            }
        }
        String trackValue = CastErrorCodes.getOptNonEmptyString(data, "episode_track", "episodeTrack");
        String track;
        if (trackValue != null) {
            track = trackValue.toLowerCase(Locale.ROOT);
        } else {
            track = null;
        }
        Integer trackIndex = mainTrack;
        // Explicit track text wins and is compared after lower-casing, so "MAIN" counts as main.
        // Unrecognised text such as "bonus" falls back to the parsed title track, or to null when
        // the title matched no pattern.
        if (!Intrinsics.areEqual(track, "main")) {
            if (Intrinsics.areEqual(track, "extras")) {
                trackIndex = extrasTrack;
            } else if (parsed != null) {
                trackIndex = (Integer) parsed.getFirst();
            } else {
                trackIndex = null;
            }
        }
        Integer episodeNumber = CastErrorCodes.getOptIntNullable(data, "episode_number", "episodeNumber");
        // Zero and negative numbers are discarded, so an episode_number of 0 behaves as if absent.
        if (episodeNumber == null || episodeNumber.intValue() <= 0) {
            episodeNumber = null;
        }
        String episodeIdValue = CastErrorCodes.getOptNonEmptyString(data, "episodeId", "episode_id");
        Integer episodeIdNumber;
        if (episodeIdValue == null || (episodeIdNumber = StringsKt.toIntOrNull(episodeIdValue)) == null
                || episodeIdNumber.intValue() <= 0) {
            episodeIdNumber = null;
        }
        // A title parsed as extras never supplies the episode number. An extras episode without an
        // explicit number or numeric episodeId keeps episodeNumber null and is ordered by the
        // later stages.
        if (episodeNumber == null) {
            if (episodeIdNumber == null) {
                if (parsed != null) {
                    Pair mainParsed;
                    if (((Number) parsed.getFirst()).intValue() == 0) {
                        mainParsed = parsed;
                    } else {
                        mainParsed = null;
                    }
                    if (mainParsed != null) {
                        episodeNumber = (Integer) mainParsed.getSecond();
                    } else {
                        episodeNumber = null;
                    }
                } else {
                    episodeNumber = null;
                }
            } else {
                episodeNumber = episodeIdNumber;
            }
        }
        Integer rawSequence = CastErrorCodes.getOptIntNullable(data, "sequence_index", "sequenceIndex",
                "episodeSequenceIndex");
        // Negative sequence indexes are dropped but 0 is kept, unlike episode numbers, which must
        // be positive.
        Integer sequenceIndex = rawSequence == null || rawSequence.intValue() < 0 ? null : rawSequence;
        Integer titleTrack = parsed != null ? (Integer) parsed.getFirst() : null;
        Integer titleNumber = parsed != null ? (Integer) parsed.getSecond() : null;
        return new EpisodeOrder(sequenceIndex, trackIndex, episodeNumber, titleTrack, titleNumber, title,
                startTimeMs, fallbackId);
    }

    /**
     * Returns whatever the index holds for the id. Lookup failures return null, including a call
     * before ensureInitialized has created the index.
     */
    public static RawItem findDownload(String id) {
        Object missing = null;
        Object result;
        try {
            DownloadIndex index = downloadIndex;
            if (index == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadIndex");
                throw null;
            }
            result = index.getRaw(id);
        } catch (Throwable t) {
            result = ErrorReporter.createFailure(t);
        }
        return (RawItem) (!(result instanceof Failure) ? result : missing);
    }

    /**
     * Fallback match used when no hashed id is found. Returns the first download in the given list
     * that matches two ways. Its stored folder must equal the wanted folder after trimming and
     * lower-casing. One of its four episode fields must equal the wanted episode under
     * normalizeKey. The folder may come from defaults, but the episode must be on the item itself;
     * without either the result is null.
     */
    public static RawItem findByEpisode(JSONObject item, JSONObject defaults, List downloads) {
        String folder = CastErrorCodes.getOptNonEmptyString(item, "folderName", "groupTitle", "albumTitle",
                "seriesTitle", "movieTitle");
        if (folder == null) {
            folder = CastErrorCodes.getOptNonEmptyString(defaults, "folderName", "groupTitle", "albumTitle",
                    "seriesTitle", "movieTitle");
            if (folder == null) {
                return null;
            }
        }
        // Example: wanted episode "Ep  1" normalizes to "ep 1" and matches a candidate whose
        // episodeTitle is "EP 1". Folders only get trim and lower-case, so a difference in inner
        // spacing there prevents a match.
        String episode = CastErrorCodes.getOptNonEmptyString(item, "episodeNumber", "episodeTitle", "episodeName",
                "episodeId");
        if (episode != null) {
            String wantedFolder = normalizeTitle(folder);
            String wantedEpisode = normalizeKey(episode);
            Iterator iterator = downloads.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                JSONObject candidateData = readData((RawItem) candidate);
                String candidateFolder = CastErrorCodes.getOptNonEmptyString(candidateData, "folderName", "groupTitle",
                        "albumTitle", "seriesTitle", "movieTitle");
                if (candidateFolder == null) {
                    // Downloads without any folder field are skipped before their episode fields
                    // are read.
                    continue;
                }
                List episodeValues = ArraysKt.filterNotNull(new String[]{
                        CastErrorCodes.getOptNonEmptyString(candidateData, "episodeNumber"),
                        CastErrorCodes.getOptNonEmptyString(candidateData, "episodeTitle"),
                        CastErrorCodes.getOptNonEmptyString(candidateData, "episodeName"),
                        CastErrorCodes.getOptNonEmptyString(candidateData, "episodeId")});
                ArrayList normalizedValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodeValues, 10));
                for (Object value : episodeValues) {
                    normalizedValues.add(normalizeKey((String) value));
                }
                if (!normalizeTitle(candidateFolder).equals(wantedFolder) || !normalizedValues.contains(wantedEpisode)) {
                    continue;
                }
                return (RawItem) candidate;
            }
            return null;
        }
        return null;
    }

    /**
     * Third id form, used in this class only to find existing downloads. It hashes the key exactly
     * as given, with no normalization, using SHA-256 and keeping the first 16 bytes. Each byte is
     * rendered by CaseFunction, and the results are joined without separator after a fixed prefix.
     * enqueueDownload never assigns this form to a new download.
     */
    public static String legacyDownloadId(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(StringsKt.encodeToByteArray(key));
        return "acme-" + CollectionOps.joinToString(ArraysKt.take(digest, 16), "", null, null, new CaseFunction(0), 30);
    }

    /**
     * Parses the metadata bytes stored with the request as UTF-8 JSON. Any failure, such as null
     * bytes or malformed JSON, returns a new empty object, so callers see missing fields instead
     * of errors.
     */
    public static JSONObject readData(RawItem download) {
        Object result;
        try {
            byte[] data = download.request.data;
            Charset charset = Charsets.UTF_8;
            String json = new String(data, charset);
            result = new JSONObject(json);
        } catch (Throwable t) {
            result = ErrorReporter.createFailure(t);
        }
        return (JSONObject) (Result.exceptionOrNull(result) != null ? new JSONObject() : result);
    }

    /**
     * Lighter than normalizeKey: it trims and lower-cases but keeps inner whitespace, so "My
     * Show" and "my show" stay different group ids.
     */
    public static String normalizeTitle(String title) {
        String trimmed = StringsKt.trim(title).toString();
        return trimmed.toLowerCase(Locale.ROOT);
    }

    /**
     * Builds a layered data source factory from request headers. The first header named User-Agent
     * in any letter case supplies the user agent, with a fixed default when it is missing, null or
     * blank. Every User-Agent-named header is kept out of the request properties. Example:
     * {"user-agent": " ", "Referer": "x"} gives the default agent and only Referer as a property.
     * Throws while NetworkHolder's HTTP client is unset.
     */
    public static DataSourceFactory createDataSourceFactory(Context context, LinkedHashMap headers) {
        Iterator iterator = headers.entrySet().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!StringsKt.equals((String) ((Map.Entry) found).getKey(), "User-Agent", true));
        Map.Entry userAgentEntry = (Map.Entry) found;
        String userAgent;
        if (userAgentEntry != null) {
            userAgent = (String) userAgentEntry.getValue();
            if (userAgent != null) {
                if (StringsKt.isBlank(userAgent)) {
                    userAgent = null;
                }
                if (userAgent == null) {
                    userAgent = "Acme-Android";
                }
            } else {
                userAgent = "Acme-Android";
            }
        } else {
            userAgent = "Acme-Android";
        }
        AbstractMap requestHeaders = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            if (!StringsKt.equals((String) entry.getKey(), "User-Agent", true)) {
                requestHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        Object defaults = HttpDataSourceFactory.DEFAULT_PROPERTIES;
        HttpClient client = NetworkHolder.httpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        HttpDataSourceFactory httpFactory = new HttpDataSourceFactory(client);
        httpFactory.userAgent = userAgent;
        DataSourceFactory requestProperties = httpFactory.requestProperties;
        // The snapshot reset and the map replacement both happen under the lock on
        // requestProperties. Code synchronizing on the same object therefore sees either the old
        // headers or the new ones, never a mix.
        synchronized (requestProperties) {
            requestProperties.snapshot = null;
            ((HashMap) requestProperties.properties).clear();
            ((HashMap) requestProperties.properties).putAll(requestHeaders);
        }
        // Passing the application context keeps an Activity given as context from being held by
        // the factory.
        Context appContext = context.getApplicationContext();
        DataSourceFactory upstreamFactory = new DataSourceFactory(appContext, httpFactory);
        return new DataSourceFactory(upstreamFactory);
    }

    /**
     * Sets a non-zero stop reason through DownloadService. The response says paused without
     * waiting for the download to stop. Requires a prior ensureInitialized.
     */
    public static JSONObject pauseDownload(String id) {
        try {
            // A blank id is rejected before the service is touched. Like the other entry points,
            // errors escape unchanged through rethrow.
            if (StringsKt.isBlank(id)) {
                throw new IllegalArgumentException("download_id_missing");
            }
            Context context = applicationContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // resumeDownload clears this by setting 0 for the same id.
            DownloadService.setStopReason(context, id, 1001);
            return new JSONObject().put("id", id).put("status", "paused");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds the player payload for a completed download, opens it through NativePlayerSession and
     * returns that call's result. The selected download's group title (folder fields, then title,
     * then a fixed default) selects every completed download with the same trimmed, lower-cased
     * group. These become the sorted episode list, each linked to its neighbours. A missing
     * download throws download_not_found, and an unfinished one throws download_not_completed.
     * Siblings come from listDownloads, so an index failure leaves the episode list empty while
     * the payload is still built.
     */
    public static JSONObject buildOfflinePlayback(Context context, String id) {
        try {
            RawItem download = findDownload(id);
            if (download == null) {
                throw new IllegalStateException("download_not_found");
            }
            MediaRequest request = download.request;
            if (download.state != 3) {
                throw new IllegalStateException("download_not_completed");
            }
            JSONObject data = readData(download);
            String title = CastErrorCodes.getOptNonEmptyString(data, "folderName", "groupTitle", "albumTitle",
                    "seriesTitle", "movieTitle");
            if (title == null) {
                title = CastErrorCodes.getOptNonEmptyString(data, "title");
                if (title == null) {
                    title = "\u5df2\u4e0b\u8f7d\u5f71\u7247";
                }
            }
            String groupId = normalizeTitle(title);
            Iterable downloads = listDownloads();
            ArrayList withData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(downloads, 10));
            for (RawItem item : (Iterable<RawItem>) downloads) {
                JSONObject itemData = readData(item);
                withData.add(new Pair(item, itemData));
            }
            ArrayList sameGroup = new ArrayList<>();
            for (Object entry : withData) {
                Pair pair = (Pair) entry;
                RawItem item = (RawItem) pair.getFirst();
                JSONObject itemData = (JSONObject) pair.getSecond();
                // Only completed siblings join the list, so an episode still downloading or failed
                // never appears as a neighbour.
                if (item.state == 3) {
                    String folder = CastErrorCodes.getOptNonEmptyString(itemData, "folderName", "groupTitle",
                            "albumTitle", "seriesTitle", "movieTitle");
                    // Siblings without folder fields fall back like the selected download: to
                    // their title, then the fixed name.
                    if (folder == null && (folder = CastErrorCodes.getOptNonEmptyString(itemData, "title")) == null) {
                        folder = "\u5df2\u4e0b\u8f7d\u5f71\u7247";
                    }
                    if (normalizeTitle(folder).equals(groupId)) {
                        sameGroup.add(entry);
                    }
                }
            }
            ArrayList episodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameGroup, 10));
            for (Object entry : sameGroup) {
                Pair pair = (Pair) entry;
                RawItem item = (RawItem) pair.getFirst();
                JSONObject itemData = (JSONObject) pair.getSecond();
                long startTimeMs = item.startTimeMs;
                String itemId = item.request.id;
                // Each sibling's sort record uses its own start time and id as the last
                // tie-breakers.
                EpisodeOrder sortEntry = buildEntry(startTimeMs, itemId, itemData);
                episodes.add(new OfflineEntry((RawItem) item, itemData, sortEntry));
            }
            DlnaDispatcher order = new DlnaDispatcher(6);
            // The sorted order decides each episode's position, its neighbour links and
            // episodeTotalCount.
            List sorted = CollectionsKt.sortedWith(episodes, new KeyedComparator(0, order));
            JSONArray danmakuDownloadIds = new JSONArray();
            JSONArray episodeArray = new JSONArray();
            Iterator iterator = sorted.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index + 1 wraps to a negative value after Integer.MAX_VALUE entries; the check
                // turns that into an exception instead of wrong positions.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                OfflineEntry episode = (OfflineEntry) next;
                JSONObject episodeData = episode.data;
                EpisodeOrder sortEntry = episode.order;
                RawItem item = episode.download;
                // Neighbours are taken from the sorted list by position. The first episode gets
                // JSONObject.NULL for previous and the last gets it for next; with three episodes,
                // the middle one links to both others.
                OfflineEntry previous = (OfflineEntry) CollectionsKt.getOrNull(sorted, index - 1);
                OfflineEntry following = (OfflineEntry) CollectionsKt.getOrNull(sorted, nextIndex);
                OfflineDanmakuStore store = OfflineDanmakuStore.INSTANCE;
                MediaRequest itemRequest = item.request;
                String itemId = itemRequest.id;
                // configure runs for each episode before hasContent is checked. Only ids reported
                // as having content are listed in danmakuDownloadIds.
                OfflineDanmakuStore.configure(context, itemId, episodeData);
                if (OfflineDanmakuStore.hasContent(context, itemId)) {
                    danmakuDownloadIds.put(itemRequest.id);
                }
                // Each episode offers a single local line, whose id uses the same "local:<download
                // id>" format as selectedLineId built below.
                String lineId = "local:" + itemRequest.id;
                JSONObject episodeJson = new JSONObject().put("id", itemRequest.id);
                String episodeId = CastErrorCodes.getOptNonEmptyString(episodeData, "episodeId", "episode_id");
                if (episodeId == null) {
                    episodeId = itemRequest.id;
                }
                JSONObject withEpisodeId = episodeJson.put("episodeId", episodeId);
                // A missing token is sent as JSON null rather than omitted.
                Object token = CastErrorCodes.getOptNonEmptyString(episodeData, "episodeToken", "episode_token");
                if (token == null) {
                    token = JSONObject.NULL;
                }
                JSONObject withName = withEpisodeId.put("token", token).put("display_name", displayName(episode));
                RawItem previousDownload;
                MediaRequest previousRequest;
                Object previousId;
                if (previous == null || (previousDownload = previous.download) == null
                        || (previousRequest = previousDownload.request) == null
                        || (previousId = previousRequest.id) == null) {
                    previousId = JSONObject.NULL;
                }
                JSONObject withPrevious = withName.put("global_previous_episode_token", previousId)
                        .put("global_previous_episode_label", previous != null ? displayName(previous) : JSONObject.NULL);
                RawItem followingDownload;
                MediaRequest followingRequest;
                Object followingId;
                if (following == null || (followingDownload = following.download) == null
                        || (followingRequest = followingDownload.request) == null
                        || (followingId = followingRequest.id) == null) {
                    followingId = JSONObject.NULL;
                }
                JSONObject episodeEntry = withPrevious.put("global_next_episode_token", followingId)
                        .put("global_next_episode_label", following != null ? displayName(following) : JSONObject.NULL)
                        .put("url", itemRequest.uri.toString())
                        .put("lines",
                        new JSONArray()
                        .put(new JSONObject().put("id", lineId).put("label", "\u672c\u5730").put("url", itemRequest.uri.toString())));
                Number sequenceIndex = sortEntry.sequenceIndex;
                if (sequenceIndex != null) {
                    episodeEntry.put("sequence_index", sequenceIndex.intValue());
                }
                Number episodeNumber = sortEntry.episodeNumber;
                if (episodeNumber != null) {
                    episodeEntry.put("episode_number", episodeNumber.intValue());
                }
                Number track = sortEntry.trackRank;
                if (track != null) {
                    // Track 1 is labelled extras and any other rank main. Episodes with no rank
                    // get no episode_track key, just as sequence_index and episode_number are left
                    // out when null.
                    episodeEntry.put("episode_track", track.intValue() == 1 ? "extras" : "main");
                }
                episodeArray.put(episodeEntry);
                index = nextIndex;
            }
            String downloadId = request.id;
            String selectedLineId = "local:" + downloadId;
            JSONObject playback = new JSONObject();
            String variantId = CastErrorCodes.getOptNonEmptyString(data, "variantId", "variant_id");
            // Without a stored variantId the id is "offline:" plus the normalized group title, so
            // every episode of one group shares it.
            JSONObject withEpisodes = playback.put("variantId", variantId == null ? "offline:".concat(groupId) : variantId)
                    .put("title", title)
                    .put("url", request.uri.toString()).put("downloadId", downloadId).put("uiMode", "standard")
                    .put("dataMode", "embedded").put("playerHostMode", "dedicated").put("playerEntry", "downloads")
                    .put("danmakuMode", "offline_snapshot").put("danmakuDownloadIds", danmakuDownloadIds)
                    .put("episodes", episodeArray)
                    .put("selectedEpisodeId", downloadId).put("selectedLineId", selectedLineId)
                    .put("episodeTotalCount", sorted.size());
            JSONArray groups = new JSONArray();
            JSONObject group = new JSONObject().put("id", groupId).put("label", title).put("offset", 0);
            int episodeCount = sorted.size();
            // A single group covers the whole list from offset 0. limit is at least 1: an empty
            // episode list still gives limit 1, while 12 episodes give 12.
            JSONObject result = withEpisodes.put("episodeGroups",
                    groups.put(group.put("limit", episodeCount < 1 ? 1 : episodeCount).put("selected", true)));
            long startTimeMs = download.startTimeMs;
            // The selected number is recomputed from the selected download's own metadata. It is
            // present whenever buildEntry derives one, even if that download is absent from the
            // sorted list.
            Number selectedNumber = buildEntry(startTimeMs, downloadId, data).episodeNumber;
            if (selectedNumber != null) {
                result.put("selectedEpisodeNumber", selectedNumber.intValue());
            }
            NativePlayerSession launcher = NativePlayerSession.INSTANCE;
            return launcher.open(context, result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Label used for display_name and the neighbour labels: the first title-like field, else the
     * same fixed default string buildEntry uses.
     */
    public static final String displayName(OfflineEntry episode) {
        String name = CastErrorCodes.getOptNonEmptyString(episode.data, "title", "episodeTitle", "episodeName",
                "episodeId");
        return name == null ? "\u672c\u5730\u89c6\u9891" : name;
    }

    /**
     * Asks the download service by intent to remove the id and returns removed true at once,
     * without waiting for the service. It then initializes the offline danmaku store and queues a
     * DiagnosticsTask for the id on that store's executor. Throws through rethrow when id is blank
     * or applicationContext is unset.
     */
    public static JSONObject removeDownload(String id) {
        try {
            if (StringsKt.isBlank(id)) {
                throw new IllegalArgumentException("download_id_missing");
            }
            Context context = applicationContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            HashMap helpers = DownloadService.helpers;
            // The intent carries the remove action and content_id; foreground is false, matching
            // the plain startService call.
            context.startService(new Intent(context, ElneToDownloadService.class)
                    .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                    .putExtra("foreground", false).putExtra("content_id", id));
            OfflineDanmakuStore store = OfflineDanmakuStore.INSTANCE;
            Context storeContext = applicationContext;
            if (storeContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            OfflineDanmakuStore.ensureInitialized(storeContext);
            OfflineDanmakuStore.executor.execute(new DiagnosticsTask(id, 3));
            return new JSONObject().put("id", id).put("removed", true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Clears the stop reason by setting 0 and reports queued right away; the service changes the
     * actual state later.
     */
    public static JSONObject resumeDownload(String id) {
        try {
            if (StringsKt.isBlank(id)) {
                throw new IllegalArgumentException("download_id_missing");
            }
            Context context = applicationContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            DownloadService.setStopReason(context, id, 0);
            return new JSONObject().put("id", id).put("status", "queued");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Second id form, tried after the MD5 form during lookups. It uses the same normalization and
     * hex formatting over a 32-byte SHA-256, giving "dl_" plus 64 characters. It therefore never
     * has the 35-character length of the MD5 form.
     */
    public static String sha256DownloadId(String key) throws IOException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(StringsKt.encodeToByteArray(normalizeKey(key)));
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte b : digest) {
            if (++count > 1) {
                builder.append("");
            }
            builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        builder.append("");
        return "dl_" + builder.toString();
    }

    /**
     * Summary of the queue for the bridge. Before ensureInitialized it returns zeros, an empty
     * statusCounts and null storage without touching the index. The tier fields then show the
     * constrained profile set at class load. Afterwards every count comes from one listDownloads
     * snapshot.
     */
    public final JSONObject getDownloadStats() {
        try {
            if (downloadManager == null) {
                return new JSONObject().put("totalCount", 0).put("groupCount", 0).put("activeCount", 0)
                        .put("maxActiveCount", concurrencyProfile.maxParallelDownloads)
                        .put("performanceTier", concurrencyProfile.tier)
                        .put("workerThreadCount", concurrencyProfile.workerThreadCount)
                        .put("statusCounts", new JSONObject()).put("storageAvailableBytes", JSONObject.NULL)
                        .put("storageReserveBytes", DEFAULT_MIN_FREE_BYTES).put("maxBatchItems", MAX_BATCH_ITEMS);
            }
            List downloads = listDownloads();
            JSONObject statusCounts = new JSONObject();
            // groupCount over the list yields a map of counts. Each entry is copied into
            // statusCounts with JSONObject.put(String, int) through the wrapper built here.
            Map counts = AppHelpers.groupCount(new SequenceHolder(downloads, this));
            JsonIntPutter put = new JsonIntPutter(2, JSONObject.class, statusCounts, "put",
                    "put(Ljava/lang/String;I)Lorg/json/JSONObject;");
            DispatchingBiConsumer consumer = new DispatchingBiConsumer(0, put);
            ((LinkedHashMap) counts).forEach(consumer);
            ArrayList groupTitles = new ArrayList<>();
            Iterator iterator = downloads.iterator();
            while (iterator.hasNext()) {
                // Groups are counted from groupTitle, albumTitle or seriesTitle only, compared as
                // exact strings. "Show" and "show" count as two groups, and downloads named only
                // by folderName or movieTitle count toward none.
                String groupTitle = CastErrorCodes.getOptNonEmptyString(readData((RawItem) iterator.next()), "groupTitle",
                        "albumTitle", "seriesTitle");
                if (groupTitle != null) {
                    groupTitles.add(groupTitle);
                }
            }
            Set groups = CollectionsKt.toSet(groupTitles);
            JSONObject stats = new JSONObject().put("totalCount", downloads.size()).put("groupCount", groups.size());
            int activeCount;
            if (downloads.isEmpty()) {
                activeCount = 0;
            } else {
                Iterator activeIterator = downloads.iterator();
                activeCount = 0;
                while (activeIterator.hasNext()) {
                    // Only state 2 counts as active; the ++activeCount < 0 test catches int
                    // overflow of the counter.
                    if (((RawItem) activeIterator.next()).state == 2 && ++activeCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            return stats.put("activeCount", activeCount).put("maxActiveCount", concurrencyProfile.maxParallelDownloads)
                    .put("performanceTier", concurrencyProfile.tier)
                    .put("workerThreadCount", concurrencyProfile.workerThreadCount).put("statusCounts", statusCounts)
                    .put("storageAvailableBytes", availableBytes())
                    .put("storageReserveBytes", DEFAULT_MIN_FREE_BYTES).put("maxBatchItems", MAX_BATCH_ITEMS);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Enqueues up to 100 items in one call, taken from the first present array among items, tasks
     * and videos. The whole batch is rejected when it is empty, too large, or its summed sizes do
     * not fit. Otherwise each item is enqueued on its own, and failures are collected instead of
     * stopping the batch. Items are enqueued without per-item events, so one queueDidChange event
     * is sent at the end.
     */
    public final JSONObject enqueueBatch(Context context, JSONObject request) throws JSONException {
        ensureInitialized(context);
        JSONArray items = request.optJSONArray("items");
        if (items == null) {
            items = request.optJSONArray("tasks");
            if (items == null) {
                items = request.optJSONArray("videos");
                if (items == null) {
                    items = new JSONArray();
                }
            }
        }
        // An empty or missing array fails with download_batch_items_missing; 101 or more entries
        // fail with download_batch_size_invalid.
        if (items.length() <= 0) {
            throw new IllegalArgumentException("download_batch_items_missing");
        }
        int length = items.length();
        if (1 > length || length > MAX_BATCH_ITEMS) {
            throw new IllegalArgumentException("download_batch_size_invalid");
        }
        int itemCount = items.length();
        long totalBytes = 0L;
        // Sums declared sizes of object entries, adding zero or negative declarations as given and
        // counting an entry without one as 64 MiB. Math.addExact throws ArithmeticException on
        // overflow, which escapes this method. Example: 100 MiB declared plus two undeclared items
        // totals 228 MiB, so at least 484 MiB must be free.
        for (int i = 0; i < itemCount; i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                Long declared = CastErrorCodes.getOptLongNullable(item, "contentLength", "contentLengthBytes",
                        "expectedBytes", "fileSize");
                totalBytes = Math.addExact(totalBytes, declared != null ? declared.longValue() : DEFAULT_VARIANT_BYTES);
            }
        }
        long availableStorage = availableBytes();
        Long requiredBytes = totalBytes;
        // If the total is zero or negative, the check falls back to the single 64 MiB default.
        if (totalBytes <= 0L) {
            requiredBytes = null;
        }
        if (availableStorage < DEFAULT_MIN_FREE_BYTES + (requiredBytes != null ? requiredBytes.longValue() : DEFAULT_VARIANT_BYTES)) {
            throw new IllegalArgumentException("download_storage_insufficient");
        }
        JSONArray succeeded = new JSONArray();
        JSONArray failed = new JSONArray();
        int count = items.length();
        // Non-object entries are skipped silently: they count in requestedCount but appear in
        // neither items nor failedItems.
        for (int i = 0; i < count; i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                // Copying through toString makes merged a separate object, so adding batch fields
                // leaves the caller's item unchanged.
                JSONObject merged = new JSONObject(item.toString());
                // Shared fields of the batch fill in what the item leaves out.
                for (String key : CollectionsKt.listOf(new String[]{"folderName", "groupTitle", "albumTitle",
                        "seriesTitle", "movieTitle", "sourceCode", "cover", "type", "variantId"})) {
                    if (!merged.has(key) && request.has(key)) {
                        merged.put(key, request.opt(key));
                    }
                }
                // includeDanmaku precedence: the item's own value, then the batch's
                // includeDanmaku, then danmaku.include, then danmaku.enabled. With none of these
                // the key stays absent.
                if (!merged.has("includeDanmaku")) {
                    JSONObject danmaku = request.optJSONObject("danmaku");
                    if (request.has("includeDanmaku")) {
                        merged.put("includeDanmaku", request.optBoolean("includeDanmaku"));
                    } else if (danmaku != null && danmaku.has("include")) {
                        merged.put("includeDanmaku", danmaku.optBoolean("include"));
                    } else if (danmaku != null && danmaku.has("enabled")) {
                        merged.put("includeDanmaku", danmaku.optBoolean("enabled"));
                    }
                }
                Object result;
                try {
                    // notifyListeners false suppresses per-item events. Each call still runs its
                    // own URL, duplicate and storage checks against the current free space.
                    result = enqueueDownload(context, merged, false);
                } catch (Throwable t) {
                    result = ErrorReporter.createFailure(t);
                }
                if (!(result instanceof Failure)) {
                    succeeded.put(((JSONObject) result).put("index", i));
                }
                // The exception itself is dropped; failedItems only records the position and the
                // generic download_enqueue_failed code.
                if (Result.exceptionOrNull(result) != null) {
                    JSONObject failure = new JSONObject().put("index", i);
                    Set errorCodes = CastErrorCodes.ERROR_CODES;
                    failed.put(failure.put("error", "download_enqueue_failed"));
                }
            }
        }
        WeakReference webView = WebViewBridge.webViewRef;
        WebViewBridge.dispatchEvent("download.queueDidChange", getDownloadStats());
        return new JSONObject().put("requestedCount", items.length()).put("successCount", succeeded.length())
                .put("failedCount", failed.length()).put("items", succeeded).put("failedItems", failed);
    }

    /**
     * Validates one request, then either returns the status of an existing download or asks the
     * service to add a new one. It needs an https URL of at most 8192 characters with a non-blank
     * host. The download key is the request's downloadKey or key, else resolveDownloadKey with no
     * defaults. The id is always the MD5 form of that key. Failures escape unchanged through
     * rethrow with codes such as download_url_missing, download_url_invalid,
     * download_url_scheme_invalid and download_storage_insufficient.
     */
    public final JSONObject enqueueDownload(Context context, JSONObject request, boolean notifyListeners) {
        try {
            ensureInitialized(context);
            String url = CastErrorCodes.getOptNonEmptyString(request, "url", "m3u8", "manifest", "playlist",
                    "currentVariantUrl", "variantUrl");
            if (url == null) {
                throw new IllegalStateException("download_url_missing");
            }
            int length = url.length();
            // Accepts lengths 1 to 8192; an 8193-character URL fails with download_url_invalid.
            if (1 > length || length >= 8193) {
                throw new IllegalArgumentException("download_url_invalid");
            }
            Object parsed;
            try {
                parsed = new URI(url);
            } catch (Throwable t) {
                parsed = ErrorReporter.createFailure(t);
            }
            // A string java.net.URI cannot parse becomes null and is rejected with the same
            // invalid-URL code.
            URI uri = (URI) (parsed instanceof Failure ? null : parsed);
            if (uri == null) {
                throw new IllegalStateException("download_url_invalid");
            }
            String scheme = uri.getScheme();
            String lowerScheme;
            if (scheme != null) {
                lowerScheme = scheme.toLowerCase(Locale.ROOT);
            } else {
                lowerScheme = null;
            }
            // The scheme comparison ignores case, so "HTTPS" passes. http, other schemes, a
            // missing scheme or a blank host all fall through to download_url_scheme_invalid.
            if (Intrinsics.areEqual(lowerScheme, "https")) {
                String host = uri.getHost();
                if (host != null && !StringsKt.isBlank(host)) {
                    String downloadKey = CastErrorCodes.getOptNonEmptyString(request, "downloadKey", "key");
                    if (downloadKey == null) {
                        downloadKey = resolveDownloadKey(request, new JSONObject());
                    }
                    String downloadId = md5DownloadId(downloadKey);
                    // An existing download may be stored under any of the id forms or match by episode.
                    RawItem existing = findDownload(md5DownloadId(downloadKey));
                    if (existing == null) {
                        existing = findDownload(sha256DownloadId(downloadKey));
                        if (existing == null) {
                            existing = findDownload(legacyDownloadId(downloadKey));
                        }
                    }
                    if (existing == null) {
                        existing = findByEpisode(request, request, listDownloads());
                    }
                    // An existing download that is neither failed (4) nor paused (1) is returned
                    // as is with isExisting true, and no new request is sent. configure is still
                    // called, with the MD5 id. Failed or paused downloads fall through and are
                    // added again.
                    if (existing != null) {
                        int state = existing.state;
                        if (state != 4 && state != 1) {
                            OfflineDanmakuStore store = OfflineDanmakuStore.INSTANCE;
                            boolean danmakuIncluded = OfflineDanmakuStore.configure(context, downloadId, request);
                            return toJson(existing).put("isExisting", true).put("danmakuIncluded", danmakuIncluded);
                        }
                    }
                    long availableStorage = availableBytes();
                    Long declared = CastErrorCodes.getOptLongNullable(request, "contentLength", "contentLengthBytes",
                            "expectedBytes", "fileSize");
                    long expectedBytes;
                    if (declared != null) {
                        // A declared length of zero or below counts as unknown. Declaring 500 MiB
                        // requires 756 MiB free; an unknown size requires 320 MiB.
                        if (declared.longValue() <= 0L) {
                            declared = null;
                        }
                        if (declared != null) {
                            expectedBytes = declared;
                        } else {
                            expectedBytes = DEFAULT_VARIANT_BYTES;
                        }
                    } else {
                        expectedBytes = DEFAULT_VARIANT_BYTES;
                    }
                    if (availableStorage < DEFAULT_MIN_FREE_BYTES + expectedBytes) {
                        throw new IllegalArgumentException("download_storage_insufficient");
                    }
                    OfflineDanmakuStore store = OfflineDanmakuStore.INSTANCE;
                    boolean danmakuIncluded = OfflineDanmakuStore.configure(context, downloadId, request);
                    String requestJson = request.toString();
                    // The stored metadata is the whole request plus downloadKey and sourceUrl.
                    // readData later reads folder, episode, title and ordering fields back from
                    // these bytes.
                    JSONObject data = new JSONObject(requestJson).put("downloadKey", downloadKey).put("sourceUrl", url);
                    String typeValue = CastErrorCodes.getOptNonEmptyString(request, "type", "urlKind", "url_kind",
                            "mimeType", "mime_type", "contentType", "content_type");
                    String type;
                    if (typeValue != null) {
                        type = typeValue.toLowerCase(Locale.ROOT);
                    } else {
                        type = null;
                    }
                    if (type == null) {
                        type = "";
                    }
                    // The path check ignores query and fragment, so ".../video.m3u8?token=1#t"
                    // still ends with .m3u8.
                    String path = StringUtils.substringBefore(StringUtils.substringBefore(url, '?'), '#');
                    boolean mentionsMpegUrl = StringsKt.contains(type, "mpegurl", false);
                    String mimeType = "application/x-mpegURL";
                    // MIME choice starts from HLS. The declared type is checked first for HLS
                    // words (mpegurl, m3u8, hls), then DASH (dash, mpd), then MP4 (mp4,
                    // progressive). Only without a match does the path decide: .m3u8 or an image
                    // extension keeps HLS, .mpd gives DASH, anything else MP4. Example: type
                    // "video/mp4" gives MP4 whatever the path; no type and path "seg.jpg" gives
                    // HLS.
                    detected: {
                        if (!mentionsMpegUrl && !StringsKt.contains(type, "m3u8", false) && !type.equals("hls")) {
                            if (!StringsKt.contains(type, "dash", false) && !StringsKt.contains(type, "mpd", false)) {
                                if (!StringsKt.contains(type, "mp4", false) && !type.equals("progressive")) {
                                    if (!StringsKt.endsWith(path, ".m3u8", true)) {
                                        // Paths with an image extension keep the HLS type.
                                        Set extensions = IMAGE_EXTENSIONS;
                                        noImageExtension: {
                                            if (!extensions.isEmpty()) {
                                                Iterator iterator = extensions.iterator();
                                                String extension;
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break noImageExtension;
                                                    }
                                                    extension = (String) iterator.next();
                                                } while (!StringsKt.endsWith(path, extension, true));
                                                // Breaking out of detected leaves mimeType at its
                                                // HLS default.
                                                break detected;
                                            }
                                        }
                                        if (StringsKt.endsWith(path, ".mpd", true)) {
                                            mimeType = "application/dash+xml";
                                        } else {
                                            mimeType = "video/mp4";
                                        }
                                    }
                                } else {
                                    mimeType = "video/mp4";
                                }
                            } else {
                                mimeType = "application/dash+xml";
                            }
                        }
                    }
                    Uri parse = Uri.parse(url);
                    String normalizedMimeType = MimeTypes.normalizeMimeType(mimeType);
                    String dataJson = data.toString();
                    byte[] bytes = StringsKt.encodeToByteArray(dataJson);
                    // Only MP4 downloads get a custom cache key, equal to the download id; HLS and
                    // DASH pass null.
                    String customCacheKey = mimeType.equals("video/mp4") ? downloadId : null;
                    Context serviceContext = applicationContext;
                    if (serviceContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
                    ImmutableList streamKeys = ImmutableList.of();
                    MediaRequest downloadRequest = new MediaRequest(downloadId, parse, normalizedMimeType, streamKeys, null,
                            customCacheKey, bytes, null, null);
                    HashMap helpers = DownloadService.helpers;
                    // The add intent carries the request and stop reason 0, the same value
                    // resumeDownload uses, so the download is queued unpaused.
                    serviceContext.startService(new Intent(serviceContext, ElneToDownloadService.class)
                            .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                            .putExtra("foreground", false).putExtra("download_request", downloadRequest)
                            .putExtra("stop_reason", 0));
                    // isExisting and sourceRefreshed are both true exactly when an earlier failed
                    // or paused download was found and added again.
                    JSONObject response = new JSONObject().put("id", downloadId).put("downloadKey", downloadKey)
                            .put("status", "queued")
                            .put("isExisting", existing != null).put("sourceRefreshed", existing != null)
                            .put("danmakuIncluded", danmakuIncluded);
                    // enqueueBatch passes false and sends a single queue event itself.
                    if (notifyListeners) {
                        WeakReference webView = WebViewBridge.webViewRef;
                        WebViewBridge.dispatchEvent("download.taskDidChange", response);
                        WebViewBridge.dispatchEvent("download.queueDidChange", getDownloadStats());
                    }
                    return response;
                }
            }
            throw new IllegalArgumentException("download_url_scheme_invalid");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reports existence and status for a set of downloads. Keys come from the first non-empty
     * source among downloadKeys (trimmed, blanks dropped), items resolved with the request as
     * defaults, and episodeIds each wrapped as an item. Each key is looked up by its MD5, SHA-256
     * and third id form, then by episode match. A missing download reports status idle and the MD5
     * id.
     */
    public final JSONObject getDownloadStatuses(Context context, JSONObject request) {
        try {
            ensureInitialized(context);
            ArrayList keys = new ArrayList<>();
            JSONArray keyArray = request.optJSONArray("downloadKeys");
            if (keyArray != null) {
                int length = keyArray.length();
                for (int i = 0; i < length; i++) {
                    String value = keyArray.optString(i);
                    String trimmed = StringsKt.trim(value).toString();
                    if (trimmed.length() <= 0) {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        keys.add(trimmed);
                    }
                }
            }
            JSONArray items = request.optJSONArray("items");
            if (keys.isEmpty() && items != null) {
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        // resolveDownloadKey gets the request itself as defaults, so batch-level
                        // folder or title fields fill gaps in each item.
                        keys.add(resolveDownloadKey(item, request));
                    }
                }
            }
            if (keys.isEmpty()) {
                JSONArray episodeIds = request.optJSONArray("episodeIds");
                if (episodeIds != null) {
                    int length = episodeIds.length();
                    for (int i = 0; i < length; i++) {
                        String value = episodeIds.optString(i);
                        String trimmed = StringsKt.trim(value).toString();
                        if (trimmed.length() <= 0) {
                            trimmed = null;
                        }
                        if (trimmed != null) {
                            // Each episode id becomes an item holding only episodeId. The key is
                            // then "movie=<folder>|episode=<id>", with an empty folder part when
                            // the request has no folder field.
                            JSONObject item = new JSONObject().put("episodeId", trimmed);
                            keys.add(resolveDownloadKey(item, request));
                        }
                    }
                }
            }
            List downloads = listDownloads();
            int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(downloads, 10));
            // The map is sized for the list with a floor of 16. Ids are unique keys, so a later
            // download with the same id replaces an earlier one.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap downloadsById = new LinkedHashMap<>(initialCapacity);
            Iterator iterator = downloads.iterator();
            while (iterator.hasNext()) {
                Object download = iterator.next();
                downloadsById.put(((RawItem) download).request.id, download);
            }
            JSONArray results = new JSONArray();
            int size = keys.size();
            int existingCount = 0;
            int downloadedCount = 0;
            int index = 0;
            int position = 0;
            while (position < size) {
                Object key = keys.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String downloadKey = (String) key;
                String downloadId = md5DownloadId(downloadKey);
                JSONObject item;
                // The episode fallback uses the items entry at the same position when one exists,
                // whichever source the keys came from. Otherwise it uses an object holding only
                // downloadKey. That object has no episode fields, so findByEpisode returns null
                // for it.
                if (items == null || (item = items.optJSONObject(index)) == null) {
                    item = new JSONObject().put("downloadKey", downloadKey);
                }
                RawItem download = (RawItem) downloadsById.get(downloadId);
                if (download == null) {
                    download = (RawItem) downloadsById.get(sha256DownloadId(downloadKey));
                    if (download == null) {
                        download = (RawItem) downloadsById.get(legacyDownloadId(downloadKey));
                        if (download == null) {
                            download = findByEpisode(item, request, downloads);
                        }
                    }
                }
                if (download != null) {
                    existingCount++;
                }
                if (download != null && download.state == 3) {
                    downloadedCount++;
                }
                JSONObject status = new JSONObject().put("index", index).put("exists", download != null)
                        .put("isDownloaded", download != null && download.state == 3);
                MediaRequest downloadRequest;
                String id;
                // The reported id is the found download's own id, which may be in the SHA-256 or
                // third form; a missing download reports the MD5 id its key would get.
                if (download == null || (downloadRequest = download.request) == null || (id = downloadRequest.id) == null) {
                    id = downloadId;
                }
                results.put(status.put("id", id).put("downloadKey", downloadKey)
                        .put("status", download != null ? statusName(download) : "idle"));
                index = nextIndex;
            }
            // count and requestedCount both equal the number of keys, not the length of any input
            // array; blanks dropped from downloadKeys are not counted.
            return new JSONObject().put("count", keys.size()).put("requestedCount", keys.size())
                    .put("existingCount", existingCount).put("downloadedCount", downloadedCount).put("items", results);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds the shared download state on the first call; later calls return at once because
     * downloadManager is set. downloadManager is assigned last, so an exception partway leaves it
     * null and the next call runs the steps again. The network profile decides the concurrency
     * profile before the worker pool is sized. The database provider must exist before the cache,
     * cache manager, index and manager that share it. synchronized keeps two threads from building
     * these objects at the same time.
     */
    public final synchronized void ensureInitialized(Context context) {
        if (downloadManager != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        applicationContext = appContext;
        NetworkHolder.instance.initialize(appContext);
        Context infoContext = applicationContext;
        if (infoContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        NetworkProfile networkInfo = CameraManagerUtil.getNetworkInfo(infoContext);
        concurrencyProfile = profileFor(networkInfo.tier);
        Context databaseContext = applicationContext;
        if (databaseContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        Context databaseAppContext = databaseContext.getApplicationContext();
        databaseProvider = new StandaloneDatabaseProvider(databaseAppContext, "exoplayer_internal.db", null, 1);
        Context filesContext = applicationContext;
        if (filesContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // External app storage is preferred. When getExternalFilesDir returns null, as it does
        // when shared storage is unavailable, a "media" folder in the internal files directory is
        // used instead.
        File mediaDir = filesContext.getExternalFilesDir("media");
        if (mediaDir == null) {
            Context fallbackContext = applicationContext;
            if (fallbackContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            File filesDir = fallbackContext.getFilesDir();
            mediaDir = new File(filesDir, "media");
        }
        mediaDir.mkdirs();
        DownloadController.downloadRoot = mediaDir;
        File root = DownloadController.downloadRoot;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadRoot");
            throw null;
        }
        File cacheDir = new File(root, "acme-download-cache");
        cacheDir.mkdirs();
        // NoOpCacheEvictor never removes content by itself, so downloaded media stays in this
        // cache until it is explicitly removed.
        NoOpCacheEvictor evictor = new NoOpCacheEvictor();
        StandaloneDatabaseProvider cacheDatabase = databaseProvider;
        if (cacheDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseProvider");
            throw null;
        }
        downloadCache = new SimpleCache(cacheDir, evictor, cacheDatabase);
        DownloadCacheManager cacheManager = DownloadCacheManager.defaultInstance;
        File managerRoot = DownloadController.downloadRoot;
        if (managerRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadRoot");
            throw null;
        }
        StandaloneDatabaseProvider managerDatabase = databaseProvider;
        if (managerDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseProvider");
            throw null;
        }
        // The cache manager shares the same root and database, with a size budget taken from the
        // network profile.
        cacheManager.initCache(managerRoot, managerDatabase, networkInfo.cacheBytes);
        Object columns = DownloadIndex.COLUMNS;
        StandaloneDatabaseProvider indexDatabase = databaseProvider;
        if (indexDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseProvider");
            throw null;
        }
        downloadIndex = new DownloadIndex(indexDatabase);
        Object requirements = DownloadManager.DEFAULT_REQUIREMENTS;
        Context managerContext = applicationContext;
        if (managerContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        StandaloneDatabaseProvider downloadDatabase = databaseProvider;
        if (downloadDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseProvider");
            throw null;
        }
        SimpleCache cache = downloadCache;
        if (cache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadCache");
            throw null;
        }
        Object defaults = HttpDataSourceFactory.DEFAULT_PROPERTIES;
        HttpClient client = NetworkHolder.httpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        HttpDataSourceFactory httpFactory = new HttpDataSourceFactory(client);
        DataSourceFactory upstreamFactory = new DataSourceFactory(httpFactory);
        // The pool size is fixed here; a later change to concurrencyProfile does not resize it.
        ExecutorService executor = Executors.newFixedThreadPool(concurrencyProfile.workerThreadCount);
        DownloadManager manager = new DownloadManager(managerContext, downloadDatabase, cache, upstreamFactory, executor);
        int maxParallel = concurrencyProfile.maxParallelDownloads;
        // checkArgumentFlag gets false only for a non-positive limit; every count in profileFor is
        // positive.
        MediaUtils.checkArgumentFlag(maxParallel > 0);
        // Each changed setting bumps stateVersion and posts the new value to the manager's
        // handler, and nothing is posted when the value already matches. Retries are set to 5.
        if (manager.maxParallelDownloads != maxParallel) {
            manager.maxParallelDownloads = maxParallel;
            manager.stateVersion++;
            manager.handler.obtainMessage(5, maxParallel, 0).sendToTarget();
        }
        if (manager.maxRetries != 5) {
            manager.maxRetries = 5;
            manager.stateVersion++;
            manager.handler.obtainMessage(6, 5, 0).sendToTarget();
        }
        DownloadStateNotifier notifier = DownloadController.stateNotifier;
        // The notifier is added before the manager is stored in the shared field, so it is
        // registered before any other method can use the manager.
        manager.listeners.add(notifier);
        downloadManager = manager;
    }

    /**
     * Sends the service's pause-all action and returns the current stats with paused true. Those
     * stats are read before the service acts, so activeCount may still include running downloads.
     * Throws while applicationContext is unset.
     */
    public final JSONObject pauseAll() {
        try {
            Context context = applicationContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            HashMap helpers = DownloadService.helpers;
            context.startService(new Intent(context, ElneToDownloadService.class)
                    .setAction("androidx.media3.exoplayer.downloadService.action.PAUSE_DOWNLOADS")
                    .putExtra("foreground", false));
            return getDownloadStats().put("paused", true);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws the given throwable unchanged, checked or not, without wrapping; the cast to T is
     * erased at run time. The RuntimeException return type lets callers write "throw rethrow(t)",
     * so the compiler treats the catch block as exiting.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
