// Stand-in for CameraX's StreamSpecsCalculator (renamed d1.a_2).
package d1;

public class a_2 {
}
