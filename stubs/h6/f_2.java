// Stand-in for an unidentified library callback interface implemented by app.scan.CallbackAdapter (renamed h6.f_2; one of
// h6.f_2 / yb.k_2 is OnCommitContentListener). Nothing in the app calls it through this type.
package h6;

public interface f_2 {
}
