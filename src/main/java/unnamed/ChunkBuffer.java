/*
 * Records the bytes of the chunk whose identifier equals id into a growable buffer whose first
 * three bytes are reserved. startIfMatch begins recording, write appends only while recording, and
 * rewind stops recording and drops trailing bytes. reset clears both flags without moving
 * position.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkBuffer {
  public byte[] buffer;

  public boolean rewound;
  public final short id;

  public boolean recording;
  public int position;

  public ChunkBuffer(int id) {
    this.id = (short) id;
    // The buffer starts at 131 bytes. Byte 2 is set once here, while bytes 0 and 1 stay zero.
    byte[] buffer = new byte[131];
    this.buffer = buffer;
    buffer[2] = 1;
  }

  public final void write(byte[] data, int start, int end) {
    if (!this.recording) {
      return;
    }
    int length = end - start;
    if (this.buffer.length < this.position + length) {
      // Grows to twice the needed size. For example, position 130 plus 10 bytes gives a 280-byte
      // buffer.
      this.buffer = Arrays.copyOf(this.buffer, (this.position + length) * 2);
    }
    System.arraycopy(data, start, this.buffer, this.position, length);
    this.position += length;
  }

  /**
   * Moves the end back by the given count and stops recording. Returns false with no change when
   * not recording.
   */
  public final boolean rewind(int bytesBeforeIdentifier) {
    if (!this.recording) {
      return false;
    }
    this.position -= bytesBeforeIdentifier;
    this.recording = false;
    this.rewound = true;
    return true;
  }

  public final void reset() {
    this.recording = false;
    this.rewound = false;
  }

  public final void startIfMatch(int lastChunkIdentifier) {
    // Fails if called while already recording; rewind or reset must come first.
    CheckUtils.checkState(!this.recording);
    boolean z = lastChunkIdentifier == this.id;
    this.recording = z;
    if (z) {
      // Recording starts after the three reserved bytes.
      this.position = 3;
      this.rewound = false;
    }
  }
}
