/*
 * Holds one mutable option set and builds CameraX use-case configs from it, with an integer mode
 * choosing the kind. The first constructor seeds the target class, a generated target name and,
 * for modes 1 to 3, a line selection mode. The second constructor applies those target settings to
 * options that are passed in. options and buildConfig read mode each time they are called, while
 * the stored target was fixed at construction. insertAll merges another option set in, key by key,
 * keeping each key's priority.
 */
package app.lantano

import androidx.camera.core.ImageCapture
import androidx.camera.core.streamsharing.StreamSharing
import androidx.camera.core.streamsharing.StreamSharingConfig
import androidx.camera.core.impl.ImageAnalysisConfig
import app.media.CaptureOption
import app.media.Config
import app.media.ConfigBuilder
import app.media.ConfigFactory
import androidx.camera.core.impl.ImageCaptureConfig
import app.media.ImmutableOptions
import app.media.LineSelectionMode
import app.media.MutableOptions
import androidx.camera.core.impl.PreviewConfig
import app.media.UseCaseConfig
import app.options.TargetOptions
import androidx.camera.camera2.interop.Camera2ImplConfig
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import java.util.UUID

class UseCaseConfigHolder : ConfigFactory, MetadataFactory {
    var mode: Int
    val config: MutableOptions

    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            // Mode 1 has no case of its own in configure and falls to its else branch, which
            // targets ImageAnalysis; 2 targets ImageCapture and 3 targets Preview.
            1, 2, 3 -> {
                config = MutableOptions.create()
                configure(mode)
            }
            // Modes 4 and 5 start with empty options and no target.
            4, 5 -> config = MutableOptions.create()
            else -> {
                config = MutableOptions.create()
                // Only the target class and name are registered here, without a line selection mode
                val currentClass = config.retrieve(TargetOptions.TARGET_CLASS, null)
                if (currentClass != null && currentClass != ScanTarget::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for $this: $currentClass")
                }
                config.insert(TargetOptions.TARGET_CLASS, ScanTarget::class.java)
                if (config.retrieve(TargetOptions.TARGET_NAME, null) == null) {
                    config.insert(
                        TargetOptions.TARGET_NAME,
                        String.format(
                            "%s-%s",
                            ScanTarget::class.java.canonicalName,
                            UUID.randomUUID().toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the given options as this holder's own, and runs configure on them for any mode, so
     * modes other than 2, 3 and 6 target ImageAnalysis here.
     */
    constructor(config: MutableOptions, mode: Int) {
        this.mode = mode
        this.config = config
        configure(mode)
    }

    private fun configure(mode: Int) {
        when (mode) {
            2 -> applyTarget(ImageCapture::class.java, LineSelectionMode.IMAGE_CAPTURE)
            3 -> {
                applyTarget(Preview::class.java, LineSelectionMode.PREVIEW)
                // -1 marks an unset value
                if (config.retrieve(UseCaseConfig.INTEGER_OPTION, -1) == -1) {
                    config.insert(UseCaseConfig.INTEGER_OPTION, 2)
                }
            }
            6 -> applyTarget(StreamSharing::class.java, LineSelectionMode.STREAM_SHARING)
            else -> applyTarget(ImageAnalysis::class.java, LineSelectionMode.IMAGE_ANALYSIS)
        }
    }

    /**
     * Throws if the options already name a different target class; the same class, or none, is
     * accepted. Class objects are compared by identity.
     */
    private fun applyTarget(targetClassDeobfuscate: Class<*>, lineSelectionMode: LineSelectionMode) {
        val currentClass = config.retrieve(TargetOptions.TARGET_CLASS, null)
        if (currentClass != null && currentClass !== targetClassDeobfuscate) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $currentClass")
        }
        config.insert(ConfigBuilder.LINE_SELECTION_MODE, lineSelectionMode)
        config.insert(TargetOptions.TARGET_CLASS, targetClassDeobfuscate)
        // A name the caller already set is kept; otherwise the class's canonical name is joined to
        // a random UUID with a dash.
        if (config.retrieve(TargetOptions.TARGET_NAME, null) == null) {
            config.insert(
                TargetOptions.TARGET_NAME,
                String.format("%s-%s", targetClassDeobfuscate.canonicalName, UUID.randomUUID().toString())
            )
        }
    }

    /**
     * Modes 4 and 5 throw instead of returning options; every other mode returns the shared
     * mutable set.
     */
    override fun options(): Config {
        return when (mode) {
            1, 2, 3 -> config
            4 -> throw NullPointerException()
            5 -> throw NullPointerException()
            else -> config
        }
    }

    /**
     * Mode picks the config type, and every mode above 3 builds a StreamSharingConfig; each config
     * wraps ImmutableOptions.from(config).
     */
    override fun buildConfig(): ConfigBuilder {
        return when (mode) {
            1 -> ImageAnalysisConfig(ImmutableOptions.from(config))
            2 -> ImageCaptureConfig(ImmutableOptions.from(config))
            3 -> PreviewConfig(ImmutableOptions.from(config))
            else -> StreamSharingConfig(ImmutableOptions.from(config))
        }
    }

    fun createCameraOptions(): Camera2ImplConfig = Camera2ImplConfig(ImmutableOptions.from(config))

    /**
     * Each key is copied with the priority it has in the source, so insertWithPriority decides how
     * it weighs against a value already held for that key.
     */
    fun insertAll(config: CaptureOption) {
        for (key in config.keys()) {
            this.config.insertWithPriority(
                key,
                config.priorityOf(key),
                config.read(key)
            )
        }
    }
}
