// Stand-in for Guava's CollectPreconditions.checkNonnegative and Lists.transform (renamed collect.ListUtil).
package collect;

import com.google.common.base.Function;
import java.util.List;

public final class ListUtil {
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static List transform(List list, Function function) {
        return com.google.common.collect.Lists.transform(list, function);
    }
}
