/*
 * Bundles many unrelated helpers in one class: the kind value set by each constructor decides what
 * the three untyped slots hold and which branch the shared interface methods take. Roles include a
 * text template formatter, image type detection and bitmap decoding from buffers, streams or file
 * descriptors, a charset-switching text accumulator, a named-node cache with a trie lookup, styled
 * attribute and font loading, emoji segmentation, a lease-counting allocator wrapper, WebVTT cue
 * lookup, a metadata section writer, a caching DNS-over-HTTPS resolver and DLNA command callbacks.
 * Methods cast the slots to the types their role's constructor stored, so call a method only on a
 * holder of the matching kind.
 */
package app.support;

import a4.o0_2;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.lifecycle.z_2;

import app.dlna.CameraLogger;
import app.dlna.DlnaCastController;
import app.dlna.DlnaCommandToken;
import app.dlna.DlnaPendingBoundary;
import app.dlna.DlnaTransportTracker;
import app.dlna.OrderedSetHolder;
import app.dlna.RestoreJournalStore;

import app.network.CacheEntry;
import app.network.DohProvider;

import com.elneto.mobile.MainActivity;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.i;

import d2.b0_2;

import e3.h0_2;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;

import kotlin.Unit;

import app.lantano.x1_2;

import f9.j_2;

import h.i0_2;

import androidx.media3.extractor.ts.SectionPayloadReader;

import hb.f_2;

import j2.h_2;
import j2.p_2;
import j2.t_2;
import j2.w_2;
import j2.x_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.danmaku.settings.u0_2;
import app.danmaku.settings.v_2;

import app.media.g0_2;
import app.media.k1_2;
import androidx.camera.core.impl.Observable.Observer;
import androidx.camera.core.impl.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import na.q_2;

import o2.n_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import app.upnp.UpnpCallback;

import pb.o_2;

import q0.c_2;

import r3.z0_2;

import v1.d_2;
import v1.k_2;

import androidx.media3.common.util.TimestampAdjuster;
import v2.f0_2;
import v2.s_2;

import v6.y_2;

import androidx.media3.extractor.text.Subtitle;

import y2.g_2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Holder that plays one of several unrelated roles; {@link #kind} selects which role the
 * generic {@link #primary}, {@link #secondary} and {@link #tertiary} slots serve.
 */
public class MultiRoleHolder implements g_2, UpnpCallback, c_2, androidx.media3.exoplayer.upstream.Allocator, f2.g_2, q_2, Subtitle, SectionPayloadReader, h7.b_2, Observable {
    public static MultiRoleHolder instance;
    /**
     * Fixed at construction. The switch statements in decodeBitmap, detectImageType, c, x and
     * toString branch on it, and constructors that take an explicit int store whatever value the
     * caller passes.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: for example the current charset for kind 21, the sorted cue
     * boundary times for kind 17, the resolver for kind 15 and the load control for kind 4.
     */
    public Object primary;
    /**
     * Its meaning depends on kind: for example the pending byte buffer for kind 21, the
     * allocation-to-owner map for kind 4 and the SharedPreferences cache for kind 15.
     */
    public Object secondary;
    /**
     * Its meaning depends on kind: for example the decoded result for kind 21, the string map for
     * kind 22, the TypedArray for kind 26 and the in-memory DNS cache for kind 15.
     */
    public Object tertiary;

    /**
     * Sets only kind and leaves all three slots null. The char argument only picks this overload
     * and is otherwise ignored.
     */
    public MultiRoleHolder(char c, int i) {
        this.kind = i;
    }

    /**
     * Deletes a whole x_2 span with a single key press. This works only with no meta modifiers and
     * a collapsed caret. When z is true, a span that starts at the caret matches. When z is false,
     * a span that ends at it matches. A caret strictly inside a span deletes that span in either
     * case. For example, with a span over 3..7 and the caret at 7, a call with z false deletes
     * characters 3 to 7 and returns true, so the caller can consume the key. In every other case
     * the method returns false and leaves the text untouched.
     */
    public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Equal start and end means a caret rather than a selected range. A range selection
            // skips the span handling and falls through to return false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                x_2[] spans = editable.getSpans(selectionStart, selectionEnd, x_2.class);
                if (spans != null && spans.length > 0) {
                    // Only the first span that matches one of the three cases is deleted, after
                    // which the method returns. With overlapping spans, one span is removed per
                    // call.
                    for (x_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if (z && spanStart == selectionStart) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        } else if (!z && spanEnd == selectionStart) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        } else if (selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Wraps the TypedArray from obtainStyledAttributes, with defStyleRes 0, in a kind 26 holder.
     * The caller must call recycleArray when it is done with the holder.
     */
    public static MultiRoleHolder obtainStyled(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new MultiRoleHolder(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Builds a string from three parallel lists. Secondary holds the literal pieces, tertiary
     * holds a type code per slot and primary holds a format pattern per slot. Literal n is
     * appended before slot n. Code 1 inserts str verbatim, while codes 2, 3 and 4 format j, i and
     * j2 with Locale.US; any other code inserts nothing. For example, literals ["seg-", ".m4s"],
     * codes [2], patterns [null, "%05d"]-style entry "%05d" at index 0 and j=42 give
     * "seg-00042.m4s".
     */
    public String formatTemplate(String str, long j, int i, long j2) {
        ArrayList arrayList = (ArrayList) this.secondary;
        ArrayList arrayList2 = (ArrayList) this.primary;
        ArrayList arrayList3 = (ArrayList) this.tertiary;
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        while (i2 < arrayList3.size()) {
            sb.append((String) arrayList.get(i2));
            if (((Integer) arrayList3.get(i2)).intValue() == 1) {
                sb.append(str);
            } else if (((Integer) arrayList3.get(i2)).intValue() == 2) {
                sb.append(String.format(Locale.US, (String) arrayList2.get(i2), Long.valueOf(j)));
            } else if (((Integer) arrayList3.get(i2)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) arrayList2.get(i2), Integer.valueOf(i)));
            } else if (((Integer) arrayList3.get(i2)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) arrayList2.get(i2), Long.valueOf(j2)));
            }
            i2++;
        }
        // The trailing literal sits at index tertiary.size(), so the literal list must have
        // exactly one more element than the code list. If it is not longer, this line throws
        // IndexOutOfBoundsException.
        sb.append((String) arrayList.get(arrayList3.size()));
        return sb.toString();
    }

    /**
     * Decodes from whichever source the role holds. Kind 6 rewinds the ByteBuffer in secondary and
     * reads it as a stream. Kind 7 resets the stream held by the rewinder in secondary. Every
     * other kind decodes from the file descriptor of the rewinder in primary, which kind 8 sets.
     * The options pass straight through to BitmapFactory, so a bounds-only decode returns null and
     * fills in only the sizes.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 6:
                ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) this.secondary);
                return BitmapFactory.decodeStream(com.bumptech.glide.util.ByteBufferUtil.toStream(buffer), null, options);
            case 7:
                c7.x_2 rewindableInputStream = ((i) this.secondary).T;
                // Returns the stream to its marked start. Without this, the decoder would see only
                // the bytes left after an earlier header read, such as the one in detectImageType.
                rewindableInputStream.reset();
                return BitmapFactory.decodeStream(rewindableInputStream, null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((i) this.primary).e().getFileDescriptor(), null, options);
        }
    }

    /**
     * Moves pending characters from the secondary buffer into the tertiary result. appendByte
     * stores each raw byte as a char from 0 to 255. For ISO-8859-1 those chars are already the
     * final text and are moved as they are. For any other charset they are turned back into the
     * same bytes with ISO-8859-1 and decoded with the current charset. Calling this before the
     * charset changes, as setCharsetFromCode and toString do, decodes each byte with the charset
     * that was in force when it arrived. An empty buffer changes nothing.
     */
    public void flushDecoderBuffer() {
        if (((Charset) this.primary).equals(StandardCharsets.ISO_8859_1)) {
            if (((StringBuilder) this.secondary).length() > 0) {
                StringBuilder sb = (StringBuilder) this.tertiary;
                if (sb == null) {
                    // The first flush adopts the pending buffer as the result instead of copying
                    // it. A new buffer then replaces it, so later appends cannot alter text that
                    // has already been flushed.
                    this.tertiary = (StringBuilder) this.secondary;
                    this.secondary = new StringBuilder();
                    return;
                }
                sb.append((StringBuilder) this.secondary);
                this.secondary = new StringBuilder();
                return;
            }
        } else if (((StringBuilder) this.secondary).length() > 0) {
            // Worked case: with UTF-8 current, appended bytes 0xC3 and 0xA9 sit as chars U+00C3
            // and U+00A9. ISO-8859-1 turns them back into those two bytes, which decode to one
            // character, é.
            byte[] bytes = ((StringBuilder) this.secondary).toString().getBytes(StandardCharsets.ISO_8859_1);
            this.secondary = new StringBuilder();
            StringBuilder sb2 = (StringBuilder) this.tertiary;
            if (sb2 == null) {
                this.tertiary = new StringBuilder(new String(bytes, (Charset) this.primary));
            } else {
                sb2.append(new String(bytes, (Charset) this.primary));
            }
        }
    }

    /**
     * Looks up an exact name in the string map held in tertiary. It returns null when the name was
     * never added through addNode.
     */
    public hb.g_2 findNode(String str) {
        return (hb.g_2) ((pb.q_2) this.tertiary).a(str);
    }

    /**
     * Looks up the node for bytes i to i+i2 of bArr by walking the string map's trie directly,
     * without first building a String. i3 counts the bytes consumed and i4 is the offset inside
     * the current node's key. An i4 of -1 means the next child must be chosen by bucket c modulo
     * s. A mismatch, or a walk that ends inside a key, clears node and returns null. If a key ends
     * and no child continues after at least one byte, the walk stops and returns the value of the
     * node reached so far.
     */
    public hb.g_2 matchPrefix(byte[] bArr, int i, int i2) {
        pb.q_2 stringMap = (pb.q_2) this.tertiary;
        o_2 node = stringMap.T;
        int i3 = 0;
        int i4 = -1;
        outer:
        while (true) {
            if (i3 < i2) {
                // The cast from byte sign-extends, so a byte above 0x7F becomes a char of 0xFF80
                // or more. For example, byte 0x80 becomes 0xFF80. Such a byte matches only keys
                // that hold those chars.
                char c = (char) bArr[i + i3];
                if (i4 == -1) {
                    o_2[] children = node.Y;
                    o_2 child = children == null ? null : children[c % stringMap.s];
                    if (child == null && i3 > 0) {
                        break;
                    }
                    node = child;
                    i4 = 0;
                }
                for (; node != null; node = node.X) {
                    char[] cArr = node.s;
                    // When the map's X flag is set, the char may instead match the node's
                    // alternate T array at the same offset. The kind 22 constructor turns this
                    // flag on.
                    if (cArr[i4] == c || (stringMap.X && node.T[i4] == c)) {
                        i4++;
                        if (i4 == cArr.length) {
                            i4 = -1;
                        }
                        i3++;
                        continue outer;
                    }
                    if (i4 > 0) {
                        break;
                    }
                }
            } else if (i4 <= 0 && (node == null || node.Z != null)) {
                break;
            }
            node = null;
            break;
        }
        if (node != null) {
            return (hb.g_2) node.getValue();
        }
        return null;
    }

    /**
     * First tries the attribute's resource id through t2.g_2.p with the stored context. It falls
     * back to TypedArray.getColorStateList when the attribute is absent, when the value is inline
     * (id 0) or when that lookup returns null.
     */
    public ColorStateList resolveColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.tertiary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList p = t2.g_2.p((Context) this.secondary, resourceId);
                if (p != null) {
                    return p;
                }
            }
            return typedArray.getColorStateList(i);
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * A non-zero resource id always goes through t2.g_2.q, and that result is returned even when
     * it is null. Only an absent attribute or an inline value reads the TypedArray directly.
     */
    public Drawable resolveDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.tertiary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return t2.g_2.q((Context) this.secondary, resourceId);
            }
            return typedArray.getDrawable(i);
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Resolves a referenced drawable through the shared v_2 instance and holds its lock during the
     * lookup. It returns null for a missing or inline attribute and never falls back to the
     * TypedArray.
     */
    public Drawable resolveCachedDrawable(int i) {
        if (((TypedArray) this.tertiary).hasValue(i)) {
            int resourceId = ((TypedArray) this.tertiary).getResourceId(i, 0);
            if (resourceId != 0) {
                v_2 drawableManager = v_2.a();
                Context context = (Context) this.secondary;
                Drawable drawable;
                synchronized (drawableManager) {
                    drawable = drawableManager.a.d(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads the font referenced by attribute i with style i2 and reports the outcome to callback.
     * It returns null without notifying the callback when there is no resource id or the context
     * is restricted. One TypedValue in primary is reused across calls. A resource path that does
     * not start with res/ calls callback.b and returns null. An .xml path is parsed as a font
     * family and the load is delegated to w1.e_2.a. Any other path is loaded directly. Read and
     * parse errors are logged, then callback.b is called and null is returned.
     */
    public Typeface loadFontResource(int i, int i2, u0_2 callback) {
        int resourceId = ((TypedArray) this.tertiary).getResourceId(i, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            if (((TypedValue) this.primary) == null) {
                this.primary = new TypedValue();
            }
            Context context = (Context) this.secondary;
            TypedValue typedValue = (TypedValue) this.primary;
            ThreadLocal threadLocal = k_2.a;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                resources.getValue(resourceId, typedValue, true);
                CharSequence charSequence = typedValue.string;
                if (charSequence == null) {
                    // A resource with no string value cannot be a font file, so this throws
                    // instead of reporting a soft failure through the callback.
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
                }
                String obj = charSequence.toString();
                if (obj.startsWith("res/")) {
                    int i3 = typedValue.assetCookie;
                    i1.i fontCache = w1.e_2.b;
                    // The cache key combines the resources, id, path, asset cookie and style. The
                    // same file requested with another style is therefore loaded and cached
                    // separately.
                    Typeface typeface2 = (Typeface) fontCache.f(w1.e_2.b(resources, resourceId, obj, i3, i2));
                    if (typeface2 != null) {
                        // Even though the cached Typeface is returned synchronously, the callback
                        // is still notified, and that notification is posted to the main thread.
                        new Handler(Looper.getMainLooper()).post(new g0_2(callback, typeface2, 29));
                        typeface = typeface2;
                    } else {
                        try {
                            if (obj.toLowerCase().endsWith(".xml")) {
                                d_2 fontFamily = v1.b_2.c(resources.getXml(resourceId), resources);
                                if (fontFamily == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    callback.b();
                                    return typeface;
                                }
                                return w1.e_2.a(context, fontFamily, resources, resourceId, obj, typedValue.assetCookie, i2, callback);
                            }
                            int i4 = typedValue.assetCookie;
                            Typeface q = w1.e_2.a.q(context, resources, resourceId, obj, i2);
                            if (q != null) {
                                // Only a successful load is cached, so a file that failed to load
                                // is tried again on the next call.
                                fontCache.j(w1.e_2.b(resources, resourceId, obj, i4, i2), q);
                            }
                            if (q != null) {
                                new Handler(Looper.getMainLooper()).post(new g0_2(callback, q, 29));
                            } else {
                                callback.b();
                            }
                            return q;
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(obj), e);
                        } catch (XmlPullParserException e2) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(obj), e2);
                        }
                        callback.b();
                    }
                } else {
                    callback.b();
                }
                return typeface;
            }
            return null;
        }
        return null;
    }

    /**
     * Asks each header parser in turn and returns the first answer that is not UNKNOWN, or UNKNOWN
     * when no parser recognises the data. Kinds 6 and 7 hand the rewound buffer or the reset
     * stream to Glide helpers. All other kinds open a fresh stream on the file descriptor for
     * every parser, because a parser may consume bytes. Each such stream and the rewinder get e()
     * called both after a successful read and before a failure is rethrown.
     */
    public ImageType detectImageType() throws IOException {
        switch (this.kind) {
            case 6:
                return com.bumptech.glide.d_2.n((List) this.tertiary, com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) this.secondary));
            case 7:
                List list = (List) this.primary;
                c7.x_2 rewindableInputStream = ((i) this.secondary).T;
                rewindableInputStream.reset();
                return com.bumptech.glide.d_2.m(list, rewindableInputStream, (ArrayPool) this.tertiary);
            default:
                List list2 = (List) this.tertiary;
                i dataRewinder = (i) this.primary;
                ArrayPool arrayPool = (ArrayPool) this.secondary;
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    com.bumptech.glide.load.ImageHeaderParser parser = (com.bumptech.glide.load.ImageHeaderParser) list2.get(i);
                    c7.x_2 stream = null;
                    ImageType type;
                    try {
                        stream = new c7.x_2(new FileInputStream(dataRewinder.e().getFileDescriptor()), arrayPool);
                        type = parser.getType(stream);
                    } catch (Throwable th) {
                        if (stream != null) {
                            stream.e();
                        }
                        dataRewinder.e();
                        throw th;
                    }
                    stream.e();
                    dataRewinder.e();
                    if (type != ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageType.UNKNOWN;
        }
    }

    /**
     * An hb.g_2 buffer returns its own i0 at once. Any other buffer goes through resolveNode first
     * and gives -1 unless that yields an hb.g_2.
     */
    public int getGlyphIndex(f_2 buffer) {
        if (buffer instanceof hb.g_2) {
            return ((hb.g_2) buffer).i0;
        }
        f_2 resolveNode = resolveNode(buffer);
        if (resolveNode == null || !(resolveNode instanceof hb.g_2)) {
            return -1;
        }
        return ((hb.g_2) resolveNode).i0;
    }

    /**
     * Performs the same lookup as findNode but returns the node's i0 field, or -1 when the name is
     * unknown.
     */
    public int indexOfName(String str) {
        hb.g_2 cached = (hb.g_2) ((pb.q_2) this.tertiary).a(str);
        if (cached == null) {
            return -1;
        }
        return cached.i0;
    }

    /**
     * Records per rasterizer whether the paint in the j2.d_2 checker can draw the text from i to
     * i2. The low two bits of rasterizer.c hold 0 for not checked, 1 for missing and 2 for
     * present, and bit 4 is preserved. Only the first call for a rasterizer builds the string in a
     * thread-local StringBuilder and runs Paint.hasGlyph. For example, c=4 with a glyph present
     * becomes 4|2=6, and (6&3)==2 returns true, now and on later calls.
     */
    public boolean checkGlyphSupport(CharSequence charSequence, int i, int i2, w_2 rasterizer) {
        if ((rasterizer.c & 3) == 0) {
            h_2 glyphChecker = (h_2) this.primary;
            b0_2 metadata = rasterizer.b();
            int offset = metadata.a(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.Y).getShort(offset + metadata.s);
            }
            j2.d_2 defaultChecker = (j2.d_2) glyphChecker;
            Objects.requireNonNull(defaultChecker);
            ThreadLocal threadLocal = j2.d_2.b;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            Paint paint = defaultChecker.a;
            String text = sb.toString();
            int unusedValue = w1.c_2.a;
            boolean hasGlyph = paint.hasGlyph(text);
            int flags = rasterizer.c & 4;
            rasterizer.c = hasGlyph ? flags | 2 : flags | 1;
        }
        return (rasterizer.c & 3) == 2;
    }

    /**
     * Makes sure primary holds the next line without consuming it, returning true at once if a
     * line is already buffered. Otherwise it takes the next pushed-back line from the deque,
     * untrimmed and possibly blank. If the deque is empty, it reads from the reader, skipping
     * blank lines and storing the trimmed text. It returns false at end of input and leaves
     * primary null. nextToken consumes the line this method buffers.
     */
    public boolean readNextLine() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) this.tertiary;
        if (((String) this.primary) == null) {
            if (!arrayDeque.isEmpty()) {
                String str = (String) arrayDeque.poll();
                Objects.requireNonNull(str);
                this.primary = str;
                return true;
            }
            String trimmed;
            do {
                String readLine = ((BufferedReader) this.secondary).readLine();
                this.primary = readLine;
                if (readLine == null) {
                    return false;
                }
                trimmed = readLine.trim();
                this.primary = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Reloads a saved pending boundary from SharedPreferences and spreads it across the slots.
     * Secondary receives the record, primary receives its session key for an outro boundary only,
     * and the boundary id is added to the OrderedSetHolder in tertiary. A payload that fails to
     * parse, names a boundary other than outro or ended, or has a blank id or session key is
     * deleted. A valid payload dated in the future or at least 21600001 ms (just over six hours)
     * old is deleted too. For example, an age of exactly 21600000 ms is kept.
     */
    public void restorePendingBoundary(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = applicationContext.getApplicationContext()
                .getSharedPreferences("elneto_dlna_pending_boundary_v1", 0);
        String sessionKey = null;
        String string = sharedPreferences.getString("payload", null);
        DlnaPendingBoundary dlnaPendingBoundary;
        if (string != null) {
            Object parsed;
            try {
                JSONObject object = new JSONObject(string);
                String boundary = object.getString("boundary");
                Intrinsics.checkNotNullExpressionValue(boundary, "getString(...)");
                String boundaryId = object.getString("boundaryId");
                Intrinsics.checkNotNullExpressionValue(boundaryId, "getString(...)");
                String key = object.getString("sessionKey");
                Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
                String rawTitle = object.optString("title");
                Intrinsics.checkNotNullExpressionValue(rawTitle, "optString(...)");
                String trimmedTitle = StringsKt.trim(rawTitle).toString();
                String title = trimmedTitle.length() > 0 ? trimmedTitle : null;
                // Position and duration stay null when the key is missing or holds JSON null.
                // optLong alone would turn those cases into 0.
                Long positionSeconds = object.has("positionSeconds") && !object.isNull("positionSeconds")
                        ? Long.valueOf(object.optLong("positionSeconds")) : null;
                Long durationSeconds = object.has("durationSeconds") && !object.isNull("durationSeconds")
                        ? Long.valueOf(object.optLong("durationSeconds")) : null;
                long createdAtMs = object.getLong("createdAtMs");
                parsed = new DlnaPendingBoundary(boundary, boundaryId, key, title, positionSeconds, durationSeconds, createdAtMs);
            } catch (Throwable th) {
                // Any parse error, including a missing required key, becomes a Result failure here
                // and so a null record below.
                parsed = kotlin.ResultKt.createFailure(th);
            }
            dlnaPendingBoundary = (DlnaPendingBoundary) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            if (dlnaPendingBoundary != null
                    && SetsKt.setOf(new String[]{"outro", "ended"}).contains(dlnaPendingBoundary.boundary)
                    && !StringsKt.isBlank(dlnaPendingBoundary.boundaryId) && !StringsKt.isBlank(dlnaPendingBoundary.sessionKey)) {
                long age = currentTimeMillis - dlnaPendingBoundary.createdAtMs;
                if (0L > age || age >= 21600001L) {
                    sharedPreferences.edit().remove("payload").apply();
                    dlnaPendingBoundary = null;
                }
            } else {
                sharedPreferences.edit().remove("payload").apply();
                dlnaPendingBoundary = null;
            }
        } else {
            dlnaPendingBoundary = null;
        }
        this.secondary = dlnaPendingBoundary;
        if (dlnaPendingBoundary != null) {
            // An ended boundary is still kept in secondary but produces no session key. Only outro
            // sets primary.
            if (!dlnaPendingBoundary.boundary.equals("outro")) {
                dlnaPendingBoundary = null;
            }
            if (dlnaPendingBoundary != null) {
                sessionKey = dlnaPendingBoundary.sessionKey;
            }
        }
        this.primary = sessionKey;
        DlnaPendingBoundary restored = (DlnaPendingBoundary) this.secondary;
        if (restored != null) {
            String boundaryId = restored.boundaryId;
            OrderedSetHolder orderedSetHolder = (OrderedSetHolder) this.tertiary;
            AbstractCollection items = orderedSetHolder.set;
            if (!StringsKt.isBlank(boundaryId)) {
                items.add(boundaryId);
                // Keep only the 32 most recent ids.
                while (items.size() > 32) {
                    items.remove(CollectionsKt.first(items));
                }
            }
        }
    }

    /**
     * Maps a buffer to its registered node. An hb.g_2 is returned as it is, and other buffers are
     * looked up by equality in the secondary map that addNode fills. An unregistered hb.e_2 comes
     * back unchanged. Any other buffer becomes a new hb.j_2 built from its b() bytes and h()
     * length at offset 0, and that new node is not registered.
     */
    public f_2 resolveNode(f_2 buffer) {
        if (buffer instanceof hb.g_2) {
            return buffer;
        }
        hb.j_2 node = (hb.g_2) ((HashMap) this.secondary).get(buffer);
        if (node == null) {
            if (buffer instanceof hb.e_2) {
                return buffer;
            }
            hb.a_2 source = (hb.a_2) buffer;
            byte[] bytes = source.b();
            int length = source.h();
            node = new hb.j_2(0, length, 0, bytes);
        }
        return node;
    }

    /**
     * Never returns null. An unknown name yields a fresh node built with -1, and that node is not
     * added to the cache.
     */
    public hb.g_2 resolveOrDefault(String str) {
        hb.g_2 findNode = findNode(str);
        return findNode == null ? new hb.g_2(str, -1) : findNode;
    }

    /**
     * Consumes the line buffered by readNextLine. Clearing primary makes the next call advance to
     * a new line. At end of input this throws NoSuchElementException.
     */
    public String nextToken() throws IOException {
        if (!readNextLine()) {
            throw new NoSuchElementException();
        }
        String str = (String) this.primary;
        this.primary = null;
        return str;
    }

    public void verifyObservers() {
        Iterator it = ((CopyOnWriteArrayList) this.tertiary).iterator();
        while (it.hasNext()) {
            n_2 owner = ((o2.k_2) it.next()).a;
            if (owner.q < 1) {
                continue;
            } else {
                Iterator it2 = owner.c.x().iterator();
                while (it2.hasNext()) {
                    if (it2.next() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    public void verifyObserversLate() {
        Iterator it = ((CopyOnWriteArrayList) this.tertiary).iterator();
        while (it.hasNext()) {
            n_2 owner = ((o2.k_2) it.next()).a;
            if (owner.q < 1) {
                continue;
            } else {
                Iterator it2 = owner.c.x().iterator();
                while (it2.hasNext()) {
                    if (it2.next() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    public void verifyObserversFinal() {
        Iterator it = ((CopyOnWriteArrayList) this.tertiary).iterator();
        while (it.hasNext()) {
            n_2 owner = ((o2.k_2) it.next()).a;
            if (owner.q < 1) {
                continue;
            } else {
                Iterator it2 = owner.c.x().iterator();
                while (it2.hasNext()) {
                    if (it2.next() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Scans code points from i to i2 with a state machine that walks the trie in the metadata
     * repository. For each complete sequence it calls callback.q with the range, until i3
     * sequences have been reported or q returns false, and finally returns callback.w(). Unless z
     * is true, a sequence that checkGlyphSupport says the paint already draws is skipped without
     * being counted. Action 1 moves one code point past the segment start and restarts. Action 2
     * consumes the current code point. Action 3 reports the sequence before the current code point
     * and then rescans that code point as a new segment start.
     */
    public Object iterateEmojiSegments(CharSequence charSequence, int i, int i2, int i3, boolean z, p_2 callback) {
        j2.q_2 processor = new j2.q_2((t_2) ((a5.b_2) this.tertiary).X);
        int codePointAt = Character.codePointAt(charSequence, i);
        int i4 = 0;
        boolean z2 = true;
        outer:
        while (true) {
            int start = i;
            while (i < i2 && i4 < i3 && z2) {
                SparseArray sparseArray = processor.c.a;
                t_2 node = sparseArray == null ? null : (t_2) sparseArray.get(codePointAt);
                // 1: reset to the segment start, 2: keep consuming, 3: flush a complete emoji
                int action;
                if (processor.a != 2) {
                    if (node == null) {
                        processor.a();
                        action = 1;
                    } else {
                        processor.a = 2;
                        processor.c = node;
                        processor.f = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    processor.c = node;
                    processor.f++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    processor.a();
                    action = 1;
                } else if (codePointAt != 65039) {
                    t_2 current = processor.c;
                    if (current.b != null) {
                        // A sequence of one code point counts as complete only when processor.b()
                        // accepts it. A longer sequence whose node has a value always counts.
                        if (processor.f == 1) {
                            if (!processor.b()) {
                                processor.a();
                                action = 1;
                            } else {
                                processor.d = processor.c;
                                processor.a();
                                action = 3;
                            }
                        } else {
                            processor.d = current;
                            processor.a();
                            action = 3;
                        }
                    } else {
                        processor.a();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                processor.e = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        if (!z && checkGlyphSupport(charSequence, start, i, processor.d.b)) {
                            continue outer;
                        }
                        z2 = callback.q(charSequence, start, i, processor.d.b);
                        i4++;
                        continue outer;
                    }
                    i = Character.charCount(codePointAt) + i;
                    if (i < i2) {
                        codePointAt = Character.codePointAt(charSequence, i);
                    }
                    continue;
                }
                // Restarts one code point after the segment start rather than at i. This lets a
                // code point that was consumed as part of a failed sequence begin a new match.
                i = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (i < i2) {
                    codePointAt = Character.codePointAt(charSequence, i);
                }
                continue outer;
            }
            // A sequence still open when i2 is reached is reported under the same rules, so a
            // sequence that ends exactly at the end of the text is not lost.
            if (processor.a == 2 && processor.c.b != null && (processor.f > 1 || processor.b()) && i4 < i3 && z2
                    && (z || !checkGlyphSupport(charSequence, start, i, processor.c.b))) {
                callback.q(charSequence, start, i, processor.c.b);
            }
            return callback.w();
        }
    }

    /**
     * Returns the TypedArray to the system. The resolve and load methods that read tertiary must
     * not be called after this.
     */
    public void recycleArray() {
        ((TypedArray) this.tertiary).recycle();
    }

    /**
     * Undoes the count that n() added for the owner recorded with this allocation. The map entry
     * is removed, and requireNonNull throws if the allocation was never handed out here or was
     * already released. If the load control no longer tracks that owner, nothing is decremented.
     * The counter's own lock guards the decrement.
     */
    public void releaseLease(androidx.media3.exoplayer.upstream.Allocation allocation) {
        d3.j_2 owner = (d3.j_2) ((HashMap) this.secondary).remove(allocation);
        Objects.requireNonNull(owner);
        c3.f_2 counter = ((c3.g_2) this.primary).q.get(owner);
        if (counter == null) {
            return;
        }
        synchronized (counter) {
            counter.d--;
        }
    }

    @Override
    public int a(long j) {
        // Applies f0_2.b to the sorted boundary times in primary. An index equal to the array
        // length becomes -1, so callers get -1 when there is no later boundary.
        long[] jArr = (long[]) this.primary;
        int b = f0_2.b(jArr, j, false);
        if (b < jArr.length) {
            return b;
        }
        return -1;
    }

    /**
     * Writes one section as a sample. The timestamp is the adjuster's last adjusted value plus its
     * offset, or d() before anything has been adjusted. Each adjuster read takes the adjuster's
     * lock. Nothing is written until both the timestamp and the offset are set, so early sections
     * are dropped.
     */
    @Override
    public void b(s_2 data) {
        ((TimestampAdjuster) this.tertiary).getClass();
        String str = f0_2.a;
        TimestampAdjuster adjuster = (TimestampAdjuster) this.tertiary;
        long timestampUs;
        synchronized (adjuster) {
            long j = adjuster.c;
            timestampUs = j != -9223372036854775807L ? j + adjuster.b : adjuster.d();
        }
        TimestampAdjuster adjuster2 = (TimestampAdjuster) this.tertiary;
        long offsetUs;
        synchronized (adjuster2) {
            offsetUs = adjuster2.b;
        }
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            s2.o_2 format = (s2.o_2) this.secondary;
            // When the offset differs from the t field of the current format, a rebuilt format
            // with the new offset replaces it. That format is sent to the output before the sample
            // data.
            if (offsetUs != format.t) {
                s2.n_2 builder = format.a();
                builder.s = offsetUs;
                s2.o_2 updated = new s2.o_2(builder);
                this.secondary = updated;
                ((o0_2) this.primary).d(updated);
            }
            int a2 = data.a();
            ((o0_2) this.primary).b(a2, data);
            ((o0_2) this.primary).a(timestampUs, 1, a2, 0, null);
        }
    }

    @Override
    public void c(Object obj) {
        // Success callback, chosen by kind. Kind 2 completes a DLNA command and kind 3 clears
        // field e of the session in primary. Every other kind passes the future in secondary and
        // the completer in tertiary to q0.g_2.e on a direct executor.
        switch (this.kind) {
            case 2:
                Object result = obj;
                String str = (String) this.primary;
                Intrinsics.checkNotNullParameter(result, "result");
                DlnaTransportTracker dlnaTransportTracker = DlnaCastController.commandTokens;
                DlnaCommandToken dlnaCommandToken = (DlnaCommandToken) this.secondary;
                // Acts only while the token is still current, so a late reply to a command that
                // was superseded changes nothing. The status in primary becomes the controller
                // status. Paused and casting also set the transition snapshot flag to false or
                // true. The restore journal then records the position, and the earlier error is
                // cleared before state is published.
                if (dlnaTransportTracker.shouldExecute(dlnaCommandToken)) {
                    dlnaTransportTracker.markCompleted(dlnaCommandToken);
                    DlnaCastController.status = str;
                    if (Intrinsics.areEqual(str, "paused")) {
                        DlnaCastController.transitionMachine.updateSnapshot(null, Boolean.FALSE);
                    }
                    if (Intrinsics.areEqual(str, "casting")) {
                        DlnaCastController.transitionMachine.updateSnapshot(null, Boolean.TRUE);
                    }
                    RestoreJournalStore restoreJournalStore = DlnaCastController.restoreStore;
                    Context context = DlnaCastController.appContext;
                    // appContext must have been set before any reply arrives. Otherwise Kotlin's
                    // uninitialized property error is thrown.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    Long l = DlnaCastController.positionSeconds;
                    restoreJournalStore.updatePosition(context, l != null ? Double.valueOf(l.longValue()) : null, Intrinsics.areEqual(str, "casting"), true);
                    DlnaCastController.commandError = null;
                    DlnaCastController.publishState(null);
                }
                return;
            case 3:
                ((c1.e_2) this.primary).e = null;
                return;
            default:
                q0.g_2.e(true, (com.google.common.util.concurrent.ListenableFuture) this.secondary, (k1.h_2) this.tertiary, CameraLogger.directExecutor());
                return;
        }
    }

    /**
     * Initialises the section reader. It stores the adjuster and generates a track id, then
     * creates the output with G and announces the format built by the kind 19 constructor. This
     * must run before b, which casts both tertiary and primary.
     */
    @Override
    public void d(TimestampAdjuster adjuster, a4.t_2 extractorOutput, h5.g0_2 idGenerator) {
        this.tertiary = adjuster;
        idGenerator.a();
        idGenerator.b();
        o0_2 output = extractorOutput.G(idGenerator.d, 5);
        this.primary = output;
        output.d((s2.o_2) this.secondary);
    }

    /**
     * Resolves a hostname in four stages. IP literals are parsed locally and returned without a
     * lookup. Next, an entry from memory or SharedPreferences is returned while it is still fresh.
     * Then the resolver in primary is asked, and a non-empty answer is stored in both caches. If
     * that resolver fails, unexpired stale addresses are used, then the system lookup. When both
     * fail, one UnknownHostException carries both causes.
     */
    @Override
    public List e(String str) {
        try {
            SharedPreferences preferences = (SharedPreferences) this.secondary;
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.tertiary;
            Intrinsics.checkNotNullParameter(str, "hostname");
            if (StringsKt.isBlank(str)) {
                throw new UnknownHostException("hostname is blank");
            }
            // A colon marks a possible IPv6 literal. It counts only when InetAddress parses it to
            // an Inet6Address; otherwise the name goes through the cache and lookup path.
            int colonIndex = ba.e_2.R(str, ':', 0, 6);
            CacheEntry cacheEntry = null;
            InetAddress literalAddress;
            literalCheck:
            {
                notLiteral:
                {
                    if (colonIndex >= 0) {
                        Object byName;
                        try {
                            byName = InetAddress.getByName(str);
                        } catch (Throwable th) {
                            byName = kotlin.ResultKt.createFailure(th);
                        }
                        literalAddress = (InetAddress) (byName instanceof kotlin.Result.Failure ? null : byName);
                        if (literalAddress != null && literalAddress instanceof Inet6Address) {
                            break literalCheck;
                        }
                    } else {
                        List parts = ba.e_2.b0(str, new char[]{'.'});
                        if (parts.size() == 4) {
                            byte[] bArr = new byte[4];
                            int size = parts.size();
                            for (int i = 0; i < size; i++) {
                                String part = (String) parts.get(i);
                                if (part.length() == 0
                                        || part.length() > 1 && part.length() > 0 && CameraLogger.charEquals(part.charAt(0), '0', false)) {
                                    break notLiteral;
                                }
                                Integer value = StringsKt.toIntOrNull(part);
                                if (value == null) {
                                    break notLiteral;
                                }
                                int intValue = value.intValue();
                                if (intValue < 0 || intValue >= 256) {
                                    value = null;
                                }
                                if (value == null) {
                                    break notLiteral;
                                }
                                bArr[i] = (byte) value.intValue();
                            }
                            // Building the address from four bytes involves no network lookup.
                            literalAddress = InetAddress.getByAddress(bArr);
                            break literalCheck;
                        }
                    }
                }
                literalAddress = null;
            }
            if (literalAddress != null) {
                return kotlin.collections.CollectionsKt.listOf(literalAddress);
            }
            long currentTimeMillis = System.currentTimeMillis();
            CacheEntry cached = (CacheEntry) concurrentHashMap.get(str);
            if (cached == null) {
                String string = preferences.getString(str, null);
                if (string != null) {
                    Object parsed;
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        JSONArray jsonArray = jSONObject.getJSONArray("addresses");
                        g9.c_2 addresses = f0.c_2.i();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            String address = jsonArray.optString(i);
                            Intrinsics.checkNotNull(address);
                            if (!StringsKt.isBlank(address)) {
                                addresses.add(InetAddress.getByName(address));
                            }
                        }
                        g9.c_2 builtAddresses = f0.c_2.d(addresses);
                        parsed = new CacheEntry(builtAddresses, jSONObject.optLong("freshUntilMs"), jSONObject.optLong("staleUntilMs"));
                    } catch (Throwable th) {
                        // A stored entry that is malformed, or that holds an address InetAddress
                        // rejects, ends up as a failure value here rather than throwing out of the
                        // method.
                        parsed = kotlin.ResultKt.createFailure(th);
                    }
                    if (e9.g_2.a(parsed) != null) {
                        preferences.edit().remove(str).apply();
                        parsed = null;
                    }
                    cacheEntry = (CacheEntry) parsed;
                }
                // A parsed entry is also put into the memory map, so later calls for this host
                // skip reading and parsing SharedPreferences.
                if (cacheEntry != null) {
                    concurrentHashMap.put(str, cacheEntry);
                } else {
                    cacheEntry = null;
                }
            } else {
                cacheEntry = cached;
            }
            if (cacheEntry != null) {
                List freshAddresses = cacheEntry.addresses;
                // An empty address list is never treated as fresh, so it always leads to a new
                // lookup.
                if (cacheEntry.freshUntilMs > currentTimeMillis && !freshAddresses.isEmpty()) {
                    return freshAddresses;
                }
            }
            Object result;
            try {
                result = ((q_2) this.primary).e(str);
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            if (!(result instanceof kotlin.Result.Failure)) {
                List resolved = (List) result;
                // An empty successful answer is not cached.
                if (!resolved.isEmpty()) {
                    HashSet hashSet = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = resolved.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Drops duplicate addresses by their text form and keeps the order the
                        // resolver returned them in.
                        if (hashSet.add(((InetAddress) next).getHostAddress())) {
                            arrayList.add(next);
                        }
                    }
                    // Example: for a lookup at time T, the entry is fresh until T+600000 (10
                    // minutes) and can serve as a stale fallback until T+604800000 (7 days).
                    long j = currentTimeMillis + 600000L;
                    long j2 = currentTimeMillis + 604800000L;
                    concurrentHashMap.put(str, new CacheEntry(arrayList, j, j2));
                    JSONObject jSONObject = new JSONObject().put("freshUntilMs", j).put("staleUntilMs", j2);
                    JSONArray jSONArray = new JSONArray();
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        Object address = arrayList.get(i);
                        i++;
                        jSONArray.put(((InetAddress) address).getHostAddress());
                    }
                    JSONObject payload = jSONObject.put("addresses", jSONArray);
                    preferences.edit().putString(str, payload.toString()).apply();
                }
            }
            Throwable failure = e9.g_2.a(result);
            if (failure != null) {
                if (cacheEntry != null) {
                    List staleAddresses = cacheEntry.addresses;
                    result = staleAddresses;
                    // Stale addresses are used only before staleUntilMs and only when the list is
                    // non-empty. The lookup failure is logged as a warning.
                    if (cacheEntry.staleUntilMs > currentTimeMillis && !staleAddresses.isEmpty()) {
                        Log.w("PersistentDoHDns", "Using stale DoH cache for ".concat(str), failure);
                        return (List) result;
                    }
                }
                Object fallback;
                try {
                    try {
                        InetAddress[] allByName = InetAddress.getAllByName(str);
                        Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                        fallback = ArraysKt.toList(allByName);
                    } catch (NullPointerException e) {
                        Throwable wrapped = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                        wrapped.initCause(e);
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    fallback = kotlin.ResultKt.createFailure(th);
                }
                Throwable fallbackFailure = e9.g_2.a(fallback);
                if (fallbackFailure != null) {
                    // Both the DoH failure and the system failure are added as suppressed to the
                    // thrown exception, so the caller sees both.
                    UnknownHostException unknownHostException = new UnknownHostException("Unable to resolve ".concat(str));
                    kotlin.ExceptionsKt.addSuppressed(unknownHostException, failure);
                    kotlin.ExceptionsKt.addSuppressed(unknownHostException, fallbackFailure);
                    throw unknownHostException;
                }
                result = (List) fallback;
            }
            return (List) result;
        } catch (Throwable thrown) {
            // Rethrows every failure unchanged, including checked ones, even though the interface
            // method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unregisters an observer. When the map becomes empty, a k1_2 task built with 0 is run on the
     * main executor. The check runs under the map lock, so it cannot interleave with the
     * empty-to-non-empty check in l.
     */
    @Override
    public void f(Observer observer) {
        synchronized (((HashMap) this.tertiary)) {
            ((HashMap) this.tertiary).remove(observer);
            if (((HashMap) this.tertiary).isEmpty()) {
                CameraLogger.mainExecutor().execute(new k1_2(this, 0));
            }
        }
    }

    @Override
    public long g(int i) {
        // xa.d_2.k is called with 0 <= i and i < length before indexing into the sorted boundary
        // times.
        long[] jArr = (long[]) this.primary;
        xa.d_2.k(i >= 0);
        xa.d_2.k(i < jArr.length);
        return jArr[i];
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.tertiary;
    }

    @Override
    public Uri h() {
        return (Uri) this.secondary;
    }

    @Override
    public void i() {
    }

    @Override
    public Uri j() {
        return (Uri) this.primary;
    }

    /**
     * Returns the cues active at time j, meaning start <= j < end. It reads the unsorted start and
     * end pairs in tertiary, which keep the cue order. Cues whose e field is not -3.4028235E38f
     * are returned unchanged. The rest are sorted with a2.b_2(5), rebuilt with e set to -1, -2,
     * and so on in sorted order and f set to 1, and added after the others. For example, two such
     * cues receive e values -1 and -2.
     */
    @Override
    public List k(long j) {
        List list = (List) this.secondary;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            long[] jArr = (long[]) this.tertiary;
            int i4 = i3 * 2;
            if (jArr[i4] <= j) {
                i4++;
                if (j < jArr[i4]) {
                    androidx.media3.extractor.text.webvtt.WebvttCueInfo cueEntry = (androidx.media3.extractor.text.webvtt.WebvttCueInfo) list.get(i3);
                    androidx.media3.common.text.Cue cue = cueEntry.a;
                    if (cue.e == -3.4028235E38f) {
                        arrayList2.add(cueEntry);
                    } else {
                        arrayList.add(cue);
                    }
                }
            }
        }
        Collections.sort(arrayList2, new a2.b_2(5));
        for (; i < arrayList2.size(); i++) {
            u2.a_2 builder = ((androidx.media3.extractor.text.webvtt.WebvttCueInfo) arrayList2.get(i)).a.a();
            builder.e = (-1) - i;
            builder.f = 1;
            arrayList.add(builder.a());
        }
        return arrayList;
    }

    /**
     * Registers an observer together with its executor. The first observer triggers a k1_2 task
     * built with 1 on the main executor. Each later observer gets a g0_2 task on its own executor
     * instead.
     */
    @Override
    public void l(Executor executor, Observer observer) {
        synchronized (((HashMap) this.tertiary)) {
            boolean isEmpty = ((HashMap) this.tertiary).isEmpty();
            ((HashMap) this.tertiary).put(observer, executor);
            if (isEmpty) {
                CameraLogger.mainExecutor().execute(new k1_2(this, 1));
            } else {
                executor.execute(new g0_2(this, observer, 4));
            }
        }
    }

    /**
     * Releases a chain of allocations. The chain is first passed to the wrapped allocator, then
     * each node's allocation is followed through Y so its owner's count can be dropped. The walk
     * stops at the end of the chain or at a node without an allocation. requireNonNull throws only
     * when the first node has none.
     */
    @Override
    public synchronized void m(z0_2 allocationNode) {
        ((c3.g_2) this.primary).c.m(allocationNode);
        while (allocationNode != null) {
            androidx.media3.exoplayer.upstream.Allocation allocation = (androidx.media3.exoplayer.upstream.Allocation) allocationNode.X;
            Objects.requireNonNull(allocation);
            releaseLease(allocation);
            allocationNode = (z0_2) allocationNode.Y;
            if (allocationNode != null && (androidx.media3.exoplayer.upstream.Allocation) allocationNode.X != null) {
                continue;
            }
            allocationNode = null;
        }
    }

    /**
     * Takes an allocation from the wrapped allocator and records tertiary as its owner, so
     * releaseLease can find that owner later. It also increments the owner's counter, under the
     * counter's lock, when the load control tracks the owner. All allocator methods synchronize on
     * this holder, so the owner map is only touched under that lock.
     */
    @Override
    public synchronized androidx.media3.exoplayer.upstream.Allocation n() {
        androidx.media3.exoplayer.upstream.Allocation n = ((c3.g_2) this.primary).c.n();
        ((HashMap) this.secondary).put(n, (d3.j_2) this.tertiary);
        c3.f_2 counter = ((c3.g_2) this.primary).q.get((d3.j_2) this.tertiary);
        if (counter != null) {
            synchronized (counter) {
                counter.d++;
            }
        }
        return n;
    }

    @Override
    public int o() {
        // Each cue adds a start time and an end time, so this count is twice the number of cues.
        return ((long[]) this.primary).length;
    }

    @Override
    public synchronized void p() {
        ((c3.g_2) this.primary).c.p();
    }

    @Override
    public Object q() {
        return null;
    }

    /**
     * Failure callback for a DLNA command. While the token is still current, the command is marked
     * as a retryable failure. The message in tertiary is then joined with str and published as a
     * command_error event. A token that was superseded is ignored.
     */
    @Override
    public void r(String str) {
        try {
            DlnaTransportTracker dlnaTransportTracker = DlnaCastController.commandTokens;
            DlnaCommandToken dlnaCommandToken = (DlnaCommandToken) this.secondary;
            if (dlnaTransportTracker.shouldExecute(dlnaCommandToken)) {
                dlnaTransportTracker.markRetryableFailure(dlnaCommandToken);
                DlnaCastController.commandError = DlnaCastController.joinNonEmpty((String) this.tertiary, str);
                DlnaCastController.publishState(new JSONObject().put("event", "command_error"));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For a BitmapDrawable, the bitmap is wrapped with the pool through c7.d_2.e and handed to the
     * transcoder in tertiary. A g7.d_2 drawable goes to the transcoder in primary unchanged. Any
     * other drawable yields null.
     */
    @Override
    public y_2 s(y_2 resource, com.bumptech.glide.load.Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((a0.h_2) this.tertiary).s(c7.d_2.e(((BitmapDrawable) drawable).getBitmap(), (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.secondary), options);
        }
        if (drawable instanceof g7.d_2) {
            return ((h7.d_2) this.primary).s(resource, options);
        }
        return null;
    }

    @Override
    public androidx.media3.datasource.DataSource t() {
        // Builds a new data source on every call from the client in tertiary, the string in
        // primary and the u.c_2 object in secondary, which is shared. The kind 0 constructor never
        // sets primary, so the string passed is null for that role.
        return new androidx.media3.datasource.okhttp.OkHttpDataSource((na.j_2) this.tertiary, (String) this.primary, (u.c_2) this.secondary);
    }

    @Override
    public String toString() {
        // Kind 21 flushes pending bytes first, so the text includes everything appended so far. It
        // returns an empty string when nothing was ever appended. Kind 22 prints its three
        // structures.
        switch (this.kind) {
            case 21:
                flushDecoderBuffer();
                StringBuilder sb = (StringBuilder) this.tertiary;
                return sb == null ? "" : sb.toString();
            case 22:
                return "CACHE[bufferMap=" + ((HashMap) this.secondary) + ",stringMap=" + ((pb.q_2) this.tertiary) + ",index=" + ((ArrayList) this.primary) + "]";
            default:
                return super.toString();
        }
    }

    /**
     * Hands the allocation back to the wrapped allocator first and only then drops its owner's
     * count.
     */
    @Override
    public synchronized void u(androidx.media3.exoplayer.upstream.Allocation allocation) {
        ((c3.g_2) this.primary).c.u(allocation);
        releaseLease(allocation);
    }

    @Override
    public synchronized int v() {
        return ((c3.g_2) this.primary).c.T;
    }

    /**
     * Registers the node under itself in the secondary map and under its name in the string map,
     * then places it at position i of the index list. The list is padded with nulls until index i
     * exists. For example, i=3 on an empty list adds four nulls before the slot is checked.
     */
    public hb.g_2 addNode(int i, String str) {
        ArrayList arrayList = (ArrayList) this.primary;
        hb.g_2 node = new hb.g_2(str, i);
        ((HashMap) this.secondary).put(node, node);
        ((pb.q_2) this.tertiary).c(node, str);
        while (i - arrayList.size() >= 0) {
            arrayList.add(null);
        }
        if (arrayList.get(i) == null) {
            arrayList.add(i, node);
        }
        return node;
    }

    @Override
    public void x(Throwable th) {
        // Failure callback. Kind 3 clears field e of the session and passes each queued item to
        // the target's K method, then empties the queue. Every other kind reports a
        // CancellationException through completer.c as an x1_2 whose message is primary followed
        // by " cancelled.". Any other throwable leads to completer.a(null).
        switch (this.kind) {
            case 3:
                ((c1.e_2) this.primary).e = null;
                ArrayList arrayList = (ArrayList) this.secondary;
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((l0.b0_2) this.tertiary).K((l0.p_2) it.next());
                    }
                    arrayList.clear();
                }
                return;
            default:
                k1.h_2 completer = (k1.h_2) this.tertiary;
                if (th instanceof CancellationException) {
                    eb.b_2.j(null, completer.c(new x1_2(q.f0_2.i(new StringBuilder(), (String) this.primary, " cancelled."), th)));
                } else {
                    completer.a(null);
                }
                return;
        }
    }

    /**
     * Stores only the low 8 bits of c, so every char in the buffer stands for one raw byte that
     * flushDecoderBuffer decodes later. For example, c=0x1E9 is stored as 0xE9.
     */
    public void appendByte(char c) {
        ((StringBuilder) this.secondary).append((char) (c & 255));
    }

    /**
     * Flushes the bytes read under the old charset before switching. An unknown code throws
     * FormatException and leaves the current charset unchanged.
     */
    public void setCharsetFromCode(int i) throws com.google.zxing.FormatException {
        flushDecoderBuffer();
        h8.d_2 characterSet = h8.d_2.a(i);
        if (characterSet == null) {
            throw com.google.zxing.FormatException.getFormatInstance();
        }
        this.primary = Charset.forName(characterSet.name());
    }

    /**
     * The argument order is unusual: the first object goes to secondary, the second to tertiary
     * and the third to primary.
     */
    public MultiRoleHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.secondary = obj;
        this.tertiary = obj2;
        this.primary = obj3;
    }

    /**
     * Creates the empty state for roles that need no inputs. Kind 21 gets an ISO-8859-1
     * accumulator and kind 22 a node cache whose string map has X set. Kind 27 gets a z_2 and an
     * observer map. Every other kind gets the OrderedSetHolder that restorePendingBoundary expects
     * in tertiary. The byte argument only picks this overload.
     */
    public MultiRoleHolder(int i, byte b) {
        this.kind = i;
        switch (i) {
            case 21:
                this.primary = StandardCharsets.ISO_8859_1;
                this.secondary = new StringBuilder();
                return;
            case 22:
                this.secondary = new HashMap();
                pb.q_2 stringMap = new pb.q_2();
                stringMap.X = true;
                this.tertiary = stringMap;
                this.primary = new ArrayList();
                return;
            case 27:
                this.secondary = new z_2();
                this.tertiary = new HashMap();
                return;
            default:
                this.tertiary = new OrderedSetHolder(0);
                return;
        }
    }

    public MultiRoleHolder(MainActivity mainActivity) {
        this.kind = 24;
        this.secondary = mainActivity;
        e.a_2 contract = new e.a_2(2);
        // Registers a result launcher on the activity with contract e.a_2(2). Results return to
        // this holder through a CallbackAdapter tagged 24.
        this.primary = mainActivity.h(new app.scan.CallbackAdapter(24, this), contract);
    }

    /**
     * Builds the kind 15 resolver used by e(). The cache is a dedicated SharedPreferences file
     * plus a concurrent in-memory map. A provider with no endpoint keeps q_2.N as the resolver,
     * and the system property is then ignored.
     */
    public MultiRoleHolder(Context context, DohProvider provider, na.z_2 client) {
        this.kind = 15;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(provider, "provider");
        SharedPreferences sharedPreferences = context.getSharedPreferences("elneto-doh-cache-v1", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.secondary = sharedPreferences;
        this.tertiary = new ConcurrentHashMap();
        na.v_2 endpoint = provider.endpoint;
        // Setting elneto.doh.endpoint: a DoH endpoint used in place of the chosen provider's (SYSTEM stays system).
        String endpointSetting = System.getProperty("elneto.doh.endpoint");
        if (endpoint != null && endpointSetting != null) {
            // An invalid URL in the property makes HttpUrl.get throw, so construction fails
            // instead of falling back to the provider's endpoint.
            endpoint = new na.v_2(okhttp3.HttpUrl.get(endpointSetting));
        }
        q_2 dns = q_2.N;
        if (endpoint != null) {
            // Queries go through a copy of the client whose own resolver is q_2.N, so the query
            // client does not resolve its own host through this holder.
            na.y_2 builder = client.b();
            builder.b(dns);
            na.z_2 bootstrapClient = new na.z_2(builder);
            dns = new oa.a_2(bootstrapClient, endpoint);
        }
        this.primary = dns;
    }

    public MultiRoleHolder(e0.i source) {
        this.kind = 10;
        e0.d_2 defaultValue = e0.d_2.b;
        this.secondary = source;
        this.tertiary = f9.v_2.d(1);
        this.primary = f9.v_2.e(defaultValue);
    }

    /**
     * Sets up the kind 21 role with a chosen initial capacity for the pending byte buffer. It is
     * otherwise the same as the no-input kind 21 setup.
     */
    public MultiRoleHolder(int i) {
        this.kind = 21;
        this.primary = StandardCharsets.ISO_8859_1;
        this.secondary = new StringBuilder(i);
    }

    /**
     * Tertiary keeps the start and end of cue n at positions 2n and 2n+1 for k(). Primary holds a
     * sorted copy of all those times for a, g and o. For example, cues [0,5] and [2,3] give
     * tertiary [0,5,2,3] and primary [0,2,3,5].
     */
    public MultiRoleHolder(ArrayList arrayList) {
        this.kind = 17;
        this.secondary = Collections.unmodifiableList(new ArrayList(arrayList));
        this.tertiary = new long[arrayList.size() * 2];
        for (int i = 0; i < arrayList.size(); i++) {
            androidx.media3.extractor.text.webvtt.WebvttCueInfo cueEntry = (androidx.media3.extractor.text.webvtt.WebvttCueInfo) arrayList.get(i);
            int i2 = i * 2;
            long[] jArr = (long[]) this.tertiary;
            jArr[i2] = cueEntry.b;
            jArr[i2 + 1] = cueEntry.c;
        }
        long[] jArr2 = (long[]) this.tertiary;
        long[] copyOf = Arrays.copyOf(jArr2, jArr2.length);
        this.primary = copyOf;
        Arrays.sort(copyOf);
    }

    public MultiRoleHolder(String str) {
        this.kind = 19;
        s2.n_2 builder = new s2.n_2();
        builder.m = androidx.media3.common.MimeTypes.normalizeMimeType("video/mp2t");
        builder.n = androidx.media3.common.MimeTypes.normalizeMimeType(str);
        // Builds the format that d() announces: an MPEG-TS container whose sample MIME type is the
        // normalised str.
        this.secondary = new s2.o_2(builder);
    }

    public MultiRoleHolder(Runnable runnable) {
        this.kind = 9;
        // This is the list that the verify methods iterate.
        this.tertiary = new CopyOnWriteArrayList();
        this.primary = new HashMap();
        this.secondary = runnable;
    }

    public MultiRoleHolder(Context context, TypedArray typedArray) {
        this.kind = 26;
        this.secondary = context;
        this.tertiary = typedArray;
    }

    public MultiRoleHolder(Context context, LocationManager locationManager) {
        this.kind = 18;
        this.primary = new i0_2();
        this.secondary = context;
        this.tertiary = locationManager;
    }

    /**
     * Sets up the data source factory role for t(). Primary is left null.
     */
    public MultiRoleHolder(na.z_2 client) {
        this.kind = 0;
        this.tertiary = client;
        this.secondary = new u.c_2(17);
    }

    public MultiRoleHolder(a5.b_2 metadataRepo, d0.n_2 config, j2.d_2 glyphChecker, Set set) {
        this.kind = 23;
        this.secondary = config;
        this.tertiary = metadataRepo;
        this.primary = glyphChecker;
        // Runs iterateEmojiSegments once over each code point array in set, with a limit of one
        // sequence and z true so glyph checks are skipped. Each pass gets its own ia.t_2 callback.
        if (!set.isEmpty()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                int[] iArr = (int[]) it.next();
                String str = new String(iArr, 0, iArr.length);
                ia.t_2 callback = new ia.t_2(str, 1, false);
                iterateEmojiSegments(str, 0, str.length(), 1, true, callback);
            }
        }
    }

    /**
     * Both c and x clear field e of the session. Only x also passes the queued items to target.
     */
    public MultiRoleHolder(c1.e_2 session, ArrayList arrayList, l0.b0_2 target) {
        this.kind = 3;
        this.primary = session;
        this.secondary = arrayList;
        this.tertiary = target;
    }

    /**
     * Secondary receives the caller's processors followed by two more: the silence processor, also
     * kept in tertiary, second to last, and the Sonic processor, also kept in primary, last.
     */
    public MultiRoleHolder(androidx.media3.common.audio.AudioProcessor[] processors) {
        this.kind = 12;
        SilenceSkippingAudioProcessor silenceProcessor = new SilenceSkippingAudioProcessor();
        androidx.media3.common.audio.SonicAudioProcessor speedProcessor = new androidx.media3.common.audio.SonicAudioProcessor();
        speedProcessor.c = 1.0f;
        speedProcessor.d = 1.0f;
        t2.i notSet = t2.i.e;
        speedProcessor.e = notSet;
        speedProcessor.f = notSet;
        speedProcessor.g = notSet;
        speedProcessor.h = notSet;
        speedProcessor.l = speedProcessor.k = androidx.media3.common.audio.AudioProcessor.a;
        speedProcessor.b = -1;
        androidx.media3.common.audio.AudioProcessor[] allProcessors = new androidx.media3.common.audio.AudioProcessor[processors.length + 2];
        this.secondary = allProcessors;
        System.arraycopy(processors, 0, allProcessors, 0, processors.length);
        this.tertiary = silenceProcessor;
        this.primary = speedProcessor;
        allProcessors[processors.length] = silenceProcessor;
        allProcessors[processors.length + 1] = speedProcessor;
    }

    public MultiRoleHolder(com.bumptech.glide.util.MarkEnforcingInputStream stream, ArrayList arrayList, ArrayPool arrayPool) {
        this.kind = 7;
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.tertiary = arrayPool;
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.primary = arrayList;
        // The stream is wrapped in a rewinder that shares the pool, so decodeBitmap and
        // detectImageType can reset it. A null list or pool fails immediately in the checks above.
        this.secondary = new i(stream, arrayPool);
    }

    public MultiRoleHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool arrayPool) {
        this.kind = 8;
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.secondary = arrayPool;
        com.bumptech.glide.util.Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.tertiary = arrayList;
        // Unlike kind 7, the list goes to tertiary and the pool to secondary, which is the layout
        // detectImageType's default branch reads.
        this.primary = new i(parcelFileDescriptor);
    }

    public MultiRoleHolder(e3.i0_2 trackHolder) {
        this.kind = 11;
        this.primary = trackHolder;
        Handler handler = f0_2.o(null);
        this.secondary = handler;
        h0_2 streamCallback = new h0_2(this);
        this.tertiary = streamCallback;
        // The callback kept in tertiary is registered on the track holder's a field and delivered
        // through the new handler.
        trackHolder.a.registerStreamEventCallback(new c3.g0_2(1, handler), streamCallback);
    }

    /**
     * Used by c and r. Secondary is the token both check, primary is the status applied on success
     * and tertiary is the message joined into errors.
     */
    public MultiRoleHolder(DlnaCommandToken dlnaCommandToken, String str, String str2) {
        this.kind = 2;
        this.secondary = dlnaCommandToken;
        this.primary = str;
        this.tertiary = str2;
    }

    /**
     * Wraps the load control's allocator, and every allocation handed out is charged to owner
     * until it is released.
     */
    public MultiRoleHolder(c3.g_2 loadControl, d3.j_2 owner) {
        this.kind = 4;
        this.primary = loadControl;
        this.secondary = new HashMap();
        this.tertiary = owner;
    }

    /**
     * Lines in the deque are served before anything is read from the reader.
     */
    public MultiRoleHolder(ArrayDeque arrayDeque, BufferedReader bufferedReader) {
        this.kind = 29;
        this.tertiary = arrayDeque;
        this.secondary = bufferedReader;
    }

    public MultiRoleHolder(c3.h0_2 player, Context context) {
        this.kind = 5;
        this.primary = player;
        // The context is held only weakly, so this holder does not keep it alive.
        this.secondary = new WeakReference(context);
        c3.f0_2 deviceIdListener = new c3.f0_2(this);
        this.tertiary = deviceIdListener;
        v2.d0_2 handlerWrapper = player.p0.a(player.n0, null);
        context.registerDeviceIdChangeListener(new c3.g0_2(0, handlerWrapper), deviceIdListener);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original throwable escapes as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
