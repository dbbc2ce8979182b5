// Stand-in for kotlin.sequences.Sequence (renamed aa.j_2).
package aa;

public interface j_2 extends kotlin.sequences.Sequence {
}
