package unnamed;

/**
 * The custom keyboard layout repository, injected into the IME service and the layout screens.
 */
public class ConverterHolder {
}
