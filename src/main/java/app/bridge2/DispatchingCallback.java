/*
 * One class implements several callback interfaces, and kind and target decide what each call
 * does. accept and w switch on kind. a, b and f always cast target to one fixed type. A kind
 * paired with a target of the wrong type fails with ClassCastException. accept handles subtitle
 * cues, b builds per-track entries for a TrackGroup, f keeps settled camera frames in a small
 * deque, and w attaches a completer to the target.
 */
package app.bridge2;

import android.util.Log;

import da.j1_2;

import androidx.camera.core.ImageProxy;

import app.media.g1_2;
import app.media.h1_2;

import camera.m0_2;

import androidx.media3.common.TrackGroup;

import v2.f0_2;

import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;

public final class DispatchingCallback implements z2.l_2, k1.i, g1_2, v3.l_2, androidx.media3.common.util.Consumer {
   public final int kind;
   public final Object target;

   public DispatchingCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void a(long totalBytes, long bytesRead, long elapsedMs) {
      p3.x_2 source = (p3.x_2) target;
      if (source.e == null) {
         return;
      }
      // A ratio is computed only when totalBytes is neither -1 nor 0; otherwise -1.0 is passed in
      // its place.
      float ratio = totalBytes != -1L && totalBytes != 0L ? f0_2.T(bytesRead, totalBytes) : -1.0F;
      Thread listener = source.e;
      ((p3.t_2) listener).a(totalBytes, bytesRead, ratio);
   }

   @Override
   public void accept(Object value) {
      switch (kind) {
         case 11: {
            androidx.media3.extractor.text.SubtitleExtractor output = (androidx.media3.extractor.text.SubtitleExtractor) target;
            androidx.media3.extractor.text.CuesWithTiming event = (androidx.media3.extractor.text.CuesWithTiming) value;
            x4.h_2 entry = new x4.h_2(event.startTimeUs, androidx.media3.extractor.text.CueEncoder.w(event.cues, event.durationUs));
            output.c.add(entry);
            long cutoff = output.j;
            // The entry is always stored in output.c. It is also passed to output.g, but only when
            // output.j equals Long.MIN_VALUE + 1 or the cues end at or after output.j.
            if (cutoff == -9223372036854775807L || event.endTimeUs >= cutoff) {
               output.g(entry);
            }
            return;
         }
         // Every kind other than 11 treats target as an ImmutableList.Builder and only appends the
         // cues.
         default:
            ((ImmutableList.Builder) target).add((androidx.media3.extractor.text.CuesWithTiming) value);
            return;
      }
   }

   @Override
   public ImmutableList b(int id, TrackGroup group, int[] formatSupport) {
      v3.j_2 source = (v3.j_2) target;
      ImmutableList.Builder builder = ImmutableList.builder();
      // Builds one v3.g_2 per index below group.a, each with that index's formatSupport value, so
      // formatSupport needs at least group.a entries.
      for (int i = 0; i < group.a; i++) {
         builder.add(new v3.g_2(id, group, i, source, formatSupport[i]));
      }
      return builder.build();
   }

   @Override
   public void f(h1_2 reader) {
      try {
         m0_2 provider = (m0_2) target;
         try {
            ImageProxy image = reader.j();
            if (image != null) {
               l8.a_2 ringBuffer = provider.c;
               androidx.camera.core.ImageInfo imageInfo = image.E();
               androidx.camera.core.impl.CameraCaptureResult captureResult;
               // A frame whose info carries no CameraCaptureResult ends with captureResult null
               // and is closed below, the same as a frame that has not settled.
               if (imageInfo instanceof androidx.camera.core.internal.CameraCaptureResultImageInfo) {
                  captureResult = ((androidx.camera.core.internal.CameraCaptureResultImageInfo) imageInfo).a;
               } else {
                  captureResult = null;
               }
               // Only frames whose capture state has settled are kept; the rest are closed.
               if (captureResult == null || (captureResult.h() != androidx.camera.core.impl.CameraCaptureMetaData.AfState.LOCKED_FOCUSED && captureResult.h() != androidx.camera.core.impl.CameraCaptureMetaData.AfState.PASSIVE_FOCUSED
                     || (captureResult.f() != androidx.camera.core.impl.CameraCaptureMetaData.AeState.CONVERGED || captureResult.d() != androidx.camera.core.impl.CameraCaptureMetaData.AwbState.CONVERGED))) {
                  image.close();
                  return;
               }
               Object removed = null;
               // Under the ringBuffer.T lock the newest frame goes to the front. When three or
               // more frames are already held, ringBuffer.x() is called first and its result kept.
               // That result is closed after the lock is released, and only when ringBuffer.X is
               // set.
               synchronized (ringBuffer.T) {
                  if (((ArrayDeque) ringBuffer.s).size() >= 3) {
                     removed = ringBuffer.x();
                  }
                  ((ArrayDeque) ringBuffer.s).addFirst(image);
               }
               if (ringBuffer.X != null && removed != null) {
                  ((ImageProxy) removed).close();
                  return;
               }
            }
         } catch (IllegalStateException e) {
            if (b6.b0_2.w()) {
               Log.e("", "Failed to acquire latest image");
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object w(k1.h_2 completer) {
      // Each branch hands completer to its target and returns a text label naming the resulting
      // future. Kinds other than 3, 4, 6 and 8 fall to the v0.l_2 branch.
      switch (kind) {
         case 3: {
            ((j1_2) target).L(new b0.l_2(7, completer));
            return "Job.asListenableFuture";
         }
         case 4: {
            q.b0_2 presence = (q.b0_2) target;
            da.z_2.r(presence.b0, null, null, new androidx.lifecycle.n_2(presence, completer, null, 3), 3);
            return "FetchData for PipeCameraPresence0";
         }
         case 6: {
            com.google.common.util.concurrent.ListenableFuture future = (com.google.common.util.concurrent.ListenableFuture) target;
            q0.g_2.e(false, future, completer, b6.b0_2.l());
            return "nonCancellationPropagating[" + future + "]";
         }
         case 8: {
            v0.j_2 settable = (v0.j_2) target;
            settable.o = completer;
            return "SettableFuture hashCode: " + settable.hashCode();
         }
         default:
            ((v0.l_2) target).g0 = completer;
            return "SurfaceOutputImpl close future complete";
      }
   }

   // Rethrows the given throwable unchanged, checked or not.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
