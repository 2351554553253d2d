package unnamed;

import java.io.File;

/**
 * One level of a file tree walk: hands out files under root one at a time, then null.
 */
public abstract class FileTreeNode {
    public final File root;

    public FileTreeNode(File root) {
        this.root = root;
    }

    public abstract File nextFile();
}
