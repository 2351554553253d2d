package unnamed;

public abstract class KeyboardDefaults {

    public static final ie0 defaultDelegate;

    public static final IoDispatcher defaultSettings;

    static {
        defaultDelegate = ie0.m;

        int i = SharedUtils.initMarker;

        defaultSettings = IoDispatcher.INSTANCE;
    }
}
