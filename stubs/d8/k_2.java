// SKELETON
package d8;

public class k_2 {
}
