package unnamed;

import java.io.File;

/**
 * Walk level for a walk that starts at a plain file: the file once, then null.
 */
public final class SingleFileNode extends FileTreeNode {
    public boolean visited;

    public SingleFileNode(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.root;
    }
}
