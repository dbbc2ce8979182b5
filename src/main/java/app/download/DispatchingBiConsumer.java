/*
 * Two-argument callback that forwards both values to a target chosen at construction, with kind
 * deciding which target type is assumed.
 */
package app.download;

import app.player.HeaderMergeAdapter;

import java.util.function.BiConsumer;

public final class DispatchingBiConsumer implements BiConsumer {
   public final int kind;
   public final Object target;

   public DispatchingBiConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object obj, Object obj2) {
      // Kind 0 expects a JsonIntPutter and every other kind a HeaderMergeAdapter. A mismatched
      // target only surfaces as ClassCastException when accept runs.
      switch (this.kind) {
         case 0:
            ((JsonIntPutter) this.target).invoke(obj, obj2);
            return;
         case 1:
            ((HeaderMergeAdapter) this.target).invoke(obj, obj2);
            return;
         default:
            ((HeaderMergeAdapter) this.target).invoke(obj, obj2);
            return;
      }
   }
}
