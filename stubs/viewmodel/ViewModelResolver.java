// Stand-in for androidx.lifecycle.ViewModelProviderImpl (getViewModel: the stored model of the key, else one made by the factory) (renamed viewmodel.ViewModelResolver).
package viewmodel;

public final class ViewModelResolver {
    public final androidx.lifecycle.s0_2 store;
    public final androidx.lifecycle.r0_2 factory;
    public final extras.InitialExtras extras;

    public ViewModelResolver(androidx.lifecycle.s0_2 store, androidx.lifecycle.r0_2 factory, extras.InitialExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /**
     * Unlike androidx, this neither locks nor clears a replaced model.
     */
    public androidx.lifecycle.ViewModel getViewModel(String key, kotlinsupport.ClassRef modelClass) {
        Object existing = store.a.get(key);
        if (modelClass.jClass.isInstance(existing)) {
            return (androidx.lifecycle.ViewModel) existing;
        }
        Object created = factory.b(modelClass.jClass, extras);
        store.a.put(key, created);
        return (androidx.lifecycle.ViewModel) created;
    }
}
