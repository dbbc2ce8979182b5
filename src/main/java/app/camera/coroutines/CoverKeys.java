package app.camera.coroutines;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.download.DownloadController;
import app.lantano.NativeJsonHelpers;

/**
 * The keys of the cover store ("elneto_download_cover_store_v1") for a download, from its stored
 * request data or from a download.storeCover request: its download key, its episode id, then its
 * folder, most specific first.
 */
public final class CoverKeys {
    private CoverKeys() {
    }

    public static List<String> keysFor(JSONObject metadata) {
        List<String> keys = new ArrayList<>();
        String downloadKey = NativeJsonHelpers.optFirstNonEmptyString(metadata, "downloadKey", "key");
        if (downloadKey != null) {
            keys.add("key:" + DownloadController.normalizeKey(downloadKey));
        }
        String episodeId = NativeJsonHelpers.optFirstNonEmptyString(metadata, "episodeId", "episode_id");
        if (episodeId != null) {
            keys.add("episode:" + episodeId.trim());
        }
        String folder = NativeJsonHelpers.optFirstNonEmptyString(metadata, "folderName", "groupTitle", "albumTitle",
                "seriesTitle", "movieTitle");
        if (folder != null) {
            keys.add("folder:" + DownloadController.normalizeTitle(folder));
        }
        return keys;
    }
}
