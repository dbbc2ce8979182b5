// SKELETON
package d8;

public class b_2 {
}
