package unnamed;

import java.io.File;

/**
 * Directory level for the bottom-up order (FileWalkDirection ordinal 1): the direct children one
 * at a time, then the directory itself, then null. The children are listed once, when first
 * needed.
 */
public final class FileTreeTopDownWalker extends FileTreeWalker {
    public File[] children;
    public int childIndex;
    public boolean rootVisited;

    public FileTreeTopDownWalker(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (this.children == null) {
            File[] listFiles = this.root.listFiles();
            this.children = listFiles != null ? listFiles : new File[0];
        }
        if (this.childIndex < this.children.length) {
            return this.children[this.childIndex++];
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        }
        return null;
    }
}
