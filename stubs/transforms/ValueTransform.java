// Stand-in for the transform function of kotlinx.coroutines.flow map (renamed transforms.ValueTransform).
package transforms;

public interface ValueTransform {
    Object transform(Object value);
}
