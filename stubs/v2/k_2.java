// Stand-in for androidx.media3.common.util.ListenerSet.Event (renamed v2.k_2; a = invoke(listener)).
package v2;

public interface k_2 {
    void a(Object listener);
}
