package unnamed

/**
 * The keyboard state that KeyboardLayoutUpdate hands to KeyboardLayoutSetup.applyKeyboardType.
 * No caller reads a member of it yet.
 */
class KeyboardStateHolder
