// Stand-in for a library value holder (renamed holders.ValueHolder; unclear library).
package holders;

public class ValueHolder {
    public Object value;
}
