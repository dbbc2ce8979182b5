// Stand-in for an upstream kotlinx.coroutines.flow.Flow (renamed channels.ChannelStream; request = collect).
package channels;

public interface ChannelStream extends streams.ValueStream {
}
