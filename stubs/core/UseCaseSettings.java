// Stand-in for androidx.camera.core.impl.UseCaseConfig (renamed core.UseCaseSettings).
package core;

public interface UseCaseSettings {
    /**
     * A plain string, not CameraX's Config.Option.
     */
    String OPTION_HIGH_RESOLUTION_DISABLED = "camerax.core.useCase.isHighResolutionDisabled";

    int getInputFormat();

    Object retrieveOption(Object key, Object valueIfMissing);
}
