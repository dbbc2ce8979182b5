// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (renamed r0_2; a = create(Class), b = create(Class, extras)).
package androidx.lifecycle;

public interface r0_2 {
    default q0_2 a(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    default q0_2 b(Class modelClass, extras.InitialExtras extras) {
        return a(modelClass);
    }
}
