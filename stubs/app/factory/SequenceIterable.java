// Stand-in for kotlin.sequences.Sequence (renamed app.factory.SequenceIterable).
package app.factory;

public interface SequenceIterable extends kotlin.sequences.Sequence {
}
