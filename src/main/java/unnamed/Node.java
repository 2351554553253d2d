package unnamed;

/** An entry of a doubly linked observer list, which its iterators walk forward or back. */
public class Node {
    public Node next;
    public Node prev;
}
