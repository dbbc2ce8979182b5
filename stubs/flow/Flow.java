// Stand-in for kotlinx.coroutines.Deferred as read by a completion handler (renamed flow.Flow; nextValue = getCompleted).
package flow;

public interface Flow {
    Object nextValue();
}
