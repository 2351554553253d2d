package unnamed;

import kotlin.jvm.functions.Function2;

/** Shows a flick preview's text on the renderer (text, mode); answers whether it was shown. */
public interface PreviewApplier extends Function2 {
}
