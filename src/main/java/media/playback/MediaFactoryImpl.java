/*
 * Gathers many small factories and callbacks in one class, with kind, fixed at construction,
 * choosing behaviour in several of them. Kind 20 enables nine subtitle MIME types for support
 * checks and parser creation, and kind 12 picks a pass-through hasher instead of SHA-256. Static
 * helpers turn load errors into retry delays or fallback choices, encode okhttp protocol lists,
 * marshal bundles, build hashed file names and spread bitrate budgets across track groups before
 * building track selections. Many interface methods are empty or return fixed values. The only
 * shared state besides kind is the static ClockSync data that load sets once.
 */
package media.playback;

import app.display.MiscUtils;
import i5.LoadErrorInfo;

import a4.ExtractorInput2;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.SeekMap;
import a4.UnseekableSeekMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TreeMap;

import okio.Buffer;

import dc.FallbackPolicy;

import kotlin.collections.CollectionsKt;

import i5.FallbackSelection;

import app.media.shared.TaskHelper;

import okhttp3.Protocol;

import androidx.media3.exoplayer.trackselection.FixedTrackSelection;

import camera.CameraUtils;

import s2.MediaFormatWrapper;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;

import com.bumptech.glide.load.Key;
import t6.TimelineSource;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import v3.TimeRange;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import v3.TrackSelectionDefinition;
import v3.TrackSelectionProvider;

import v4.SourceFactory;

import v6.PassThroughHasher;

import w3.BadRequestException;
import w3.SelectionFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.bumptech.glide.load.Option;

import x3.ClockSync;

import x4.BundleMapper;
import x4.SubtitleParserFactory;

import x6.DigestHasher;
import x6.HashFactory;

import x7.MapBackedMultimap;
import x7.MultimapValues;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import x7.Preconditions;
import x7.ValueSupplier;

import androidx.media3.datasource.DataSourceException;
import y2.HttpStatusException;
import y2.InvalidResponseException;

import q7.Resettable;

public class MediaFactoryImpl implements SampleIterator, TimelineSource,
        TrackSelectionProvider, SourceFactory, Resettable,
        Option.CacheKeyUpdater, SelectionFactory, SubtitleParserFactory, HashFactory {

    /**
     * Read by isSupportedMimeType, getSupportLevel, createSubtitleDecoder and createHashFunction;
     * values other than 20 and 12 fall through to their default branches.
     */
    public final int kind;

    public MediaFactoryImpl(int kind) {
        this.kind = kind;
    }

    public void onLoadStarted(Key dataSpec, TaskHelper player) {
    }

    @Override
    public void onBufferChanged(int streamIndex) {
    }

    /**
     * No samples exist, so both time bounds throw instead of returning a value.
     */
    @Override
    public long getFirstTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public void seekTo(long positionUs) {
    }

    @Override
    public long getLastTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call; nothing is pooled or reused.
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Walks the exception and each of its causes. If any link is one of the listed non-transient
     * types, or a DataSourceException with the read-position-out-of-range code, it returns
     * -9223372036854775807. Otherwise the delay grows by 1000 per error and is capped at 5000:
     * errorCount 1 gives 0, 3 gives 2000, and 7 gives 6000 capped to 5000. The stored exception
     * must be an IOException or the cast throws.
     */
    public static long getRetryDelayMs(LoadErrorInfo loadErrorInfo) {
        Throwable cause = (IOException) loadErrorInfo.exception;
        for (; cause != null; cause = cause.getCause()) {
            if (cause instanceof ParserException
                    || cause instanceof FileNotFoundException
                    || cause instanceof InvalidResponseException
                    || cause instanceof BadRequestException
                    || (cause instanceof DataSourceException
                        && ((DataSourceException)cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)) {
                return -9223372036854775807L;
            }
        }
        return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public void cancelLoad() {
    }

    @Override
    public boolean next() {
        // Always false, so an iteration over this object yields nothing.
        return false;
    }

    public static boolean isDalvikRuntime() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Drops every HTTP_1_0 entry and maps the rest, in order and keeping duplicates, to okhttp's
     * protocol identifiers such as "http/1.1" or "h2".
     */
    public static ArrayList<String> toProtocolNames(List<Protocol> protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList<Protocol> result =
                new ArrayList<Protocol>();
        for (Protocol protocol : protocols) {
            if (protocol !=
                    Protocol.HTTP_1_0) {
                result.add(protocol);
            }
        }
        ArrayList<String> names =
                new ArrayList<String>(CollectionsKt
                        .collectionSizeOrDefault(result, 10));
        Iterator<Protocol> iterator = result.iterator();

        while (iterator.hasNext()) {
            Protocol protocol = iterator.next();
            String name = protocol.toString();
            names.add(name);
        }

        return names;
    }

    /**
     * Writes each kept name as a 4-byte big-endian length followed by its UTF-8 text; for example,
     * HTTP_1_1 alone becomes the length 8 followed by "http/1.1". The length is the name's char
     * count, which matches its byte count only for ASCII names.
     */
    public static byte[] encodeProtocols(List<Protocol> protocols) throws EOFException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        String protoName;
        int length;

        // Each name is written after its length.
        for (Iterator iterator = toProtocolNames(protocols).iterator();
                iterator.hasNext();
                buffer.writeUtf8(protoName)) {
            protoName = (String)iterator.next();
            length = protoName.length();
            buffer.writeInt(length);
        }

        // Drains the whole buffer into the returned array.
        return buffer.readByteArray(buffer.size());
    }

    /**
     * Converts each element to a Bundle with BundleMapper(0), stores that list under "c" and the
     * position under "d", and flattens the wrapper bundle into Parcel bytes. A reader must
     * unmarshal with Parcel and look up the same keys.
     */
    public static byte[] marshallBundles(ImmutableList list, long positionUs) {
        BundleMapper transform = new BundleMapper(0);
        ArrayList transformed = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Bundle apply = (Bundle) transform.map(list.get(i));
            transformed.add(apply);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", transformed);
        bundle.putLong("d", positionUs);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] data = parcel.marshall();
        // The parcel goes back to its pool only after its bytes have been copied out.
        parcel.recycle();
        return data;
    }

    /**
     * Returns the lowercase hex MD5 of the name's default-charset bytes, plus the original
     * extension when one is kept. An extension is kept only if the last dot follows the last slash
     * and at most four characters come after it. For example, "a/b.json" (length 8, dot at 3, 9 >
     * 8) becomes the hash plus ".json", while "a/b.html5" or "dir.v2/file" give the bare
     * 32-character hash.
     */
    public static String hashedFileName(String filename) {
        int fileNamePos = filename.lastIndexOf('.');
        int dirPos = filename.lastIndexOf('/');
        String ext;
        if (fileNamePos != -1
                && fileNamePos > dirPos
                && fileNamePos + 6 > filename.length()) {
            ext = filename.substring(fileNamePos + 1, filename.length());
        } else {
            ext = "";
        }

        byte[] bs;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            bs = instance.digest(filename.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }

        StringBuffer buffer = new StringBuffer();
        byte[] digestBytes = bs;
        int count = bs.length;

        String hash;
        for (int i = 0; i < count; ++i) {
            byte b = digestBytes[i];
            // "%02x" prints a negative byte as its unsigned value, so every byte becomes exactly
            // two characters.
            buffer.append(String.format("%02x", b));
        }

        hash = buffer.toString();
        if (TextUtils.isEmpty(ext)) {
            return hash;
        }

        return MiscUtils.concatThreeStrings(hash, ".", ext);
    }

    /**
     * Maps input 7 to 6 and every other value to 3.
     */
    public int getNumChannels(int audioFormat) {
        if (audioFormat == 7) {
            return 6;
        }
        return 3;
    }

    /**
     * Groups with one track get a FixedTrackSelection, groups with more get an
     * AdaptiveTrackSelection, and null or empty definitions leave a null entry. Before that, each
     * multi-track group's bitrate budget is stepped up from its lowest rate and recorded through
     * AdaptiveTrackSelection.adjust into that group's bracket list.
     */
    @Override
    public ExoTrackSelection[] createTrackSelections(
            TrackSelectionDefinition[] definitions, BandwidthMeter duration) {

        List brackets = new ArrayList();

        for (int i = 0; i < definitions.length; i += 1) {
            TrackSelectionDefinition definition = definitions[i];
            // Only multi-track groups collect brackets, each seeded with TimeRange(0, 0); a null
            // entry marks a group with none.
            if (definition == null || definition.tracks.length <= 1) {
                brackets.add(null);
            } else {
                ImmutableList.Builder bracket = ImmutableList.builder();
                bracket.add(new TimeRange(0, 0));
                brackets.add(bracket);
            }
        }

        long[][] rates = new long[definitions.length][];
        for (int i = 0; i < definitions.length; i += 1) {
            if (definitions[i] == null) {
                rates[i] = new long[0];
            } else {
                rates[i] = new long[definitions[i].tracks.length];
                for (int j = 0; j < definitions[i].tracks.length; j += 1) {
                    int track = definitions[i].tracks[j];
                    MediaFormatWrapper format = definitions[i].group.formats[track];

                    // An unknown bitrate (-1) counts as 0, and each group's rates are sorted
                    // ascending so index 0 holds its lowest.
                    rates[i][j] = format.bitrate != -1 ? format.bitrate : 0;
                }
                Arrays.sort(rates[i]);
            }
        }

        int[] positions = new int[definitions.length];
        long[] totals = new long[definitions.length];

        for (int i = 0; i < definitions.length; i += 1) {
            // Every group's budget starts at its lowest rate, or 0 when it has no tracks.
            totals[i] = rates[i].length == 0 ? 0 : rates[i][0];
        }

        AdaptiveTrackSelection.adjust(brackets, totals);

        // Create a priority queue of indices.
        Preconditions.checkPositive(2, "expectedValuesPerKey");
        TreeMap map = new TreeMap(Ordering.natural());
        ValueSupplier listSupplier = new ValueSupplier();
        MapBackedMultimap queue = new MapBackedMultimap(map);
        queue.valueSupplier = listSupplier;

        // Populate the queue with initial values.
        for (int i = 0; i < definitions.length; i += 1) {
            // Each group with n tracks adds n - 1 entries, keyed by where the midpoint of two
            // neighbouring log-rates falls between the lowest and highest log-rate. For rates 100,
            // 400 and 1600 the span is ln 16, giving keys 0.25 (midpoint ln 2 above the lowest)
            // and 0.75 (ln 8 above). When all rates are equal the span is 0 and every key is 1.0.
            if (rates[i].length > 1) {
                double[] shortcuts = new double[rates[i].length];
                for (int j = 0; j < rates[i].length; j += 1) {
                    shortcuts[j] = (rates[i][j] != -1L ? Math.log(rates[i][j]) : 0);
                }

                int last = rates[i].length - 1;
                double lower = shortcuts[last] - shortcuts[0];
                for (int j = 0; j < last; j += 1) {
                    double middle = (shortcuts[j] + shortcuts[j + 1]) * 0.5;
                    Double ratio = lower == 0 ? 1.0 : (middle - shortcuts[0]) / lower;
                    Integer index = i;

                    Map entries = queue.map;
                    // Groups whose steps have the same ratio share one key; totalSize counts only
                    // additions that succeed.
                    Collection values = (Collection) entries.get(ratio);
                    if (values == null) {
                        Collection created = queue.createCollection();
                        if (!created.add(index)) {
                            throw new AssertionError("New Collection violated the Collection spec");
                        }
                        queue.totalSize++;
                        entries.put(ratio, created);
                        continue;
                    }
                    if (values.add(index)) {
                        queue.totalSize++;
                    }
                }
            }
        }

        // Determine the bitrate for each track.
        Collection queued = queue.valuesView;
        // The values view is created on first use and cached on the multimap.
        if (queued == null) {
            queued = new MultimapValues(0, queue);
            queue.valuesView = queued;
        }
        // Values come out in ascending key order, so groups step up in the order their midpoints
        // are reached. A group never takes more steps than it has entries, which keeps positions
        // within its sorted rates.
        ImmutableList sequence = ImmutableList.copyOf(queued);
        for (int iteration = 0; iteration < sequence.size(); iteration += 1) {
            int selected = (Integer) sequence.get(iteration);

            positions[selected] += 1;
            totals[selected] = rates[selected][positions[selected]];

            AdaptiveTrackSelection.adjust(brackets, totals);
        }

        // Double the totals of the groups with more than one track.
        for (int i = 0; i < definitions.length; i += 1) {
            if (brackets.get(i) != null) {
                // Only groups that collect brackets have their final budget doubled before the
                // last adjust.
                totals[i] *= 2;
            }
        }
        AdaptiveTrackSelection.adjust(brackets, totals);

        // Extract the constraints from the children.
        ImmutableList.Builder restrictions = ImmutableList.builder();
        for (int i = 0; i < brackets.size(); i += 1) {
            ImmutableList.Builder bracket = (ImmutableList.Builder) brackets.get(i);
            // Groups without brackets get an empty list, keeping constraints aligned by index with
            // definitions.
            restrictions.add(bracket == null ? ImmutableList.of() : bracket.build());
        }

        // Build the selections.
        ImmutableList constraints = restrictions.build();
        ExoTrackSelection[] result = new ExoTrackSelection[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            if (definitions[i] != null && definitions[i].tracks.length != 0) {
                if (definitions[i].tracks.length == 1) {
                    result[i] =
                            new FixedTrackSelection(
                                    definitions[i].group, new int[]{definitions[i].tracks[0]}, 0, 1);
                } else {
                    TrackSelectionDefinition selection = definitions[i];
                    ImmutableList range = (ImmutableList) constraints.get(i);
                    result[i] = new AdaptiveTrackSelection(
                            selection.group,
                            selection.tracks,
                            duration,
                            10000,
                            25000,
                            25000,
                            range);
                }
            }
        }
        return result;
    }

    @Override
    public Bitmap createBitmapCopy(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // The bitmap is unusable after this call.
        bitmap.recycle();
    }

    @Override
    public boolean isSupportedMimeType(MediaFormatWrapper format) {
        // Only kind 20 accepts formats; a null MIME type matches none of the nine types and yields
        // false.
        switch (kind) {
            case 20:
                String mimeType = format.mimeType;
                return Objects.equals(mimeType, "text/x-ssa")
                        || Objects.equals(mimeType, "text/vtt")
                        || Objects.equals(mimeType, "application/x-mp4-vtt")
                        || Objects.equals(mimeType, "application/x-subrip")
                        || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                        || Objects.equals(mimeType, "application/pgs")
                        || Objects.equals(mimeType, "application/vobsub")
                        || Objects.equals(mimeType, "application/dvbsubs")
                        || Objects.equals(mimeType, "application/ttml+xml");
            default:
                return false;
        }
    }

    @Override
    public int getSupportLevel(MediaFormatWrapper format) {
        // For kind 20 the nine subtitle types return 1 or 2, and any other or null type throws.
        // Every other kind returns 1 without looking at the format.
        switch (kind) {
            case 20:
                String mimeType = format.mimeType;

                if (mimeType != null) {
                    switch (mimeType) {
                        case "text/x-ssa":
                        case "text/vtt":
                        case "application/x-subrip":
                        case "application/ttml+xml":
                            return 1;

                        case "application/x-mp4-vtt":
                        case "application/x-quicktime-tx3g":
                        case "application/pgs":
                        case "application/vobsub":
                        case "application/dvbsubs":
                            return 2;

                        default:
                            break;
                    }
                }

                throw new IllegalArgumentException(CameraUtils.concatStrings("Unsupported MIME type: ", mimeType));
            default:
                return 1;
        }
    }

    @Override
    public x4.m_2 createSubtitleDecoder(MediaFormatWrapper format) {
        // Kind 20 builds a new parser for the same nine MIME types that isSupportedMimeType
        // accepts. Tx3g, SSA, DVB and VobSub parsers receive the format's initialization data. Any
        // other kind throws for every format.
        switch (kind) {
            case 20:
                String mimeType = format.mimeType;
                List initializationData = format.initializationData;

                if (mimeType != null) {
                    switch (mimeType) {
                        case "application/x-subrip":
                            return new androidx.media3.extractor.text.subrip.SubripParser();
                        case "application/x-quicktime-tx3g":
                            return new androidx.media3.extractor.text.tx3g.Tx3gParser(initializationData);
                        case "text/x-ssa":
                            return new androidx.media3.extractor.text.ssa.SsaParser(initializationData);
                        case "text/vtt":
                            return new app.media.core.MultiHandler(19);
                        case "application/ttml+xml":
                            return new androidx.media3.extractor.text.ttml.TtmlParser();
                        case "application/x-mp4-vtt":
                            return new Mp4WebvttParser(1);
                        case "application/pgs":
                            return new app.bridge.NativeBridgeHandler(0);
                        case "application/dvbsubs":
                            return new androidx.media3.extractor.text.dvb.DvbParser(initializationData);
                        case "application/vobsub":
                            return new androidx.media3.extractor.text.vobsub.VobsubParser(initializationData);
                        default:
                            break;
                    }
                }

                throw new IllegalArgumentException(CameraUtils.concatStrings("Unsupported MIME type: ", mimeType));
            default:
                throw new IllegalStateException(
                        "This SubtitleParser.Factory doesn't support any formats.");
        }
    }

    /**
     * Returns a fallback only for HTTP status errors with code 403, 404, 410, 416, 500 or 503. It
     * offers type 1 with 300000 when the policy allows it, otherwise type 2 with 60000, and null
     * in every other case.
     */
    public static FallbackSelection getFallbackSelection(FallbackPolicy policy, LoadErrorInfo loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.exception;
        if (!(exception instanceof HttpStatusException)) {
            return null;
        }

        int responseCode = ((HttpStatusException) exception).responseCode;

        if (responseCode == 403 || responseCode == 404 || responseCode == 410
                || responseCode == 416 || responseCode == 500 || responseCode == 503) {

            if (policy.isAllowed(1)) {
                return new FallbackSelection(1, 300000L);
            }
            if (policy.isAllowed(2)) {
                return new FallbackSelection(2, 60000L);
            }
        }
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    public File getCacheFile(Key dataSpec) {
        return null;
    }

    @Override
    public void load() {
        // The outer lock lets only one thread at a time run the check and the assignment, so the
        // offset is set once. Later calls return early after reading the flag under the inner
        // monitor.
        synchronized (ClockSync.LOCK) {
            Object object = ClockSync.monitor;
            synchronized (object) {
                if (ClockSync.initialized) {
                    return;
                }
            }

            long elapsed = ClockSync.elapsedUs();
            synchronized (object) {
                SystemClock.elapsedRealtime();

                ClockSync.offset = elapsed;
                ClockSync.initialized = true;
            }
        }
    }

    @Override
    public long getContentLength(ExtractorInput2 extractorInput) {
        // Reports the same -1 for every input.
        return -1L;
    }

    @Override
    public SeekMap createSeekMap() {
        // Each call returns a new map that allows no seeking, with -9223372036854775807 as its
        // duration.
        return new UnseekableSeekMap(-9223372036854775807L);
    }

    @Override
    public Object createHashFunction() {
        // Kind 12 gets a pass-through hasher, and every other kind gets a new SHA-256 wrapper.
        // Java platforms are required to provide SHA-256, so the catch only rethrows.
        switch (kind) {
            case 12:
                return new PassThroughHasher();
            default:
                try {
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Adds nothing to the cache key, so keys ignore this option's value.
     */
    @Override
    public void update(byte[] messageDigest, Object object, MessageDigest digest) {

    }

    /**
     * The context is ignored; kind 7 matches no switch case, so every kind-based method takes its
     * default branch.
     */
    public MediaFactoryImpl(Context context) {
        kind = 7;
    }
}
