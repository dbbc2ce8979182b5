// Stand-in for androidx.lifecycle.MutableLiveData (renamed z_2).
package androidx.lifecycle;

public class z_2 extends y_2 {
    public z_2() {
    }

    public z_2(Object value) {
        super(value);
    }
}
