package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Marks the WebDecoder's page ready once it has loaded and runs the request that waited for it. */
public final class DecoderWebClient extends WebViewClient {
    public final WebDecoder decoder;
    public final byte kind;

    public DecoderWebClient(WebDecoder decoder, byte kind) {
        this.decoder = decoder;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        decoder.ready = true;
        DraftCandidatesInvoker request = decoder.pending;
        decoder.pending = null;
        if (request != null) {
            request.invoke();
        }
    }
}
