package unnamed;

import kotlin.reflect.KClass;

public final class ViewModelFactoryImpl implements ViewModelFactory {
    @Override
    public final CloseableStore create(KClass modelClass, zq2 extras) {
        return new LinkedMapHolder();
    }
}
