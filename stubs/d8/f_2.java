// SKELETON
package d8;

public class f_2 {
}
