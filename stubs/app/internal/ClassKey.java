// Stand-in for a library type key (unclear; the name of the type it stands for) (renamed app.internal.ClassKey).
package app.internal;

public final class ClassKey {
    public final String name;

    public ClassKey(String name) {
        this.name = name;
    }
}
