// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (renamed refs.ValueRef).
package refs;

public final class ValueRef {
    public Object element;

    @Override
    public String toString() { return String.valueOf(element); }
}
