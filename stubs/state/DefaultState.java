// Stand-in for a library default state object (unclear) (renamed state.DefaultState).
package state;

public final class DefaultState {
}
