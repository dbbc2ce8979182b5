/*
 * Routes callbacks from media playback, camera capture, WebView, activity results and a player
 * menu to a single dispatcher class. Each instance is built with a kind number and a target
 * object. Every interface method either branches on kind or casts target directly, so the kind and
 * target given to the constructor decide which method calls make sense. The two fields are final
 * and fixed at construction. Some handlers clear a pending value held on the target before acting
 * on it, and the camera shutdown path chains one instance into another's future.
 */
package app.scan;

import androidx.media3.extractor.FlacStreamMetadata;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bridge2.NativeOriginRegistry;
import app.bridge2.SessionResultCallback;
import app.media.shared.TaskHelper;
import app.player.MoreMenuPopup;
import app.player.NativePlayerHost;
import app.player.ControlVisibilityCallback;
import app.player.PlayerPopupCallback;
import app.player.PlayerPopupPalette;
import app.player.PopupDismissListener;
import app.player.ProgressSeekListener;
import app.player.SeekBarClickListener;
import app.player.SkipConfirmClickListener;
import app.player.ViewClickDispatcher;
import app.support.MultiRoleHolder;
import app.ui.animation.PendingScan;
import app.ui.animation.QrFrameAnalyzer;
import app.ui.animation.ScanCompleted;
import app.ui.animation.ScanFailed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

import com.google.common.util.concurrent.ListenableFuture;


import com.elneto.mobile.MainActivity;
import com.elneto.mobile.player.CopiedVodMoreViewFullScreen;
import com.elneto.mobile.scanner.QrScannerActivity;
import com.baipiaozhe.R;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import androidx.camera.core.ImageAnalysis;
import app.lantano.p1_2;
import app.lantano.r1_2;

import androidx.media3.extractor.ts.SeiReader;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import app.danmaku.settings.x_2;

import app.media.g1_2;
import app.media.h1_2;
import app.media.o0_2;

import org.json.JSONObject;

import androidx.media3.exoplayer.source.MediaLoadData;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import s2.j0_2;


import v2.f0_2;
import v2.k_2;
import v2.s_2;

import w2.t_2;

/**
 * A kind and target pair only works with the methods whose casts match that target's runtime type.
 * Calling a method meant for another role fails with a ClassCastException.
 */
public final class CallbackAdapter implements
        q0.a_2,
        o.a_2,
        k1.i,
        k_2,
        ImageAnalysis.Analyzer,
        g1_2,
        a4.i,
        ControlVisibilityCallback,
        yb.k_2,
        PlayerPopupCallback,
        t_2,
        h6.f_2,
        d.c_2,
        app.danmaku.WindowRequestListener,
        player.control.PlaybackCallback {

    /**
     * Picks the branch in a, apply, b, c, f and w. Kinds with no case of their own fall through to
     * each method's default branch.
     */
    public final int kind;
    /**
     * The object each branch acts on or reads the event payload from. Its type must match the cast
     * in the branch that kind selects.
     */
    public final Object target;

    /** Kind 7 is PrepareView's callback: target is the StandardControllerView, whose titleCallback RetryClickListener calls. */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps only kind and target. The source argument is not stored.
     */
    public CallbackAdapter(d3.a_2 source, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 11 whatever value is passed. Neither source nor value is stored.
     */
    public CallbackAdapter(d3.a_2 source, Object target, long value) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * Fixes kind at 10 and keeps only the MediaLoadData as target, which is what branch 10 of a
     * reads. The other arguments are dropped.
     */
    public CallbackAdapter(d3.a_2 source, androidx.media3.exoplayer.source.LoadEventInfo info, MediaLoadData loadData, IOException error, boolean cancelled) {
        this.kind = 10;
        this.target = loadData;
    }

    @Override
    public void a(Object listener) {
        switch (kind) {
            case 3: {
                MediaMetadata value = (MediaMetadata) target;
                ((j0_2) listener).v(value);
                return;
            }
            case 4: {
                androidx.media3.common.text.CueGroup value = (androidx.media3.common.text.CueGroup) target;
                ((j0_2) listener).c(value);
                return;
            }
            case 5: {
                c3.b0_2 value = (c3.b0_2) target;
                ((j0_2) listener).v(value.s.M0);
                return;
            }
            case 6: {
                Metadata value = (Metadata) target;
                ((j0_2) listener).e(value);
                return;
            }
            case 8: {
                PlaybackException value = (PlaybackException) target;
                ((androidx.media3.exoplayer.analytics.MediaMetricsListener) listener).o = value;
                return;
            }
            case 9: {
                androidx.media3.exoplayer.DecoderCounters counters = (androidx.media3.exoplayer.DecoderCounters) target;
                androidx.media3.exoplayer.analytics.MediaMetricsListener stats = (androidx.media3.exoplayer.analytics.MediaMetricsListener) listener;
                // The counts are added rather than assigned, so repeated deliveries build up
                // totals. For example, deliveries with 3 and then 2 dropped buffers raise y by 5.
                stats.y += counters.droppedBufferCount;
                stats.z += counters.renderedOutputBufferCount;
                return;
            }
            case 10: {
                MediaLoadData loadData = (MediaLoadData) target;
                androidx.media3.exoplayer.analytics.MediaMetricsListener stats = (androidx.media3.exoplayer.analytics.MediaMetricsListener) listener;
                // Overwrites the previous value, so only the latest load data is kept.
                stats.w = loadData.a;
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        // Kind 1 is the plain Function step (o.a_2); its Void result is null.
        if (kind == 1) {
            return (ListenableFuture) applyVoid(input);
        }
        return (ListenableFuture) ((Function1) target).invoke(input);
    }

    public Object applyVoid(Object input) {
        // Casting to Void only succeeds for null, so this returns null whenever it returns
        // normally.
        return (Void) ((functions.Callback) target).invoke(input);
    }

    @Override
    public void b(Object value) {
        try {
            switch (kind) {
                case 24: {
                    // Kind 24 completes a QR scan request that was parked in holder.tertiary when
                    // the scanner was launched.
                    MultiRoleHolder holder = (MultiRoleHolder) target;
                    d.b_2 result = (d.b_2) value;
                    Intent data = result.T;
                    PendingScan pendingScan = (PendingScan) holder.tertiary;
                    if (pendingScan != null) {
                        String scanId = pendingScan.scanId;
                        SessionResultCallback completion = pendingScan.completion;
                        // Cleared before the completion runs, so a second result for the same
                        // launch finds null and is ignored.
                        holder.tertiary = null;
                        String error;
                        if (data != null) {
                            error = data.getStringExtra("qr_scanner_error");
                        } else {
                            error = null;
                        }
                        // An error extra wins over the result code. For example, result code -1
                        // with error "x" still yields ScanFailed("x").
                        if (error != null && !StringsKt.isBlank(error)) {
                            completion.invoke(new ScanFailed(error));
                        } else if (result.s == -1) {
                            String rawValue;
                            // A missing or blank raw value becomes null and is reported as
                            // scanner_result_missing, even on a successful result.
                            if (data == null
                                    || (rawValue = data.getStringExtra("qr_scanner_raw_value")) == null
                                    || StringsKt.isBlank(rawValue)) {
                                rawValue = null;
                            }
                            if (rawValue == null) {
                                completion.invoke(new ScanFailed("scanner_result_missing"));
                            } else {
                                String format;
                                if (data != null) {
                                    format = data.getStringExtra("qr_scanner_format");
                                } else {
                                    format = null;
                                }
                                if (format == null) {
                                    format = "";
                                }
                                // A missing format ends up as "" and then, like any blank one, is
                                // replaced by "QR_CODE".
                                if (StringsKt.isBlank(format)) {
                                    format = "QR_CODE";
                                }
                                // The trimmed text is both the string parsed below and the
                                // rawValue reported in the payload.
                                String text = StringsKt.trim(rawValue).toString();
                                Object parsed;
                                try {
                                    // A string that is not valid URI syntax is caught here and
                                    // leaves uri null, so it is reported as plain text.
                                    parsed = new URI(text);
                                } catch (Throwable e) {
                                    parsed = kotlin.ResultKt.createFailure(e);
                                }
                                URI uri = (URI) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                                String scheme = null;
                                if (uri != null) {
                                    String uriScheme = uri.getScheme();
                                    if (uriScheme != null) {
                                        // Lower-casing with Locale.ROOT makes an upper-case
                                        // "HTTPS" scheme count as a URL, whatever the device
                                        // language.
                                        scheme = uriScheme.toLowerCase(Locale.ROOT);
                                    }
                                }
                                JSONObject content;
                                // Only http and https give content of kind url. Any other scheme,
                                // or no scheme at all, gives kind text.
                                if (!Intrinsics.areEqual(scheme, "http") && !Intrinsics.areEqual(scheme, "https")) {
                                    content = new JSONObject().put("kind", "text").put("text", text);
                                } else {
                                    content = new JSONObject().put("kind", "url").put("url", text);
                                }
                                JSONObject payload = new JSONObject().put("status", "success").put("scanId", scanId)
                                        .put("format", format).put("rawValue", text).put("content", content);
                                completion.invoke(new ScanCompleted(payload));
                            }
                        } else {
                            // Any result code other than -1 with no error is treated as a
                            // cancellation, not a failure, and reported through ScanCompleted.
                            JSONObject payload = new JSONObject().put("status", "cancelled").put("scanId", scanId);
                            completion.invoke(new ScanCompleted(payload));
                        }
                    }
                    return;
                }
                case 25: {
                    QrScannerActivity activity = (QrScannerActivity) target;
                    // A null value would throw NullPointerException on unboxing.
                    boolean granted = (Boolean) value;
                    if (granted) {
                        activity.startScanning();
                    } else {
                        activity.finishWithError("scanner_permission_denied");
                    }
                    return;
                }
                case 28: {
                    // Kind 28 answers a WebView file chooser whose ValueCallback was parked in
                    // helper.secondary. It is cleared before use so it is answered at most once
                    // from here.
                    TaskHelper helper = (TaskHelper) target;
                    d.b_2 result = (d.b_2) value;
                    ValueCallback callback = (ValueCallback) helper.secondary;
                    helper.secondary = null;
                    if (callback != null) {
                        Uri[] selected = null;
                        // This can return null, for example when the result carries no URIs. In
                        // that case selected stays null.
                        Uri[] uris = WebChromeClient.FileChooserParams.parseResult(result.s, result.T);
                        if (uris != null) {
                            ArrayList<Uri> list = new ArrayList<>();
                            for (Uri uri : uris) {
                                Context context = (MainActivity) helper.primary;
                                boolean readable;
                                // Only content URIs from other providers that can actually be opened are passed on.
                                check: {
                                    if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                                        String authority = uri.getAuthority();
                                        if (authority != null) {
                                            String packageName = context.getPackageName();
                                            // URIs served under an authority that starts with this
                                            // app's package name are rejected. The comparison is
                                            // case-sensitive.
                                            if (StringsKt.startsWith(authority, packageName, false)) {
                                                readable = false;
                                                break check;
                                            }
                                        }
                                        Object opened;
                                        try {
                                            boolean isOpen = true;
                                            // Readability is probed by opening a read descriptor
                                            // and closing it at once. A null descriptor or any
                                            // exception marks the URI unreadable.
                                            Closeable closeable = context.getContentResolver()
                                                    .openAssetFileDescriptor(uri, "r");
                                            if (closeable != null) {
                                                closeable.close();
                                            } else {
                                                isOpen = false;
                                            }
                                            opened = isOpen;
                                        } catch (Throwable e) {
                                            opened = kotlin.ResultKt.createFailure(e);
                                        }
                                        if (opened instanceof kotlin.Result.Failure) {
                                            opened = Boolean.FALSE;
                                        }
                                        readable = (Boolean) opened;
                                    } else {
                                        readable = false;
                                    }
                                }
                                if (readable) {
                                    list.add(uri);
                                }
                            }
                            Uri[] filtered = list.toArray(new Uri[0]);
                            // An empty list leaves selected null, so the callback gets null rather
                            // than an empty array.
                            if (filtered != null && filtered.length != 0) {
                                selected = filtered;
                            }
                        }
                        // Runs whenever a callback was pending, even when no URI passed the
                        // filter.
                        callback.onReceiveValue(selected);
                    }
                    return;
                }
                default: {
                    // The default branch settles a pending WebView PermissionRequest using the
                    // runtime permission result.
                    TaskHelper helper = (TaskHelper) target;
                    boolean granted = (Boolean) value;
                    PermissionRequest request = (PermissionRequest) helper.secondary;
                    helper.secondary = null;
                    if (request != null) {
                        if (granted) {
                            // A grant needs both the user's consent and a registered origin.
                            // Consent for an unregistered origin still ends in deny.
                            if (NativeOriginRegistry.isRegistered(request.getOrigin())) {
                                // Only audio capture is granted, whatever resources the page asked
                                // for.
                                request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                                return;
                            }
                        }
                        request.deny();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void c(long timeUs, s_2 data) {
        switch (kind) {
            // Kind 21 routes to androidx.media3.extractor.CeaUtil.c; every other kind routes to androidx.media3.extractor.CeaUtil.d.
            case 21:
                androidx.media3.extractor.CeaUtil.c(timeUs, data, ((SeiReader) target).c);
                return;
            default:
                androidx.media3.extractor.CeaUtil.d(timeUs, data, ((SeiReader) target).c);
                return;
        }
    }

    @Override
    public void onTriggered() {
        ((NativePlayerHost) target).trigger();
    }

    @Override
    public long e(long timeUs) {
        // Multiplies before dividing to keep precision. For example, timeUs 2,000,000 with e of
        // 44100 gives 88200, which is passed to f0_2.k with the bounds 0 and j - 1.
        FlacStreamMetadata metadata = (FlacStreamMetadata) target;
        return f0_2.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public void f(h1_2 reader) {
        try {
            switch (kind) {
                case 15: {
                    f0.g1_2 owner = (f0.g1_2) target;
                    // The increment happens under owner.s before forwarding, so code that locks
                    // the same object sees the new count.
                    synchronized (owner.s) {
                        owner.X++;
                    }
                    owner.f(reader);
                    return;
                }
                default: {
                    try {
                        // The image is closed once acquired, so it does not keep holding one of
                        // the reader's buffers.
                        AutoCloseable image = reader.j();
                        b6.b0_2.j("CaptureNode",
                                new StringBuilder("OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ")
                                        .append(image == null).toString());
                        if (image != null) {
                            xa.d_2.p();
                            b6.b0_2.K("CaptureNode",
                                    "Discarding ImageProxy which was inadvertently acquired: " + image);
                            image.close();
                        }
                    } catch (IllegalStateException e) {
                        // The reader may already be closed; nothing to release then.
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void g(r1_2 image) {
        ((QrFrameAnalyzer) target).g(image);
    }

    public void onPopupDismiss(Boolean isStart, String label) {
        // Opens the skip-intro or skip-outro slider, first closing any popup already open. A null
        // isStart throws NullPointerException, and a null label is treated as blank.
        MoreMenuPopup popup = (MoreMenuPopup) target;
        boolean start = isStart.equals(Boolean.TRUE);
        String text = label == null ? "" : label;
        Function1 viewCallback = popup.showListener;
        PlayerPopupPalette palette = popup.theme;
        PopupWindow skipPopup = popup.lastPopupWindow;
        // Dismisses the previous skip popup so only one is shown at a time.
        if (skipPopup != null) {
            skipPopup.dismiss();
        }
        PopupWindow morePopup = popup.popupWindow;
        if (morePopup != null) {
            CopiedVodMoreViewFullScreen moreView = popup.moreView;
            popup.cancelAutoHide();
            // The dismiss listener is removed first so this forced dismiss does not run it. The
            // speed held by the closed menu is then reported through onSeekCallback.
            morePopup.setOnDismissListener(null);
            morePopup.dismiss();
            popup.popupWindow = null;
            popup.moreView = null;
            if (moreView != null) {
                popup.onSeekCallback.invoke((double) moreView.doublePlaySpeed);
            }
        }
        View view = LayoutInflater.from(popup.context).inflate(R.layout.popup_full_screen_skip_start_end, null);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(popup.dpToPx(16));
        int backgroundColor = palette.panel;
        int accentColor = palette.accent;
        drawable.setColor(backgroundColor);
        drawable.setStroke(popup.dpToPx(1), palette.border);
        view.setBackground(drawable);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView timeView = (TextView) view.findViewById(R.id.tv_time_value);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        View resetView = (TextView) view.findViewById(R.id.tv_reset);
        View cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        View confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        popup.tintTextViews(view);
        int duration = (int) popup.maxPosition;
        // The bar runs from 0 to at most 300 and never has a max below 1. A maxPosition of 90.7
        // gives max 90, zero or negative gives 1, and 5000 gives 300.
        seekBar.setMax(Math.min(300, duration < 1 ? 1 : duration));
        seekBar.setProgressTintList(ColorStateList.valueOf(accentColor));
        seekBar.setThumbTintList(ColorStateList.valueOf(accentColor));
        titleView.setText(start ? "\u8df3\u8fc7\u7247\u5934 : " : "\u8df3\u8fc7\u7247\u5c3e : ");
        Ref.IntRef progress = new Ref.IntRef();
        // The stored skip value is clamped into the bar's range, and progress.element holds the same
        // value for the listeners.
        seekBar.setProgress(progress.element = a.a_2.c((int) (start ? popup.skipStartSeconds : popup.skipEndSeconds), 0, seekBar.getMax()));
        // A blank label shows the formatted progress instead.
        timeView.setText(StringsKt.isBlank(text) ? MoreMenuPopup.formatTime(progress.element) : text);
        // All four listeners share the same IntRef, so the confirm button reads the value last set
        // by dragging or reset.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(progress, timeView, popup, view, start));
        resetView.setOnClickListener(new SeekBarClickListener(popup, progress, start, seekBar, timeView, view));
        cancelView.setOnClickListener(new ViewClickDispatcher(popup, view, 0));
        confirmView.setOnClickListener(new SkipConfirmClickListener(start, progress, popup, view));
        // Starts fully transparent and fades in over 200 ms once shown.
        view.setAlpha(0.0F);
        // -2 is WRAP_CONTENT. The window is focusable and dismisses on outside touches.
        PopupWindow window = new PopupWindow(view, -2, -2, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setElevation(popup.dpToPx(18));
        window.setOnDismissListener(new PopupDismissListener(popup, view, 1));
        viewCallback.invoke(view);
        View anchor = popup.anchor;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(anchor);
        androidx.core.graphics.Insets bottomInsets;
        int bottomInset;
        // Without root insets, for example when the anchor is not attached, the bottom offset is
        // only the 24 dp margin.
        if (insets != null && (bottomInsets = insets.a.g(135)) != null) {
            bottomInset = bottomInsets.bottom;
        } else {
            bottomInset = 0;
        }
        // Raised by the bottom inset. For example, a 24 dp margin of 72 px plus a 48 px inset
        // places the popup 120 px above the bottom.
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, popup.dpToPx(24) + bottomInset);
        viewCallback.invoke(view);
        // Stored so the next call to this method dismisses it first.
        popup.lastPopupWindow = window;
        view.animate().alpha(1.0F).setDuration(200L).start();
        // The preview starts only once per drag: dragStartCallback fires when none is under way.
        if (!popup.isDragging) {
            popup.isDragging = true;
            popup.dragStartCallback.invoke();
        }
        // Starts the seek from the clamped initial progress.
        popup.beginSeek(view, start, progress.element, true);
    }

    public boolean commitContent(f2.h_2 contentInfo, int flags, Bundle bundle) {
        // Inserts content committed by an input method into the target view. It returns false when
        // the permission request fails or when performReceiveContent hands back any content.
        x_2 editText = (x_2) target;
        int sdk = Build.VERSION.SDK_INT;
        // The permission request is only made on API 25 and above when bit 1 of flags is set. If
        // it fails, the method stops before any content is sent.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((f2.g_2) contentInfo.T).i();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((f2.g_2) contentInfo.T).q();
            // The caller's bundle is copied rather than changed, and a new one is made when none
            // is given.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        f2.g_2 info = (f2.g_2) contentInfo.T;
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.h()));
        d2.d_2 builder;
        // API 31 and above use one builder type and older versions the compat one. Both are given
        // the same clip and the source value 2.
        if (sdk >= 31) {
            builder = new u5.i(clip, 2);
        } else {
            d2.e_2 compatBuilder = new d2.e_2();
            builder = compatBuilder;
            compatBuilder.T = clip;
            compatBuilder.X = 2;
        }
        builder.h(info.j());
        builder.setExtras(bundle);
        // Success is reported only when ViewCompat.performReceiveContent returns null.
        return ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public Object w(k1.h_2 completer) {
        switch (kind) {
            case 2:
                ((c1.y_2) target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            case 13: {
                app.lantano.ScanTarget cameraX = (app.lantano.ScanTarget) target;
                // For kind 13, if the lazy value has been created, it is disabled and reset under
                // its own lock before the repository is shut down.
                cameraX.n.f();
                if (cameraX.o.c()) {
                    p1_2 value = (p1_2) cameraX.o.getValue();
                    synchronized (value.a) {
                        value.b.disable();
                        value.c.clear();
                        value.d = -1;
                    }
                }
                o0_2 repository = cameraX.a;
                ListenableFuture deinitFuture;
                synchronized (repository.a) {
                    // With no cameras registered, any existing deinit future is reused, or else
                    // q0.i.X is used.
                    if (repository.b.isEmpty()) {
                        deinitFuture = repository.d;
                        if (deinitFuture == null) {
                            deinitFuture = q0.i.X;
                        }
                    } else {
                        deinitFuture = repository.d;
                        if (deinitFuture == null) {
                            // Created only once and cached in repository.d, so later shutdown
                            // calls share it. Kind 27 reaches the default branch of w, which
                            // stores the completer it gets in repository.e.
                            deinitFuture = xa.d_2.B(new CallbackAdapter(27, repository));
                            repository.d = deinitFuture;
                        }
                        // Cameras are copied into c and each gets a listener on its future before
                        // b is cleared.
                        repository.c.addAll(repository.b.values());
                        for (l0.d0_2 camera : (Collection<l0.d0_2>) repository.b.values()) {
                            camera.a().addListener(new l0.g0_2(repository, camera), b6.b0_2.l());
                        }
                        repository.b.clear();
                    }
                }
                // The shutdown completer is passed on when the deinit future finishes, running on
                // cameraX.d.
                deinitFuture.addListener(new a0.l_2(cameraX, completer, 16), cameraX.d);
                return "CameraX shutdownInternal";
            }
            default: {
                o0_2 repository = (o0_2) target;
                synchronized (repository.a) {
                    repository.e = completer;
                }
                return "CameraRepository-deinit";
            }
        }
    }

    /**
     * Because of generic erasure, the cast to E is never checked, so any throwable, checked or
     * not, leaves unwrapped. The declared return type lets callers write throw rethrow(t) as a
     * statement.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
