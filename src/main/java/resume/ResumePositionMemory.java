package resume;

/**
 * The resume position of the playing media: the media key it belongs to and the position (ms).
 * The constructor's arguments are the R8 kind holder's and carry no state.
 */
public final class ResumePositionMemory {
    public Object mediaKey;
    public long position;

    public ResumePositionMemory(int kind, boolean unused) {
    }
}
