// Stand-in for a Guava Function as R8 merged it (renamed mapping.MappingFunction; kind 17 = an extractor's class name).
package mapping;

import com.google.common.base.Function;

public final class MappingFunction implements Function<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 17) {
            return input.getClass().getSimpleName();
        }
        return input;
    }
}
