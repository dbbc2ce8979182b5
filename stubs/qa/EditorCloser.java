// Stand-in for the onException lambda of DiskLruCache.Editor.newSink (renamed qa.EditorCloser): detaches the editor.
package qa;

public final class EditorCloser {
    public final DiskLruCache cache;
    public final Object editor;

    public EditorCloser(DiskLruCache cache, Object editor) {
        this.cache = cache;
        this.editor = editor;
    }

    public void invoke() {
        synchronized (cache) {
            cache.completeEdit(editor, false);
        }
    }
}
