package unnamed;

/** Where a text movement stops: at a character (CharStop) or at a command (CommandStop). */
public interface TextStop {
}
