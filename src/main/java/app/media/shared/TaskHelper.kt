/*
 * Holds three untyped slots, primary, secondary and tertiary, and puts them to unrelated uses:
 * camera output-size ranking, view-model lookup, media extractor probing, barcode bit-stream
 * decoding, loudness codec tracking, object pooling, download factories, a cache file being filled
 * and then finished, widget measurement and surface edge linking. Each constructor fills the slots
 * for one of these roles, and each method casts the slots to the types its role expects. A method
 * therefore only works on an instance built by the matching constructor, and the wrong pairing
 * fails with a ClassCastException. Some methods call each other and share slot state:
 * decodeAlphanumeric drives decodeSegment, which uses canDecodeSegment and readBits;
 * createMediaSource fills the factory cache through createDownloaderForType; completeFile runs
 * after appendBytes.
 */
package app.media.shared

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.util.Rational
import android.util.Size
import android.util.SparseArray
import androidx.core.util.Pools
import androidx.lifecycle.q0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2
import futures.FlowStep as CallbackRunnable
import futures.FutureUtil
import audio.LoudnessApi
import barcode.DecodedDigits
import barcode.DecodedSegment
import barcode.DecodedSymbol
import barcode.FieldParsing
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.BitArray
import da.z_2
import z2.e_2 as CacheSourceFactory
import cameraimpl.CameraDetailsImpl
import l0.b0_2 as CameraDescriptor
import characteristics.CharacteristicsSource
import checks.StateChecks
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.elneto.mobile.MainActivity
import combination.ResolutionTable
import combination.SupportChecker
import combination.SupportTable
import combos.ConfigWrapper
import e.a_2
import app.media.d0_2 as CameraHandle
import l0.b0_2 as CameraInfoSource
import core.OutputConfig
import core.ParseResult
import app.media.n2_2 as SurfaceConfig
import core.UseCaseSettings
import coroutine.CheckBlock
import creation.MutableExtras
import dash.DashDownloaderFactory
import download.DownloadSpec
import androidx.media3.exoplayer.offline.Downloader
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import download.SegmentDownloaderFactory
import androidx.camera.core.processing.SurfaceEdge
import edge.SurfaceOutputFunction
import hb.f_2 as EventNode
import hb.f_2 as EventSource
import extras.InitialExtras
import futures.CompletionHandle
import futures.FutureResolver
import handlers.ServiceHandler
import hls.HlsDownloaderFactory
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong
import keys.ExtraKeys
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import layout.Widget
import layout.WidgetContainer
import linking.EdgeLinkCallback
import g3.t_2 as LiveSettingsBuilder
import logging.CameraLog
import loudness.CodecUpdateListener
import loudness.ParameterListener
import mapping.MappingFunction
import measure.WidgetMeasure
import measurement.WidgetMeasurer
import a4.w_2 as ClipBuilder
import media.DiskUsageTracker
import androidx.media3.extractor.ExtractorsFactory
import media.FormatExtractor
import media.StreamInput
import s2.s_2 as ClipSettings
import androidx.media3.common.MediaMetadata as EntryMetadata
import s2.u_2 as LiveSettings
import s2.v_2 as LocalSettings
import androidx.media3.common.MediaItem as MediaEntry
import s2.w_2 as RequestInfo
import org.eclipse.jetty.client.m_2
import org.eclipse.jetty.client.p_2
import androidx.camera.core.processing.SurfaceProcessorNode
import parsing.ParsingState
import com.bumptech.glide.util.pool.FactoryPools
import pooling.Poolable
import preconditions.Conditions
import androidx.camera.core.SurfaceOutput
import proxycache.CacheException
import resetting.ObjectResetter
import app.scan.CallbackAdapter
import runnables.CancelRunnable
import scheduling.ScheduledTask
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import services.ServiceEntry
import services.ServiceOptions
import session.SessionOptions
import androidx.camera.core.impl.utils.CompareSizesByArea
import androidx.camera.core.internal.utils.AspectRatioUtil
import androidx.camera.core.internal.utils.SizeUtil
import sorting.LegacySizeSorter
import a4.ExtractorOutput as ExtractorOutputSink
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import strings.Concat
import support.ConfigSupportCheck
import text.TextJoiner
import androidx.media3.common.DataReader
import usage.FileTouchTask
import util.MediaUtil

class TaskHelper : m_2, FutureResolver, Pools.Pool<Any?>, ConfigSupportCheck {
    /**
     * First role slot. Its type depends on the constructor: a CameraInfoSource for size
     * collection, an s0_2 store for view models, a BitArray for barcode decoding, the codec
     * HashSet for loudness, a DiskUsageTracker for the cache file, and so on.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role slot. Examples are the full field-of-view Rational, the ParsingState of the bit
     * decoder, the cache File, the Executor handed to downloaders, or the object that event
     * callbacks are forwarded to.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third role slot. It often holds the mutable resource of a role: the RandomAccessFile of the
     * cache, the StreamInput being probed, the reused StringBuilder of the decoder, the loudness
     * controller, or the SparseArray of downloader factories.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * The arguments are rotated on purpose: the first argument lands in tertiary, the second in
     * primary and the third in secondary. Callers must pass values in that order to get the slot
     * types the methods later cast to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.tertiary = primary
        this.primary = secondary
        this.secondary = tertiary
    }

    /**
     * Stores the arguments in their natural order. The Boolean is never read and only selects this
     * overload instead of the rotating one above.
     */
    constructor(a: Any?, b: Any?, c: Any?, extra: Boolean) {
        this.primary = a
        this.secondary = b
        this.tertiary = c
    }

    /**
     * kind 2 registers CallbackAdapter code 29 with a_2(1); every other kind uses code 28 with
     * a_2(2). The registration handle returned by the activity is kept in tertiary, and secondary
     * stays null.
     */
    constructor(activity: MainActivity, kind: Int) {
        when (kind) {
            2 -> {
                this.primary = activity
                val result = a_2(1)
                this.tertiary = activity.registerForResult(CallbackAdapter(29, this), result)
            }
            else -> {
                this.primary = activity
                val result = a_2(2)
                this.tertiary = activity.registerForResult(CallbackAdapter(28, this), result)
            }
        }
    }

    /**
     * View-model role: getViewModel casts primary to the store, secondary to the factory and
     * tertiary to the initial extras.
     */
    constructor(store: s0_2, factory: r0_2?, extras: InitialExtras) {
        this.primary = store
        this.secondary = factory
        this.tertiary = extras
    }

    /**
     * purpose 14 builds three zeroed AtomicLong counters. Any other value sets up the loudness
     * role: an empty codec set in primary and ParameterListener.NONE in secondary. Tertiary stays
     * null until recreateLoudnessController creates a controller.
     */
    constructor(purpose: Int) {
        when (purpose) {
            14 -> {
                this.primary = AtomicLong()
                this.secondary = AtomicLong()
                this.tertiary = AtomicLong()
            }
            else -> {
                val listener = ParameterListener.NONE
                this.primary = HashSet<MediaCodec>()
                this.secondary = listener
            }
        }
    }

    /**
     * Download role. The SparseArray in tertiary caches one factory per content type and starts
     * empty. createDownloaderForType fills it the first time createMediaSource meets a type.
     */
    constructor(exec: CacheSourceFactory?, executor: Executor) {
        this.primary = exec
        this.secondary = executor
        this.tertiary = SparseArray<SegmentDownloaderFactory>()
    }

    /**
     * Size-collection role. Secondary becomes the full field-of-view ratio: taken from the given
     * size, otherwise from the largest format-256 size by area, and null when the camera reports
     * none. For example, a 4000x3000 size gives Rational(4000, 3000). The same ratio seeds the
     * LegacySizeSorter in tertiary.
     */
    constructor(view: CameraInfoSource, size: Size?) {
        this.primary = view
        view.getSensorRotationDegrees()
        view.getLensFacing()
        val cameraId: Rational?
        if (size != null) {
            cameraId = Rational(size.width, size.height)
        } else {
            val supportedSizes = view.getSupportedResolutions(256)
            cameraId = if (supportedSizes.isEmpty()) {
                null
            } else {
                val largest = Collections.max(supportedSizes, CompareSizesByArea(false))
                Rational(largest.width, largest.height)
            }
        }
        this.secondary = cameraId
        this.tertiary = LegacySizeSorter(view, cameraId)
    }

    /**
     * Same rotation as the first constructor: q goes to tertiary, localDescriptor to secondary and
     * remoteConfig to primary.
     */
    constructor(q: ServiceEntry?, localDescriptor: ServiceHandler?, remoteConfig: ServiceOptions?) {
        this.tertiary = q
        this.secondary = localDescriptor
        this.primary = remoteConfig
    }

    /**
     * Leaves all three slots null. A role that needs them must assign the fields directly before
     * calling its methods.
     */
    constructor()

    /**
     * Ranks the output sizes a use case may pick, best first. Custom ordered resolutions win
     * outright. Without a ResolutionSelector the legacy rules apply: area bounds, a target aspect
     * ratio and a target size. With one, sizes are grouped by ratio, capped by a maximum area and
     * trimmed by the selector's strategy. The result never holds duplicates.
     */
    fun collectSupportedSizes(config: UseCaseSettings): ArrayList<Size> {
        val cameraDeviceId = primary as CameraInfoSource
        val cfg = config as OutputConfig
        // A custom order is returned as a copy and bypasses every filter below, including the
        // max-resolution cap.
        val configSizes = cfg.retrieveOption(OutputConfig.OPTION_CUSTOM_ORDERED_RESOLUTIONS, null) as List<Size>?
        if (configSizes != null) {
            return ArrayList(configSizes)
        }
        // Per-format lists in OPTION_SUPPORTED_RESOLUTIONS override the camera's own list. Only
        // the first pair whose format equals the input format is used.
        val sizeRetriever = cfg.retrieveOption(OutputConfig.OPTION_RESOLUTION_SELECTOR, null) as ResolutionSelector?
        val options = cfg.retrieveOption(OutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null) as List<Pair<Int, Array<Size>>>?
        val format = config.getInputFormat()
        var sizesArray: Array<Size>? = null
        if (options != null) {
            for (entry in options) {
                if (entry.first == format) {
                    sizesArray = entry.second
                    break
                }
            }
        }
        val fetched = if (sizesArray == null) null else Arrays.asList(*sizesArray)
        val fetchedSizes = fetched ?: cameraDeviceId.getSupportedResolutions(format)
        val candidateSizes = ArrayList<Size>(fetchedSizes)
        // Descending area order is relied on below: index 0 is taken as the largest size, and the
        // trim helpers expect large-to-small lists.
        Collections.sort(candidateSizes, CompareSizesByArea(true))

        // An empty list only logs a warning here. The legacy branch then returns it empty, and the
        // selector branch yields an empty result.
        if (candidateSizes.isEmpty()) {
            CameraLog.warn(
                "SupportedOutputSizesCollector",
                "The retrieved supported resolutions from camera info internal is empty. Format is $format."
            )
        }

        // Legacy path, taken when no ResolutionSelector is configured; tertiary must hold the
        // LegacySizeSorter from the size-aware constructor.
        if (sizeRetriever == null) {
            val resolutionSelector = tertiary as LegacySizeSorter
            if (candidateSizes.isEmpty()) {
                return candidateSizes
            }
            val sortedCandidateSizes = ArrayList<Size>(candidateSizes)
            Collections.sort(sortedCandidateSizes, CompareSizesByArea(true))
            val boundedSizes = ArrayList<Size>()
            val resolutionConfig = config as OutputConfig

            val configuredMaxResolution = resolutionConfig.retrieveOption(OutputConfig.OPTION_MAX_RESOLUTION, null) as Size?
            val bestMaxResolution = sortedCandidateSizes[0]
            // The effective maximum is whichever of the largest candidate and the configured
            // maximum has the smaller area. Example: largest 4000x3000 (12,000,000) against
            // configured 1920x1080 (2,073,600) gives 1920x1080.
            val maxResolution = if (configuredMaxResolution != null) {
                if (SizeUtil.getArea(bestMaxResolution) < configuredMaxResolution.width * configuredMaxResolution.height) {
                    bestMaxResolution
                } else {
                    configuredMaxResolution
                }
            } else {
                bestMaxResolution
            }

            // The target size is read once here and serves twice: it can lower the minimum floor
            // below VGA, and it later becomes the bound for trimSizesBelow.
            val effectiveMinSize = resolutionSelector.getTargetSize(resolutionConfig)

            var absoluteMinSize = SizeUtil.RESOLUTION_VGA
            val absoluteMinArea = SizeUtil.getArea(absoluteMinSize)

            // If even the maximum is smaller than VGA, the floor drops to zero so small outputs
            // survive. Otherwise a target smaller than VGA lowers the floor to that target, and
            // any other case keeps VGA as the floor.
            if (SizeUtil.getArea(maxResolution) < absoluteMinArea) {
                absoluteMinSize = SizeUtil.RESOLUTION_ZERO
            } else if (effectiveMinSize != null && effectiveMinSize.width * effectiveMinSize.height < absoluteMinArea) {
                absoluteMinSize = effectiveMinSize
            }

            // Keeps sizes whose area lies between the floor and the maximum, both ends inclusive,
            // in descending area order without duplicates.
            for (size in sortedCandidateSizes) {
                if (SizeUtil.getArea(size) <= maxResolution.width * maxResolution.height &&
                    size.width * size.height >= SizeUtil.getArea(absoluteMinSize) &&
                    !boundedSizes.contains(size)
                ) {
                    boundedSizes.add(size)
                }
            }

            // Fails loudly rather than return nothing when the bounds exclude every size; the
            // message lists both bounds and the input list.
            if (boundedSizes.isEmpty()) {
                throw IllegalArgumentException("All supported output sizes are filtered out according to current resolution selection settings. \n" + "minSize = $absoluteMinSize\n" + "maxSize = $maxResolution\n" + "initial size list: $sortedCandidateSizes")
            }

            // An explicit target ratio option is turned into a Rational oriented to the sensor.
            // Without it, the ratio comes from the target size: first a distinct ratio of the
            // bounded sizes that matches it, else the target's exact width/height.
            val targetKey = OutputConfig.OPTION_TARGET_ASPECT_RATIO
            val targetAspectRatio: Rational? = if (resolutionConfig.containsOption(targetKey)) {
                aspectRatioFor(resolutionConfig.retrieveOption(targetKey) as Int, resolutionSelector.sensorLandscape)
            } else {
                val ratioSize = resolutionSelector.getTargetSize(resolutionConfig)
                if (ratioSize != null) {
                    var foundAspectRatio: Rational? = null
                    for (distinctRatio in collectDistinctRatios(boundedSizes)) {
                        if (AspectRatioUtil.hasMatchingAspectRatio(distinctRatio, ratioSize)) {
                            foundAspectRatio = distinctRatio
                            break
                        }
                    }
                    foundAspectRatio ?: Rational(ratioSize.width, ratioSize.height)
                } else {
                    null
                }
            }

            // Bound used for trimming: the target size if set, else the default resolution option.
            // When both are null, no trimming happens.
            val maxBoundSize = effectiveMinSize
                ?: resolutionConfig.retrieveOption(OutputConfig.OPTION_DEFAULT_RESOLUTION, null) as Size?

            val resultSorted = ArrayList<Size>()
            // Without a target ratio, the sizes keep their area order. With a bound they are
            // reordered so that the smallest sizes meeting the bound come first and the smaller
            // ones follow, largest first.
            if (targetAspectRatio == null) {
                resultSorted.addAll(boundedSizes)
                if (maxBoundSize != null) {
                    trimSizesBelow(resultSorted, maxBoundSize, true)
                    return resultSorted
                }
            } else {
                // Each group keeps the descending area order of boundedSizes. A size can sit in
                // more than one group when it matches several ratios, so the merge below skips
                // repeats.
                val groupedBySupportedRatio = groupSizesByRatio(boundedSizes)

                if (maxBoundSize != null) {
                    for (ratio in groupedBySupportedRatio.keys) {
                        trimSizesBelow(groupedBySupportedRatio[ratio] as MutableList<Size>, maxBoundSize, true)
                    }
                }

                val sortedSupportedRatios = ArrayList<Rational>(groupedBySupportedRatio.keys)
                // Ratios are ordered by how close they come to the target once both are mapped
                // onto the full field-of-view ratio. The closest group's sizes are emitted first.
                Collections.sort(sortedSupportedRatios, AspectRatioUtil.CompareAspectRatiosByMappingDistanceToTargetRatio(targetAspectRatio, resolutionSelector.fullFovRatio))
                for (ratio in sortedSupportedRatios) {
                    for (sortedSize in groupedBySupportedRatio[ratio] as List<Size>) {
                        if (!resultSorted.contains(sortedSize)) {
                            resultSorted.add(sortedSize)
                        }
                    }
                }
            }
            return resultSorted
        } else {
            val bounds = cfg.retrieveOption(OutputConfig.OPTION_MAX_RESOLUTION, null) as Size?
            cfg.getTargetRotation(0)
            if (!(config.retrieveOption(UseCaseSettings.OPTION_HIGH_RESOLUTION_DISABLED, false) as Boolean)) {
                config.getInputFormat()
            }
            CameraLog.debug("SupportedOutputSizesCollector", "useCaseConfig = $config, candidateSizes = $candidateSizes")

            val targetRatio = cfg.retrieveOption(OutputConfig.OPTION_RESOLUTION_SELECTOR) as ResolutionSelector
            val fullFovRatio = secondary as Rational?

            val groupedBySupportedRatio = groupSizesByRatio(candidateSizes)
            // A null full field-of-view ratio counts as landscape. Otherwise the sensor counts as
            // landscape when numerator >= denominator, so a square ratio does too.
            val isSensorLandscape = fullFovRatio == null || fullFovRatio.numerator >= fullFovRatio.denominator
            val potentialTargetRatio = aspectRatioFor(0, isSensorLandscape)
            val sortedRatios = ArrayList<Rational>(groupedBySupportedRatio.keys)
            Collections.sort(sortedRatios, AspectRatioUtil.CompareAspectRatiosByMappingDistanceToTargetRatio(potentialTargetRatio, fullFovRatio))

            // LinkedHashMap keeps the ratio order just computed; a HashMap would lose it. The
            // lists are the same objects as in groupedBySupportedRatio, so they are edited in
            // place.
            val sizesBinnedByRatio = LinkedHashMap<Rational, MutableList<Size>>()
            for (rational in sortedRatios) {
                sizesBinnedByRatio[rational] = groupedBySupportedRatio[rational] as MutableList<Size>
            }
            // Removes every size whose area is above the maximum resolution, one ratio group at a
            // time. Groups can end up empty.
            if (bounds != null) {
                val boundingSize = bounds.width * bounds.height
                for (ratio in sizesBinnedByRatio.keys) {
                    val sizesInRatio = sizesBinnedByRatio[ratio] as MutableList<Size>

                    val filteredSizesInRatio = ArrayList<Size>()

                    for (size in sizesInRatio) {
                        if (SizeUtil.getArea(size) <= boundingSize) {
                            filteredSizesInRatio.add(size)
                        }
                    }

                    sizesInRatio.clear()
                    sizesInRatio.addAll(filteredSizesInRatio)
                }
            }

            // Only a resolution strategy with a bound size reshapes the groups. HIGHEST_AVAILABLE
            // and empty groups are left in area order.
            val referenceSize = targetRatio.resolutionStrategy
            if (referenceSize != null) {
                for (ratio in sizesBinnedByRatio.keys) {
                    val sizesInRatio = sizesBinnedByRatio[ratio] as MutableList<Size>

                    if (sizesInRatio.isEmpty()) {
                        continue
                    }
                    val closestSizeDirection = referenceSize.fallbackRule
                    if (referenceSize == ResolutionStrategy.HIGHEST_AVAILABLE) {
                        continue
                    }
                    val closestSize = referenceSize.boundSize
                    // Fallback rule per group, with sizes arriving large to small. 0 keeps only an
                    // exact match of the bound, else empties the group. 1 puts sizes meeting the
                    // bound first, ascending, then the smaller ones. 2 is the same without the
                    // smaller ones. 3 puts sizes that fit inside the bound first, descending, then
                    // the oversized ones ascending. 4 is the same without the oversized ones.
                    when (closestSizeDirection) {
                        0 -> {
                            val containsReferenceSize = sizesInRatio.contains(closestSize)
                            sizesInRatio.clear()
                            if (containsReferenceSize) {
                                sizesInRatio.add(closestSize)
                            }
                        }

                        1 -> {
                            trimSizesBelow(sizesInRatio, closestSize, true)
                        }

                        2 -> {
                            trimSizesBelow(sizesInRatio, closestSize, false)
                        }

                        3 -> {
                            trimSizesAbove(sizesInRatio, closestSize, true)
                        }

                        4 -> {
                            trimSizesAbove(sizesInRatio, closestSize, false)
                        }
                    }
                }
            }

            // Concatenates the groups in ratio preference order, dropping a size already taken
            // from an earlier group.
            val result = ArrayList<Size>()
            for (sortedSizes in sizesBinnedByRatio.values) {
                for (size in sortedSizes) {
                    if (!result.contains(size)) {
                        result.add(size)
                    }
                }
            }
            return result
        }
    }

    /**
     * Returns the cached instance under key only if it is an instance of modelClass. Otherwise it
     * builds a new one and stores it, so a key reused with a different class replaces the old
     * entry.
     */
    fun getViewModel(key: String, modelClass: KClass<out q0_2>): q0_2 {
        val factory = secondary as r0_2
        val store = primary as s0_2
        val viewModels = store.a
        val existing = viewModels[key] as q0_2?
        if (modelClass.isInstance(existing)) {
            return existing as q0_2
        }
        // The creation extras copy the initial extras and add the key under VIEW_MODEL_KEY, so the
        // factory can see which key it is building for.
        val creationExtras = MutableExtras(tertiary as InitialExtras)
        (creationExtras.map as LinkedHashMap<Any?, Any?>)[ExtraKeys.VIEW_MODEL_KEY] = key
        // Calls factory.b with the class and the extras. An AbstractMethodError leads to one more
        // identical call, and a second AbstractMethodError falls back to factory.a with only the
        // class.
        val viewModel: q0_2 = try {
            factory.b(modelClass.java, creationExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.b(modelClass.java, creationExtras)
            } catch (secondError: AbstractMethodError) {
                factory.a(modelClass.java)
            }
        }

        // The instance displaced from the same key, if any, has a() invoked after the new one is
        // in the map.
        val previous = viewModels.put(key, viewModel) as q0_2?
        previous?.a()
        return viewModel
    }

    /**
     * Each call wraps the input in a fresh StreamInput stored in tertiary, so getCurrentPosition
     * follows the latest input. Once an extractor is held in secondary, later calls return right
     * after that wrap without sniffing or calling init again.
     */
    @Throws(UnrecognizedInputFormatException::class)
    fun probeAndOpenExtractor(
        input: DataReader,
        dataSpec: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        sampleStream: ExtractorOutputSink
    ) {
        val extractorInput = StreamInput(input, position, length)
        tertiary = extractorInput
        if (secondary as FormatExtractor? != null) return

        val extractors = (primary as ExtractorsFactory).createExtractors(dataSpec, responseHeaders)
        val extractorsBuilder = ImmutableList.builderWithExpectedSize<Any>(extractors.size)

        // A single candidate is taken without sniffing, so a wrong format only shows up when it
        // reads.
        if (extractors.size == 1) {
            secondary = extractors[0]
        } else {
            // Candidates are tried in factory order and the first whose sniff succeeds wins. Sniff
            // failure details are gathered only from extractors that returned false. An
            // EOFException counts as no match.
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(extractorInput)) {
                        secondary = extractor
                        break
                    }
                    extractorsBuilder.addAll(extractor.getSniffFailureDetails())
                } catch (e: EOFException) {
                } finally {
                    // Sniffing may only peek. Unless an extractor was just selected, the read
                    // position must still equal the start position. The peek is rewound before the
                    // next candidate.
                    StateChecks.checkState(secondary != null || extractorInput.position == position)
                    extractorInput.peekPosition = 0
                }
            }

            // The error names every candidate extractor, joined with ", ", and carries the failure
            // details gathered while sniffing.
            if (secondary == null) {
                val message = "None of the available extractors (" +
                    TextJoiner(", ", 6).join(Lists.transform(ImmutableList.copyOf(extractors), MappingFunction(17))) +
                    ") could read the stream."
                throw UnrecognizedInputFormatException(message, extractorsBuilder.build())
            }
        }

        (secondary as FormatExtractor).init(sampleStream)
    }

    /**
     * Tests for the 5-bit latch pattern 00100 at mark: bits mark, +1, +3 and +4 must be clear and
     * bit mark+2 set. Bits past the end are not checked, so a shortened pattern passes. Example:
     * size 10, mark 8 returns true when bits 8 and 9 are clear. At least one bit must remain.
     */
    fun canDecodeSegment(mark: Int): Boolean {
        val saved = primary as BitArray
        if (mark + 1 > saved.size) {
            return false
        }

        for (i in 0 until 5) {
            val peekPosition = i + mark
            if (peekPosition >= saved.size) {
                break
            }

            if (i == 2) {
                if (!saved.get(mark + 2)) {
                    return false
                }
            } else if (saved.get(peekPosition)) {
                return false
            }
        }

        return true
    }

    /**
     * The cache counts as completed as soon as the file name lacks the ".download" suffix;
     * completeFile makes that true by renaming the file.
     */
    @Synchronized
    fun isCacheCompleted(): Boolean {
        return (secondary as File).name.endsWith(".download").not()
    }

    /**
     * Types 0 and 2 use factory classes referenced directly. Type 1 is loaded by class name, so it
     * throws ClassNotFoundException when that module is absent. The new factory replaces any
     * cached entry for the type.
     */
    @Throws(ClassNotFoundException::class)
    fun createDownloaderForType(type: Int, downloaderConstructorHelper: CacheSourceFactory): SegmentDownloaderFactory {
        val dl = when (type) {
            0 -> createDownloader(
                DashDownloaderFactory::class.java.asSubclass(SegmentDownloaderFactory::class.java),
                downloaderConstructorHelper
            )

            // Loaded by name instead of referenced, so the class need not be present to build this
            // class.
            1 -> createDownloader(
                Class.forName("androidx.media3.exoplayer.smoothstreaming.offline.SsDownloader\$Factory")
                    .asSubclass(SegmentDownloaderFactory::class.java), downloaderConstructorHelper
            )

            2 -> createDownloader(
                HlsDownloaderFactory::class.java.asSubclass(SegmentDownloaderFactory::class.java),
                downloaderConstructorHelper
            )

            else -> throw IllegalArgumentException(Concat.prefixed(type, "Unsupported type: "))
        }

        (tertiary as SparseArray<SegmentDownloaderFactory>).put(type, dl)
        // Callers get the same instance that is now cached in tertiary.
        return dl
    }

    /**
     * Copies the widget's behaviors and dimensions into the WidgetMeasure reused from secondary,
     * lets the measurer fill in results, and writes size and baseline back to the widget. Returns
     * whether the measurer asked for a solver pass.
     */
    fun measureAndLayout(
        measureStrategy: Int,
        widthSpec: Widget,
        measurer: WidgetMeasurer
    ): Boolean {
        val measure = secondary as WidgetMeasure
        val origWidthSpec = widthSpec.dimensionBehaviors
        val origHeightSpec = widthSpec.matchConstraintDefaults

        measure.horizontalBehavior = origWidthSpec[0]
        measure.verticalBehavior = origWidthSpec[1]
        measure.horizontalDimension = widthSpec.getWidth()
        measure.verticalDimension = widthSpec.getHeight()
        measure.needsSolverPass = false
        measure.measureStrategy = measureStrategy

        // Behavior 3 together with a positive dimension ratio and a match-constraint default of 4
        // is sent to the measurer as behavior 1 instead. This applies to each axis separately.
        val isSpecifiedWidth = measure.horizontalBehavior == 3
        val isSpecifiedHeight = measure.verticalBehavior == 3

        val hasDimensions = isSpecifiedWidth && widthSpec.dimensionRatio > 0.0f
        val isHeightDeterminedByRatio = isSpecifiedHeight && widthSpec.dimensionRatio > 0.0f

        if (hasDimensions && origHeightSpec[0] == 4) {
            measure.horizontalBehavior = 1
        }

        if (isHeightDeterminedByRatio && origHeightSpec[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(
            widthSpec,
            measure
        )
        // Only the measure object changes until here; the widget is updated from the measured
        // values afterwards.
        widthSpec.setWidth(measure.measuredWidth)
        widthSpec.setHeight(measure.measuredHeight)
        widthSpec.hasBaseline = measure.measuredHasBaseline
        widthSpec.baselineDistance = measure.measuredBaseline
        // The final baseline flag is taken from baselineDistance > 0 and replaces the measurer's
        // own flag set on the line above.
        widthSpec.hasBaseline = widthSpec.baselineDistance > 0

        // The strategy is reset because the same WidgetMeasure object serves every call.
        measure.measureStrategy = 0
        return measure.needsSolverPass
    }

    /**
     * Each sample is also recorded in the matrix in secondary by set(), and the result comes from
     * the matrix in primary. BitMatrix takes the column first, hence (y2, x2).
     */
    fun sampleAt(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var x2 = row
        var y2 = column
        // 越界坐标按环绕规则折回到矩阵内
        if (x2 < 0) {
            x2 += numRows
            y2 += 4 - (numRows + 4 and 7)
        }

        if (y2 < 0) {
            y2 += numColumns
            x2 += 4 - (numColumns + 4 and 7)
        }

        // Rows only get one wrap back by numRows; columns past numColumns are not wrapped here.
        if (x2 >= numRows) {
            x2 -= numRows
        }

        (secondary as BitMatrix).set(y2, x2)
        return (primary as BitMatrix).get(y2, x2)
    }

    /**
     * Packs eight neighbor samples into an 8-bit code. The first sample (x-2, y-2) ends up as bit
     * 7 and (x, y) as bit 0. Example: only (x, y) set gives 1, and only (x-2, y-2) set gives 128.
     * Every sample also marks the secondary matrix through sampleAt.
     */
    fun computeNeighborhoodCode(x: Int, y: Int, modulesSize: Int, modulesHeight: Int): Int {
        var patternWidth = 0
        if (sampleAt(x - 2, y - 2, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x - 2, y - 1, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x - 1, y - 2, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x - 1, y - 1, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x - 1, y, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x, y - 2, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x, y - 1, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        patternWidth = patternWidth shl 1
        if (sampleAt(x, y, modulesSize, modulesHeight)) {
            patternWidth = patternWidth or 1
        }

        return patternWidth
    }

    /**
     * The controller is only touched for codecs that were in the tracked set; an untracked codec
     * leaves the controller alone.
     */
    fun removeCodec(codec: MediaCodec) {
        if ((primary as HashSet<MediaCodec>).remove(codec)) {
            val loudnessCodecController = tertiary as LoudnessCodecController?
            loudnessCodecController?.removeMediaCodec(codec)
        }
    }

    /**
     * Closes any existing controller, creates a new one for the session with this object as update
     * listener, and re-adds all tracked codecs. Codecs the new controller rejects are dropped from
     * the set.
     */
    fun recreateLoudnessController(sessionId: Int) {
        val loudnessCodecController = tertiary as LoudnessCodecController?

        if (loudnessCodecController != null) {
            loudnessCodecController.close()
            tertiary = null
        }

        val newLoudnessCodecController = LoudnessApi.createController(sessionId, CodecUpdateListener(this))
        tertiary = newLoudnessCodecController

        // Iterator.remove is used so codecs can be dropped while iterating without a
        // ConcurrentModificationException.
        val iterator = (primary as HashSet<MediaCodec>).iterator()
        while (iterator.hasNext()) {
            if (!newLoudnessCodecController.addMediaCodec(iterator.next())) {
                iterator.remove()
            }
        }
    }

    /**
     * Sets the container's width and height to v and v2 while its minimum sizes are zeroed, then
     * restores them with negative values clamped to 0. After that, pass l goes to the child
     * container in tertiary and its layout runs.
     */
    fun applyLayoutState(
        sb: WidgetContainer,
        l: Int,
        v: Int,
        v2: Int
    ) {
        val oldLeftMargin = sb.minWidth
        val oldRightMargin = sb.minHeight

        sb.minWidth = 0
        sb.minHeight = 0
        sb.setWidth(v)
        sb.setHeight(v2)
        sb.minWidth = if (oldLeftMargin < 0) 0 else oldLeftMargin
        sb.minHeight = if (oldRightMargin < 0) 0 else oldRightMargin
        val childSb = tertiary as WidgetContainer
        childSb.pass = l
        childSb.layout()
    }

    /**
     * Refills the list in primary with the direct children whose horizontal or vertical behavior
     * equals 3. It then flags the container's dependency graph for a rebuild.
     */
    fun collectLoudnessTracks(
        loudnessWidgets: WidgetContainer
    ) {
        val loudnessWidgetsAll = primary as ArrayList<Widget>
        loudnessWidgetsAll.clear()

        val count = loudnessWidgets.children.size
        for (i in 0 until count) {
            val child = loudnessWidgets.children[i] as Widget
            if (child.dimensionBehaviors[0] == 3 || child.dimensionBehaviors[1] == 3) {
                loudnessWidgetsAll.add(child)
            }
        }
        loudnessWidgets.dependencyGraph.needsRebuild = true
    }

    /**
     * primary must be a CameraDetailsImpl, because its camera id is read through that cast. The
     * check runs with fresh tables and session options and the current config from the
     * characteristics in tertiary. The Boolean is what z_2.v returns for a CheckBlock wrapping the
     * check result.
     */
    override fun isSupported(request: SurfaceConfig): Boolean {
        val builder = SupportTable()
        val cache = ResolutionTable()
        val httpDataSourceFactory = primary as CameraDescriptor
        val cameraIdHolder = TextJoiner((httpDataSourceFactory as CameraDetailsImpl).cameraId, 4)
        val characteristics = tertiary as CharacteristicsSource
        val sessionOptions = SessionOptions()
        val configWrapper = ConfigWrapper(characteristics.currentConfig())
        val upstreamFactory = SupportChecker(
            builder,
            cache,
            cameraIdHolder,
            characteristics,
            sessionOptions,
            configWrapper,
            httpDataSourceFactory,
            null,
            null
        )
        val emptyItems = emptyList<Any>()
        val cacheDataSourceFactory = upstreamFactory.check(0, request, true, null, null, emptyItems, emptyItems)
        val dataSourceFactory = CheckBlock(this, cacheDataSourceFactory, null, 5)
        return z_2.v(EmptyCoroutineContext, dataSourceFactory) as Boolean
    }

    /**
     * b, d, i and m are empty. c and l forward to the object in secondary. f, g, j and k first set
     * secondary as the event listener of primary.
     */
    override fun b(a: EventSource) {
    }

    override fun c(a: EventNode, b: EventNode) {
        (secondary as m_2).c(a, b)
    }

    override fun d(a: EventNode, b: Int, c: EventNode) {
    }

    /**
     * Marks a Poolable as released, then clears the object as a MutableList unless the resetter
     * kind is 25, and hands it to the synchronized pool. Any non-list object needs kind 25, or the
     * cast fails.
     */
    override fun release(l: Any?): Boolean {
        if (l is Poolable) {
            l.getVerifier().released = true
        }

        when ((secondary as ObjectResetter).kind) {
            25 -> {
            }

            else -> {
                (l as MutableList<*>).clear()
            }
        }

        // Returns the pool's own verdict on whether it kept the object.
        return (tertiary as Pools.SynchronizedPool<Any?>).release(l)
    }

    override fun f() {
        (primary as p_2).setEventListener((secondary as m_2))
        (secondary as m_2).f()
    }

    override fun g(a: Exception) {
        (primary as p_2).setEventListener((secondary as m_2))
        (secondary as m_2).g(a)
    }

    /**
     * A pooled object is reused first; only when the pool is empty does the factory in primary
     * create one. The Poolable flag is cleared on both paths, which pairs with release setting it.
     */
    override fun acquire(): Any? {
        var l: Any? = (tertiary as Pools.SynchronizedPool<Any?>).acquire()
        if (l == null) {
            l = (primary as FactoryPools.Factory<*>).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + l!!.javaClass.toString())
            }
        }
        if (l is Poolable) {
            l.getVerifier().released = false
        }
        return l
    }

    override fun i() {
    }

    /**
     * Sets secondary as the listener on primary, sets status 4 on primary and then calls f.h() on
     * the object in tertiary, in that order.
     */
    override fun j() {
        (primary as p_2).setEventListener((secondary as m_2))
        (primary as p_2).setStatus(4)
        (tertiary as org.eclipse.jetty.client.b_2).f.h()
    }

    override fun k(a: Throwable) {
        (primary as p_2).setEventListener((secondary as m_2))
        (secondary as m_2).k(a)
    }

    override fun l() {
        (secondary as m_2).l()
    }

    override fun m() {
    }

    /**
     * Appends the first `offset` bytes of b at the current end of the file, using length as the
     * write position. The completed-file CacheException passes through unchanged; only IOException
     * is wrapped.
     */
    @Synchronized
    @Throws(CacheException::class)
    fun appendBytes(offset: Int, b: ByteArray) {
        try {
            // Once the file is renamed by completeFile it is read-only, so appending is refused up
            // front.
            if (isCacheCompleted()) {
                throw CacheException(
                    "Error append cache: cache file $secondary is completed!"
                )
            }
            (tertiary as RandomAccessFile).seek(length)
            (tertiary as RandomAccessFile).write(b, 0, offset)
        } catch (e: IOException) {
            // The message names the RandomAccessFile in tertiary, not the File in secondary.
            throw CacheException(
                String.format(
                    "Error writing %d bytes to %s from buffer with size %d",
                    offset, tertiary, b.size
                ), e
            )
        }
    }

    /**
     * Reads the length of the open RandomAccessFile, so it fails once the file has been closed and
     * not reopened.
     */
    @get:Synchronized
    @get:Throws(CacheException::class)
    val length: Long
        get() {
            try {
                return (tertiary as RandomAccessFile).length()
            } catch (e: IOException) {
                throw CacheException(
                    "Error reading length of file " + secondary,
                    e
                )
            }
        }

    /**
     * After closing, a FileTouchTask for the file is submitted to the tracker's executor, which
     * must be an ExecutorService for the cast to succeed.
     */
    @Synchronized
    @Throws(CacheException::class)
    fun closeFile() {
        try {
            (tertiary as RandomAccessFile).close()
            val diskUsage = primary as DiskUsageTracker
            val file = secondary as File
            (diskUsage.executor as ExecutorService).submit(FileTouchTask(diskUsage, file))
        } catch (e: IOException) {
            throw CacheException(
                "Error closing file " + secondary,
                e
            )
        }
    }

    /**
     * Completing twice is a no-op. Otherwise the file is closed before the rename, renamed without
     * ".download" in the same directory, and reopened read-only. Example: "clip.mp4.download"
     * becomes "clip.mp4".
     */
    @Synchronized
    @Throws(CacheException::class)
    fun completeFile() {
        if (isCacheCompleted()) {
            return
        }
        closeFile()
        val name = (secondary as File).name.substring(
            0,
            (secondary as File).name.length - ".download".length
        )
        val newCacheFile = File((secondary as File).parentFile, name)
        // A failed rename throws, leaving secondary on the old name and the file closed.
        val success = (secondary as File).renameTo(newCacheFile)
        if (!success) {
            throw CacheException(
                "Error renaming file " + secondary + " to " + newCacheFile + " for completion!"
            )
        }
        // secondary is switched to the new file before reopening, so isCacheCompleted reports true
        // from here on.
        secondary = newCacheFile
        try {
            tertiary = RandomAccessFile(secondary as File, "r")
            val diskUsage = primary as DiskUsageTracker
            val file = secondary as File
            (diskUsage.executor as ExecutorService).submit(FileTouchTask(diskUsage, file))
        } catch (e: IOException) {
            throw CacheException(
                "Error opening " + secondary + " as disc cache",
                e
            )
        }
    }

    /**
     * Links one output edge of a processor node to its consumer on the main thread. It builds the
     * camera input info, turns the edge's surface future into a SurfaceOutput, and attaches
     * EdgeLinkCallback to the outcome.
     */
    fun linkOutputEdge(inputEdge: SurfaceEdge, pair: Map.Entry<*, *>) {
        val outputEdge = pair.value as SurfaceEdge
        CameraLog.debug("SurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val cameraInternal = inputEdge.streamSpec.resolution
        val outConfigId = (pair.key as SurfaceProcessorNode.OutConfig).cropRect
        // The camera handle in secondary is passed only when the input edge carries a camera
        // transform; otherwise null is passed.
        val effectId = if (inputEdge.hasCameraTransform) (secondary as CameraHandle) else null
        val addErrorListener = (pair.key as SurfaceProcessorNode.OutConfig).rotationDegrees
        val childEdgesToRestore = (pair.key as SurfaceProcessorNode.OutConfig).mirroring

        val sf = SurfaceOutput.CameraInputInfo(
            cameraInternal,
            outConfigId,
            effectId,
            addErrorListener,
            childEdgesToRestore
        )
        val failureType = (pair.key as SurfaceProcessorNode.OutConfig).format
        StateChecks.checkMainThread()
        outputEdge.checkNotClosed()
        // Each output edge accepts one consumer. The flag is set at once, before the async work,
        // so a second link attempt fails here.
        Conditions.checkState("Consumer can only be linked once.", !outputEdge.hasConsumer)
        outputEdge.hasConsumer = true
        val settableSurface = outputEdge.settableSurface
        // Both the transform and the callback run on the main-thread executor, matching the
        // main-thread check above.
        val surfaceOutputFuture = FutureUtil.transformAsync(
            settableSurface.getSurface(),
            SurfaceOutputFunction(outputEdge, settableSurface, failureType, sf, null),
            CameraLog.mainThreadExecutor()
        )
        val callback = EdgeLinkCallback(this, outputEdge, 4)
        val callbackExecutor = CameraLog.mainThreadExecutor()
        surfaceOutputFuture.addListener(CallbackRunnable(surfaceOutputFuture, callback, 0), callbackExecutor)
    }

    /**
     * Types 0, 1 and 2 go to a segment downloader factory and type 4 to a progressive downloader;
     * any other type throws. The entry has an empty id and default clipping, live and request
     * settings.
     */
    fun createMediaSource(mediaItem: DownloadSpec): Downloader {
        val dataSourceFactory = primary as CacheSourceFactory
        val uri = mediaItem.uri
        val type = MediaUtil.inferContentType(uri, mediaItem.mimeType)
        if (type != 0 && type != 1 && type != 2) {
            if (type != 4) {
                throw IllegalArgumentException(Concat.prefixed(type, "Unsupported type: "))
            }
            // For progressive downloads the byte range sets the start offset and length. Without
            // one, the offset is 0 and the length -1.
            val streamKey = mediaItem.byteRange
            val clipBuilder = ClipBuilder()
            val liveBuilder = LiveSettingsBuilder()
            val requestInfo = RequestInfo.a
            val customCacheKey = mediaItem.customCacheKey
            val localConfiguration = if (uri != null) {
                LocalSettings(uri, null, null, Collections.emptyList<Any>(), customCacheKey, ImmutableList.of<Any>(), -9223372036854775807L)
            } else {
                null
            }
            val entry = MediaEntry("", ClipSettings(clipBuilder), localConfiguration, LiveSettings(liveBuilder), EntryMetadata.B, requestInfo)
            val executor = secondary as Executor
            val position = if (streamKey != null) streamKey.offset else 0L
            val length = if (streamKey != null) streamKey.length else -1L
            return ProgressiveDownloader(entry, dataSourceFactory, executor, position, length)
        }

        // The cached factory is reused when present. A missing factory class turns into
        // IllegalStateException naming the content type.
        val factories = tertiary as SparseArray<SegmentDownloaderFactory>
        val factory = if (MediaUtil.contains(factories, type)) {
            factories.get(type)
        } else {
            try {
                createDownloaderForType(type, dataSourceFactory)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException(Concat.prefixed(type, "Module missing for content type "), e)
            }
        }

        val clipBuilder = ClipBuilder()
        val liveBuilder = LiveSettingsBuilder()
        val requestInfo = RequestInfo.a
        val drmConfig = mediaItem.timeRange
        val streamKeys = mediaItem.streamKeys
        // Stream keys are copied into an unmodifiable list so later changes to the spec's list do
        // not reach the entry. A null or empty list becomes the empty list.
        val keys = if (streamKeys != null && !streamKeys.isEmpty()) {
            Collections.unmodifiableList(ArrayList(streamKeys))
        } else {
            Collections.emptyList()
        }
        val customCacheKey = mediaItem.customCacheKey
        val localConfiguration = if (uri != null) {
            LocalSettings(uri, null, null, keys, customCacheKey, ImmutableList.of<Any>(), -9223372036854775807L)
        } else {
            null
        }
        val entry = MediaEntry("", ClipSettings(clipBuilder), localConfiguration, LiveSettings(liveBuilder), EntryMetadata.B, requestInfo)
        // The time range is set on the factory object itself, which is the instance cached per
        // type.
        if (drmConfig != null) {
            factory.setStartPosition(drmConfig.startPosition).setDuration(drmConfig.duration)
        }

        // Applies the executor from secondary to the factory before building the downloader.
        return factory.setExecutor(secondary as Executor).create(entry)
    }

    /**
     * Decodes segments one after another from position and appends each parsed text to bits. A
     * digit left over at the end of one segment is passed as the latched prefix of the next. Stops
     * and returns bits once a segment does not advance the position.
     */
    @Throws(FormatException::class, NotFoundException::class)
    fun decodeAlphanumeric(bits: StringBuilder, position: Int): String {
        var currentIndex = position
        var previousCode: String? = null
        while (true) {
            val result = decodeSegment(currentIndex, previousCode)

            // A segment whose text FieldParsing cannot turn into a code adds nothing, but decoding
            // still goes on.
            val code = FieldParsing.parseGeneralPurpose(result.text)
            if (code != null) {
                bits.append(code)
            }

            previousCode = if (result.remaining) result.remainingValue.toString() else null

            val dataToTransfer = result.newPosition
            if (currentIndex == dataToTransfer) {
                return bits.toString()
            }

            currentIndex = dataToTransfer
        }
    }

    // 按当前编码状态（1 数字、2 字母数字、3 ISO/IEC 646）逐块解码，直到位置不再前进或遇到结束块
    @Throws(FormatException::class)
    fun decodeSegment(mark: Int, latchedValue: String?): DecodedSegment {
        // The BitArray in primary, the ParsingState in secondary and the StringBuilder in tertiary
        // are shared across calls. The builder is cleared first, but the encoding state is not
        // reset, so each call resumes in the encoding the previous one ended in.
        val drawable = primary as BitArray
        val bodyPixels = secondary as ParsingState

        val sb = tertiary as StringBuilder
        sb.setLength(0)
        if (latchedValue != null) {
            sb.append(latchedValue)
        }
        bodyPixels.position = mark

        lateinit var blockResult: ParseResult
        var endPosition = mark
        // Each pass decodes one block in the current encoding. The loop ends when a block reports
        // it is finished or when a pass leaves the position unchanged, which happens when no latch
        // matched.
        do {
            val oldPosition = bodyPixels.position
            val currentRegionType = bodyPixels.encoding

            if (currentRegionType == 2) {
                while (true) {
                    val start = bodyPixels.position
                    val size = drawable.size
                    var stillAlpha = false
                    // Lookahead for another alphanumeric symbol: a 5-bit value 5..15, or, with six
                    // bits left, a 6-bit value 16..62.
                    if (start + 5 <= size) {
                        val fiveBits = readBits(start, 5, drawable)
                        if (fiveBits in 5 until 16) {
                            stillAlpha = true
                        } else if (start + 6 <= size) {
                            val sixBits = readBits(start, 6, drawable)
                            stillAlpha = sixBits in 16 until 63
                        }
                    }
                    if (stillAlpha) {
                        val symbolStart = bodyPixels.position
                        val code = readBits(symbolStart, 5, drawable)
                        // Code 15 is the block terminator and ends the block as finished.
                        val symbol = if (code == 15) {
                            DecodedSymbol('$', symbolStart + 5)
                        } else if (code in 5 until 15) {
                            // Codes 5..14 map by arithmetic to character codes 48..57, and the
                            // symbol takes 5 bits.
                            DecodedSymbol(Char(code + 43), symbolStart + 5)
                        } else {
                            val sixBitCode = readBits(symbolStart, 6, drawable)
                            // 6-bit codes 32..57 map to character codes 65..90 by adding 33.
                            // Values 58..62 use the table below, and anything else throws
                            // IllegalStateException.
                            if (sixBitCode in 32 until 58) {
                                DecodedSymbol(Char(sixBitCode + 33), symbolStart + 6)
                            } else {
                                val charCode = when (sixBitCode) {
                                    58 -> 42
                                    59 -> 44
                                    60 -> 45
                                    61 -> 46
                                    62 -> 47
                                    else -> throw IllegalStateException(
                                        Concat.prefixed(sixBitCode, "Decoding invalid alphanumeric value: ")
                                    )
                                }
                                DecodedSymbol(Char(charCode), symbolStart + 6)
                            }
                        }
                        val newPosition = symbol.newPosition
                        bodyPixels.position = newPosition
                        if (symbol.value == '$') {
                            blockResult = ParseResult(DecodedSegment(newPosition, sb.toString()), true)
                            break
                        }
                        sb.append(symbol.value)
                        continue
                    }
                    // With no symbol ahead, three clear bits switch to numeric and skip 3 bits.
                    // Otherwise the 00100 pattern switches to the ISO/IEC 646 encoding (3) and
                    // skips 5 bits, clamped to the array size.
                    val latchStart = bodyPixels.position
                    val latchEnd = latchStart + 3
                    var toNumeric = false
                    if (latchEnd <= drawable.size) {
                        toNumeric = true
                        for (i in latchStart until latchEnd) {
                            if (drawable.get(i)) {
                                toNumeric = false
                                break
                            }
                        }
                    }
                    if (toNumeric) {
                        bodyPixels.position += 3
                        bodyPixels.encoding = 1
                    } else if (canDecodeSegment(bodyPixels.position)) {
                        val latchPosition = bodyPixels.position
                        bodyPixels.position = if (latchPosition + 5 < size) latchPosition + 5 else size
                        bodyPixels.encoding = 3
                    }
                    // A latch, or no change at all, yields an unfinished ParseResult. The outer
                    // loop runs again only if the position moved.
                    blockResult = ParseResult(3)
                    break
                }
            } else if (currentRegionType == 3) {
                while (true) {
                    val start = bodyPixels.position
                    val size = drawable.size
                    var stillIso = false
                    // ISO/IEC 646 lookahead tries three widths in turn: 5-bit 5..15, then 7-bit
                    // 64..115, then 8-bit 232..252, each only while enough bits remain.
                    if (start + 5 <= size) {
                        val fiveBits = readBits(start, 5, drawable)
                        if (fiveBits in 5 until 16) {
                            stillIso = true
                        } else if (start + 7 <= size) {
                            val sevenBits = readBits(start, 7, drawable)
                            if (sevenBits in 64 until 116) {
                                stillIso = true
                            } else if (start + 8 <= size) {
                                val eightBits = readBits(start, 8, drawable)
                                stillIso = eightBits in 232 until 253
                            }
                        }
                    }
                    if (stillIso) {
                        val symbolStart = bodyPixels.position
                        val code = readBits(symbolStart, 5, drawable)
                        val symbol = if (code == 15) {
                            DecodedSymbol('$', symbolStart + 5)
                        } else if (code in 5 until 15) {
                            DecodedSymbol(Char(code + 43), symbolStart + 5)
                        } else {
                            // 7-bit codes 64..89 add 1, giving character codes 65..90, and codes
                            // 90..115 add 7, giving 97..122.
                            val sevenBitCode = readBits(symbolStart, 7, drawable)
                            if (sevenBitCode in 64 until 90) {
                                DecodedSymbol(Char(sevenBitCode + 1), symbolStart + 7)
                            } else if (sevenBitCode in 90 until 116) {
                                DecodedSymbol(Char(sevenBitCode + 7), symbolStart + 7)
                            } else {
                                // Only 8-bit values 232..252 are mapped. Anything else throws
                                // FormatException, whereas the alphanumeric branch throws
                                // IllegalStateException for its invalid codes.
                                val charCode = when (readBits(symbolStart, 8, drawable)) {
                                    232 -> 33
                                    233 -> 34
                                    234 -> 37
                                    235 -> 38
                                    236 -> 39
                                    237 -> 40
                                    238 -> 41
                                    239 -> 42
                                    240 -> 43
                                    241 -> 44
                                    242 -> 45
                                    243 -> 46
                                    244 -> 47
                                    245 -> 58
                                    246 -> 59
                                    247 -> 60
                                    248 -> 61
                                    249 -> 62
                                    250 -> 63
                                    251 -> 95
                                    252 -> 32
                                    else -> throw FormatException.getFormatInstance()
                                }
                                DecodedSymbol(Char(charCode), symbolStart + 8)
                            }
                        }
                        val newPosition = symbol.newPosition
                        bodyPixels.position = newPosition
                        if (symbol.value == '$') {
                            blockResult = ParseResult(DecodedSegment(newPosition, sb.toString()), true)
                            break
                        }
                        sb.append(symbol.value)
                        continue
                    }
                    val latchStart = bodyPixels.position
                    val latchEnd = latchStart + 3
                    var toNumeric = false
                    if (latchEnd <= drawable.size) {
                        toNumeric = true
                        for (i in latchStart until latchEnd) {
                            if (drawable.get(i)) {
                                toNumeric = false
                                break
                            }
                        }
                    }
                    // Same latches as the alphanumeric branch, except that the 00100 pattern
                    // switches to alphanumeric (2).
                    if (toNumeric) {
                        bodyPixels.position += 3
                        bodyPixels.encoding = 1
                    } else if (canDecodeSegment(bodyPixels.position)) {
                        val latchPosition = bodyPixels.position
                        val bitCount = drawable.size
                        bodyPixels.position = if (latchPosition + 5 < bitCount) latchPosition + 5 else bitCount
                        bodyPixels.encoding = 2
                    }
                    blockResult = ParseResult(3)
                    break
                }
            } else {
                while (true) {
                    val start = bodyPixels.position
                    val size = drawable.size
                    val stillNumeric: Boolean
                    // With seven bits left, the stream stays numeric unless the first four bits
                    // are all clear. With fewer left, it stays numeric only if at least four
                    // remain.
                    if (start + 7 <= size) {
                        var anySet = false
                        for (i in start until start + 3) {
                            if (drawable.get(i)) {
                                anySet = true
                                break
                            }
                        }
                        stillNumeric = if (anySet) true else drawable.get(start + 3)
                    } else {
                        stillNumeric = start + 4 <= size
                    }
                    if (stillNumeric) {
                        val digitsStart = bodyPixels.position
                        val digitsEnd = digitsStart + 7
                        // A short tail reads 4 bits and moves the position to the end. The value 0
                        // gives the digit pair (10, 10); any other value v gives (v - 1, 10).
                        val digits = if (digitsEnd > size) {
                            val fourBits = readBits(digitsStart, 4, drawable)
                            if (fourBits == 0) {
                                DecodedDigits(size, 10, 10)
                            } else {
                                DecodedDigits(size, fourBits - 1, 10)
                            }
                        } else {
                            // A full 7-bit value minus 8 encodes two base-11 digits. Example:
                            // 1011000 is 88, minus 8 gives 80, which is 7 and 3, appending "73". A
                            // digit value of 10 is the marker handled below.
                            val value = readBits(digitsStart, 7, drawable) - 8
                            DecodedDigits(digitsEnd, value / 11, value % 11)
                        }
                        val digitsPosition = digits.newPosition
                        bodyPixels.position = digitsPosition
                        val firstDigit = digits.firstDigit
                        val secondDigit = digits.secondDigit
                        // A first digit of 10 ends the block. If the second digit is also 10 the
                        // segment has no remainder; otherwise that second digit is carried as the
                        // remaining value.
                        if (firstDigit == 10) {
                            val segment = if (secondDigit == 10) {
                                DecodedSegment(digitsPosition, sb.toString())
                            } else {
                                DecodedSegment(sb.toString(), digitsPosition, secondDigit)
                            }
                            blockResult = ParseResult(segment, true)
                        } else {
                            // A real first digit is appended. If the second is the marker 10, the
                            // block ends after this one digit; otherwise both are appended and
                            // decoding continues in the numeric encoding.
                            sb.append(firstDigit)
                            if (secondDigit != 10) {
                                sb.append(secondDigit)
                                continue
                            }
                            blockResult = ParseResult(DecodedSegment(bodyPixels.position, sb.toString()), true)
                        }
                    } else {
                        // Switches to alphanumeric and skips 4 bits when the next four bits are
                        // clear, or as many of them as remain (at least one).
                        val latchStart = bodyPixels.position
                        var toAlpha = false
                        if (latchStart + 1 <= size) {
                            toAlpha = true
                            var i = 0
                            while (i < 4 && i + latchStart < size) {
                                if (drawable.get(i + latchStart)) {
                                    toAlpha = false
                                    break
                                }
                                i++
                            }
                        }
                        if (toAlpha) {
                            bodyPixels.encoding = 2
                            bodyPixels.position += 4
                        }
                        blockResult = ParseResult(3)
                    }
                    break
                }
            }
            val finished = blockResult.finished
            endPosition = bodyPixels.position
        } while (oldPosition != endPosition && !finished)

        // Only the last block decides about a remainder. An unfinished latch block has no result,
        // so the segment then carries none.
        val lastSegment = blockResult.result as DecodedSegment?
        if (lastSegment != null && lastSegment.remaining) {
            return DecodedSegment(sb.toString(), endPosition, lastSegment.remainingValue)
        }
        return DecodedSegment(endPosition, sb.toString())
    }

    /**
     * Registers a cancel runnable on the completer's cancellation future, if there is one, using a
     * direct executor. It then stores the completer in the ScheduledTask in tertiary and returns a
     * label built from the Callable in secondary.
     */
    override fun attachCompleter(completer: CompletionHandle): Any {
        val cancelRunnable = CancelRunnable(16, this)
        val executor = CameraLog.directExecutor()
        val cancellationFuture = completer.cancellationFuture
        if (cancellationFuture != null) {
            cancellationFuture.addListener(cancelRunnable, executor)
        }
        (tertiary as ScheduledTask).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    fun takeLast(): Any? {
        // Locks on the object in secondary, so every access to the deque must use that same lock.
        // removeLast throws NoSuchElementException when the deque is empty.
        synchronized(secondary!!) {
            return (primary as ArrayDeque<*>).removeLast()
        }
    }

    fun getCurrentPosition(): Long {
        // Returns -1 until probeAndOpenExtractor has stored a StreamInput.
        return (tertiary as StreamInput?)?.position ?: -1L
    }

    companion object {
        @JvmStatic
        fun collectDistinctRatios(targetResolutions: ArrayList<Size>): ArrayList<Rational> {
            // Starts with 4:3 and 16:9 so those two groups always exist, even empty. Each size
            // adds its own exact ratio only if no listed ratio already matches it. Example:
            // 1920x1080 matches 16:9 and adds nothing, while 1000x1000 adds Rational(1000, 1000).
            val distinctRatios = ArrayList<Rational>()
            distinctRatios.add(AspectRatioUtil.RATIO_4_3)
            distinctRatios.add(AspectRatioUtil.RATIO_16_9)
            for (aSize in targetResolutions) {
                val aspectRatio = Rational(aSize.width, aSize.height)
                if (distinctRatios.contains(aspectRatio).not()) {
                    var flag = false
                    for (distinctRatio in distinctRatios) {
                        if (AspectRatioUtil.hasMatchingAspectRatio(distinctRatio, aSize)) {
                            flag = true
                            break
                        }
                    }
                    if (flag.not()) {
                        distinctRatios.add(aspectRatio)
                    }
                }
            }
            return distinctRatios
        }

        @JvmStatic
        fun aspectRatioFor(targetAspectRatio: Int, expectRotation: Boolean): Rational? {
            // -1 and 0 give 4:3, or 3:4 when not landscape. 1 gives 16:9, or 9:16. Any other value
            // is logged and yields null, which callers treat as no target ratio.
            return when (targetAspectRatio) {
                -1, 0 -> if (expectRotation) {
                    AspectRatioUtil.RATIO_4_3
                } else {
                    AspectRatioUtil.RATIO_3_4
                }

                1 -> if (expectRotation) {
                    AspectRatioUtil.RATIO_16_9
                } else {
                    AspectRatioUtil.RATIO_9_16
                }

                else -> {
                    CameraLog.error("SupportedOutputSizesCollector", "Undefined target aspect ratio: $targetAspectRatio")
                    null
                }
            }
        }

        @JvmStatic
        fun groupSizesByRatio(targetResolutions: ArrayList<Size>): HashMap<Rational, MutableList<Size>> {
            // Every distinct ratio gets a list even if no size ends up in it. Sizes keep their
            // input order inside each list. HashMap key order is unspecified, so callers sort the
            // keys themselves.
            val sizesBinnedByRatio = HashMap<Rational, MutableList<Size>>()
            val supportedRatios = collectDistinctRatios(targetResolutions)
            for (ratio in supportedRatios) {
                sizesBinnedByRatio[ratio] = ArrayList()
            }
            // A size is added to every ratio it matches, so it may appear in several lists.
            for (size in targetResolutions) {
                for (ratio in sizesBinnedByRatio.keys) {
                    if (AspectRatioUtil.hasMatchingAspectRatio(ratio, size)) {
                        (sizesBinnedByRatio[ratio] as MutableList<Size>).add(size)
                    }
                }
            }
            return sizesBinnedByRatio
        }

        /**
         * Expects sizes large to small. From the end, sizes not reaching the bound in both width
         * and height are cut off until the first one that does. What remains is reversed to
         * ascending and the cut sizes are appended largest first if kept. Example: [4000x3000,
         * 1920x1080, 1280x720, 640x480] with bound 1280x720 gives [1280x720, 1920x1080, 4000x3000,
         * 640x480].
         */
        @JvmStatic
        fun trimSizesBelow(sizes: MutableList<Size>, boundSize: Size, keepTrimmed: Boolean) {
            val trimmed = ArrayList<Size>()
            for (i in sizes.size - 1 downTo 0) {
                val size = sizes[i]
                if (size.width >= boundSize.width && size.height >= boundSize.height) {
                    break
                }
                trimmed.add(0, size)
            }
            // removeAll drops every element equal to a trimmed size, including duplicates that sit
            // above the cut.
            sizes.removeAll(trimmed)
            Collections.reverse(sizes)
            if (keepTrimmed) {
                sizes.addAll(trimmed)
            }
        }

        /**
         * Expects sizes large to small. From the front, sizes exceeding the bound in width or
         * height are cut off until the first one that fits. The cut sizes are appended smallest
         * first if kept. Example: [4000x3000, 1920x1080, 1280x720] with bound 1920x1080 gives
         * [1920x1080, 1280x720, 4000x3000].
         */
        @JvmStatic
        fun trimSizesAbove(sizes: MutableList<Size>, boundSize: Size, keepTrimmed: Boolean) {
            val trimmed = ArrayList<Size>()
            for (i in 0 until sizes.size) {
                val size = sizes[i]
                if (size.width <= boundSize.width && size.height <= boundSize.height) {
                    break
                }
                trimmed.add(0, size)
            }
            sizes.removeAll(trimmed)
            if (keepTrimmed) {
                sizes.addAll(trimmed)
            }
        }

        /**
         * Builds the factory through its public constructor taking a CacheSourceFactory. Any
         * reflective failure, including a missing constructor, becomes IllegalStateException.
         */
        @JvmStatic
        fun createDownloader(
            factoryClass: Class<out SegmentDownloaderFactory>,
            cacheSourceFactory: CacheSourceFactory
        ): SegmentDownloaderFactory {
            try {
                return factoryClass.getConstructor(CacheSourceFactory::class.java).newInstance(cacheSourceFactory)
            } catch (e: Exception) {
                throw IllegalStateException("Downloader factory missing", e)
            }
        }

        /**
         * Reads length bits starting at start as an unsigned integer, most significant bit first.
         * Example: bits 1, 0, 1 give 5. Callers check that enough bits remain before reading.
         */
        @JvmStatic
        fun readBits(start: Int, length: Int, bits: BitArray): Int {
            var value = 0
            for (i in 0 until length) {
                if (bits.get(start + i)) {
                    value = value or (1 shl (length - i - 1))
                }
            }
            return value
        }
    }
}
