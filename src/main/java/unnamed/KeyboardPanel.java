package unnamed;

/**
 * The keyboard panel that text macros and user templates are shown in (LoadTemplatesCoroutine).
 */
public final class KeyboardPanel {
}
