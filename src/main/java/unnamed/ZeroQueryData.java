package unnamed;

/**
 * The bundled zero-query data as ZeroQueryDataProvider reads it from the assets: the token table
 * and the string table of one zero-query set (general or number).
 */
public final class ZeroQueryData {
    public final byte[] tokenData;
    public final byte[] stringData;

    public ZeroQueryData(byte[] tokenData, byte[] stringData) {
        this.tokenData = tokenData;
        this.stringData = stringData;
    }
}
