package unnamed;

import java.io.File;

/**
 * Walk level for a directory; FileTreeIterator2 pushes one for each directory it descends.
 */
public abstract class FileTreeWalker extends FileTreeNode {
    public FileTreeWalker(File directory) {
        super(directory);
    }
}
