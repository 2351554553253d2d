package unnamed;

import java.util.Arrays;

/**
 * Certificate data over the raw bytes of a package signature. The cached hash covers the first 25
 * bytes; equality compares all of them.
 */
public final class RawSignatureData extends CertDataStub {
    public final byte[] bytes;

    public RawSignatureData(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertBytes() {
        return this.bytes;
    }
}
