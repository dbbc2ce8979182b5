// Stand-in for androidx.webkit.internal.WebViewFeatureInternal (renamed app.compat.BuildGated;
// payloadFeature = WEB_MESSAGE_ARRAY_BUFFER).
package app.compat;

import androidx.webkit.WebViewFeature;

public final class BuildGated {
    private BuildGated() {
    }

    public static final FeatureCheck payloadFeature = new FeatureCheck() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isAllowed() {
            return WebViewFeature.isFeatureSupported("WEB_MESSAGE_ARRAY_BUFFER");
        }
    };
}
