/*
 * Feature gates register themselves in a shared static set when constructed. A gate is allowed
 * when its key is in the trusted set. On eng or userdebug builds, it is also allowed when its key
 * with ":dev" appended is in that set.
 */
package app.compat;

import android.os.Build;

import java.util.HashSet;

public abstract class BuildGatedFeature implements FeatureCheck {

    public static final HashSet instances = new HashSet<>();

    public final String name;

    public final String key;

    public BuildGatedFeature(String str, String key) {
        this.name = str;
        this.key = key;
        instances.add(this);
    }

    public abstract boolean isEnabled();

    public boolean isAllowed() {
        if (TrustedBuilds.trustedBuilds.contains(this.key)) {
            return true;
        }
        if ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) {
            // Example: on a userdebug build, key "x" passes only if the set holds "x" or "x:dev".
            // On user builds the ":dev" form is never consulted.
            return TrustedBuilds.trustedBuilds.contains(this.key.concat(":dev"));
        }
        return false;
    }
}
