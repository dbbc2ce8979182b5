// Stand-in for androidx.lifecycle.ViewModelStore under its real name (the same store as s0_2).
package androidx.lifecycle;

public class ViewModelStore extends s0_2 {
}
