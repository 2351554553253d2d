/*
 * Abstract subclass of nf3 that adds only a flags constant of zero.
 */
package unnamed;

public abstract class ConstantsBase extends nf3 {
	public static final int DEFAULT_FLAGS = 0;
}
