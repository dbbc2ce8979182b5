// Stand-in for CameraX QuirkSettings (renamed app.media.QuirkSettings; isEnabled = the device detection unless forced).
package app.media;

import java.util.Set;

public final class QuirkSettings {
    public final boolean enabledWhenDeviceHasQuirk = true;
    public final Set<Class> forceEnabled = Set.of();
    public final Set<Class> forceDisabled = Set.of();

    public boolean isEnabled(Class quirk, boolean deviceHasQuirk) {
        if (forceEnabled.contains(quirk)) return true;
        if (forceDisabled.contains(quirk)) return false;
        return enabledWhenDeviceHasQuirk && deviceHasQuirk;
    }
}
