package launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The WebView engine's record of every script the app evaluates in a page, in order, and of its loads (robolectric.properties). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public final List<String> evaluated = new ArrayList<>();
    /** The pages the app asked the engine to load. */
    public int loads;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loads++;
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        loads++;
        super.loadUrl(url, headers);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        evaluated.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** The engine's reading of a file chooser's result (FileChooserParams.parseResult): the picked Uri, none when cancelled. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class FileChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode != Activity.RESULT_OK || data == null || data.getData() == null ? null : new Uri[] {data.getData()};
        }
    }
}
