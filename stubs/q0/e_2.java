// Stand-in for the androidx.core BackportedFixes status source given to the system-property resolver (renamed q0.e_2;
// unused by the resolver).
package q0;

public final class e_2 {
}
