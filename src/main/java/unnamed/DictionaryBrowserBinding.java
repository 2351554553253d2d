package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of fragment_dictionary_browser: the loading row with its progress bar and retry
 * button, the search field, the dictionary selector, the source and status lines, and the word
 * list.
 */
public final class DictionaryBrowserBinding {
    public final LinearLayout root;
    public final View loadingView;
    public final View progressBar;
    public final View retryButton;
    public final View searchInput;
    public final View selector;
    public final View sourceText;
    public final View statusText;
    public final View wordList;

    public DictionaryBrowserBinding(LinearLayout root, View loadingView, View progressBar, View retryButton, View searchInput,
            View selector, View sourceText, View statusText, View wordList) {
        this.root = root;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.searchInput = searchInput;
        this.selector = selector;
        this.sourceText = sourceText;
        this.statusText = statusText;
        this.wordList = wordList;
    }
}
