/*
 * Callback contract: attach receives a JsonParserState, and detach takes nothing.
 */
package unnamed;

public abstract interface ResultCallback4 {

    public abstract void detach();

    public abstract void attach(JsonParserState t);
}
