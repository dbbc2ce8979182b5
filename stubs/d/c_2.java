// Stand-in for androidx.activity.result.ActivityResultCallback (renamed d.c_2; b = onActivityResult).
package d;

public interface c_2 {
    void b(Object result);
}
