/*
 * Holds per-session input state: a style and size limits taken from ExportResult defaults, plus an
 * empty pending queue, cache, candidate list and history. A new session starts enabled and
 * unlocked, with offset 0 and mode DEFAULT.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public final class InputSession {
    public final SessionStyle style;
    public final int offset;
    public final int limit;
    public final int maxSize;
    public final ArrayDeque pending;
    public final SessionMode mode;
    public final HashMap cache;
    public final ArrayList candidates;
    public final ArrayList history;
    public boolean isLocked;
    public boolean enabled;

    public InputSession() {

        this.style = ExportResult.DEFAULT_STYLE;
        this.offset = 0;
        this.limit = ExportResult.DEFAULT_LIMIT;
        this.maxSize = ExportResult.DEFAULT_MAX_SIZE;
        this.pending = new ArrayDeque();
        this.enabled = true;
        this.mode = SessionMode.DEFAULT;
        this.cache = new HashMap();
        this.candidates = new ArrayList();
        this.history = new ArrayList();
        this.isLocked = false;
    }
}
