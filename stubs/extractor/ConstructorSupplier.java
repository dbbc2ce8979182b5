// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier (renamed extractor.ConstructorSupplier).
package extractor;

import java.lang.reflect.Constructor;

public interface ConstructorSupplier {
    Constructor<?> getConstructor() throws Exception;
}
