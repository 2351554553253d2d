package unnamed;

/**
 * The text macro repository that the macro editor's view model holds. The first commit calls none
 * of its members; the macro editor's load and save tasks reach it through the view model.
 */
public final class MacroRepository {
}
