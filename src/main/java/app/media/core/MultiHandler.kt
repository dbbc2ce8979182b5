/*
 * Gathers many unrelated callbacks and helpers into one class that keeps a kind code and two
 * untyped slots, primary and secondary, filled by whichever constructor built the instance. Each
 * method casts those slots to the types it needs, so an instance only works for the methods that
 * match its constructor; any other call fails on the cast. Its roles include lazy
 * extension-extractor loading, forwarding to a video player or controller, action-mode and font
 * callbacks, surface and bitmap handling, an MPEG program-stream seek search, a WebVTT parser,
 * flow operators, renderer assembly and audio offload checks. Only collect, toString and the two
 * constructors taking a Context or a bare Int branch on kind. The slots are mutable:
 * getOffloadSupport caches into secondary, updateState replaces it, and clear() nulls both.
 */
package app.media.core

import actionmode.ActionModeCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import androidx.cardview.widget.CardView
import androidx.collection.SimpleArrayMap
import appdelegate.ActivityDelegate
import appdelegate.FadeListener
import assertions.Checks
import audio.AudioBuilder
import androidx.media3.exoplayer.audio.AudioRendererEventListener as AudioEventListener
import audio.AudioFactory
import audio.AudioProcessorChain
import audio.AudioProvider
import audio.AudioRendererImpl
import audio.EventTask
import androidx.media3.exoplayer.audio.AudioOffloadSupport
import audio.OffloadSupportBuilder
import audio.PlayerBuilder
import androidx.media3.exoplayer.DecoderCounters as DecoderStats
import base.KeyedValues
import androidx.media3.exoplayer.Renderer
import bitmap.DomainObserver
import bitmap.DrawableHolder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import bitmap.RecyclableStream
import callbacks.FontCallback
import callbacks.FontRetrievedTask
import callbacks.ResultCallback
import camera.SurfaceResult
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer
import checks.StateChecks
import cues.CueEmitter
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import extractor.ConstructorSupplier
import extractor.Extractor
import extractor.ExtractorConfig
import extractor.ExtractorInput as ExtractorInput2
import extractor.SeekPoint
import extractor.TimestampSearcher
import fonts.CallbackExecutor
import fonts.FontFailedTask
import fonts.TypefaceResult
import androidx.media3.common.ParserException
import androidx.media3.common.MimeTypes
import androidx.media3.common.AudioAttributes as PlaybackAttributes
import format.TrackFormat
import holders.ContextHolder
import hooks.Hook
import androidx.media3.exoplayer.image.ImageRenderer
import com.bumptech.glide.load.Options
import load.ResourceWriter
import logging.CameraLog
import menu.MenuImpl
import menu.MenuWrapper
import androidx.media3.exoplayer.metadata.MetadataRenderer
import androidx.media3.exoplayer.metadata.MetadataOutput
import modes.ActionModeCallbackWrapper
import org.json.JSONObject
import androidx.media3.common.audio.AudioProcessor as AudioStage
import platform.ServiceHelper
import player.VideoController
import player.VideoPlayer
import preview.SurfaceTextureCallback
import androidx.media3.extractor.ts.PsDurationReader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.jvm.internal.Ref
import com.bumptech.glide.load.resource.bytes.BytesResource
import setup.SetupConfig
import setup.SetupListener
import startcode.PesStartCode
import state.ControllerState
import state.DefaultState
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import streams.DedupCollector
import streams.MappingCollector
import streams.StreamOps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import x4.l_2 as CueOutputOptions
import subtitle.CueParser
import com.google.common.base.Ascii
import com.google.common.collect.ImmutableList
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import tracking.TrackedEvent
import transforms.ValueTransform
import util.CssColors
import mediacommon.MediaLog
import util.MediaUtil
import util.ParsableBytes
import androidx.media3.common.util.Consumer as ResultConsumer
import androidx.media3.common.util.TimestampAdjuster
import video.RendererBuilder
import androidx.media3.exoplayer.video.VideoRendererEventListener as VideoEventListener
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.core.view.ViewCompat
import app.bridge2.WebViewBridge
import androidx.media3.extractor.text.webvtt.WebvttCssParser
import androidx.media3.extractor.text.webvtt.WebvttCssStyle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds two values and implements several unrelated callbacks; [kind] selects which behaviour applies.
 */
@Suppress("UNCHECKED_CAST")
class MultiHandler :
    VideoPlayer,
    ResultCallback,
    ResourceWriter,
    DomainObserver,
    CueParser,
    Hook,
    Flow<Any?>,
    TimestampSearcher,
    player.MoreViewCallback {

    /**
     * Set by each constructor; read by collect (23, 24, else) and toString (18). Fixed
     * constructors use 0 for ExtractorConfig, 1 for SetupConfig, 3 for ConstructorSupplier, 5 for
     * CryptoInfo, 28 for CardView and 29 for TimestampAdjuster.
     */
    @JvmField val kind: Int
    /**
     * Untyped on purpose: every method casts this slot and the next one to the type it expects, so
     * their contents decide which methods can be called without a cast failure.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * The Boolean only tells this overload apart from the others; both slots stay null.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Stores first into primary and second into secondary.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Same result as the three-argument constructor but with the parameters in reverse order; the
     * swapped flag only tells the signatures apart.
     */
    constructor(second: Any?, first: Any?, kind: Int, swapped: Boolean) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * The config argument is not read; each instance gets its own fresh DefaultState and
     * ControllerState.
     */
    constructor(config: ExtractorConfig) {
        kind = 0
        primary = DefaultState()
        secondary = ControllerState()
    }

    /**
     * The ParsableBytes becomes the scratch buffer that findSyncPosition refills and clearBuffer
     * empties, and the adjuster maps the clock values read from each pack.
     */
    constructor(adjuster: TimestampAdjuster) {
        kind = 29
        primary = adjuster
        secondary = ParsableBytes()
    }

    /**
     * Keeps the config and listener as given, with kind 1.
     */
    constructor(config: SetupConfig, listener: SetupListener) {
        kind = 1
        primary = config
        secondary = listener
    }

    /**
     * Kind 16 keeps only the application context, which is null when context is null, and leaves
     * secondary null; buildRenderers uses such instances as the audio pool. Any other kind keeps
     * the context itself plus a ContextHolder, which buildRenderers needs in secondary as its
     * codec selector.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> primary = context?.applicationContext
            else -> {
                primary = context
                secondary = ContextHolder(context, 5, false)
            }
        }
    }

    /**
     * The CryptoInfo is kept with a separate Pattern created with both values 0.
     */
    constructor(info: MediaCodec.CryptoInfo) {
        kind = 5
        primary = info
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Only secondary is set, so only setShadowPadding works on this instance; primary stays null.
     */
    constructor(view: CardView) {
        kind = 28
        secondary = view
    }

    /**
     * The AtomicBoolean serves both as the lock for createExtractor and as the flag that says the
     * constructor could not be found.
     */
    constructor(producer: ConstructorSupplier) {
        kind = 3
        primary = producer
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 19 sets up WebVTT state: a byte buffer for the whole input and a CSS parser for style
     * blocks. Every other kind starts with an empty map of key lists and KeyedValues.EMPTY, the
     * state that updateState checks and replaces.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                primary = ParsableBytes()
                secondary = WebvttCssParser()
            }
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = KeyedValues.EMPTY
            }
        }
    }

    /**
     * Looks up the extension's constructor under the lock on each call until a lookup fails with
     * ClassNotFoundException; after that every call returns null at once without retrying. Any
     * other lookup failure is rethrown as a RuntimeException and leaves the flag unset, so the
     * next call tries again. The constructor is not cached; when found, it is invoked with args,
     * and any instantiation failure becomes an IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        // Locking on the flag object makes the check, the lookup and the flag update one step, so
        // two threads cannot both record a failure or race on the lookup.
        val lock = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(lock) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // The extension is not available; remember that and stop trying.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        // Null here means either the earlier recorded failure or a failure just now, and both give
        // the caller null instead of an extractor.
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * This method and the three fade and show methods below only forward to the VideoController in
     * secondary.
     */
    fun hideControls() {
        (secondary as VideoController).hide()
    }

    /**
     * Tells the wrapped framework callback first, passing the wrapper that matches mode, then
     * tears down the delegate's action-mode UI, clears its actionMode and asks for insets again
     * before notifying that the mode changed.
     */
    fun onDestroyActionMode(mode: ActionModeCompat) {
        val wrapper = primary as ActionModeCallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.getActionModeWrapper(mode))
        val delegate = secondary as ActivityDelegate
        // A pending show of the popup is removed, so the popup does not appear after the mode has
        // ended.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before the fade to alpha 0 starts, so two animations
            // never drive the same view; the new one is stored so a later call can cancel it too.
            val running = delegate.fadeAnim
            running?.cancel()
            val animator = ViewCompat.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnim = animator
            // The listener is created with this handler, so the end of the fade comes back to this
            // code.
            animator.setListener(FadeListener(2, this))
        }
        delegate.actionMode = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
        delegate.onActionModeChanged()
    }

    /**
     * Requests insets before forwarding. Menu wrappers are cached in the wrapper's map keyed by
     * the raw menu, so repeated prepares for the same menu pass the same MenuWrapper to the
     * callback. The first time, the menu must be a MenuImpl or the cast fails.
     */
    fun onPrepareActionMode(mode: ActionModeCompat, menu: Menu): Boolean {
        ViewCompat.requestApplyInsets((secondary as ActivityDelegate).subDecor)
        val wrapper = primary as ActionModeCallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val modeWrapper = wrapper.getActionModeWrapper(mode)
        val menus = wrapper.menus as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(wrapper.context as Context, menu as MenuImpl)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(modeWrapper, wrappedMenu)
    }

    /**
     * A result code of 0 posts a retrieved task carrying the typeface; any other code posts a
     * failed task carrying that code. Both go through the executor in secondary, which chooses the
     * thread the font callback runs on.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = secondary as CallbackExecutor
        val callback = primary as FontCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            executor.execute(FontRetrievedTask(callback, result.typeface, 1))
            return
        }
        executor.execute(FontFailedTask(callback, resultCode))
    }

    /**
     * Saves the four values in the view's b0 and then calls CardView.a with each value added to
     * the matching side of the view's a0. For example, a left of 4 with a0.left of 8 passes 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = secondary as CardView
        view.b0.set(left, top, right, bottom)
        val contentPadding = view.a0
        CardView.a(
            view,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom,
        )
    }

    /**
     * Like the other controller methods, this needs a VideoController in secondary.
     */
    fun showControls() {
        (secondary as VideoController).show()
    }

    fun startControlsFadeOut() {
        (secondary as VideoController).startFadeOut()
    }

    fun stopControlsFadeOut() {
        (secondary as VideoController).stopFadeOut()
    }

    /**
     * Each override that uses primary forwards unchanged to the VideoPlayer stored there, so this
     * handler behaves as that player.
     */
    override fun startFullScreen() {
        (primary as VideoPlayer).startFullScreen()
    }

    /** Called right after the activity is set back to portrait: the player leaves full screen. */
    fun play() {
        (primary as VideoPlayer).stopFullScreen()
    }

    /**
     * Unlike the other controller methods, startProgress and stopProgress cast secondary to
     * ControllerView instead of VideoController.
     */
    fun startProgress() {
        (secondary as controller.ControllerView).startProgress()
    }

    fun stopProgress() {
        (secondary as controller.ControllerView).stopProgress()
    }

    override fun stopFullScreen() {
        (primary as VideoPlayer).stopFullScreen()
    }

    /**
     * Fails the state check when the result code is 3, the case its message calls a second
     * surface, and does so before anything is released. Otherwise it releases the SurfaceTexture
     * in primary and clears the owner's detached texture so no stale reference is kept.
     */
    override fun onSuccess(value: Any?) {
        StateChecks.check(
            "Unexpected result from SurfaceRequest. Surface was provided twice.",
            (value as SurfaceResult).resultCode != 3,
        )
        CameraLog.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (primary as SurfaceTexture).release()
        val owner = (secondary as SurfaceTextureCallback).owner
        if (owner.detachedTexture != null) {
            owner.detachedTexture = null
        }
    }

    /**
     * Returns 2 whatever the options hold.
     */
    override fun getPreferredFormat(options: Options): Int = 2

    override fun seekTo(timeMs: Long) {
        (primary as VideoPlayer).seekTo(timeMs)
    }

    /**
     * Takes the BitmapDrawable from the bytes resource, wraps its bitmap together with the pool in
     * primary as a BitmapResource, and returns what the BitmapEncoder in secondary reports after
     * writing it to the file.
     */
    override fun saveBitmap(value: Any, default: File, image: Options): Boolean {
        val resource = value as BytesResource
        val outerFormat = secondary as BitmapEncoder
        return outerFormat.encode(
            BitmapResource(
                (resource.get() as BitmapDrawable).bitmap,
                primary as BitmapPool,
            ),
            default,
            image,
        )
    }

    /**
     * These getters return the player's values as they are, with no caching.
     */
    override fun getBufferedPercentage(): Int =
        (primary as VideoPlayer).getBufferedPercentage()

    override fun getCurrentPosition(): Long =
        (primary as VideoPlayer).getCurrentPosition()

    override fun getDuration(): Long =
        (primary as VideoPlayer).getDuration()

    override fun getSpeed(): Float =
        (primary as VideoPlayer).getSpeed()

    override fun getVideoSize(): IntArray =
        (primary as VideoPlayer).getVideoSize()

    override fun isFullScreen(): Boolean =
        (primary as VideoPlayer).isFullScreen()

    override fun isPlaying(): Boolean =
        (primary as VideoPlayer).isPlaying()

    override fun togglePlay() {
        (primary as VideoPlayer).togglePlay()
    }

    /**
     * Reads up to 20000 bytes from the input's current position, fewer near the end, and walks the
     * pack headers in that window. Each pack's clock value is mapped through the adjuster and
     * compared with timeUs. The result is a hit within 100000 µs below the target, the last pack
     * below the target once a later pack passes it, the first time if the window starts past the
     * target, or, after the whole window, the last time below the target with the offset where
     * scanning stopped. SeekPoint.UNSET means no usable pack was found.
     */
    override fun findSyncPosition(input: ExtractorInput2, timeUs: Long): SeekPoint {
        val inputOffset = input.getPosition()
        val searchOutputCapacity = 20000L
        val inputLength = input.getLength()
        // The window never runs past the input's end: with 5000 bytes left it reads 5000, and with
        // a million left it reads 20000.
        val searchLimit = searchOutputCapacity.coerceAtMost(inputLength - inputOffset).toInt()
        val scratch = secondary as ParsableBytes
        scratch.reset(searchLimit)
        input.readFully(scratch.data, 0, searchLimit)

        var startCodePosition = -1
        var durationUs = TIME_UNSET
        var packStartPosition = -1

        while (scratch.bytesLeft() >= 4) {
            val data = scratch.data
            val position = scratch.position
            val startCode = PesStartCode.read(position, data)
            // Any byte that does not start a pack start code is skipped one at a time until a pack
            // appears or fewer than 4 bytes remain.
            if (startCode != PACK_START_CODE) {
                scratch.skipBytes(1)
                continue
            }
            scratch.skipBytes(4)
            // The scratch position still sits just past the start code here, so the offsets saved
            // below point there. A pack whose clock cannot be read is not compared with the
            // target, but its body is still skipped.
            val offsetUs = PsDurationReader.readScrValueFromPack(scratch)
            if (offsetUs != TIME_UNSET) {
                val outputTimeUs = (primary as TimestampAdjuster).adjust(offsetUs)
                // A first pack already past the target gives type -1 with its time and the window
                // start. If an earlier pack below the target was seen, the result goes back to
                // that pack's saved offset instead.
                if (outputTimeUs > timeUs) {
                    return if (durationUs == TIME_UNSET) {
                        SeekPoint(-1, outputTimeUs, inputOffset)
                    } else {
                        SeekPoint(0, TIME_UNSET, inputOffset + packStartPosition)
                    }
                } else if (outputTimeUs + 100000L > timeUs) {
                    return SeekPoint(0, TIME_UNSET, inputOffset + scratch.position)
                } else {
                    packStartPosition = scratch.position
                    durationUs = outputTimeUs
                }
            }
            // On a truncated pack, everything up to the limit is skipped.
            val resetPosition = scratch.limit
            // Every truncated step moves to the buffer limit and records it, which ends the outer
            // loop because no bytes are left.
            if (scratch.bytesLeft() < 10) {
                scratch.setPosition(resetPosition)
                startCodePosition = scratch.position
                continue
            }
            // Skips the nine bytes of the rest of the pack header; the low three bits of the next
            // byte give the stuffing length, from 0 to 7.
            scratch.skipBytes(9)
            val packStuffingLength = scratch.readUnsignedByte() and 0x07
            if (scratch.bytesLeft() < packStuffingLength) {
                scratch.setPosition(resetPosition)
                startCodePosition = scratch.position
                continue
            }
            scratch.skipBytes(packStuffingLength)
            if (scratch.bytesLeft() < 4) {
                scratch.setPosition(resetPosition)
                startCodePosition = scratch.position
                continue
            }
            val data2 = scratch.data
            val position2 = scratch.position
            // An optional system header follows the pack header and is skipped using its two-byte
            // length.
            if (PesStartCode.read(position2, data2) == SYSTEM_HEADER_START_CODE) {
                scratch.skipBytes(4)
                val headerLength = scratch.readUnsignedShort()
                if (scratch.bytesLeft() < headerLength) {
                    scratch.setPosition(resetPosition)
                    startCodePosition = scratch.position
                    continue
                }
                scratch.skipBytes(headerLength)
            }
            // Skips each following packet whose code has the 00 00 01 prefix but is neither a pack
            // start nor a program end, using its two-byte length capped at the limit. It stops at
            // the next pack or end code or at bytes that are not a start code.
            while (true) {
                if (scratch.bytesLeft() < 4) {
                    break
                }
                val data3 = scratch.data
                val position2b = scratch.position
                val startCode2 = PesStartCode.read(position2b, data3)
                if (startCode2 != PACK_START_CODE &&
                    startCode2 != MPEG_PROGRAM_END_CODE &&
                    (startCode2 ushr 8) == 1
                ) {
                    scratch.skipBytes(4)
                    if (scratch.bytesLeft() < 2) {
                        scratch.setPosition(resetPosition)
                        break
                    }
                    val length = scratch.readUnsignedShort()
                    scratch.setPosition((scratch.position + length).coerceAtMost(scratch.limit))
                } else {
                    break
                }
            }
            // The offset after the last fully walked pack; the final result uses it when no pack
            // passed the target.
            startCodePosition = scratch.position
        }

        // Type -2 carries the last time found below the target and the offset where scanning
        // stopped, so the caller can continue from there.
        return if (durationUs != TIME_UNSET) {
            SeekPoint(-2, durationUs, inputOffset + startCodePosition)
        } else {
            SeekPoint.UNSET
        }
    }

    /**
     * Wraps bytes in the buffer from primary with its limit at offset + length and its start at
     * offset. It checks the header line, turning a ParserException into IllegalArgumentException,
     * and skips the header block up to the first blank line. It then reads blocks one at a time
     * until the input runs out and emits every collected cue at once. Styles from all style blocks
     * apply to cues parsed later.
     */
    override fun parseSubtitles(
        bytes: ByteArray,
        offset: Int,
        length: Int,
        out: CueOutputOptions,
        consumer: ResultConsumer,
    ) {
        val buffer = primary as ParsableBytes
        buffer.wrap(offset + length, bytes)
        buffer.setPosition(offset)

        val styles = ArrayList<WebvttCssStyle>()
        try {
            WebvttParserUtil.validateWebvttHeaderLine(buffer)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        // Skip the rest of the header block.
        while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
        }
        val cues = ArrayList<WebvttCueInfo>()
        while (true) {
            // Block types: 0 = end of input, 1 = comment, 2 = style, 3 = cue.
            var blockStart = 0
            var blockType = -1
            while (blockType == -1) {
                blockStart = buffer.position
                val currentLine = buffer.readLine(StandardCharsets.UTF_8)
                blockType = when {
                    currentLine == null -> 0
                    "STYLE" == currentLine -> 2
                    currentLine.startsWith("NOTE") -> 1
                    else -> 3
                }
            }
            // Each block's handler reads again from the block's first line, so the position is
            // rewound to where the line that chose the type began.
            buffer.setPosition(blockStart)
            if (blockType == 0) {
                // At the end, one immutable copy of the cues is passed with out and consumer to
                // the emitter, whether it holds any cues or not.
                CueEmitter.emit(ImmutableList.copyOf(cues), out, consumer)
                return
            }
            if (blockType == 1) {
                while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (blockType == 2) {
                // A style block is only accepted while no cue has been collected yet; after the
                // first cue it aborts the whole parse.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Drops the STYLE line itself. The CSS reader then gets this block's text alone:
                // its limit is set where the blank line after the block ends, over the same byte
                // array.
                buffer.readLine(StandardCharsets.UTF_8)
                val li = secondary as WebvttCssParser
                val styleInput = li.bytes
                val styleBuilder = li.builder
                styleBuilder.setLength(0)
                val startPosition = buffer.position
                while (!TextUtils.isEmpty(buffer.readLine(StandardCharsets.UTF_8))) {
                }
                styleInput.wrap(buffer.position, buffer.data)
                styleInput.setPosition(startPosition)
                val blockStyles = ArrayList<WebvttCssStyle>()
                // Each pass parses one rule; the loop stops at the first text that is not a
                // "::cue" selector followed by "{".
                while (true) {
                    WebvttCssParser.skipWhitespace(styleInput)
                    var selector: String? = null
                    if (styleInput.bytesLeft() >= 5 &&
                        "::cue" == styleInput.readString(5, StandardCharsets.UTF_8)
                    ) {
                        val mark = styleInput.position
                        val token = WebvttCssParser.parseNextToken(styleInput, styleBuilder)
                        if (token != null) {
                            // A bare "::cue {" gives an empty selector, and the rewind leaves "{"
                            // for the check below. For "::cue(c.red) {" the selector is the
                            // trimmed text before ")", here "c.red", and the next token must be
                            // ")" or the rule is dropped.
                            if ("{" == token) {
                                styleInput.setPosition(mark)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var end = styleInput.position
                                    val limit = styleInput.limit
                                    var found = false
                                    // The scan stops one byte after the ')' it finds; the
                                    // decrement points back at ')', so that byte is left for the
                                    // next token.
                                    while (end < limit && !found) {
                                        found = styleInput.data[end].toInt().toChar() == ')'
                                        end++
                                    }
                                    end--
                                    selector = styleInput
                                        .readString(end - styleInput.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                }
                                if (")" != WebvttCssParser.parseNextToken(styleInput, styleBuilder)) {
                                    selector = null
                                }
                            }
                        }
                    }
                    if (selector == null || "{" != WebvttCssParser.parseNextToken(styleInput, styleBuilder)) {
                        break
                    }
                    // Every rule starts from this state. The -1 fields stay -1 unless a
                    // declaration below sets them, so styles read later can tell which properties
                    // a rule actually set.
                    val style = WebvttCssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet<String>()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.linethrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    // The selector is cut into voice, tag, id and classes. For example,
                    // "c#intro.red.loud" gives tag "c", id "intro" and classes red and loud, while
                    // "#intro" gives an empty tag. A bracket part is checked against VOICE_PATTERN
                    // and then cut off either way.
                    if (!selector.isEmpty()) {
                        val voiceStart = selector.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = WebvttCssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)!!
                            }
                            selector = selector.substring(0, voiceStart)
                        }
                        val parts = selector.split(".").toTypedArray()
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart)
                            style.targetId = tagAndId.substring(idStart + 1)
                        } else {
                            style.targetTag = tagAndId
                        }
                        if (parts.size > 1) {
                            val partCount = parts.size
                            Checks.checkArgument(partCount <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, partCount)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var blockEnd = false
                    var token: String? = null
                    // Each pass reads one declaration. Seeing "}" or the end of input ends the
                    // rule, and any other first token is rewound so the property name can be read
                    // whole.
                    while (!blockEnd) {
                        val mark = styleInput.position
                        token = WebvttCssParser.parseNextToken(styleInput, styleBuilder)
                        blockEnd = token == null || "}" == token
                        if (!blockEnd) {
                            styleInput.setPosition(mark)
                            WebvttCssParser.skipWhitespace(styleInput)
                            val property = WebvttCssParser.parseIdentifier(styleInput, styleBuilder)
                            if (!property.isEmpty() &&
                                ":" == WebvttCssParser.parseNextToken(styleInput, styleBuilder)
                            ) {
                                WebvttCssParser.skipWhitespace(styleInput)
                                val valueBuilder = StringBuilder()
                                var value: String? = null
                                var valueEnd = false
                                // Value tokens are joined up to ";" or "}", which is rewound and
                                // left for the terminator check. If input ends first, the value
                                // stays null and the declaration is skipped.
                                while (!valueEnd) {
                                    val valueMark = styleInput.position
                                    val part = WebvttCssParser.parseNextToken(styleInput, styleBuilder) ?: break
                                    if ("}" != part && ";" != part) {
                                        valueBuilder.append(part)
                                    } else {
                                        styleInput.setPosition(valueMark)
                                        valueEnd = true
                                    }
                                }
                                if (valueEnd) {
                                    value = valueBuilder.toString()
                                }
                                if (value != null && !value.isEmpty()) {
                                    val endMark = styleInput.position
                                    val terminator = WebvttCssParser.parseNextToken(styleInput, styleBuilder)
                                    var applies = true
                                    // A ";" is consumed, and a "}" is rewound so the outer loop
                                    // sees it and closes the rule. Any other token drops this
                                    // declaration.
                                    if (";" != terminator) {
                                        if ("}" == terminator) {
                                            styleInput.setPosition(endMark)
                                        } else {
                                            applies = false
                                        }
                                    }
                                    if (applies) {
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = CssColors.parse(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = CssColors.parse(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // True for "all" or any value starting with
                                                // "digits"; any other value sets false.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                style.fontFamily = Ascii.toLowerCase(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                val matcher = WebvttCssParser.FONT_SIZE_PATTERN
                                                    .matcher(Ascii.toLowerCase(value))
                                                if (!matcher.matches()) {
                                                    MediaLog.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    val unit = matcher.group(2)!!
                                                    // For example, "1.5em" sets unit 2 and size 1.5. A
                                                    // value the pattern accepts with a unit not listed
                                                    // here throws instead of being skipped.
                                                    style.fontSizeUnit = when (unit) {
                                                        "%" -> 3
                                                        "em" -> 2
                                                        "px" -> 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    val size = matcher.group(1)!!
                                                    style.fontSize = java.lang.Float.parseFloat(size)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only a rule closed by "}" is kept, so a rule cut off by the end of the block
                    // is dropped.
                    if ("}" == token) {
                        blockStyles.add(style)
                    }
                }
                styles.addAll(blockStyles)
                continue
            }
            if (blockType == 3) {
                val charset = StandardCharsets.UTF_8
                // A cue either starts with its timing line or with an identifier line followed by
                // the timing line. If neither matches, the lines already read stay consumed and no
                // cue is added.
                val firstLine = buffer.readLine(charset)
                var cue: WebvttCueInfo? = null
                if (firstLine != null) {
                    val headerPattern = WebvttCueParser.CUE_HEADER_PATTERN
                    val matcher = headerPattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = WebvttCueParser.parseCue(null, matcher, buffer, styles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        val secondLine = buffer.readLine(charset)
                        if (secondLine != null) {
                            val headerMatcher = headerPattern.matcher(secondLine)
                            if (headerMatcher.matches()) {
                                cue = WebvttCueParser.parseCue(
                                    firstLine.trim { it <= ' ' },
                                    headerMatcher,
                                    buffer,
                                    styles,
                                )
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * Returns 1 always.
     */
    override fun getTrackType(): Int = 1

    /**
     * Points the scratch buffer at the shared empty array, so it no longer holds the last window
     * read; findSyncPosition resets it before each use.
     */
    override fun clearBuffer() {
        val scratch = secondary as ParsableBytes
        val empty = MediaUtil.EMPTY_BYTES
        scratch.wrap(empty.size, empty)
    }

    /**
     * After this, every method that reads either slot fails on its cast.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    override fun pause() {
        (primary as VideoPlayer).pause()
    }

    /**
     * Kind 23 collects through StreamOps.catchErrors on the handler in primary. A null result ends
     * normally, and any other result is passed as an error with the collector to the handler in
     * secondary. Kind 24 gives each collection a new Ref, so nothing carries over from one
     * collection to the next. Every other kind applies the transform in secondary to each value.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            23 -> {
                val error = StreamOps.catchErrors(primary as MultiHandler, collector) as Throwable? ?: return
                (secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, error)
            }
            24 -> {
                (primary as Flow<Any?>).collect(
                    DedupCollector(Ref.ObjectRef<Any?>(), collector, secondary as (Any?, Any?) -> Boolean),
                )
            }
            else -> {
                (primary as Flow<Any?>).collect(MappingCollector(collector, secondary as ValueTransform, 1))
            }
        }
    }

    /**
     * Needs an instance built from a Context with a kind other than 16, because secondary must be
     * the ContextHolder shared as the codec selector by the video and audio renderers. It returns
     * nine renderers in a fixed order: video, audio, text, four metadata renderers on the
     * handler's looper, camera motion, then image.
     */
    fun buildRenderers(
        handler: Handler,
        videoListener: VideoEventListener,
        audioListener: AudioEventListener,
        textOutput: TextOutput,
        metadataOutput: MetadataOutput,
    ): Array<Renderer> {
        val arrayList = ArrayList<Renderer>()
        val context = primary as Context?
        val builder2 = RendererBuilder(context)
        val codecSelector = secondary as ContextHolder
        builder2.codecSelector = codecSelector
        builder2.allowedJoiningTimeMs = 5000L
        builder2.eventHandler = handler
        builder2.eventListener = videoListener
        builder2.maxDroppedFrames = 50
        // The built flag makes a builder single-use. The second check needs handler and listener
        // both set or both unset; here both come from the parameters.
        Checks.checkState(!builder2.built)
        val eventHandler = builder2.eventHandler
        Checks.checkState(
            eventHandler == null && builder2.eventListener == null ||
                eventHandler != null && builder2.eventListener != null,
        )
        builder2.built = true
        arrayList.add(MediaCodecVideoRenderer(builder2))
        val builder3 = AudioBuilder(context)
        Checks.checkState(!builder3.built)
        builder3.built = true
        // The audio builder falls back to an empty processor chain. If it has no processors, it
        // gets a kind-16 pool on this context and the default provider, and the factory built from
        // them. If it already has processors, both the pool and the provider must still be unset.
        if (builder3.processorChain == null) {
            builder3.processorChain = ImmutableList.copyOf(arrayOf<AudioStage>())
        }
        if (builder3.processors == null) {
            if (builder3.pool == null) {
                builder3.pool = MultiHandler(context, 16)
            }
            if (builder3.provider == null) {
                builder3.provider = AudioProvider.DEFAULT
            }
            val factory = AudioFactory(context)
            // The fallback chain is read only when context is null, and it is stored in the
            // factory only when the factory has no context.
            val audioProcessorChain = if (context != null) null else builder3.fallback200Plus
            val factoryContext = factory.context
            if (factoryContext == null) {
                factory.fallback200Plus = audioProcessorChain
            }
            val pool = builder3.pool
            factory.pool = pool
            factory.provider = builder3.provider
            if (pool == null) {
                factory.pool = MultiHandler(factoryContext, 16)
            }
            builder3.processors = AudioProcessorChain(factory)
        } else {
            Checks.checkState(builder3.pool == null)
            Checks.checkState(builder3.provider == null)
        }
        val sink = PlayerBuilder(builder3)
        // The audio renderer uses the same codec selector and event handler as the video renderer.
        arrayList.add(AudioRendererImpl(primary as Context?, codecSelector, handler, audioListener, sink))
        arrayList.add(TextRenderer(textOutput, handler.looper))
        val loop = handler.looper
        for (i in 0 until 4) {
            arrayList.add(MetadataRenderer(metadataOutput, loop))
        }
        arrayList.add(CameraMotionRenderer())
        arrayList.add(ImageRenderer(ContextHolder(context, 4)))
        return arrayList.toTypedArray()
    }

    override fun setScreenScaleType(scaleType: Int) {
        (primary as VideoPlayer).setScreenScaleType(scaleType)
    }

    override fun setSpeed(speed: Float) {
        (primary as VideoPlayer).setSpeed(speed)
    }

    override fun start() {
        (primary as VideoPlayer).start()
    }

    /**
     * Nothing happens unless the stream in secondary recorded an exception. In that case the
     * decoded bitmap, if any, is returned to the pool before the exception is thrown again.
     */
    override fun deliverBitmap(bitmap: Bitmap?, pool: BitmapPool) {
        val targetLock = secondary as ExceptionPassthroughInputStream
        val error = targetLock.exception
        if (error != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw error
        }
    }

    override fun toString(): String =
        when (kind) {
            // Kind 18 joins the two slots with ", ", and a null slot prints as "null".
            18 -> (primary as String?) + ", " + (secondary as String?)
            else -> super.toString()
        }

    override fun onBoundsDecoded() {
        val stream = primary as RecyclableStream
        // The mark limit is raised to the buffer's full size while holding the stream's lock.
        synchronized(stream) {
            stream.markLimit = stream.buf.size
        }
    }

    fun onDecoderDisabled(counters: DecoderStats) {
        // Waits for any pending counter update before handing the counters over.
        synchronized(counters) {}
        // With no handler nothing is posted. Otherwise the counters are handed over on the
        // handler's thread through a task of type 0.
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(EventTask(this, counters, 0))
        }
    }

    override fun onFailure(error: Throwable) {
        // Every failure is thrown again, wrapped in an IllegalStateException.
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", error)
    }

    /**
     * Builds the payload from the JSON object returned by the supplier in primary, adds the
     * sequence number from the supplier in secondary as a long, then copies every key of extra
     * over it. A key in extra that is also in the payload, eventSeq included, overwrites the
     * earlier value. The result goes to the web view bridge under the event's name.
     */
    fun trackEvent(event: TrackedEvent, extra: JSONObject?) {
        val eventName = event.name
        val payload = ((primary as Function0<*>).invoke() as JSONObject)
            .put("eventSeq", ((secondary as Function0<*>).invoke() as Number).toLong())
        if (extra != null) {
            val keys: Iterator<String>? = extra.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val key = keys.next()
                    payload.put(key, extra.opt(key))
                }
            }
        }
        WebViewBridge.dispatchEvent(eventName, payload)
    }

    /**
     * Any track is unsupported below API 29 or with a sample rate of -1. The variable-rate answer
     * is read from the audio manager once and cached in secondary, with a null context caching
     * false. The MIME type must be non-null, and its encoding must be nonzero and allowed on this
     * SDK. A channel mask of 0, or a format the builder rejects, is unsupported. Each API level
     * then asks the matching platform call.
     */
    fun getOffloadSupport(format: TrackFormat, attributes: PlaybackAttributes): AudioOffloadSupport {
        val sampleRate = format.sampleRate
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29 && sampleRate != -1) {
            val context = primary as Context?
            val cached = secondary as Boolean?
            val variableRateSupported: Boolean
            if (cached != null) {
                variableRateSupported = cached
            } else {
                if (context != null) {
                    val parameters = ServiceHelper.getAudioManager(context)
                        .getParameters("offloadVariableRateSupported")
                    // Only the exact string "offloadVariableRateSupported=1" counts as support;
                    // null or any other reply caches false.
                    secondary = parameters != null && parameters == "offloadVariableRateSupported=1"
                } else {
                    secondary = false
                }
                variableRateSupported = secondary as Boolean
            }
            val mimeType = format.sampleMimeType!!
            val encoding = MimeTypes.getEncoding(mimeType, format.codecs)
            if (encoding != 0 && sdk >= MediaUtil.requiredSdk(encoding)) {
                val channelMask = MediaUtil.channelMask(format.channelCount)
                if (channelMask == 0) {
                    return AudioOffloadSupport.UNSUPPORTED
                }
                val audioFormat: AudioFormat
                try {
                    audioFormat = AudioFormat.Builder()
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask)
                        .setEncoding(encoding)
                        .build()
                } catch (e: IllegalArgumentException) {
                    return AudioOffloadSupport.UNSUPPORTED
                }
                if (sdk >= 33) {
                    val directPlaybackSupport =
                        AudioManager.getDirectPlaybackSupport(audioFormat, attributes.toPlatform())
                    // From API 33 on, bit 1 of the result is needed at all, and gapless playback
                    // also needs bit 2, so a value of 3 or more with both bits set.
                    if ((directPlaybackSupport and 1) == 0) {
                        return AudioOffloadSupport.UNSUPPORTED
                    }
                    val gapless = (directPlaybackSupport and 3) == 3
                    val builder = OffloadSupportBuilder()
                    builder.supported = true
                    builder.gaplessSupported = gapless
                    builder.speedChangeSupported = variableRateSupported
                    return builder.build()
                }
                if (sdk >= 31) {
                    val playbackOffloadSupport =
                        AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.toPlatform())
                    if (playbackOffloadSupport == 0) {
                        return AudioOffloadSupport.UNSUPPORTED
                    }
                    val builder = OffloadSupportBuilder()
                    val gapless = sdk > 32 && playbackOffloadSupport == 2
                    builder.supported = true
                    builder.gaplessSupported = gapless
                    builder.speedChangeSupported = variableRateSupported
                    return builder.build()
                }
                // API 29 and 30 only get a yes or no, so gapless support is never set on this
                // path.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.toPlatform())) {
                    return AudioOffloadSupport.UNSUPPORTED
                }
                val builder = OffloadSupportBuilder()
                builder.supported = true
                builder.speedChangeSupported = variableRateSupported
                return builder.build()
            }
            return AudioOffloadSupport.UNSUPPORTED
        }
        return AudioOffloadSupport.UNSUPPORTED
    }

    companion object {
        /**
         * Long.MIN_VALUE + 1, the same value media3 uses as C.TIME_UNSET. The three codes that
         * follow are the MPEG program-stream pack header, system header and program end codes.
         */
        private const val TIME_UNSET = -9223372036854775807L
        private const val PACK_START_CODE = 0x1BA
        private const val SYSTEM_HEADER_START_CODE = 0x1BB
        private const val MPEG_PROGRAM_END_CODE = 0x1B9

        @JvmStatic
        fun updateState(handler: MultiHandler, values: KeyedValues) {
            for (entry in HashMap(handler.primary as HashMap<Any?, Any?>).entries) {
                if (entry.key != null) {
                    throw ClassCastException()
                }
                val keys = entry.value as List<*>
                if (filterKeys(values, keys) != filterKeys(handler.secondary as KeyedValues, keys)) {
                    throw NullPointerException()
                }
            }
            handler.secondary = values
        }

        @JvmStatic
        fun filterKeys(values: KeyedValues, keys: List<*>): KeyedValues {
            val source = values.map
            val filtered = HashMap(source)
            val wanted = HashSet(keys)
            for (key in source.keys as Set<String>) {
                if (!wanted.contains(key)) {
                    filtered.remove(key)
                }
            }
            return KeyedValues(filtered)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Options,
        ): DrawableHolder {
            val drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableHolder(2, drawable)
        }
    }
}
