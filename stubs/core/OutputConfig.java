// Stand-in for androidx.camera.core.impl.ImageOutputConfig (renamed core.OutputConfig; option keys and retrieveOption).
package core;

public interface OutputConfig {
    /**
     * Keys are plain strings here, unlike CameraX's typed Config.Option keys.
     */
    String OPTION_TARGET_ASPECT_RATIO = "camerax.core.imageOutput.targetAspectRatio";
    String OPTION_MAX_RESOLUTION = "camerax.core.imageOutput.maxResolution";
    String OPTION_DEFAULT_RESOLUTION = "camerax.core.imageOutput.defaultResolution";
    String OPTION_SUPPORTED_RESOLUTIONS = "camerax.core.imageOutput.supportedResolutions";
    String OPTION_CUSTOM_ORDERED_RESOLUTIONS = "camerax.core.imageOutput.customOrderedResolutions";
    String OPTION_RESOLUTION_SELECTOR = "camerax.core.imageOutput.resolutionSelector";

    Object retrieveOption(Object key);

    Object retrieveOption(Object key, Object valueIfMissing);

    boolean containsOption(Object key);

    int getTargetRotation(int valueIfMissing);
}
