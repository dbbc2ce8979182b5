// Stand-in for androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener (renamed yb.k_2; tentative,
// see h6.f_2). Nothing in the app calls it through this type.
package yb;

public interface k_2 {
}
