/*
 * Listens to the media download manager and turns each task change or removal into events for the
 * web layer. Every callback first sends the task's own event and then a fresh queue summary from
 * DownloadController. Any exception, including checked JSON errors, is rethrown unchecked to the
 * manager.
 */
package app.download;

import app.bridge2.WebViewBridge;
import offline.RawItem;
import androidx.media3.exoplayer.offline.DownloadManager;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class DownloadStateNotifier implements DownloadManager.Listener {
   @Override
   public final void onDownloadRemoved(DownloadManager downloadManager, RawItem download) {
      try {
         Intrinsics.checkNotNullParameter(download, "download");
         WeakReference bridgeRef = WebViewBridge.webViewRef;
         DownloadController controller = DownloadController.INSTANCE;
         // toJson builds the task's usual fields, and status is then overwritten with "removed" so
         // the web side can tell a deletion from an ordinary update.
         JSONObject removed = DownloadController.toJson(download).put("status", "removed");
         Intrinsics.checkNotNullExpressionValue(removed, "put(...)");
         WebViewBridge.dispatchEvent("download.taskDidChange", removed);
         // The queue event is sent after the task event, so listeners see the removed task before
         // the new totals.
         WebViewBridge.dispatchEvent("download.queueDidChange", controller.getDownloadStats());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void onDownloadChanged(DownloadManager downloadManager, RawItem download, Exception error) {
      try {
         Intrinsics.checkNotNullParameter(download, "download");
         DownloadController controller = DownloadController.INSTANCE;
         JSONObject payload = DownloadController.toJson(download);
         // The error key is added only when there is an error that carries a message. A failure
         // without a message is reported without it.
         if(error != null) {
            String message = error.getMessage();
            if(message != null) {
               payload.put("error", message);
            }
         }

         WeakReference bridgeRef = WebViewBridge.webViewRef;
         WebViewBridge.dispatchEvent("download.taskDidChange", payload);
         // The same payload object is dispatched as both a task change and a progress change.
         WebViewBridge.dispatchEvent("download.progressDidChange", payload);
         WebViewBridge.dispatchEvent("download.queueDidChange", controller.getDownloadStats());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions that the listener methods cannot declare.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
