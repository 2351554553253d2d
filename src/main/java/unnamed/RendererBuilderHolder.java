package unnamed;

import java.util.List;
import java.util.Map;

/** A loaded glide index (SettingsRepository.loadEnglishDictionary): the words by first and last letter. */
public final class RendererBuilderHolder extends TypefaceProvider {
    public final Map<String, List<String>> data;

    public RendererBuilderHolder(Map<String, List<String>> data) {
        super(0);
        this.data = data;
    }
}
