// Stand-in for androidx.camera.core.internal.CameraUseCaseAdapter (camera-core; f0_3 = lock, c0 = effects, d0 = target
// frame-rate range, s/T = primary/secondary camera control, e0 = camera config, Z = app use cases, t = calculate the stream
// specs, l = feature map of the use cases, D = restore it) with its CameraException and ConfigPair.
package androidx.camera.core.internal;

import android.util.Range;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CameraUseCaseAdapter {
    public final Object f0_3 = new Object();
    public List c0;
    public Range d0;
    public CameraControlInternal s;
    public CameraControlInternal T;
    public CameraConfig e0 = new CameraConfig();
    public final Collection Z = new ArrayList();

    public CameraUseCaseAdapter(Object camera, Object secondaryCamera, Object cameraConfig, Object secondaryCameraConfig,
            androidx.camera.core.CompositionSettings compositionSettings, androidx.camera.core.CompositionSettings secondaryCompositionSettings, q.c_2 coordinator, h5.d0_2 streamSpecsCalculator,
            UseCaseConfigFactory useCaseConfigFactory) {
        this.s = config -> { };
    }

    public r0.a_2 t(LinkedHashSet useCases, boolean dualCamera) {
        return new r0.a_2();
    }

    public static HashMap l(Set useCases, h0.c_2 featureGroup) {
        return new HashMap();
    }

    public static void D(HashMap featureMap) {
    }

    // CameraUseCaseAdapter.CameraException.
    public static final class CameraException extends Exception {
        public CameraException(Throwable cause) {
            super(cause);
        }
    }

    // CameraUseCaseAdapter.ConfigPair: a = extended config, b = camera default config (UseCaseConfig is
    // app.media.ConfigBuilder).
    public static class ConfigPair {
        public final app.media.ConfigBuilder a;
        public final app.media.ConfigBuilder b;

        public ConfigPair(app.media.ConfigBuilder extendedConfig, app.media.ConfigBuilder cameraConfig) {
            this.a = extendedConfig;
            this.b = cameraConfig;
        }
    }
}
