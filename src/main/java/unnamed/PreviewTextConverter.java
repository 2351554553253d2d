package unnamed;

import kotlin.jvm.functions.Function1;

/** Turns a flick preview's preedit into the text the renderer shows. */
public interface PreviewTextConverter extends Function1 {
}
