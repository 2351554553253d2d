package unnamed;

/** An entry of AsyncCodec's pool, taken by AsyncCodec.obtain or made new when the pool is empty. */
public final class CodecBuffer {
}
