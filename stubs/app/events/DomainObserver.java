// Stand-in for a media3 ListenerSet.Event lambda (kind = which event) (renamed app.events.DomainObserver).
package app.events;

public final class DomainObserver {
    public final int kind;

    public DomainObserver(int kind) {
        this.kind = kind;
    }
}
