/*
 * Static file helpers: a delete over a file walk that reports whether every visited file ended up
 * absent, an extension lookup by last dot, and a text writer that encodes in one call or in
 * fixed-size chunks depending on the text's length.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public abstract class FileIo extends Assertions {

    /** Deletes every file of the walk; returns true only if all of them are gone. */
    public static boolean deleteRecursively(File fi) {
        FileWalkIterable walk = new FileWalkIterable(fi);
        AbstractIterator iterator = new FileTreeIterator2(walk);

        boolean result = true;
        while (iterator.hasNext()) {
            File f = (File) iterator.next();
            // A failed delete counts as a failure only while the file still exists, so a file that
            // is already gone leaves the result true.
            if (!f.delete() && f.exists()) result = false;
        }
        return result;
    }

    public static String getFileExtension(File fi) {
        String name = fi.getName();
        int index = StringUtils.lastIndexOf(name, '.');
        // The text after the last dot, e.g. "a.tar.gz" gives "gz"; a name with no dot, or ending
        // in a dot, gives an empty string.
        String result = index == -1 ? "" : name.substring(index + 1, name.length());

        return result;
    }

    public static final void writeText(FileOutputStream stream, String text, Charset charset) throws IOException {
        // Texts under 16384 chars are encoded at once with String.getBytes; longer ones go through
        // the chunked encoder below, which is set to replace malformed or unmappable input.
        if (text.length() < 16384) {
            byte[] bytes = text.getBytes(charset);
            stream.write(bytes);
            return;
        }

        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);

        CharBuffer chbuf = CharBuffer.allocate(8192);
        // Sized so one full char chunk always fits: with at most 3 bytes per char the byte buffer
        // holds 24576 bytes.
        ByteBuffer bbuf = ByteBuffer.allocate(8192 * (int)(float) Math.ceil(encoder.maxBytesPerChar()));

        // missed counts the chars (0 or 1) left at the front of chbuf from the previous round, so
        // the next chunk is copied in after them and is that much shorter.
        int missed = 0;
        for (int sindex = 0, chunk; sindex < text.length(); sindex += chunk) {
            chunk = Math.min(chbuf.capacity() - missed, text.length() - sindex);

            text.getChars(sindex, sindex + chunk, chbuf.array(), missed);
            ((Buffer) chbuf).limit(missed + chunk);

            missed = 1;
            // endOfInput is true only for the final chunk, so in earlier rounds the encoder may
            // leave a char it cannot finish alone, such as a high surrogate at the chunk edge,
            // unconsumed; that char is moved to the front below.
            boolean ok = encoder.encode(chbuf, bbuf, sindex + chunk == text.length()).isUnderflow();
            if (!ok) {
                Preconditions.checkFailed("Check failed.");
                break;
            }

            stream.write(bbuf.array(), 0, bbuf.position());

            // A char left unencoded is carried over to the start of the next chunk
            if (chbuf.position() != chbuf.limit()) chbuf.put(0, chbuf.get());
            else missed = 0;
            ((Buffer) chbuf).clear();
            ((Buffer) bbuf).clear();
        }
    }
}
