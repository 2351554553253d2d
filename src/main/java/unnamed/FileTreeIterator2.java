/*
 * Walks a file tree lazily, keeping a stack of walkers with the deepest open directory on top. The
 * constructor seeds the stack with a walker for a directory or a single-file node for a plain
 * file. For a path that is neither, iteration ends at once. computeNext asks the top node for a
 * file, pushes a new walker for each subdirectory it meets and pops exhausted nodes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator2 extends AbstractIterator {
    public final FileWalkIterable config;
    public final ArrayDeque stack;

    public FileTreeIterator2(FileWalkIterable fileWalkIterable) {
        this.config = fileWalkIterable;
        ArrayDeque arrayDeque = new ArrayDeque<>();
        this.stack = arrayDeque;
        File file = (File) fileWalkIterable.source;
        if (file.isDirectory()) {
            arrayDeque.push(createWalker(file));
        } else if (file.isFile()) {
            arrayDeque.push(new SingleFileNode(file));
        } else {
            this.state = 2;
        }
    }

    @Override
    public final void computeNext() {
        File fileNextFile = null;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            FileTreeNode fileTreeNode = (FileTreeNode) arrayDeque.peek();
            if (fileTreeNode != null) {
                fileNextFile = fileTreeNode.nextFile();
                if (fileNextFile != null) {
                    // A file equal to the node's own root is returned rather than pushed again as
                    // a new walker. The size check bounds the stack at Integer.MAX_VALUE nodes.
                    if (!fileNextFile.equals(fileTreeNode.root) && fileNextFile.isDirectory() && arrayDeque.size() < Integer.MAX_VALUE) {
                        arrayDeque.push(createWalker(fileNextFile));
                    } else {
                        break;
                    }
                } else {
                    arrayDeque.pop();
                }
            } else {
                break;
            }
        }
        if (fileNextFile != null) {
            this.nextValue = fileNextFile;
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    public final FileTreeWalker createWalker(File file) {
        // Ordinals other than 0 and 1 reach throwNoWhenBranchMatched.
        int ordinal = ((kotlin.io.FileWalkDirection) this.config.option).ordinal();
        if (ordinal == 0) {
            return new FileTreeIterator(file);
        }
        if (ordinal == 1) {
            return new FileTreeTopDownWalker(file);
        }
        ErrorHelper.throwNoWhenBranchMatched();
        return null;
    }
}
