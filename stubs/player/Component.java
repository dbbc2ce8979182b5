// Stand-in for a library component that is prepared before a guarded run (unidentified; renamed player.Component).
package player;

public interface Component {
    void prepare();
}
