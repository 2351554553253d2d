/*
 * Extractor whose state lives in e. l sets up one output track whose format carries the media type
 * from c, and sets e to 1. While e is 1, f passes the input on and d counts the bytes; at the end
 * of input, f emits one sample of d bytes and moves e to 2, after which it returns -1. Seeking to
 * offset 0 restarts at state 1.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

/** Reads the whole input as a single sample of the given media type. */
public final class eq3 implements xv0 {

  public int d;
  public byte e;
  public zv0 f;
  public r84 g;
  public final int a;
  public final int b;
  public final String c;

  public eq3(int a, int b, String c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  public void a() {}

  @Override
  public boolean b(ExtractorInput input) {
    Assertions.i(a != -1 && b != -1);
    ParsableByteArray scratch = new ParsableByteArray(b);
    ((bd0) input).j(scratch.a, 0, b, false);
    return scratch.z() == a;
  }

  @Override
  public void d(long offset, long timeUs) {
    if (offset == 0 || e == 1) {
      e = 1;
      d = 0;
    }
  }

  @Override
  public int f(ExtractorInput input, ux0 seekPosition) {
    switch (e) {
      case 1:
        // Each call passes up to 1024 bytes to g and adds the count to d; a result of -1 ends the
        // input, emits the sample and sets e to 2.
        int bytesRead = g.c(input, 1024, true);
        if (bytesRead == -1) {
          e = 2;
          g.a(0L, 1, d, 0, null);
          d = 0;
        } else {
          d += bytesRead;
        }
        return 0;
      case 2:
        return -1;
      default:
        hc3.c();
        return 0;
    }
  }

  @Override
  public void l(zv0 output) {
    this.f = output;
    g = output.k(1024, 4);
    n41 format = new n41();
    format.m = tn2.l(c);
    g.d(new Format(format));
    f.d();
    f.o(new fq3());
    e = 1;
  }
}
