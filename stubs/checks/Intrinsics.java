// Stand-in for kotlin.jvm.internal.Intrinsics (renamed checks.Intrinsics): the members of runtime.Intrinsics.
package checks;

public final class Intrinsics extends runtime.Intrinsics {
}
