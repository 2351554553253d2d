/*
 * Iterator over a kg3 that starts at the buffer's l index and yields m elements read from its j
 * array, wrapping the index modulo the buffer's k.
 */
package unnamed;

public final class RingBufferIterator extends m {
    public final kg3 buffer;
    public int remaining;
    public int index;

    public RingBufferIterator(kg3 ringBuffer) {
        this.buffer = ringBuffer;
        this.remaining = ringBuffer.m;
        this.index = ringBuffer.l;
    }

    @Override
    public final void a() {
        int remaining = this.remaining;
        // Once the count reaches zero, a() stores 2 in j and returns without reading the array.
        if (remaining == 0) {
            this.j = 2;
            return;
        }
        kg3 ringBuffer = this.buffer;
        Object[] array = ringBuffer.j;
        this.k = array[this.index];
        this.j = 1;
        // The modulo wraps the index back to the start; with k of 4, index 3 moves to 0.
        this.index = (this.index + 1) % ringBuffer.k;
        this.remaining = remaining - 1;
    }
}
