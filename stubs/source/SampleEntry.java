// Stand-in for a Media3 sample-queue entry (renamed source.SampleEntry; stream.value = the payload).
package source;

public class SampleEntry {
    public final Stream stream = new Stream();

    public static class Stream {
        public Object value;
    }
}
