// Stand-in for androidx.camera.core.impl.SurfaceConfig.ConfigSize (renamed app.media.k2_2).
package app.media;

public enum k2_2 {
    VGA, X_VGA, S720P_16_9, PREVIEW, S1080P_4_3, S1080P_16_9, S1440P_16_9, UHD, RECORD, MAXIMUM_4_3, MAXIMUM_16_9, MAXIMUM, ULTRA_MAXIMUM, NOT_SUPPORT
}
