/*
 * Supplies zero-query data as a Function0: each invoke reads a token file and a string file from
 * assets through the owner's first content wrapper and pairs them in a ZeroQueryData. Kind 0 loads
 * the general pair and any other kind loads the number pair.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ZeroQueryDataProvider implements Function0 {
    public final byte kind;
    public final ContentProviderWrapper owner;

    public ZeroQueryDataProvider(ContentProviderWrapper contentProviderWrapper, byte b) {
        this.kind = b;
        this.owner = contentProviderWrapper;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Both files are read again on every call, since nothing here keeps the result.
                ContentWrapper content = (ContentWrapper) this.owner.first;
                byte[] tokenData = content.readAssetBytes("mozc/zero_query/zero_query_token.data");
                byte[] stringData = content.readAssetBytes("mozc/zero_query/zero_query_string.data");
                return new ZeroQueryData(tokenData, stringData);
            }
            default: {
                ContentWrapper content = (ContentWrapper) this.owner.first;
                byte[] tokenData = content.readAssetBytes("mozc/zero_query/zero_query_number_token.data");
                byte[] stringData = content.readAssetBytes("mozc/zero_query/zero_query_number_string.data");
                return new ZeroQueryData(tokenData, stringData);
            }
        }
    }
}
