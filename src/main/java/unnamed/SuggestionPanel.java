package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The panel that shows the cycle candidates after a voice recording (VoiceRecordingJob). New
 * candidates are submitted only while it is showing.
 */
public final class SuggestionPanel {
    public boolean showing;
    public List candidates = Collections.emptyList();

    public boolean isShowing() {
        return this.showing;
    }

    /** Replaces the shown candidates with list. */
    public void submit(List list) {
        this.candidates = list;
    }
}
