/*
 * Multipurpose helper whose kind, fixed by the constructor used, decides what its three untyped
 * fields hold and which methods apply. Its roles include an outro countdown tracker, an editor for
 * a disk cache or journal entry, and a reader of format and version bits from a square bit matrix.
 * Other roles are a spatializer state watcher, an extractor output that wraps some tracks, and a
 * holder for matrices or a read source. Each method casts state, extra and holder to its own
 * kind's types, so calling a method meant for another kind fails with a cast error.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import a4.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import a4.TrackOutput;
import c.Lazy;
import c3.CallbackAdapter;
import c3.StateListener;
import cb.Logging;
import cb.FileSink;
import cb.NullSink;
import okio.Sink;
import okio.Timeout;
import com.google.zxing.FormatException;
import app.lantano.FormatMasks;
import com.google.zxing.common.BitMatrix;
import i7.ReadSource;
import i7.ReadSourceAdapter;
import app.danmaku.settings.TempBuffers;
import qa.CacheEntry;
import qa.DiskLruCache;
import qa.EditorCloser;
import qa.EditorSink;
import r6.DiskJournal;
import r6.JournalEntry;
import t2.ErrorReporter;
import t2.EventTask;
import t2.ReportingHandler;
import kotlin.jvm.internal.Intrinsics;
import v2.EventHandler;
import androidx.media3.common.util.Clock;
import x3.RunnableWrapper;
import x4.TrackSink;
import x4.WrappedTrackOutput;
import y8.DataMask;
import y8.FormatInformation;
import y8.Version;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

public final class PlayerHelper implements ExtractorOutput {
    /**
     * Meaning depends on kind: countdown running in decideOutroCountdown, editor finished in
     * commit and release, transposed reads in packBit, immersive audio on for the spatializer, a
     * post pending in scheduleClose, or a track of another type seen in selectTrack.
     */
    public boolean changed;
    /**
     * Set once by each constructor: 1 read source, 2 cache editor, 3 journal editor, 4 reporting
     * handler, 5 spatializer, 6 extractor output, 7 bit matrix, 8 matrices, or whatever int is
     * passed.
     */
    public final int kind;
    /**
     * The main object for the kind: media key, bit matrix, cache or journal entry, application
     * context, spatializer, wrapped extractor output or read source.
     */
    public Object state;
    public Object extra;
    public Object holder;

    /**
     * Only kind 8 allocates anything: two 16-element arrays, the size of a 4x4 matrix, plus a
     * TempBuffers. Any other value leaves the fields cleared, matching what reset() produces.
     */
    public PlayerHelper(int r1) {
        this.kind = r1;
        switch (r1) {
            case 8: {
                this.state = new float[16];
                this.extra = new float[16];
                this.holder = new TempBuffers();
                break;
            }
        }
    }

    public PlayerHelper(BitMatrix bitMatrix) {
        try {
            this.kind = 7;
            // Accepts only heights of at least 21 that leave remainder 1 when divided by 4. For
            // example, 21 and 25 pass, while 23 and 17 throw FormatException.
            if (bitMatrix.getHeight() < 21 || (bitMatrix.getHeight() & 3) != 1) {
                throw FormatException.getFormatInstance();
            }
            this.state = bitMatrix;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PlayerHelper(Context context, Looper looper, Looper looper2, StateListener stateListener, Clock handlerFactory) {
        this.kind = 4;
        // Keeps the application context rather than the caller's. The plain handler runs on
        // looper, while the ReportingHandler gets a second handler on looper2.
        this.state = context.getApplicationContext();
        this.holder = handlerFactory.createHandler(looper, null);
        this.extra = new ReportingHandler(this, handlerFactory.createHandler(looper2, null), stateListener);
    }

    public PlayerHelper(Context context, Runnable runnable, Boolean bool) {
        this.kind = 5;
        AudioManager audioManager = context == null
                ? null
                : ErrorReporter.getAudioManager(context);
        // With no context, no AudioManager, or bool true, all fields stay null and no listener is
        // registered.
        if (audioManager == null || bool != null && bool.booleanValue()) {
            this.state = null;
            this.changed = false;
            this.extra = null;
            this.holder = null;
            return;
        }
        Spatializer spatializer = audioManager.getSpatializer();
        this.state = spatializer;
        // changed records whether the spatializer's immersive audio level is non-zero at
        // construction time.
        this.changed = spatializer.getImmersiveAudioLevel() != 0;
        // The calling thread must have a Looper, since requireNonNull throws otherwise;
        // state-change callbacks are then delivered through that thread's handler.
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        this.extra = handler;
        RunnableWrapper listener = new RunnableWrapper(runnable);
        this.holder = listener;
        spatializer.addOnSpatializerStateChangedListener(
                new CallbackAdapter(1, handler),
                listener);
    }

    public PlayerHelper(ExtractorOutput extractorOutput, TrackSink trackSink) {
        this.kind = 6;
        this.state = extractorOutput;
        this.extra = trackSink;
        // Caches wrapped track outputs by track id for selectTrack.
        this.holder = new SparseArray();
    }

    public PlayerHelper(Lazy svgCache, ReadSource backend) {
        this.kind = 1;
        this.holder = new ReadSourceAdapter(this);
        this.extra = svgCache;
        this.state = backend;
    }

    public PlayerHelper(DiskJournal journal, JournalEntry entry) {
        this.kind = 3;
        this.holder = journal;
        this.state = entry;
        // The written-flags array exists only for an entry that is not yet readable, with one flag
        // per journal value.
        this.extra =
                entry.readable
                        ? null
                        : new boolean[journal.valueCount];
    }

    public PlayerHelper(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.kind = 2;
        this.holder = diskLruCache;
        this.state = cacheEntry;
        // Same rule for the cache entry, with two flags.
        this.extra =
                cacheEntry.readable
                        ? null
                        : new boolean[2];
    }

    // Keeps only the rotation about the vertical axis of the given matrix.
    public static void computeYawMatrix(float[] out, float[] rotation) {
        Matrix.setIdentityM(out, 0);
        float m10 = rotation[10];
        float m8 = rotation[8];
        // Normalizes the pair (rotation[8], rotation[10]) to unit length. For example, 0 and 1
        // give the identity, while 1 and 0 put 0 at out[0], 1 at out[2] and -1 at out[8].
        float length = (float) Math.sqrt(m8 * m8 + m10 * m10);
        float cos = out[0] = rotation[10] / length;
        float sin = rotation[8];
        out[2] = sin / length;
        out[8] = -sin / length;
        out[10] = cos;
    }

    /**
     * Shifts the accumulator left one bit and appends the matrix bit at (i, i2), or at (i2, i)
     * when changed is set. For example, accumulator 0b101 with a set bit becomes 0b1011.
     */
    public int packBit(int i, int i2, int i3) {
        return (this.changed ? ((BitMatrix) this.state).get(i2, i) : ((BitMatrix) this.state).get(i, i2))
                ? (i3 << 1) | 1
                : i3 << 1;
    }

    public final void abort() {
        // Does nothing unless this helper is still the entry's current editor.
        if (!Intrinsics.areEqual(
                ((CacheEntry) this.state).currentEditor, this)) {
            return;
        }
        DiskLruCache diskLruCache = (DiskLruCache) this.holder;
        if (!diskLruCache.closed) {
            ((CacheEntry) this.state).hasErrors = true;
        } else {
            diskLruCache.completeEdit(this, false);
        }
    }

    /**
     * Meant to be called repeatedly with the current playback times. state holds the media key,
     * extra the remaining countdown in ms and holder the last nowMs; a different media key clears
     * all of them first.
     */
    public NativeOutroCountdownDecision decideOutroCountdown(String mediaKey, boolean enabled, boolean playing, long positionMs, long durationMs, long startMs, long endMs, long nowMs) {
        if (!Intrinsics.areEqual((String) this.state, mediaKey)) {
            reset();
            this.state = mediaKey;
        }
        // A non-null result from c_2.y is treated as a position in the same units as positionMs.
        Long outroStart = com.bumptech.glide.c_2.y(enabled, durationMs, startMs, endMs);
        Integer second;
        if (outroStart != null) {
            long untilOutro = outroStart - positionMs;
            // Within 1 to 10000 ms before that position, whole seconds are rounded up: 2500 ms
            // gives 3 and 10000 gives 10. This pre-roll sets counting and clears the stored budget
            // and tick.
            if (1L <= untilOutro && untilOutro <= 10000L) {
                second = (int) ((untilOutro + 999L) / 1000L);
            } else {
                second = null;
            }
        } else {
            second = null;
        }
        if (second != null) {
            this.changed = true;
            this.extra = null;
            this.holder = null;
            return new NativeOutroCountdownDecision(second, 2);
        }
        Long outroStart2 = com.bumptech.glide.c_2.y(enabled, durationMs, startMs, endMs);
        if (outroStart2 != null && outroStart2 <= positionMs && positionMs < durationMs) {
            // Reaching the later window straight from the pre-roll, with counting set but no
            // budget, advances at once when playing, or shows 1 while paused.
            if (this.changed && (Long) this.extra == null) {
                if (playing) {
                    return new NativeOutroCountdownDecision(null, 1);
                }
                return new NativeOutroCountdownDecision(1, 2);
            }
            Long lastTick = (Long) this.holder;
            Long remaining = (Long) this.extra;
            // Otherwise the budget starts at 10000 ms and drops by the time since the last tick.
            // That time counts only while playing and when the clock did not go backwards. For
            // example, budget 10000, last tick 1000 and now 1400 leave 9600, shown as 10.
            long budget = remaining != null ? remaining.longValue() : 10000L;
            long elapsed;
            if (!playing || lastTick == null || (elapsed = nowMs - lastTick) < 0L) {
                elapsed = 0L;
            }
            long left = budget - elapsed;
            if (left < 0L) {
                left = 0L;
            }
            this.changed = true;
            this.extra = left;
            this.holder = nowMs;
            // An exhausted budget asks to advance, with no number shown.
            if (left == 0L) {
                return new NativeOutroCountdownDecision(null, 1);
            }
            return new NativeOutroCountdownDecision((int) ((left + 999L) / 1000L), 2);
        }
        // Outside both windows the countdown is cleared, and neither a number nor an advance is
        // returned.
        this.changed = false;
        this.extra = null;
        this.holder = null;
        return new NativeOutroCountdownDecision(null, 3);
    }

    public File getFile() {
        File file;
        // Under the journal's lock, only the current editor may get the file. A new entry marks
        // value 0 as written, and the directory is created before the path is returned.
        synchronized ((DiskJournal) this.holder) {
            JournalEntry entry = (JournalEntry) this.state;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.extra)[0] = true;
            }
            file = entry.files[0];
            ((DiskJournal) this.holder).directory.mkdirs();
        }
        return file;
    }

    public final FormatInformation readFormatInfo() {
        try {
            // A result decoded earlier and kept in holder is returned without rereading.
            FormatInformation formatInfo = (FormatInformation) this.holder;
            if (formatInfo != null) {
                return formatInfo;
            }
            int i = 0;
            // The first word collects 15 cells that have one coordinate equal to 8 near the
            // origin; the second collects 15 such cells near the far edges. packBit appends each
            // bit.
            for (int i2 = 0; i2 < 6; i2++) {
                i = this.packBit(i2, 8, i);
            }

            i = this.packBit(8, 7, this.packBit(8, 8, this.packBit(7, 8, i)));
            for (int i3 = 5; i3 >= 0; i3--) {
                i = this.packBit(8, i3, i);
            }

            int dimension = ((BitMatrix) this.state).getHeight();
            int i4 = 0;
            int i5 = dimension - 7;
            for (int i6 = dimension - 1; i6 >= i5; i6--) {
                i4 = this.packBit(8, i6, i4);
            }

            for (int i7 = dimension - 8; i7 < dimension; i7++) {
                i4 = this.packBit(i7, 8, i4);
            }

            FormatInformation decoded = FormatInformation.decode(i, i4);
            if (decoded == null) {
                // If neither word decodes, both are retried after an XOR with a fixed constant.
                decoded = FormatInformation.decode(i ^ 0x5412, i4 ^ 0x5412);
            }
            // A failed result is stored too, but since it is null the next call reads the bits
            // again.
            this.holder = decoded;
            if (decoded == null) {
                throw FormatException.getFormatInstance();
            }
            return decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Version readVersionInfo() {
        try {
            Version version = (Version) this.extra;
            if (version != null) {
                return version;
            }
            int dimension = ((BitMatrix) this.state).getHeight();
            // The size gives a provisional number; for example, 45 gives 7. Numbers up to 6 are
            // returned directly, without reading bits or caching.
            int provisional = (dimension - 17) / 4;
            if (provisional <= 6) {
                return Version.getVersionForNumber(provisional);
            }
            int lowest = dimension - 11;
            int i4 = 5;
            int bottomBits = 0;
            int rightBits = 0;
            // Reads 18 bits from the 6 by 3 block at coordinates 0 to 5 and dimension-11 to
            // dimension-9. A decoded copy counts only if number*4+17 gives back this size.
            for (int i8 = 5; i8 >= 0; i8--) {
                for (int i9 = dimension - 9; i9 >= lowest; i9--) {
                    rightBits = this.packBit(i9, i8, rightBits);
                }
            }
            Version version2 = Version.decodeVersionInfo(rightBits);
            if (version2 != null && version2.versionNumber * 4 + 17 == dimension) {
                this.extra = version2;
                return version2;
            }
            // Falls back to the same block with the coordinates swapped. If that also fails,
            // FormatException is thrown.
            for (; i4 >= 0; i4--) {
                for (int i8 = dimension - 9; i8 >= lowest; i8--) {
                    bottomBits = this.packBit(i4, i8, bottomBits);
                }
            }
            Version version3 = Version.decodeVersionInfo(bottomBits);
            if (version3 == null || version3.versionNumber * 4 + 17 != dimension) {
                throw FormatException.getFormatInstance();
            }
            this.extra = version3;
            return version3;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void applyMask() {
        // Requires readFormatInfo to have stored its result first; before that, this method does
        // nothing.
        if ((FormatInformation) this.holder == null) {
            return;
        }
        int mask = FormatMasks.getMasks(8)[((FormatInformation) this.holder).maskPattern];
        BitMatrix bitMatrix = (BitMatrix) this.state;
        int dimension = bitMatrix.getHeight();
        for (int row = 0; row < dimension; row++) {
            for (int column = 0; column < dimension; column++) {
                if (DataMask.isMasked(mask, row, column)) {
                    // flip takes the column before the row, so each masked cell is inverted in
                    // place.
                    bitMatrix.flip(column, row);
                }
            }
        }
    }

    public final void commit() {
        DiskLruCache diskLruCache = (DiskLruCache) this.holder;
        synchronized (diskLruCache) {
            // An editor may finish only once, so a second commit or release throws. Only the
            // entry's current editor completes the edit, here as a success.
            if (this.changed) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(((CacheEntry) this.state).currentEditor, this)) {
                diskLruCache.completeEdit(this, true);
            }
            this.changed = true;
        }
    }

    public final void release() throws IOException {
        switch (this.kind) {
            // Same once-only rule as commit, but a current edit is completed as a failure.
            case 2: {
                DiskLruCache diskLruCache = (DiskLruCache) this.holder;
                synchronized (diskLruCache) {
                    if (this.changed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    if (Intrinsics.areEqual(((CacheEntry) this.state).currentEditor, this)) {
                        diskLruCache.completeEdit(this, false);
                    }
                    this.changed = true;
                }
            }
            break;
            default: {
                // Journal editors are completed through DiskJournal with the success flag false.
                DiskJournal.completeEditor((DiskJournal) this.holder, this, false);
            }
        }
    }

    public final void reset() {
        this.state = null;
        this.changed = false;
        this.extra = null;
        this.holder = null;
    }

    public final void scheduleClose() {
        EventHandler eventHandler = (EventHandler) this.holder;
        // Posts at most one EventTask while the flag is set. Clearing changed makes further calls
        // no-ops until the flag is set again.
        if (!this.changed) {
            return;
        }
        eventHandler.post(
                new EventTask(0, this));
        this.changed = false;
    }

    public final Sink openSink(int i) {
        DiskLruCache diskLruCache = (DiskLruCache) this.holder;
        NullSink nullSink;
        synchronized (diskLruCache) {
            if (this.changed) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(
                    ((CacheEntry) this.state).currentEditor, this)) {
                // For a new entry, index i is recorded as written before the dirty file is opened.
                if (!((CacheEntry) this.state).readable) {
                    boolean[] zArr = (boolean[]) this.extra;
                    Intrinsics.checkNotNull(zArr);
                    zArr[i] = true;
                }
                File file = ((CacheEntry) this.state).dirtyFiles.get(i);
                FileSink fileSink;
                try {
                    try {
                        Logger logger = Logging.logger;
                        FileOutputStream stream = new FileOutputStream(file, false);
                        fileSink = new FileSink(stream, new Timeout(), 1);
                    } catch (FileNotFoundException unused) {
                        file.getParentFile().mkdirs();
                        Logger logger = Logging.logger;
                        FileOutputStream stream = new FileOutputStream(file, false);
                        fileSink = new FileSink(stream, new Timeout(), 1);
                    }
                } catch (FileNotFoundException unused2) {
                    return new NullSink();
                }
                return new EditorSink(fileSink, new EditorCloser(diskLruCache, this));
            }
            // A helper that is no longer the current editor also gets a NullSink.
            nullSink = new NullSink();
        }
        return nullSink;
    }

    @Override
    public final void pause() {
        SparseArray sparseArray = (SparseArray) this.holder;
        ((ExtractorOutput) this.state).pause();
        // After the wrapped output is paused, every cached wrapper is sealed, but only if
        // selectTrack saw a type other than 3 or 5.
        if (this.changed) {
            for (int index = 0; index < sparseArray.size(); index++) {
                ((WrappedTrackOutput) sparseArray.valueAt(index)).sealed = true;
            }
        }
    }

    @Override
    public final void setStreamSource(SeekMap seekMap) {
        ((ExtractorOutput) this.state).setStreamSource(seekMap);
    }

    @Override
    public final TrackOutput selectTrack(int i, int i2) {
        SparseArray sparseArray = (SparseArray) this.holder;
        ExtractorOutput extractorOutput = (ExtractorOutput) this.state;
        // Type 3 is wrapped and cached by id, so repeated calls return the same wrapper; every
        // other type goes straight to the wrapped output.
        if (i2 != 3 && i2 != 5) {
            this.changed = true;
        }
        if (i2 != 3) {
            return extractorOutput.selectTrack(i, i2);
        }
        WrappedTrackOutput wrappedTrackOutput = (WrappedTrackOutput) sparseArray.get(i);
        if (wrappedTrackOutput != null) {
            return wrappedTrackOutput;
        }
        WrappedTrackOutput wrappedTrackOutput2 = new WrappedTrackOutput(extractorOutput.selectTrack(i, i2), (TrackSink) this.extra);
        sparseArray.put(i, wrappedTrackOutput2);
        return wrappedTrackOutput2;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
