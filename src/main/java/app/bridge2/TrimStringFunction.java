/*
 * Kotlin function-reference object whose invoke trims leading and trailing whitespace from a
 * String. firstToken maps each entry through the shared TRIM_STRING instance. A non-String
 * argument fails with ClassCastException.
 */
package app.bridge2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class TrimStringFunction extends FunctionReferenceImpl implements Function1 {
   public static final TrimStringFunction TRIM_STRING = new TrimStringFunction(1, ba.e_2.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

   public TrimStringFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String) value;
      return StringsKt.trim(text).toString();
   }
}
