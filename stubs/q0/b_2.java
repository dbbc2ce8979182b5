// SKELETON
package q0;

public interface b_2 {
}
