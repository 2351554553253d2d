/*
 * Fallback view model factory that builds instances from the class alone. The variant with extras
 * and the class-key variant both ignore the extras and end in create.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public class DefaultViewModelFactory implements ViewModelProvider.Factory {

    public static DefaultViewModelFactory instance;

    @Override
    public CloseableStore create(Class cls) {
        return Assertions.instantiate(cls);
    }

    @Override
    public CloseableStore create(Class cls, CreationExtras creationExtras) {
        return create(cls);
    }

    public final CloseableStore createForClass(KClass classKey, CreationExtras creationExtras) {
        // The ClassKey is unwrapped to its Java class.
        return create(JvmClassMappingKt.getJavaClass(classKey), creationExtras);
    }
}
