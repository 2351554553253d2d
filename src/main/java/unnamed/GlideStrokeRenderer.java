/*
 * Draws a list of stroke points onto a render target with alpha and weight.
 */
package unnamed;

import java.util.List;

public interface GlideStrokeRenderer {
    void renderStroke(List points, RenderTarget preparation, float alpha, float weightMultiplier);
}
