// Stand-in for camera-pipe's DeviceQuirks flag for TEMPLATE_RECORD image analysis (renamed app.feature.FeatureFlags).
package app.feature;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isTemplateRecordEnabled() {
        return false;
    }
}
