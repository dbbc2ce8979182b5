// Stand-in for a library handle released by clearing its references (renamed holders.ReleasableHandle; unclear library).
package holders;

public class ReleasableHandle {
    public Object target;
    public Object owner;
}
