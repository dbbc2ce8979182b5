// Stand-in for the DLNA-Cast action result passed to a stop callback (unclear) (renamed dlnaresult.ActionResult).
package dlnaresult;

public class ActionResult {
    public Object value;
}
