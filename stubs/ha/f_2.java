// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlowOperator (renamed ha.f_2; d = flowCollect).
package ha;

public interface f_2 {
    /** continuation is a kotlin Continuation, passed explicitly (typed Object so that Kotlin callers see no suspend function). */
    Object d(ga.g_2 collector, Object continuation);
}
