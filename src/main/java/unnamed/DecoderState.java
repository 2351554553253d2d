package unnamed;

/**
 * What MetadataRepo's bitmap-subtitle decoder (kind 16) gathers from the segments of one display
 * set: the palette, the bitmap bytes, and the plane and bitmap geometry.
 */
public final class DecoderState {
    public final ByteReader bitmapData = new ByteReader();
    public final int[] palette = new int[256];
    public boolean paletteReady;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
