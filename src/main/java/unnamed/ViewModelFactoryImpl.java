package unnamed;

public final class ViewModelFactoryImpl implements ViewModelFactory {
    @Override
    public final CloseableStore create(hv modelClass, zq2 extras) {
        return new LinkedMapHolder();
    }
}
