// Stand-in for kotlin.jvm.internal.ClassReference (renamed kotlinsupport.ClassRef).
package kotlinsupport;

import java.util.HashMap;
import java.util.Map;

public final class ClassRef {
    static final Map<String, String> PRIMITIVES = new HashMap<>();
    static {
        String[][] names = {{"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"}, {"int", "Int"},
                {"float", "Float"}, {"long", "Long"}, {"double", "Double"}};
        for (String[] n : names) PRIMITIVES.put(n[0], n[1]);
    }

    /** Java class name to Kotlin simple name, for the mapped types. */
    public static final Map simpleNames = new HashMap<>(PRIMITIVES);
    static {
        // This map holds only primitives, String and Object; Kotlin's ClassReference also maps
        // boxed types, collections and function types.
        simpleNames.put("java.lang.String", "String");
        simpleNames.put("java.lang.Object", "Any");
    }

    public final Class jClass;

    public ClassRef(Class jClass) { this.jClass = jClass; }

    public String getSimpleName() { return kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(jClass); }

    public String getQualifiedName() { return kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(jClass); }
}
