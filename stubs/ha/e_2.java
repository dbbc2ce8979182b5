// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlow (renamed ha.e_2; a = collectTo).
package ha;

public interface e_2 {
    /** continuation is a kotlin Continuation, passed explicitly (typed Object so that Kotlin callers see no suspend function). */
    Object a(fa.w_2 scope, Object continuation);
}
