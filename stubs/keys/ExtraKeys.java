// Stand-in for androidx.lifecycle.ViewModelProvider's VIEW_MODEL_KEY (lifecycle-viewmodel; renamed keys.ExtraKeys).
package keys;

public final class ExtraKeys {
    /**
     * Plain Object, not lifecycle's CreationExtras.Key.
     */
    public static final Object VIEW_MODEL_KEY = new Object() {
        @Override
        public String toString() {
            return "androidx.lifecycle.ViewModelProvider.VIEW_MODEL_KEY";
        }
    };

    private ExtraKeys() {
    }
}
