package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

/**
 * Builds a ShapeAppearanceModel: the four corner treatments, the four corner sizes and the four
 * edges. A new builder starts from rounded corners of size zero and straight edges, as the model
 * does; the int form leaves every field null for toBuilder to fill.
 */
public final class ShapeAppearanceBuilder {
    public StreamUtils topLeftCorner;
    public StreamUtils topRightCorner;
    public StreamUtils bottomRightCorner;
    public StreamUtils bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public Clock topEdge;
    public Clock rightEdge;
    public Clock bottomEdge;
    public Clock leftEdge;

    public ShapeAppearanceBuilder() {
        this.topLeftCorner = new RoundedCornerPath();
        this.topRightCorner = new RoundedCornerPath();
        this.bottomRightCorner = new RoundedCornerPath();
        this.bottomLeftCorner = new RoundedCornerPath();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new Clock();
        this.rightEdge = new Clock();
        this.bottomEdge = new Clock();
        this.leftEdge = new Clock();
    }

    public ShapeAppearanceBuilder(int unused) {
    }

    /** A model holding this builder's corners, sizes and edges; none are copied. */
    public final ShapeAppearanceModel build() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(0);
        model.topLeftCorner = this.topLeftCorner;
        model.topRightCorner = this.topRightCorner;
        model.bottomRightCorner = this.bottomRightCorner;
        model.bottomLeftCorner = this.bottomLeftCorner;
        model.topLeftCornerSize = this.topLeftCornerSize;
        model.topRightCornerSize = this.topRightCornerSize;
        model.bottomRightCornerSize = this.bottomRightCornerSize;
        model.bottomLeftCornerSize = this.bottomLeftCornerSize;
        model.topEdge = this.topEdge;
        model.rightEdge = this.rightEdge;
        model.bottomEdge = this.bottomEdge;
        model.leftEdge = this.leftEdge;
        return model;
    }
}
