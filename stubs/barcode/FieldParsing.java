// Stand-in for com.google.zxing.oned.rss.expanded.decoders.FieldParser (renamed barcode.FieldParsing;
// parseGeneralPurpose = parseFieldsInGeneralPurpose). ZXing's class is package-private; this calls it reflectively.
package barcode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FieldParsing {
    private static Method parser;

    public static String parseGeneralPurpose(String rawInformation) throws Exception {
        if (parser == null) {
            Method method = Class.forName("com.google.zxing.oned.rss.expanded.decoders.FieldParser")
                    .getDeclaredMethod("parseFieldsInGeneralPurpose", String.class);
            method.setAccessible(true);
            parser = method;
        }
        try {
            return (String) parser.invoke(null, rawInformation);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }
}
