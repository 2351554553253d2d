package unnamed;

import java.util.List;

/** A macro body decoded into editor blocks: its text items and named tokens, in body order. */
public final class TemplateResult {
    public final List blocks;

    public TemplateResult(List blocks) {
        this.blocks = blocks;
    }
}
