package app.covers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import app.camera.coroutines.CoverKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.json.JSONObject;

/**
 * download.storeCover: remembers a cover for a download in the prefs the download manager reads
 * ("elneto_download_cover_store_v1", one entry per key of CoverKeys.keysFor). A data: URL is saved
 * as a file under filesDir/download-covers and stored as its file URI; an http(s), content or
 * file URI is stored as given.
 */
public final class CoverStore {
    private CoverStore() {
    }

    public static JSONObject store(Context context, JSONObject params) throws Exception {
        String cover = null;
        for (String key : new String[]{"cover", "coverUrl", "poster", "posterUrl", "dataUrl", "url"}) {
            String value = params.optString(key).trim();
            if (value.length() > 0) {
                cover = value;
                break;
            }
        }
        if (cover == null) {
            return new JSONObject().put("stored", false);
        }
        String scheme = Uri.parse(cover).getScheme();
        scheme = scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
        String storedUri;
        if (scheme.equals("data")) {
            storedUri = saveDataUrl(context, cover);
        } else if (scheme.equals("https") || scheme.equals("http") || scheme.equals("content")
                || scheme.equals("file")) {
            storedUri = cover;
        } else {
            storedUri = null;
        }
        if (storedUri == null) {
            return new JSONObject().put("stored", false);
        }
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences("elneto_download_cover_store_v1", 0).edit();
        int count = 0;
        for (Object key : CoverKeys.keysFor(params)) {
            editor.putString((String) key, storedUri);
            count++;
        }
        editor.apply();
        return new JSONObject().put("stored", count > 0).put("cover", storedUri).put("keys", count);
    }

    /** data:[<mime>][;base64],<payload>; returns the saved file's URI, or null when it can't be read. */
    private static String saveDataUrl(Context context, String dataUrl) throws Exception {
        int comma = dataUrl.indexOf(',');
        if (comma < 0 || !dataUrl.substring(0, comma).endsWith(";base64")) {
            return null;
        }
        String mime = dataUrl.substring(5, comma - ";base64".length()).toLowerCase(Locale.ROOT);
        byte[] bytes = Base64.decode(dataUrl.substring(comma + 1), Base64.DEFAULT);
        String extension = mime.endsWith("png") ? ".png" : mime.endsWith("webp") ? ".webp" : ".jpg";
        File dir = new File(context.getFilesDir(), "download-covers");
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(java.util.Arrays.hashCode(bytes)) + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return Uri.fromFile(file).toString();
    }
}
