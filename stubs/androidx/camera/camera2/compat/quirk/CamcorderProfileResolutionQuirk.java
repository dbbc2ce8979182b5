// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.CamcorderProfileResolutionQuirk (package renamed; a = the stream configuration map).
package androidx.camera.camera2.compat.quirk;

public final class CamcorderProfileResolutionQuirk {
    public final StreamConfigurationMapCompat a;

    public CamcorderProfileResolutionQuirk(StreamConfigurationMapCompat a) {
        this.a = a;
    }
}
