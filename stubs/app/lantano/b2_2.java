// Stand-in for androidx.camera.core.UseCase (renamed app.lantano.b2_2).
package app.lantano;

public class b2_2 {
    public final Object config;

    public b2_2(Object config) {
        this.config = config;
    }
}
