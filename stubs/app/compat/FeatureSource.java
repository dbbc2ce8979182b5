// Stand-in for androidx.webkit.internal.WebViewGlueCommunicator's factory (renamed app.compat.FeatureSource;
// DEFAULT.listFeatures() = getWebViewFeatures()): the features that the framework WebView backs.
package app.compat;

import androidx.webkit.WebViewFeature;

public final class FeatureSource {
    public static final FeatureSource DEFAULT = new FeatureSource();

    public String[] listFeatures() {
        return WebViewFeature.supportedFeatures();
    }
}
