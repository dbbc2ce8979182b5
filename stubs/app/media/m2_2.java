// Stand-in for androidx.camera.core.impl.SurfaceConfig.ConfigType (renamed app.media.m2_2).
package app.media;

public enum m2_2 {
    PRIV, YUV, JPEG, JPEG_R, RAW
}
