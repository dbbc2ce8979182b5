// SKELETON
package d8;

public class e_2 {
}
