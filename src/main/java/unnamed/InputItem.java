package unnamed;

/** An item that MultiTypeCallback's id 11 wraps in an InputItemWrapper. */
public class InputItem {
}
