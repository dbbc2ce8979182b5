// Stand-in for kotlin.jvm.internal.Intrinsics.Kotlin (renamed t9.h_2; the owner class named by local-function references).
package t9;

public final class h_2 {
    private h_2() {}
}
