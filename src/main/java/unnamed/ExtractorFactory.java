package unnamed;

import android.net.Uri;
import java.util.List;
import java.util.Map;

/** Makes the extractors that ImeKeyHandler.selectExtractor sniffs a media stream with. */
public interface ExtractorFactory {
    StreamExtractor[] createExtractors();

    /** The URI and response headers may narrow the choice; by default they are not looked at. */
    default StreamExtractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return createExtractors();
    }
}
