/*
 * Describes the four corners and four edges of a shape: each corner has a treatment and a
 * CornerSize, and each edge has its own treatment. The static builders read a style with an
 * optional overlay, or a view's attributes, into a ShapeAppearanceBuilder. Per-corner attributes
 * fall back to shared ones and then to a default. toBuilder goes the other way, and isRoundRect
 * checks whether the shape reduces to a plain rounded rectangle for given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

public final class ShapeAppearanceModel {
    public static final RelativeCornerSize halfCornerSize = new RelativeCornerSize(0.5f);
    public StreamUtils  bottomLeftCorner;
    public CornerSize   bottomLeftCornerSize;
    public StreamUtils  bottomRightCorner;
    public CornerSize   bottomRightCornerSize;
    public Clock        bottomEdge;
    public Clock        leftEdge;
    public Clock        rightEdge;
    public StreamUtils  topLeftCorner;
    public CornerSize   topLeftCornerSize;
    public StreamUtils  topRightCorner;
    public CornerSize   topRightCornerSize;
    public Clock        topEdge;

    /**
     * The default is four rounded-corner treatments of zero size and four plain edges, which
     * isRoundRect accepts as a round rect with radius 0.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner        = new RoundedCornerPath();
        this.topRightCorner       = new RoundedCornerPath();
        this.bottomRightCorner    = new RoundedCornerPath();
        this.bottomLeftCorner     = new RoundedCornerPath();
        this.topLeftCornerSize    = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize   = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize= new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge              = new Clock();
        this.rightEdge            = new Clock();
        this.bottomEdge           = new Clock();
        this.leftEdge             = new Clock();
    }

    public static ShapeAppearanceBuilder builderFromStyle(Context context, int i, int i2) {
        // Corners with no size attribute at all get 0 pixels.
        return builderFromStyleWithDefault(context, i, i2, new AbsoluteCornerSize(0.0f));
    }

    /**
     * Each corner family falls back to cornerFamily, and each corner size falls back to cornerSize,
     * then to the given default.
     */
    public static ShapeAppearanceBuilder builderFromStyleWithDefault(Context context, int i, int i2, CornerSize cornerSize) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        // Resource id 0 means no overlay. Applied with force true, the overlay's values replace
        // those of the base style.
        if (i2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(i2, true);
        }
        // All lookups come from this one array, which the finally block recycles even when a read
        // throws.
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(R.styleable.ShapeAppearance);
        try {
            // The corner family defaults to 0, and each corner's own family attribute overrides
            // the shared one.
            int i3 = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int i4 = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, i3);
            int i5 = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, i3);
            int i6 = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, i3);
            int i7 = obtainStyledAttributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, i3);
            // Example of the size fallback chain: cornerSize 8dp with cornerSizeTopLeft 50% gives
            // a relative 0.5 top-left corner and 8dp for the other three. With neither set, all
            // four get the passed default.
            CornerSize cornerSize2 = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSize, cornerSize);
            CornerSize cornerSize3 = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize2);
            CornerSize cornerSize4 = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize2);
            CornerSize cornerSize5 = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize2);
            CornerSize cornerSize6 = getCornerSize(obtainStyledAttributes, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize2);
            ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder();
            // Only corner treatments and sizes are set; the edges keep whatever the builder starts
            // with.
            shapeAppearanceBuilder.topLeftCorner = HiltUtils.cornerTreatment(i4);
            shapeAppearanceBuilder.topLeftCornerSize = cornerSize3;
            shapeAppearanceBuilder.topRightCorner = HiltUtils.cornerTreatment(i5);
            shapeAppearanceBuilder.topRightCornerSize = cornerSize4;
            shapeAppearanceBuilder.bottomRightCorner = HiltUtils.cornerTreatment(i6);
            shapeAppearanceBuilder.bottomRightCornerSize = cornerSize5;
            shapeAppearanceBuilder.bottomLeftCorner = HiltUtils.cornerTreatment(i7);
            shapeAppearanceBuilder.bottomLeftCornerSize = cornerSize6;
            return shapeAppearanceBuilder;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static ShapeAppearanceBuilder builderFromAttributeSet(Context context, AttributeSet attributeSet, int i, int i2) {
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(0.0f);
        // Only the two style references are read here. The array is recycled before the nested
        // call, which obtains its own.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialShape, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        obtainStyledAttributes.recycle();
        // An id of 0 is passed through unchanged, and a 0 overlay makes the nested call skip the
        // overlay step.
        return builderFromStyleWithDefault(context, resourceId, resourceId2, absoluteCornerSize);
    }

    public static CornerSize getCornerSize(TypedArray typedArray, int i, CornerSize cornerSize) {
        // peekValue returns null when the attribute is absent, and that case falls through to the
        // fallback.
        TypedValue peekValue = typedArray.peekValue(i);
        if (peekValue != null) {
            int i2 = peekValue.type;
            // Type 5 is TypedValue.TYPE_DIMENSION, converted to whole pixels for the current
            // display; for example, 8dp at density 2 becomes 16 pixels.
            if (i2 == 5) {
                return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            // Type 6 is TypedValue.TYPE_FRACTION. With both bases at 1 the fraction comes out
            // unscaled, so 50% becomes 0.5.
            if (i2 == 6) {
                return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
            }
        }
        // Any other value type, such as a plain integer, is ignored in favour of the fallback.
        return cornerSize;
    }

    public final boolean hasRoundedCorners() {
        // Uses instanceof, so subclasses of RoundedCornerPath also count as rounded.
        return (this.topRightCorner instanceof RoundedCornerPath) && (this.topLeftCorner instanceof RoundedCornerPath) && (this.bottomRightCorner instanceof RoundedCornerPath) && (this.bottomLeftCorner instanceof RoundedCornerPath);
    }

    public final boolean isRoundRect(RectF rectF) {
        // Edges must be exactly Clock and not a subclass, because the classes are compared with
        // getClass.
        boolean z = this.leftEdge.getClass().equals(Clock.class) && this.rightEdge.getClass().equals(Clock.class) && this.topEdge.getClass().equals(Clock.class) && this.bottomEdge.getClass().equals(Clock.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        // All four sizes are resolved against the same bounds and must be equal as floats, so a
        // relative and an absolute size can match for one RectF but not for another.
        boolean z2 = this.topRightCornerSize.getCornerSize(rectF) == cornerSize && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize;
        return z && z2 && hasRoundedCorners();
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // Copies references, not objects, so the builder shares this model's corner, size and edge
        // instances.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.topLeftCorner         = this.topLeftCorner;
        builder.topRightCorner        = this.topRightCorner;
        builder.bottomRightCorner     = this.bottomRightCorner;
        builder.bottomLeftCorner      = this.bottomLeftCorner;
        builder.topLeftCornerSize     = this.topLeftCornerSize;
        builder.topRightCornerSize    = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize  = this.bottomLeftCornerSize;
        builder.topEdge               = this.topEdge;
        builder.rightEdge             = this.rightEdge;
        builder.bottomEdge            = this.bottomEdge;
        builder.leftEdge              = this.leftEdge;
        return builder;
    }

    public final String toString() {
        // Lists only the four corner sizes, clockwise from top left.
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
    }

    /**
     * Leaves all twelve instance fields null, and the methods here dereference them, so every
     * field must be assigned before use.
     */
    public ShapeAppearanceModel(int i) {
    }
}
