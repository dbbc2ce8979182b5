// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.TemporalNoiseQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class TemporalNoiseQuirk {
}
