// Stand-in for camera-pipe's session factory (renamed v.u_2; static j(factory) = the factory's creator, whose
// i(parameters, config, options) starts the session build and returns its Deferred). The plain form completes at once
// with no session.
package v;

public class u_2 {
    public static u_2 j(u_2 factory) {
        return factory;
    }

    public da.c0_2 i(java.util.Map parameters, y0_2 config, app.media.u0_2 options) {
        return i1_2.completed(null);
    }
}
