// Stand-in for a kotlinx.coroutines select-clause type (renamed da.i); no members are called.
package da;

public interface i {
}
