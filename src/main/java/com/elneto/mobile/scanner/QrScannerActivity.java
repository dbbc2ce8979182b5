/*
 * Full-screen QR scanning screen built in code: a camera preview fills the window with an overlay
 * on top, a translucent top bar holds a title and close button, and a hint pill sits near the
 * bottom. Once the layout is set, onCreate checks for a camera and for the camera permission. If
 * the permission is granted, scanning starts at once; if not, the launcher created in the
 * constructor requests it. startScanning reuses or builds a provider future kept in a shared
 * registry under its lock, chains a step onto it on the I/O dispatcher, and handles the outcome on
 * the main thread.
 */
package com.elneto.mobile.scanner;

import transforms.ResultTransform;

import app.factory.BoundedBuffer;

import preview.PreviewView;
import preview.ImplementationMode;
import preview.ScaleType;

import app.ui.animation.ScanOverlayView;
import app.ui.animation.ScannerViewSetup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.camera.coroutines.CallbackAction;

import app.scan.CallbackAdapter;
import scan.ScanCache;
import scan.ScanController;
import scan.ScanRegistry;
import scan.ScanState;
import app.scan.StepContinuation;

import app.dlna.CameraLogger;

import com.google.common.util.concurrent.ListenableFuture;


import com.baipiaozhe.R;

import d.h_2;

import androidx.core.view.ViewCompat;

import e.a_2;

import app.lantano.NativeJsonHelpers;
import app.lantano.ScanTarget;

import h.k_2;

import app.compat.DelegatingHolder;

import app.webview.ListenerHolder;

import app.danmaku.ActionClickListener;

import platform.PlatformState;

import api.SdkHelper;

import app.display.DispatchTask;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import futures.FlowHandle;
import futures.FlowNode;
import futures.FlowStep;
import futures.FutureUtil;
import futures.ScopeHolder;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

public final class QrScannerActivity extends k_2 {
    public static final int INITIAL_STATE = 0;

    /**
     * Single worker thread owned by this activity; onDestroy calls shutdownNow on it, which drops
     * queued tasks and attempts to interrupt a running one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Once-only latch for the result: finishWithError flips it from false to true, and any later
     * call sees true and returns without setting a result or finishing again.
     */
    public final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    public final h_2 permissionLauncher;

    public PreviewView previewView;
    public ScanController scanController;

    public QrScannerActivity() {
        // Created in the constructor, so the launcher already exists when onCreate may launch the
        // camera permission request.
        h_2 launcher = registerForResult(new CallbackAdapter(25, this), new a_2(1));
        this.permissionLauncher = launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeJsonHelpers.hideSystemBars(getWindow());
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(-16777216);
        PreviewView preview = new PreviewView(this);
        preview.setImplementationMode(ImplementationMode.COMPATIBLE);
        preview.setScaleType(ScaleType.FILL_CENTER);
        this.previewView = preview;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(-16777216);
        // Children of a FrameLayout are drawn in the order they are added, so the preview is drawn
        // first, the overlay above it, and then the top bar and hint on top.
        root.addView(this.previewView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(new ScanOverlayView(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(this);
        title.setText(getString(R.string.qr_scanner_title));
        title.setTextColor(Color.WHITE);
        // In sp, so the title scales with the user's font size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(64), dp(16), dp(64), dp(16));
        ImageButton closeButton = new ImageButton(this);
        closeButton.setImageResource(R.drawable.ic_qr_scanner_close);
        closeButton.setContentDescription(getString(R.string.qr_scanner_close));
        GradientDrawable drawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so with the 44dp square size and equal 11dp padding
        // the close button sits on a translucent circle with a 1dp light ring.
        drawable.setShape(1);
        drawable.setColor(Color.argb(112, 0, 0, 0));
        drawable.setStroke(dp(1), Color.argb(52, 255, 255, 255));
        closeButton.setBackground(drawable);
        closeButton.setPadding(dp(11), dp(11), dp(11), dp(11));
        closeButton.setOnClickListener(new ActionClickListener(1, this));
        FrameLayout topBar = new FrameLayout(this);
        topBar.setBackgroundColor(Color.argb(76, 0, 0, 0));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        topBar.addView(title, titleParams);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dp(44), dp(44));
        // Pins the close button to the trailing edge in both RTL and LTR.
        closeParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        closeParams.setMarginEnd(dp(12));
        topBar.addView(closeButton, closeParams);
        FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topBarParams.gravity = Gravity.TOP;
        root.addView(topBar, topBarParams);
        TextView hint = new TextView(this);
        // The optional "qr_scanner_hint" extra is trimmed, a blank result counts as absent, and a
        // longer one is cut to 80 characters. For example, "  Point at code  " shows "Point at
        // code", while "   " or a missing extra falls back to the qr_scanner_hint string resource.
        String extraHint = getIntent().getStringExtra("qr_scanner_hint");
        String hintText = null;
        if (extraHint != null) {
            String trimmed = StringsKt.trim(extraHint).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    hintText = StringsKt.take(trimmed, 80);
                }
            }
        }
        if (hintText == null) {
            hintText = getString(R.string.qr_scanner_hint);
        }
        hint.setText(hintText);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        hint.setGravity(Gravity.CENTER);
        // At most two lines are shown, which bounds the pill's height even for an 80-character
        // custom hint.
        hint.setMaxLines(2);
        GradientDrawable hintDrawable = new GradientDrawable();
        hintDrawable.setCornerRadius((float) dp(22));
        hintDrawable.setColor(Color.argb(112, 0, 0, 0));
        hintDrawable.setStroke(dp(1), Color.argb(38, 255, 255, 255));
        hint.setBackground(hintDrawable);
        hint.setPadding(dp(18), dp(11), dp(18), dp(11));
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        hintParams.setMarginStart(dp(24));
        hintParams.setMarginEnd(dp(24));
        hintParams.bottomMargin = dp(24);
        root.addView(hint, hintParams);
        // Installed before setContentView, so the listener is already in place when the root is
        // attached and insets are first dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(root, new ScannerViewSetup(topBar, hintParams, this, hint));
        setContentView(root);
        dispatcher().addCallback(this, new ListenerHolder(this, 3));
        // A device without any camera ends the activity with this error code before any permission
        // request, and the return keeps scanning from starting.
        if (!getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            finishWithError("scanner_camera_unavailable");
            return;
        }
        // Without the permission, scanning waits for the launcher callback.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
    }

    @Override
    public final void onDestroy() {
        ScanController scanController = this.scanController;
        if (scanController != null) {
            // The provider is shut down only when a controller has been assigned; the executor is
            // shut down in every case, before the superclass call.
            scanController.provider.shutdown();
        }
        this.executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating toward zero. At
     * density 2.75, dp(44) is 121 and dp(11) is 30.25, which gives 30.
     */
    public final int dp(int value) {
        return (int) (((float) value) * getResources().getDisplayMetrics().density);
    }

    public final void finishWithError(String error) {
        // compareAndSet succeeds only for the first caller, so repeated or concurrent errors
        // produce a single RESULT_CANCELED result and one finish call.
        if (!this.resultDelivered.compareAndSet(false, true)) {
            return;
        }
        setResult(RESULT_CANCELED, new Intent().putExtra("qr_scanner_error", error));
        finish();
    }

    // Obtains the shared camera provider for this device, creating it on first use, then hands it to the scanner.
    public final void startScanning() {
        ScanRegistry registry = ScanController.shared.registry;
        ListenableFuture future;
        // Everything that reads or creates the shared provider future runs under the registry
        // lock, so concurrent callers build the chain only once.
        synchronized (registry.lock) {
            Object marker = PlatformState.marker;
            // On API 34 and above the state key is the context's device id from SdkHelper; on
            // older releases every caller uses key 0 and so shares one ScanState.
            int deviceId = Build.VERSION.SDK_INT >= 34 ? SdkHelper.deviceId(this) : 0;
            LinkedHashMap states = ScanCache.entries;
            ScanState scanState;
            // ScanCache.entries is guarded by its own monitor. A missing entry is created and
            // stored, so later calls with the same device id get the same ScanState instance.
            synchronized (states) {
                Integer key = deviceId;
                Object state = states.get(key);
                if (state == null) {
                    state = new ScanState();
                    states.put(key, state);
                }
                scanState = (ScanState) state;
            }
            registry.scanState = scanState;
            // A stored future is reused as it is; the chain below is built only when none exists
            // yet.
            future = (FlowNode) registry.providerFuture;
            if (future == null) {
                ScanTarget target = new ScanTarget(this, null);
                ListenableFuture initFuture = (ListenableFuture) registry.initFuture;
                FlowNode initNode = initFuture instanceof FlowNode ? (FlowNode) initFuture : new FlowNode(initFuture);
                CallbackAction acquisitionAction = new CallbackAction(2, target);
                // The chain runs on the I/O dispatcher: first the registry's init future, then an
                // acquisition step for the target, then the continuation step. The resulting node
                // is stored in the registry before its listener is attached, so callers arriving
                // later reuse it.
                FlowHandle acquisition = FutureUtil.transform(initNode, new CallbackAdapter(0, acquisitionAction), CameraLogger.ioDispatcher());
                StepContinuation continuation = new StepContinuation(registry, target, this, 0);
                CallbackAdapter parseCallback = new CallbackAdapter(1, continuation);
                FlowNode providerFuture = FutureUtil.transform(acquisition, new ScopeHolder(0, parseCallback), CameraLogger.ioDispatcher());
                registry.providerFuture = providerFuture;
                DelegatingHolder reset = new DelegatingHolder(10, registry);
                // When providerFuture completes, a step built around the registry runs on the I/O
                // dispatcher.
                providerFuture.addListener(new FlowStep(providerFuture, reset, 0), CameraLogger.ioDispatcher());
                // The caller that builds the chain gets a wrapped view of the stored node, while
                // later callers get the stored node itself.
                future = FutureUtil.wrap(providerFuture);
            }
        }
        // Runs outside the registry lock. Each call creates its own BoundedBuffer(4) and its own
        // transform of the shared future, so callers do not share this step's objects.
        BoundedBuffer buffer = new BoundedBuffer(4);
        ResultTransform queued = new ResultTransform(2, buffer);
        FlowNode parsed = FutureUtil.transform(future, new ScopeHolder(0, queued), CameraLogger.ioDispatcher());
        // The listener runs on the main executor, so the DispatchTask handles the transformed
        // outcome on the UI thread.
        parsed.addListener(new DispatchTask(this, parsed, 27), ContextCompat.getMainExecutor(this));
    }
}
