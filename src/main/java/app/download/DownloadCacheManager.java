/*
 * Sizes and creates the shared playback cache once per process, and keeps the current download
 * candidate, publishing each change to the web layer. cache, cacheSize and candidate are static,
 * so both instances read and write the same state. Two small static helpers format byte counts and
 * build rounded backgrounds for the download screens.
 */
package app.download;

import android.graphics.drawable.GradientDrawable;

import app.bridge2.WebViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

public final class DownloadCacheManager {
   public static final DownloadCacheManager defaultInstance = new DownloadCacheManager();
   public static final DownloadCacheManager alternateInstance = new DownloadCacheManager();
   public static long cacheSize;
   public static SimpleCache cache;
   public static JSONObject candidate;

   /**
    * Divides by 1024 until the value drops below 1024 or the largest unit is reached. For example,
    * 1536 gives "1.5 KB", 500 gives "500 B", and 5 TiB stays in GB as "5120.0 GB". Zero and
    * negative counts give "0 B". Locale.US keeps the decimal point a dot.
    */
   public static final String formatBytes(long bytes) {
      if(bytes <= 0L) {
         return "0 B";
      }

      String[] units = new String[]{"B", "KB", "MB", "GB"};
      double value = (double)bytes;
      int unitIndex = 0;

      while(value >= (double)1024.0F && unitIndex < units.length - 1) {
         value /= (double)1024.0F;
         ++unitIndex;
      }

      return String.format(Locale.US, unitIndex == 0 ? "%.0f %s" : "%.1f %s",
              Arrays.copyOf(new Object[]{value, units[unitIndex]}, 2));
   }

   /**
    * Rectangle with the given corner radius and fill, outlined by a one-pixel stroke.
    */
   public static final GradientDrawable createRoundedBackground(float radius, int fillColor, int strokeColor) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setCornerRadius(radius);
      drawable.setColor(fillColor);
      drawable.setStroke(1, strokeColor);
      return drawable;
   }

   /**
    * Only the first call builds the cache. Later calls return before any size check, so their root
    * and size arguments have no effect. A non-positive preferred size throws
    * IllegalArgumentException.
    */
   public final synchronized void initCache(File root, DatabaseProvider databaseProvider, long preferredCacheBytes) {
      Intrinsics.checkNotNullParameter(root, "root");
      Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
      if(cache != null) {
         return;
      }

      long availableBytes = root.getUsableSpace();
      if(preferredCacheBytes <= 0L) {
         throw new IllegalArgumentException("preferred_cache_size_invalid");
      }

      long resolvedCacheBytes = preferredCacheBytes;
      if(availableBytes > 0L) {
         // Keep up to half the free space (at most 512 MB) unused, but never cap below 16 MB.
         long reservedBytes = Math.min(512L * 1024L * 1024L, availableBytes / 2L);
         long maxAllowedCacheBytes = availableBytes - reservedBytes;
         // Example: with 10 GB free, 512 MB is reserved, so up to 9.5 GB is allowed and a 1 GB
         // request stays 1 GB. With 20 MB free, 10 MB is reserved and the 10 MB left is raised to
         // the 16 MB floor. When the usable space reads 0, the request is taken unchanged.
         long cappedAtAvailableHeadroom = maxAllowedCacheBytes >= 16L * 1024L * 1024L ? maxAllowedCacheBytes : 16L * 1024L * 1024L;
         resolvedCacheBytes = Math.min(preferredCacheBytes, cappedAtAvailableHeadroom);
      }

      cacheSize = resolvedCacheBytes;
      File cacheDirectory = new File(root, "demoapp-playback-cache");
      cacheDirectory.mkdirs();
      // The evictor drops least recently used content once the cache exceeds the resolved size.
      LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(cacheSize);
      cache = new SimpleCache(cacheDirectory, evictor, databaseProvider);
      // The players' streaming and prewarm read the same playback cache as StreamingCache.cache.
      app.streaming.StreamingCache.cache = cache;
      root.getUsableSpace();
   }

   /**
    * Returns an object with "available" (whether a candidate is set) and "candidate" (the stored
    * object, or JSONObject.NULL when none is set).
    */
   public final synchronized JSONObject getCandidate() throws JSONException {
      JSONObject status = (new JSONObject()).put("available", candidate != null);
      Object current = candidate;
      if(current == null) {
         current = JSONObject.NULL;
      }

      JSONObject result = status.put("candidate", current);
      Intrinsics.checkNotNullExpressionValue(result, "put(...)");
      return result;
   }

   public final synchronized JSONObject setCandidate(JSONObject candidateJson) throws JSONException {
      // Copied through a string round trip, so later edits to the caller's object do not change
      // the stored candidate. A null argument throws NullPointerException.
      candidate = new JSONObject(candidateJson.toString());
      JSONObject payload = this.getCandidate();
      WeakReference bridgeRef = WebViewBridge.webViewRef;
      // The event gets its own copy of the payload, so whatever handles the event and the caller
      // receiving the return value never share one mutable object.
      WebViewBridge.dispatchEvent("download.candidateDidChange", new JSONObject(payload.toString()));
      return payload;
   }
}
