/*
 * Two key states as an enum: press and release.
 */
package unnamed;

public enum KeyAction2 { PRESS, RELEASE }
