package unnamed;

/**
 * Stand-in for Play services' trusted Google certificates: sign-in services are not rebuilt, so
 * it trusts no certificate (the one entry is 25 zero bytes, which no real signature equals).
 */
public final class TrustedSignatures {
    public static final CertDataStub[] CERT_DATA = { new RawSignatureData(new byte[25]) };
    public static final ImmutableList ALL = RegularImmutableList.EMPTY;
    public static final ImmutableList PRIMARY = RegularImmutableList.EMPTY;

    private TrustedSignatures() {
    }
}
