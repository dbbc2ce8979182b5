// SKELETON
package h8;

public class f_2 {
}
