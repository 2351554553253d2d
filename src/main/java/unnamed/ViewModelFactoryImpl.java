package unnamed;

import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryImpl implements ViewModelProvider.Factory {
    @Override
    public final CloseableStore create(KClass modelClass, zq2 extras) {
        return new LinkedMapHolder();
    }
}
