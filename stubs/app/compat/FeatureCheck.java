// Stand-in for androidx.webkit.internal.ConditionallySupportedFeature (renamed app.compat.FeatureCheck).
package app.compat;

public interface FeatureCheck {
    boolean isEnabled();

    boolean isAllowed();
}
