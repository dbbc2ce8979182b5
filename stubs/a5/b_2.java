// Stand-in for R8-merged library roles under a5.b_2: a Media3 MediaSource factory (s = data source factory, T = renderers
// factory, X = shared default, Y = load error policy) and the audio routing-changed listener (X = handler, T/Y holders).
package a5;

public class b_2 {
    public Object s;
    public Object T;
    public Object X;
    public Object Y;

    public b_2() {
    }
}
