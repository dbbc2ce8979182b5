/*
 * Wraps a bound function reference so that calling it with a key and a number stores that number
 * as an int in the receiver JSON object.
 */
package app.download;

import kotlin.Unit;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;

public final class JsonIntPutter extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
   @Override
   public final Object invoke(Object p1, Object p2) {
      try {
         String key = (String) p1;
         // intValue truncates, so 2.9 is stored as 2. A non-String key or non-Number value throws
         // ClassCastException.
         int value = ((Number) p2).intValue();
         ((JSONObject) this.receiver).put(key, value);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Errors from put, such as a null key, propagate unchecked.
         throw sneakyThrow(thrown);
      }
   }

   public JsonIntPutter(int arity, Class owner, Object receiver, String name, String signature) {
      // The arguments are reordered for the superclass, which takes the receiver before the owner,
      // plus a trailing 0 flag.
      super(arity, receiver, owner, name, signature, 0);
   }

   // Rethrows checked exceptions that the function interface cannot declare.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
