// Stand-in for an upstream kotlinx.coroutines.flow.Flow (renamed sources.SourceStream; request = collect).
package sources;

public interface SourceStream extends streams.ValueStream {
}
