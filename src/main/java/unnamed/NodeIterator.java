/*
 * Walks a chain of Node from next through end inclusive, following prev links when direction is 0
 * and next links otherwise. accept moves the end and next pointers off a given node so that
 * iteration can go on.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends Visitor implements Iterator {
    public final byte direction;
    public Node end;
    public Node next;

    public NodeIterator(Node next, Node end, byte direction) {
        super();
        this.direction = direction;
        this.end = end;
        this.next = next;
    }

    @Override
    public void accept(Node node) {
        Node node1 = this.end;
        Node next;
        // When node is both the end and the next node, the iterator is emptied and hasNext becomes
        // false.
        if (node1 == node && node == this.next) {
            next = null;
            this.next = null;
            this.end = null;
            node1 = null;
        }

        // A matching end moves one step against the walking direction, toward nodes not yet
        // returned.
        if (node1 == node) {
            switch (this.direction) {
                case 0:
                    node1 = node1.next;
                    break;
                default:
                    node1 = node1.prev;
            }

            this.end = node1;
        }

        next = this.next;
        if (next == node) {
            next = next != node1 && node1 != null ? stepNode(next) : null;
            this.next = next;
        }

    }

    public final Node stepNode(Node node) {
        switch (this.direction) {
            case 0:
                return node.prev;
            default:
                return node.next;
        }
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public Object next() {
        Node node = this.next;
        Node node1 = this.end;
        // Stops after returning end. With C, B, A linked by prev, direction 0 and end A, the calls
        // return C, B and A, and then hasNext is false.
        this.next = node != node1 && node1 != null ? stepNode(node) : null;
        return node;
    }
}
