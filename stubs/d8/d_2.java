// SKELETON
package d8;

public class d_2 {
}
