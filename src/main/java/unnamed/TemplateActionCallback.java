package unnamed;

import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Gemma prompt template row's actions (TemplateAdapter): kind 0 edits the template, kind 1 opens
 * the add dialog filled from it, so the copy is saved as a new template.
 */
public final class TemplateActionCallback implements Function1 {
    public final GemmaPromptTemplateFragment fragment;
    public final byte kind;

    public TemplateActionCallback(GemmaPromptTemplateFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        GemmaPromptData template = (GemmaPromptData) item;
        this.fragment.showTemplateDialog(this.kind == 0 ? template : null, template);
        return Unit.INSTANCE;
    }
}
