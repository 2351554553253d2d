/*
 * Holds one track's fields for TrackState, which writes sample bytes to Y in n and passes j with
 * each sample's metadata in h. Several int fields start at -1, P starts at 1 and W at true; the
 * rest start at zero, false or null.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

/** Stand-in for one Matroska track entry as TrackState reads it. */
public final class TrackEntry {
    public String b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public byte[] i;
    public TrackOutput.CryptoData j;
    public byte[] k;
    public int m = -1;
    public int n = -1;
    public int o;
    public int p = -1;
    public int q = -1;
    public int r;
    public int s = -1;
    public byte[] w;
    public int x = -1;
    public boolean y;
    public int z = -1;
    public int A = -1;
    public int B = -1;
    public int C;
    public int D;
    public byte[] O;
    public int P = 1;
    public int Q = -1;
    public long S;
    public long T;
    public boolean V;
    public boolean W = true;
    public TrackOutput Y;
}
