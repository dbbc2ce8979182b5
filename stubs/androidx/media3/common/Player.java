// Stand-in for androidx.media3.common.Player (renamed s2.l0_2).
package s2;

public interface l0_2 {
}
