package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileTreeWalker {
    public boolean rootVisited;
    public File[] children;
    public int childIndex;

    public FileTreeIterator(File file) {
        super(file);
    }

    /**
     * The first call returns the root. Later calls return its direct children one at a time,
     * then null. The children are listed only once, when first needed.
     */
    @Override 
    public final File nextFile() {
        if (this.rootVisited) {
            File[] files = this.children;
            if (files != null && this.childIndex >= files.length) {
                return null;
            }
            if (files == null) {
                File directory = this.root;
                File[] listFiles = directory.listFiles();
                this.children = listFiles;
                // A null result from listFiles (not a directory, or an I/O error) or an empty one
                // ends the iteration at once.
                if (listFiles == null || listFiles.length == 0) {
                    return null;
                }
                files = listFiles;
            }
            return files[childIndex++];
        }
        this.rootVisited = true;
        return this.root;
    }
}
