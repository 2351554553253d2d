package unnamed;

/** Maps one long value to another (a role of KeyboardHelper, which keeps the value as is). */
public interface TypeMapper {
    long asIs(long value);
}
