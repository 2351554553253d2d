package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * The offline WebView page that ComposeBar's draft mode decodes with. requestId grows with every
 * request, so late answers to older ones are told apart; a request made before the page has
 * loaded waits in pending (only the latest) until DecoderWebClient sees the page finish.
 */
public final class WebDecoder {
    public final Context context;
    public WebView webView;
    public int requestId;
    public boolean ready;
    public DraftCandidatesInvoker pending;

    public WebDecoder(Context context) {
        this.context = context;
    }
}
