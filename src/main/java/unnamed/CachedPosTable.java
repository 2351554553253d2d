package unnamed;

/**
 * The left and right part-of-speech ids of the POS_TABLE file, read under one dictionary override
 * revision; a later revision reads them again.
 */
public final class CachedPosTable {
    public final long revision;
    public final short[] leftIds;
    public final short[] rightIds;

    public CachedPosTable(long revision, short[] leftIds, short[] rightIds) {
        this.revision = revision;
        this.leftIds = leftIds;
        this.rightIds = rightIds;
    }
}
