// Stand-in for androidx.webkit.WebViewFeature: answers from what the framework WebView offers at this SDK level, plus
// WEB_MESSAGE_LISTENER, which WebViewCompat provides over addJavascriptInterface.
package androidx.webkit;

import android.os.Build;

import java.util.ArrayList;

public final class WebViewFeature {
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
    /**
     * Declared but never reported as supported here.
     */
    public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

    private static final Object[][] FRAMEWORK = {
            {"VISUAL_STATE_CALLBACK", 23}, {"OFF_SCREEN_PRERASTER", 23}, {"POST_WEB_MESSAGE", 23},
            {"CREATE_WEB_MESSAGE_CHANNEL", 23}, {"WEB_RESOURCE_ERROR_GET_CODE", 23},
            {"WEB_RESOURCE_ERROR_GET_DESCRIPTION", 23}, {"RECEIVE_WEB_RESOURCE_ERROR", 23}, {"RECEIVE_HTTP_ERROR", 23},
            {"SHOULD_OVERRIDE_WITH_REDIRECTS", 24}, {"WEB_RESOURCE_REQUEST_IS_REDIRECT", 24},
            {"SAFE_BROWSING_ENABLE", 26}, {"GET_WEB_VIEW_CLIENT", 26}, {"GET_WEB_CHROME_CLIENT", 26},
            {"GET_WEB_VIEW_RENDERER", 29}, {"WEB_VIEW_RENDERER_TERMINATE", 29}, {"FORCE_DARK", 29},
            {"ALGORITHMIC_DARKENING", 33},
    };

    private WebViewFeature() {
    }

    public static String[] supportedFeatures() {
        ArrayList<String> features = new ArrayList<>();
        // Always reported; the library asks the installed WebView provider.
        features.add(WEB_MESSAGE_LISTENER);
        for (Object[] feature : FRAMEWORK) {
            if (Build.VERSION.SDK_INT >= (Integer) feature[1]) features.add((String) feature[0]);
        }
        return features.toArray(new String[0]);
    }

    public static boolean isFeatureSupported(String feature) {
        for (String supported : supportedFeatures()) {
            if (supported.equals(feature)) return true;
        }
        // Unknown names give false here; the library throws RuntimeException for them.
        return false;
    }
}
