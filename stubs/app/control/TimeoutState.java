// Stand-in for a media3 timeout flag (unclear) (renamed app.control.TimeoutState).
package app.control;

public class TimeoutState {
    public boolean expired;
}
