package linecache;

/**
 * The line list last received from the page and the request identity it belongs to. The
 * constructor's arguments are the R8 kind holder's and carry no state.
 */
public final class LineCache {
    public Object requestIdentity;
    public Object lines;

    public LineCache(int kind, boolean unused) {
    }
}
