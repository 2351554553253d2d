package unnamed;

/**
 * What the text macro editor shows for one macro variable: its title, the token that inserts it,
 * a description, an example and, when it has one, its restriction.
 */
public final class VariableInfo {
    public final String title;
    public final String syntax;
    public final String description;
    public final String example;
    public final String restriction;

    public VariableInfo(String title, String syntax, String description, String example, String restriction) {
        this.title = title;
        this.syntax = syntax;
        this.description = description;
        this.example = example;
        this.restriction = restriction;
    }
}
