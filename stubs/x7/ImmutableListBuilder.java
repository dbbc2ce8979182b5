// Stand-in for com.google.common.collect.ImmutableList.Builder (renamed x7.ImmutableListBuilder; same class as
// x7.ListBuilder).
package x7;

public final class ImmutableListBuilder extends ListBuilder {
}
