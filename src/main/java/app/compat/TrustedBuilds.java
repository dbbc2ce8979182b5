/*
 * Static set of feature keys, read from FeatureSource.DEFAULT, that isAllowed checks against.
 */
package app.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class TrustedBuilds {

    public static final HashSet trustedBuilds = new HashSet<>(Arrays.asList(FeatureSource.DEFAULT.listFeatures()));
}
