package unnamed;

/** An item that MultiTypeCallback's default id hands back unchanged. */
public class OutputItem {
}
