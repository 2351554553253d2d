package unnamed;

/** The base of ConstantsBase; it declares nothing. */
public abstract class nf3 {
}
