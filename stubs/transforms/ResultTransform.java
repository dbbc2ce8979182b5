// Stand-in for the androidx.arch Function that wraps a Kotlin lambda in ProcessCameraProvider.getInstance (R8-merged,
// renamed transforms.ResultTransform; ctor(kind, function)).
package transforms;

public final class ResultTransform implements o.a_2 {
    public final int kind;
    public final Object function;

    public ResultTransform(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        return ((kotlin.jvm.functions.Function1) function).invoke(input);
    }
}
