// Stand-in for a media3 idle watchdog (unclear; idleMs, holder.target = its TimeoutState) (renamed app.control.PlayerController).
package app.control;

public class PlayerController {
    public long idleMs;
    public final holders.ReleasableHandle holder = new holders.ReleasableHandle();
}
