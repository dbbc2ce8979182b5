/*
 * Turns a stored payload into a result on demand: invoke() switches on kind, casts payload to the
 * type that branch expects, and returns a value derived from it. Most branches are simple lookups,
 * but a few do real work. One marks a DLNA session as having timed out while polling for position.
 * One builds a buffered player whose buffer sizes come from the current network profile. One opens
 * a native-player episode. One assembles the camera2 quirk list for the device from its
 * manufacturer, brand, model, device name, SDK level, lens facing and hardware level. Both fields
 * are final, so each instance always runs the same branch on the same payload.
 */
package app.factory;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;

import app.camera.access.CameraCharacteristicsAccessor;
import app.camera.access.CameraConnector;
import app.camera.coroutines.SourceHolder;
import app.camera.support.CameraCharacteristicsWrapper;
import app.camera.support.CameraSupport;
import app.common.QuirkHolder;
import app.common.ResultHolder;
import futures.FutureUtil;
import app.concurrent.ResultFuture;
import app.concurrent.ScopeHolder;
import app.config.ConfigHolder;
import app.display.ExecutorProvider;
import app.dlna.CameraLogger;
import app.dlna.DlnaPlaybackSession;
import app.lang.SynchronizedLazy;
import app.media.CaptureSession;
import app.media.PendingResult;
import app.media.QuirkSettings;
import app.media.QuirkSettingsHolder;
import app.network.PopupHandle;
import app.network.RequestHeaders;
import app.network.ResponseBuilder;
import app.context.ContextHolder;
import app.lantano.NativeJsonHelpers;
import app.player.NativePlaybackBackend;
import app.player.NativePlayerActivity;
import app.player.NativePlayerHost;
import app.player.NativePlayerSession;
import app.player.buffer.BufferedPlayer;
import app.player.buffer.LoadControlConfig;
import app.player.buffer.PlayerBuilder;
import app.player.buffer.PlayerFactory;
import app.player.event.PlayerEvent;
import app.playback.util.MediaUtils;
import app.repository.CameraRepository;
import app.settings.BufferSettings;
import app.settings.NetworkProfile;
import app.storage.BufferAllocator;
import app.storage.ProgressStore;
import okhttp3.internal.Util;
import kotlin.collections.ArraysKt;
import app.util.CameraManagerUtil;
import kotlin.collections.CollectionsKt;
import app.viewmodel.ViewModelHolder;
import app.feature.FeatureFlags;

import camera.CameraInfoProvider;

import com.elneto.mobile.download.NativeDownloadManagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * A Function0 whose invoke() chooses its work from kind. The payload must have the type that kind
 * expects, or the cast in that case fails with ClassCastException. Any kind outside 0 to 14 falls
 * to the default branch.
 */
public final class ServiceFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Input for the branch that kind selects. Its runtime type must match that branch's cast, such
     * as DlnaPlaybackSession for kind 3 or JSONObject for kind 8.
     */
    public final Object payload;
    /**
     * Selects the branch in invoke(). Kinds 0 to 14 have their own cases, and any other value
     * casts payload to CameraConnector.
     */
    public final int kind;

    /**
     * Nothing checks that kind and payload agree here. A mismatch only shows up later, as a
     * ClassCastException inside invoke().
     */
    public ServiceFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // The long argument is not kept; only the session is stored.
    public ServiceFactory(DlnaPlaybackSession session, long timeoutMs) {
        // Fixed to the DLNA position-timeout branch, so this instance can only run that case.
        this.kind = 3;
        this.payload = session;
    }

    /**
     * Each case assigns result exactly once and leaves the switch with break. The single return at
     * the end hands back that value, which is kotlin.Unit for the side-effect-only session case.
     */
    @Override
    public final Object invoke() {
        // Holds the branch's value until the shared return; no branch returns early.
        Object result;
        switch (this.kind) {
            case 0:
                // The Throwable is returned as a value, not thrown, so the caller decides what to
                // do with it.
                result = ((Throwable) this.payload);
                break;
            case 1:
                // Delegates to another Function0 and casts its result to Handler. A non-Handler
                // result throws ClassCastException, while a null result passes the cast.
                result = (Handler) ((kotlin.jvm.functions.Function0) this.payload).invoke();
                break;
            case 2:
                // The provider's create() result is passed straight through.
                result = ((ExecutorProvider) this.payload).create();
                break;
            case 3:
                // Position-poll timeout: the flags are updated first, so anything the callback
                // reaches afterward already sees the new session state.
                DlnaPlaybackSession session = (DlnaPlaybackSession) this.payload;
                // Whichever branch runs, resumePending ends up true.
                if (!session.resumePending) session.resumePending = true;
                // seekPending and pendingSeek are set to opposite values: true and false.
                session.seekPending = true;
                session.pendingSeek = false;
                // Reports the fixed reason string after the three flag writes.
                session.stateCallback.report("position_poll_timeout");
                // This branch exists only for its effects, so it yields Unit.
                result = kotlin.Unit.INSTANCE;
                break;
            case 4:
                NativeDownloadManagerActivity activity = (NativeDownloadManagerActivity) this.payload;
                result = com.bumptech.glide.d_2.i(activity);
                break;
            case 5:
                // A new ContextHolder is made on every invoke(), so repeated calls do not share
                // one instance.
                result = new ContextHolder((Context) this.payload);
                break;
            case 6:
                NativePlaybackBackend backend = (NativePlaybackBackend) this.payload;
                // The player is built against the backend's application context and progress
                // store. The context is checked for null under the "applicationContext" label
                // before use.
                Context appContext = backend.context;
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                ProgressStore store = backend.progressStore;
                // The network profile for the current connection decides which BufferSettings
                // supply the buffer durations.
                NetworkProfile networkInfo = CameraManagerUtil.getNetworkInfo(appContext);
                BufferSettings settings = networkInfo.settings;
                String networkType = networkInfo.type.name().toLowerCase(Locale.ROOT);
                // Byte-target map with one entry under the default event key; no other key is
                // present.
                HashMap targetBufferBytes = new HashMap<>();
                targetBufferBytes.put(PlayerEvent.DEFAULT.key, 144179200);
                // The four durations below are checked against each other before the config is
                // made.
                int minBufferMs = settings.minBufferMs;
                int maxBufferMs = settings.maxBufferMs;
                int bufferForPlaybackMs = settings.bufferForPlaybackMs;
                int bufferForPlaybackAfterRebufferMs = settings.bufferForPlaybackAfterRebufferMs;
                // Validate the configured values, then the fixed fallback values.
                LoadControlConfig.requireAtLeast("bufferForPlaybackMs", bufferForPlaybackMs, 0, "0");
                // Together these form a chain: both playback thresholds are at least 0,
                // minBufferMs is at least each of them, and maxBufferMs is at least minBufferMs.
                // For example, min 15000, max 50000, playback 2500 and rebuffer 5000 meet every
                // check. Min 2000 with rebuffer 5000 does not meet the fourth check.
                LoadControlConfig.requireAtLeast("bufferForPlaybackAfterRebufferMs", bufferForPlaybackAfterRebufferMs, 0, "0");
                LoadControlConfig.requireAtLeast("minBufferMs", minBufferMs, bufferForPlaybackMs, "bufferForPlaybackMs");
                LoadControlConfig.requireAtLeast("minBufferMs", minBufferMs, bufferForPlaybackAfterRebufferMs, "bufferForPlaybackAfterRebufferMs");
                LoadControlConfig.requireAtLeast("maxBufferMs", maxBufferMs, minBufferMs, "minBufferMs");
                // The same chain is applied to the fixed values 250, 500, 1000 and 10000. They
                // satisfy it (250 ≥ 0, 500 ≥ 0, 1000 ≥ 250, 1000 ≥ 500, 10000 ≥ 1000), so these
                // checks pass whatever the settings hold.
                LoadControlConfig.requireAtLeast("bufferForPlaybackMs", 250, 0, "0");
                LoadControlConfig.requireAtLeast("bufferForPlaybackAfterRebufferMs", 500, 0, "0");
                LoadControlConfig.requireAtLeast("minBufferMs", 1000, 250, "bufferForPlaybackMs");
                LoadControlConfig.requireAtLeast("minBufferMs", 1000, 500, "bufferForPlaybackAfterRebufferMs");
                LoadControlConfig.requireAtLeast("maxBufferMs", 10000, 1000, "minBufferMs");
                int backBufferDurationMs = settings.backBufferDurationMs;
                // A negative back-buffer duration does not meet this check. Zero is allowed.
                LoadControlConfig.requireAtLeast("backBufferDurationMs", backBufferDurationMs, 0, "0");
                // The fixed value 10000 follows maxBufferMs, 250 follows bufferForPlaybackMs and
                // 500 follows bufferForPlaybackAfterRebufferMs in the argument list. minBufferMs
                // has no fixed partner here, and the byte map goes last.
                LoadControlConfig config = new LoadControlConfig(
                        new BufferAllocator(),
                        minBufferMs,
                        maxBufferMs,
                        10000,
                        bufferForPlaybackMs,
                        250,
                        bufferForPlaybackAfterRebufferMs,
                        500,
                        true,
                        backBufferDurationMs,
                        targetBufferBytes
                );
                // A new builder is made on each invoke(), so its built flag starts cleared and the
                // guards below pass.
                PlayerBuilder playerBuilder = new PlayerBuilder(appContext);

                // Each factory assignment is guarded by a check that built is still false. This
                // keeps a finished builder from being changed.
                MediaUtils.checkStateFlag(!playerBuilder.built);
                // PlayerFactory kind 1 carries the progress store, and kind 0 carries the
                // load-control config.
                playerBuilder.progressFactory = new PlayerFactory(1, store);

                MediaUtils.checkStateFlag(!playerBuilder.built);
                playerBuilder.loadControlFactory = new PlayerFactory(0, config);
                MediaUtils.checkStateFlag(!playerBuilder.built);
                // built is set before the player is made from this builder. Any later attempt to
                // set a factory on the same builder then trips the guard.
                playerBuilder.built = true;
                // The player reads its factories from the builder, so both assignments must come
                // before this call.
                result = new BufferedPlayer(playerBuilder);
                break;
            case 7:
                // Takes the PopupHandle held in the SourceHolder's quaternaryValue and starts a
                // new builder from it. The configured copy, not the held handle, is returned.
                ResponseBuilder builder = ((PopupHandle) ((SynchronizedLazy) ((SourceHolder) this.payload).quaternaryValue).getValue())
                        .newBuilder();
                // Default request headers are applied before the timeouts.
                builder.setHeaders(RequestHeaders.DEFAULT);
                // Timeout values are in seconds.
                builder.setConnectTimeout(2L);
                // The write timeout uses the same 3-second value but is set through
                // Util.checkDuration instead of a setter.
                builder.setReadTimeout(3L);
                // okhttp3's Util.checkDuration converts the value to milliseconds, 3 seconds
                // giving 3000, and rejects negative or out-of-range durations.
                builder.writeTimeout = Util.checkDuration("timeout", 3L, java.util.concurrent.TimeUnit.SECONDS);
                // The returned handle is built from the builder after all three timeouts are set.
                result = new PopupHandle(builder);
                break;
            case 8:
                JSONObject payload = (JSONObject) this.payload;
                NativePlayerSession session2 = NativePlayerSession.INSTANCE;
                // optString yields an empty string when the key is absent. That counts as blank
                // and leads to native_episode_not_found on either path.
                String episodeId = payload.optString("episodeId");
                Intrinsics.checkNotNullExpressionValue(episodeId, "optString(...)");
                // The active host is tried first. The weak-style playerRef is used only when there
                // is no active host.
                NativePlayerHost host = NativePlayerSession.getActivePlayer();
                JSONObject episodePayload;
                if (host != null) {
                    // A blank id fails before the host is asked to select anything.
                    if (StringsKt.isBlank(episodeId)) throw new IllegalStateException("native_episode_not_found");
                    // The host's own returned JSON becomes the result.
                    episodePayload = host.selectEpisode(episodeId);
                } else {
                    // A missing player gives native_player_not_ready, which takes precedence over
                    // the episode-id check.
                    NativePlayerActivity player = NativePlayerSession.playerRef.get();
                    if (player == null) throw new IllegalStateException("native_player_not_ready");
                    // A blank id or a refused switch both give native_episode_not_found. The state
                    // payload is built only after a successful switch.
                    if (!StringsKt.isBlank(episodeId) && player.switchEpisode(episodeId)) {
                        episodePayload = player.buildStatePayload();
                    } else throw new IllegalStateException("native_episode_not_found");
                }
                result = episodePayload;
                break;
            case 9:
                CameraInfoProvider cameraInfo = (CameraInfoProvider) this.payload;
                // Case 9 reads the stream configuration map through the camera's characteristics
                // accessor.
                CameraCharacteristics.Key<StreamConfigurationMap> streamConfig = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                Intrinsics.checkNotNullExpressionValue(streamConfig, "SCALER_STREAM_CONFIGURATION_MAP");
                Object configMap = ((CameraCharacteristicsAccessor) cameraInfo.characteristics).get(streamConfig);
                // A missing map throws instead of returning null, so callers get a non-null
                // StreamConfigurationMap or an exception.
                if (configMap == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                result = (StreamConfigurationMap) configMap;
                break;
            case 10:
                CamcorderProfileResolutionQuirk quirk = (CamcorderProfileResolutionQuirk) this.payload;
                // Sizes for ImageFormat.PRIVATE come from the quirk's field.
                Size[] sizes = quirk.a.a(ImageFormat.PRIVATE);
                List supportedSizes;
                // A null array becomes an empty list, so the caller never receives null.
                if (sizes != null) {
                    supportedSizes = ArraysKt.asList(sizes);
                } else {
                    supportedSizes = CollectionsKt.emptyList();
                }
                // The log line, and its string concatenation, happen only when debug logging is on
                // for the CXCP tag.
                if (CameraLogger.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "supportedResolutions = " + supportedSizes);
                }
                result = supportedSizes;
                break;
            case 11:
                // Case 11 builds the camera2 quirk set for the repository's camera in three steps.
                // It reads the current QuirkSettings, computes a per-quirk default from device
                // facts, and adds a quirk when settings.isEnabled(class, default) returns true.
                CameraRepository repository = (CameraRepository) this.payload;
                QuirkSettingsHolder holder = QuirkSettingsHolder.INSTANCE;
                QuirkSettings settings2;
                try {
                    // The state reference is read once. A PendingResult state goes through
                    // ResultFuture; any other value is wrapped as an already-completed future.
                    Object currentState = ((AtomicReference) holder.stateObservable.stateRef).get();
                    settings2 = (QuirkSettings) (currentState instanceof PendingResult
                            ? new ResultFuture(1, null)
                            : FutureUtil.immediateFuture(currentState)).get();
                } catch (ExecutionException | InterruptedException ex) {
                    // An interrupt or execution failure while reading the settings is rethrown as
                    // an AssertionError that keeps the cause.
                    throw new AssertionError("Unexpected error in QuirkSettings StateObservable", ex);
                }
                Intrinsics.checkNotNullExpressionValue(settings2, "get(...)");
                // Quirks are appended in the fixed order of the checks below, and that order is
                // the order CaptureSession receives.
                List quirks = new ArrayList<>();
                CameraCharacteristicsWrapper chars = repository.characteristics;
                CaptureSession result2;
                // Without characteristics no check runs. An empty CaptureSession is returned, with
                // an error logged only when error logging is enabled.
                if (chars == null) {
                    if (CameraLogger.isErrorEnabled()) {
                        Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
                    }
                    result2 = new CaptureSession(quirks);
                    result = result2;
                    break;
                } else {
                    CameraCharacteristicsWrapper.Companion.getClass();
                    boolean legacy = CameraSupport.isLegacyHardware(chars);
                    // Hardware-level defaults such as this one come from
                    // CameraSupport.isLegacyHardware on the same characteristics.
                    if (settings2.isEnabled(AeFpsRangeLegacyQuirk.class, legacy)) {
                        quirks.add(new AeFpsRangeLegacyQuirk(chars));
                    }
                    boolean needsAfRegionFlip = false;
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    // Samsung is matched on either manufacturer or brand, ignoring case.
                    boolean isSamsung = manufacturer.equalsIgnoreCase("Samsung") ||
                            Build.BRAND.equalsIgnoreCase("Samsung");
                    if (isSamsung) {
                        // The AF-flip default is true only for Samsung below SDK 33 on a front
                        // lens. LENS_FACING 0 is LENS_FACING_FRONT; a missing value counts as not
                        // front.
                        if (Build.VERSION.SDK_INT < 33) {
                            CameraCharacteristics.Key lensFacing = CameraCharacteristics.LENS_FACING;
                            Intrinsics.checkNotNullExpressionValue(lensFacing, "LENS_FACING");
                            Integer facing = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing);
                            boolean isFront = facing != null && facing == 0;
                            needsAfRegionFlip = isFront;
                        }
                    }
                    if (settings2.isEnabled(AfRegionFlipHorizontallyQuirk.class, needsAfRegionFlip)) {
                        quirks.add(new AfRegionFlipHorizontallyQuirk());
                    }
                    CameraSupport.isLegacyHardware(chars);
                    // The default here is false, so this quirk is added only if the settings
                    // enable it.
                    if (settings2.isEnabled(AspectRatioLegacyApi21Quirk.class, false)) {
                        quirks.add(new AspectRatioLegacyApi21Quirk());
                    }
                    boolean legacy2 = CameraSupport.isLegacyHardware(chars);
                    if (settings2.isEnabled(CamcorderProfileResolutionQuirk.class, legacy2)) {
                        // This quirk is built with the repository's profileSource.
                        quirks.add(new CamcorderProfileResolutionQuirk(repository.profileSource));
                    }
                    List<String> flashInitModels = CameraNoResponseWhenEnablingFlashQuirk.a;
                    String upperModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(upperModel, "MODEL");
                    // Locale.ROOT keeps case conversion independent of the device locale. The list
                    // is then compared by exact equality with the uppercased model.
                    upperModel = upperModel.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperModel, "toUpperCase(...)");
                    boolean isBackFlash = false;
                    if (flashInitModels.contains(upperModel)) {
                        CameraCharacteristics.Key lensFacing2 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing2, "LENS_FACING");
                        Integer facing2 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing2);
                        // LENS_FACING 1 is LENS_FACING_BACK, so this default needs a listed model
                        // and a back camera.
                        boolean isBack = facing2 != null && facing2 == 1;
                        isBackFlash = isBack;
                    }
                    if (settings2.isEnabled(CameraNoResponseWhenEnablingFlashQuirk.class, isBackFlash)) {
                        quirks.add(new CameraNoResponseWhenEnablingFlashQuirk());
                    }
                    // These three quirks have fixed defaults (false, true, true) and no device
                    // test.
                    if (settings2.isEnabled(CaptureSessionStuckQuirk.class, false)) {
                        quirks.add(new CaptureSessionStuckQuirk());
                    }
                    if (settings2.isEnabled(CloseCaptureSessionOnVideoQuirk.class, true)) {
                        quirks.add(new CloseCaptureSessionOnVideoQuirk());
                    }
                    boolean legacy3 = CameraSupport.isLegacyHardware(chars);
                    if (settings2.isEnabled(ConfigureSurfaceToSecondarySessionFailQuirk.class, legacy3)) {
                        quirks.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                    }
                    if (settings2.isEnabled(FinalizeSessionOnCloseQuirk.class, true)) {
                        quirks.add(new FinalizeSessionOnCloseQuirk());
                    }
                    boolean isBackFlashTooSlow = false;
                    List<String> flashSlowModels = FlashTooSlowQuirk.a;
                    // Unlike the earlier exact match, this is a substring test. The first list
                    // entry found inside the uppercased model decides the default from the
                    // back-lens check, and the loop then stops.
                    Iterator iterator = flashSlowModels.iterator();

                    while (true) {
                        if (iterator.hasNext()) {
                            String current = (String) iterator.next();
                            upperModel = android.os.Build.MODEL;
                            Intrinsics.checkNotNullExpressionValue(upperModel, "MODEL");
                            upperModel = upperModel.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperModel, "toUpperCase(...)");
                            if (StringsKt.contains(upperModel, current, false)) {
                                CameraCharacteristics.Key lensFacing3 = CameraCharacteristics.LENS_FACING;
                                Intrinsics.checkNotNullExpressionValue(lensFacing3, "LENS_FACING");
                                Integer facing3 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing3);
                                boolean isBack2 = facing3 != null && facing3 == 1;
                                isBackFlashTooSlow = isBack2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (settings2.isEnabled(FlashTooSlowQuirk.class, isBackFlashTooSlow)) {
                        quirks.add(new FlashTooSlowQuirk());
                    }

                    List<String> autoFlashModels = ImageCaptureFailWithAutoFlashQuirk.a;
                    String flashDeviceModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(flashDeviceModel, "MODEL");
                    // Exact match against the lowercased model, then a front-lens requirement.
                    flashDeviceModel = flashDeviceModel.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(flashDeviceModel, "toLowerCase(...)");
                    boolean affectsAutoFlash = false;
                    if (autoFlashModels.contains(flashDeviceModel)) {
                        CameraCharacteristics.Key lensFacing4 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing4, "LENS_FACING");
                        Integer facing4 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing4);
                        boolean isFrontLens = facing4 != null && facing4 == 0;
                        affectsAutoFlash = isFrontLens;
                    }
                    if (settings2.isEnabled(ImageCaptureFailWithAutoFlashQuirk.class, affectsAutoFlash)) {
                        quirks.add(new ImageCaptureFailWithAutoFlashQuirk());
                    }

                    boolean affectsFlashNotFire = false;
                    String lowerModel = android.os.Build.MODEL;

                    boolean frontMatch;
                    List<String> flashNotFireSecondaryModels;
                    // Two lists feed this default. A match in b also needs a front lens, while a
                    // match in a alone is enough.
                    if (ImageCaptureFlashNotFireQuirk.b.contains(lowerModel.toLowerCase(Locale.ROOT))) {
                        CameraCharacteristics.Key lensFacing5 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing5, "LENS_FACING");
                        Integer facing5 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing5);
                        boolean isFrontLens2 = facing5 != null && facing5 == 0;
                        frontMatch = isFrontLens2;
                    } else frontMatch = false;

                    flashNotFireSecondaryModels = ImageCaptureFlashNotFireQuirk.a;
                    String secondaryModel = android.os.Build.MODEL;
                    lowerModel = secondaryModel.toLowerCase(Locale.ROOT);

                    Intrinsics.checkNotNullExpressionValue(lowerModel, "toLowerCase(...)");
                    boolean secondaryMatch = flashNotFireSecondaryModels.contains(lowerModel);
                    // Either match sets the default. For example, a model in a with a back lens
                    // still gives true.
                    if (frontMatch || secondaryMatch) {
                        affectsFlashNotFire = true;
                    } else affectsFlashNotFire = false;
                    if (settings2.isEnabled(ImageCaptureFlashNotFireQuirk.class, affectsFlashNotFire)) {
                        quirks.add(new ImageCaptureFlashNotFireQuirk());
                    }

                    List<String> washedOutModels = ImageCaptureWashedOutImageQuirk.a;
                    String washedModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(washedModel, "MODEL");
                    // Exact uppercase model match plus a back lens.
                    washedModel = washedModel.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(washedModel, "toUpperCase(...)");
                    boolean affectsWashedOut = false;
                    if (washedOutModels.contains(washedModel)) {
                        CameraCharacteristics.Key lensFacing6 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing6, "LENS_FACING");
                        Integer facing6 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing6);
                        boolean isBack3 = facing6 != null && facing6 == 1;
                        affectsWashedOut = isBack3;
                    }
                    if (settings2.isEnabled(ImageCaptureWashedOutImageQuirk.class, affectsWashedOut)) {
                        quirks.add(new ImageCaptureWashedOutImageQuirk());
                    }

                    List<String> underexposureModels = ImageCaptureWithFlashUnderexposureQuirk.a;
                    String underexposureModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(underexposureModel, "MODEL");
                    // Exact lowercase model match plus a back lens.
                    underexposureModel = underexposureModel.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(underexposureModel, "toLowerCase(...)");
                    boolean affectsUnderexposure = false;
                    if (underexposureModels.contains(underexposureModel)) {
                        CameraCharacteristics.Key lensFacing7 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing7, "LENS_FACING");
                        Integer facing7 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing7);
                        boolean isBack4 = facing7 != null && facing7 == 1;
                        affectsUnderexposure = isBack4;
                    }
                    if (settings2.isEnabled(ImageCaptureWithFlashUnderexposureQuirk.class, affectsUnderexposure)) {
                        quirks.add(new ImageCaptureWithFlashUnderexposureQuirk());
                    }

                    List<String> jpegHalModels = JpegHalCorruptImageQuirk.a;
                    // This check uses Build.DEVICE rather than Build.MODEL, with no lens
                    // condition.
                    String deviceName = android.os.Build.DEVICE;
                    Intrinsics.checkNotNullExpressionValue(deviceName, "DEVICE");
                    deviceName = deviceName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(deviceName, "toLowerCase(...)");
                    boolean affectsJpegHal = jpegHalModels.contains(deviceName);
                    if (settings2.isEnabled(JpegHalCorruptImageQuirk.class, affectsJpegHal)) {
                        quirks.add(new JpegHalCorruptImageQuirk());
                    }

                    // This quirk is not constructed here: the shared instance held in
                    // JpegCaptureDownsizingQuirk.a is what gets added.
                    JpegCaptureDownsizingQuirk downsizingQuirk = JpegCaptureDownsizingQuirk.a;
                    downsizingQuirk.getClass();
                    Set<String> downsizingModels = JpegCaptureDownsizingQuirk.b;
                    String downsizingModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(downsizingModel, "MODEL");
                    downsizingModel = downsizingModel.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(downsizingModel, "toLowerCase(...)");
                    boolean affectsDownsizing = false;
                    // Lowercased model in the set b plus a front lens.
                    if (downsizingModels.contains(downsizingModel)) {
                        CameraCharacteristics.Key lensFacing8 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing8, "LENS_FACING");
                        Integer facing8 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing8);
                        boolean isFrontLens3 = facing8 != null && facing8 == 0;
                        affectsDownsizing = isFrontLens3;
                    }
                    if (settings2.isEnabled(JpegCaptureDownsizingQuirk.class, affectsDownsizing)) {
                        quirks.add(downsizingQuirk);
                    }

                    CameraCharacteristicsWrapper.Companion.getClass();
                    boolean legacy4 = CameraSupport.isLegacyHardware(chars);
                    if (settings2.isEnabled(PreviewOrientationIncorrectQuirk.class, legacy4)) {
                        quirks.add(new PreviewOrientationIncorrectQuirk());
                    }
                    // Fixed default of false, so the settings alone decide.
                    if (settings2.isEnabled(TextureViewIsClosedQuirk.class, false)) {
                        quirks.add(new TextureViewIsClosedQuirk());
                    }

                    List<String> torchModels = TorchFlashRequiredFor3aUpdateQuirk.a;
                    int torchIndex = 0;
                    int torchCount = torchModels.size();
                    boolean affectsTorch = false;
                    // Index loop over the list with exact comparison against the uppercased model.
                    // It stops at the first equal entry and then requires a front lens.
                    while (true) {
                        if (torchIndex < torchCount) {
                            Object modelValue = torchModels.get(torchIndex);
                            ++torchIndex;
                            String modelName = (String) modelValue;
                            String torchModel = android.os.Build.MODEL;
                            Intrinsics.checkNotNullExpressionValue(torchModel, "MODEL");
                            torchModel = torchModel.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(torchModel, "toUpperCase(...)");
                            if (torchModel.equals(modelName)) {
                                CameraCharacteristics.Key lensFacing9 = CameraCharacteristics.LENS_FACING;
                                Intrinsics.checkNotNullExpressionValue(lensFacing9, "LENS_FACING");
                                Integer facing9 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing9);
                                boolean isFrontLens4 = facing9 != null && facing9 == 0;
                                affectsTorch = isFrontLens4;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (settings2.isEnabled(TorchFlashRequiredFor3aUpdateQuirk.class, affectsTorch)) {
                        quirks.add(new TorchFlashRequiredFor3aUpdateQuirk());
                    }

                    boolean affectsYuv = false;
                    // Each nested test negates "manufacturer or brand matches, and the model
                    // equals the listed name ignoring case". The default becomes true as soon as
                    // one pair matches. For example, brand Samsung with model SM-J700F sets it to
                    // true.
                    if (!manufacturer.equalsIgnoreCase("Motorola") &&
                            !Build.BRAND.equalsIgnoreCase("Motorola") ||
                            !"MotoG3".equalsIgnoreCase(Build.MODEL)) {
                        if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                !"SM-G532F".equalsIgnoreCase(Build.MODEL)) {
                            if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                    !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                    !"SM-J700F".equalsIgnoreCase(Build.MODEL)) {
                                if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                        !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                        !"SM-A920F".equalsIgnoreCase(Build.MODEL)) {
                                    if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                            !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                            !"SM-J415F".equalsIgnoreCase(Build.MODEL)) {
                                        if (!manufacturer.equalsIgnoreCase("Xiaomi") &&
                                                !Build.BRAND.equalsIgnoreCase("Xiaomi") ||
                                                !"Mi A1".equalsIgnoreCase(Build.MODEL)) {
                                            affectsYuv = false;
                                        } else affectsYuv = true;
                                    } else affectsYuv = true;
                                } else affectsYuv = true;
                            } else affectsYuv = true;
                        } else affectsYuv = true;
                    } else affectsYuv = true;
                    if (settings2.isEnabled(YuvImageOnePixelShiftQuirk.class, affectsYuv)) {
                        quirks.add(new YuvImageOnePixelShiftQuirk());
                    }
                    boolean affectsStretch = false;
                    // Same pattern as the YUV check with its own six pairs. For example, Oppo with
                    // model A37F sets the default to true.
                    if (!manufacturer.equalsIgnoreCase("Huawei") &&
                            !Build.BRAND.equalsIgnoreCase("Huawei") ||
                            !"HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL)) {
                        if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                !"sm-j320f".equalsIgnoreCase(Build.MODEL)) {
                            if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                    !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                    !"sm-j700f".equalsIgnoreCase(Build.MODEL)) {
                                if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                        !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                        !"sm-j111f".equalsIgnoreCase(Build.MODEL)) {
                                    if (!manufacturer.equalsIgnoreCase("Oppo") &&
                                            !Build.BRAND.equalsIgnoreCase("Oppo") ||
                                            !"A37F".equalsIgnoreCase(Build.MODEL)) {
                                        if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                                !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                                !"sm-j510fn".equalsIgnoreCase(Build.MODEL)) {
                                            affectsStretch = false;
                                        } else affectsStretch = true;
                                    } else affectsStretch = true;
                                } else affectsStretch = true;
                            } else affectsStretch = true;
                        } else affectsStretch = true;
                    } else affectsStretch = true;
                    if (settings2.isEnabled(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, affectsStretch)) {
                        quirks.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                    }
                    boolean affectsPreviewDelay;
                    // Any Huawei device by manufacturer or brand gets this default, whatever the
                    // model.
                    if (!manufacturer.equalsIgnoreCase("Huawei") &&
                            !Build.BRAND.equalsIgnoreCase("Huawei")) {
                        affectsPreviewDelay = false;
                    } else affectsPreviewDelay = true;
                    if (settings2.isEnabled(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, affectsPreviewDelay)) {
                        quirks.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                    }
                    boolean affectsQuickCapture;
                    // True only for Samsung devices whose camera reports legacy hardware.
                    if (manufacturer.equalsIgnoreCase("Samsung") ||
                            Build.BRAND.equalsIgnoreCase("Samsung")) {
                        CameraCharacteristicsWrapper.Companion.getClass();
                        affectsQuickCapture = CameraSupport.isLegacyHardware(chars);
                    } else affectsQuickCapture = false;
                    if (settings2.isEnabled(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, affectsQuickCapture)) {
                        quirks.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                    }
                    boolean affectsVideoBoundCapture;
                    // True if any of these hold: one of the four MediaUtils device checks; "pixel
                    // 4 xl" on SDK 29; Motorola "moto e13"; Samsung with device gta8 or gta8wifi;
                    // a Samsung model containing "SM-A536" (case-sensitive, since ignoreCase is
                    // false); or a Unisoc device.
                    if (!MediaUtils.isBluStudioX10() && !MediaUtils.isItelW6004() && !MediaUtils.isVivo1805()
                            && !MediaUtils.isPositivoTwistPro()) {
                        if (!"pixel 4 xl".equalsIgnoreCase(Build.MODEL) || Build.VERSION.SDK_INT != 29) {
                            if (!manufacturer.equalsIgnoreCase("Motorola") &&
                                    !Build.BRAND.equalsIgnoreCase("Motorola") ||
                                    !"moto e13".equalsIgnoreCase(Build.MODEL)) {
                                if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                        !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                        !"gta8".equalsIgnoreCase(Build.DEVICE) &&
                                                !"gta8wifi".equalsIgnoreCase(Build.DEVICE)) {
                                    if (!manufacturer.equalsIgnoreCase("Samsung") &&
                                            !Build.BRAND.equalsIgnoreCase("Samsung") ||
                                            !StringsKt.contains(Build.MODEL, "SM-A536", false)) {
                                        if (!NativeJsonHelpers.isUnisocDevice()) {
                                            affectsVideoBoundCapture = false;
                                        } else affectsVideoBoundCapture = true;
                                    } else affectsVideoBoundCapture = true;
                                } else affectsVideoBoundCapture = true;
                            } else affectsVideoBoundCapture = true;
                        } else affectsVideoBoundCapture = true;
                    } else affectsVideoBoundCapture = true;
                    if (settings2.isEnabled(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, affectsVideoBoundCapture)) {
                        quirks.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                    }
                    boolean affectsTemporalNoise;
                    // Pixel 8 needs a front lens for this default.
                    if ("Pixel 8".equalsIgnoreCase(Build.MODEL)) {
                        CameraCharacteristics.Key lensFacing10 = CameraCharacteristics.LENS_FACING;
                        Intrinsics.checkNotNullExpressionValue(lensFacing10, "LENS_FACING");
                        Integer facing10 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing10);
                        boolean isFrontLens5 = facing10 != null && facing10 == 0;
                        affectsTemporalNoise = isFrontLens5;
                    } else affectsTemporalNoise = false;
                    if (settings2.isEnabled(TemporalNoiseQuirk.class, affectsTemporalNoise)) {
                        quirks.add(new TemporalNoiseQuirk());
                    }
                    boolean affectsVideoSnapshot = false;
                    Set<String> videoSnapshotModels = ImageCaptureFailedForVideoSnapshotQuirk.a;
                    String currentModel = android.os.Build.MODEL;
                    Intrinsics.checkNotNullExpressionValue(currentModel, "MODEL");
                    currentModel = currentModel.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(currentModel, "toLowerCase(...)");
                    // Set membership or a Unisoc device gives true. Otherwise only Huawei model
                    // FIG-LX1 does; other devices keep false.
                    if (videoSnapshotModels.contains(currentModel) || NativeJsonHelpers.isUnisocDevice()) {
                        affectsVideoSnapshot = true;
                    } else if (manufacturer.equalsIgnoreCase("Huawei") ||
                            Build.BRAND.equalsIgnoreCase("Huawei")) {
                        affectsVideoSnapshot = "FIG-LX1".equalsIgnoreCase(Build.MODEL);
                    }
                    if (settings2.isEnabled(ImageCaptureFailedForVideoSnapshotQuirk.class, affectsVideoSnapshot)) {
                        quirks.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                    }
                    // The default comes from a feature flag rather than from device facts.
                    if (settings2.isEnabled(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, FeatureFlags.isTemplateRecordEnabled())) {
                        quirks.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                    }
                    List<String> flashUnderexposureModels = UltraWideFlashCaptureUnderexposureQuirk.a;
                    boolean shouldEnable = false;

                    // Substring match of each entry in the lowercased model. The first hit decides
                    // via the back-lens check and ends the loop.
                    for (String currentPrefix : flashUnderexposureModels) {
                        String currentModelLower = android.os.Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(currentModelLower, "MODEL");
                        currentModelLower = currentModelLower.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(currentModelLower, "toLowerCase(...)");
                        if (StringsKt.contains(currentModelLower, currentPrefix, false)) {
                            CameraCharacteristics.Key lensFacing11 = CameraCharacteristics.LENS_FACING;
                            Intrinsics.checkNotNullExpressionValue(lensFacing11, "LENS_FACING");
                            Integer facing11 = (Integer) ((CameraCharacteristicsAccessor) chars).get(lensFacing11);
                            boolean isBackLens6 = facing11 != null && facing11 == 1;
                            shouldEnable = isBackLens6;
                            break;
                        }
                    }
                    if (settings2.isEnabled(UltraWideFlashCaptureUnderexposureQuirk.class, shouldEnable)) {
                        quirks.add(new UltraWideFlashCaptureUnderexposureQuirk());
                    }
                    // The finished list goes into CaptureSession, and its description is logged
                    // under the CameraQuirks tag.
                    result2 = new CaptureSession(quirks);
                    CameraLogger.log("CameraQuirks", "camera2 CameraQuirks = " + CaptureSession.describe(result2));
                    result = result2;
                    break;
                }
            case 12:
                // The reference's current value is cast to ResultHolder; a null value passes the
                // cast.
                result = (ResultHolder) ((ViewModelHolder) this.payload).reference.get();
                break;
            case 13:
                // Looks up this one quirk in the repository's quirk settings and returns whatever
                // the lookup yields.
                result = ((CameraRepository) ((ScopeHolder) this.payload).repository).getQuirkSettings().getQuirk(UltraWideFlashCaptureUnderexposureQuirk.class);
                break;
            case 14:
                // Same pattern as case 12, cast to QuirkHolder.
                result = (QuirkHolder) ((ResultHolder) this.payload).reference.get();
                break;
            default:
                // Every kind outside 0 to 14 lands here, so a wrong kind surfaces as a
                // ClassCastException if payload is not a CameraConnector.
                result = (ConfigHolder) ((CameraConnector) this.payload).configRef.get();
                break;
        }
        return result;
    }
}
