// Stand-in for com.google.common.collect.MultimapBuilder.ArrayListSupplier (renamed x7.ValueSupplier; expected 2 values per key).
package x7;

import com.google.common.base.Supplier;
import java.util.ArrayList;
import java.util.List;

public final class ValueSupplier implements Supplier<List<Object>> {
    @Override
    public List<Object> get() {
        return new ArrayList<>(2);
    }
}
