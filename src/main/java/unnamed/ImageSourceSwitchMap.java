package unnamed;

/**
 * Case labels of the switches over {@link ImageSource} in GemmaMediaPanel: 1 is the clipboard and
 * 2 the device.
 */
public final class ImageSourceSwitchMap {
    public static final int[] $SwitchMap$unnamed$MediaStatus;

    static {
        int[] map = new int[ImageSource.values().length];
        map[ImageSource.CLIPBOARD.ordinal()] = 1;
        map[ImageSource.DEVICE.ordinal()] = 2;
        $SwitchMap$unnamed$MediaStatus = map;
    }

    private ImageSourceSwitchMap() {
    }
}
