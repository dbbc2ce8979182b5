// Stand-in for kotlin.jvm.internal.Intrinsics (renamed app.runtime.Intrinsics): the members of runtime.Intrinsics.
package app.runtime;

public final class Intrinsics extends runtime.Intrinsics {
}
