/*
 * Keeps the drawables of a MaterialCardView in step with its shape, padding, elevation and checked
 * state. The constructor reads one corner radius from the CardView attributes and routes the shape
 * model through setShapeAppearance, which pushes it into the background shape and into each
 * foreground shape that exists so far. The ripple, the default foreground and the checked icon are
 * stacked lazily in one LayerDrawable, and updateForeground picks either that stack or the plain
 * foreground shape. Background and foreground are both wrapped by wrapWithInset, whose insets grow
 * with the max elevation and the largest corner inset.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.emysti.edou.R;
import com.google.android.material.card.MaterialCardView;

public final class CardStyleHelper {
    /**
     * Used by cornerInset and updateContentPadding. The factor (1 - cos 45°) ≈ 0.293 is the share
     * of a rounded corner's radius lost along each axis, so a 16 px corner gives about 4.69 px.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0d));
    /**
     * Built only on API 28 and below. There, setCheckedIcon(null) stores this empty drawable; on
     * newer releases it stores null.
     */
    public static final ColorDrawable COMPAT_BACKGROUND = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public ValueAnimator checkAnimator;
    public ColorStateList checkedIconTint;
    /**
     * Runs from 0 (unchecked) to 1 (checked). It is the start value of the next check animation
     * and also scales that animation's duration.
     */
    public float checkedFraction = 0.0f;
    public boolean checkable = false;
    public final Rect contentPaddingRect = new Rect();
    public final MaterialCardView card;
    public final CornerShapeDrawable backgroundShape;
    public final CornerShapeDrawable foregroundShapeDefault;
    public CornerShapeDrawable foregroundShape;
    public final int checkedAnimationDuration;
    public final int uncheckedAnimationDuration;
    public final TimeInterpolator checkedInterpolator;
    public boolean dragged = false;
    public int insetStart;
    public int insetTop;
    public int insetEnd;
    public ShapeModel shapeAppearance;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public LayerDrawable checkedLayer;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public RippleDrawable rippleLayer;
    public int gravity;

    public CardStyleHelper(MaterialCardView card, AttributeSet attrs) {
        this.card = card;
        this.backgroundShape = new CornerShapeDrawable(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        this.backgroundShape.initElevation(card.getContext());
        this.backgroundShape.refreshShadow();
        ShapeModelBuilder shapeAppearanceModelBuilder = this.backgroundShape.drawableState.shapeModel.toBuilder();
        TypedArray cardViewAttr = card.getContext().obtainStyledAttributes(attrs, Styleables.CARD_VIEW, R.attr.materialCardViewStyle, R.style.CardView);
        // Attribute 3 is a radius applied to all four corners.
        if (cardViewAttr.hasValue(3)) {
            float radius = cardViewAttr.getDimension(3, 0.0f);
            shapeAppearanceModelBuilder.topLeftSize = new FixedCornerSize(radius);
            shapeAppearanceModelBuilder.topRightSize = new FixedCornerSize(radius);
            shapeAppearanceModelBuilder.bottomRightSize = new FixedCornerSize(radius);
            shapeAppearanceModelBuilder.bottomLeftSize = new FixedCornerSize(radius);
        }
        // Created before setShapeAppearance runs so that it receives the model too.
        // foregroundShape is still null at that point and is skipped.
        this.foregroundShapeDefault = new CornerShapeDrawable();
        this.setShapeAppearance(shapeAppearanceModelBuilder.build());
        this.checkedInterpolator = ColorAndUiUtils.resolveMotionEasing(card.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.checkedAnimationDuration = StreamUtils.resolveDuration(card.getContext(), R.attr.motionDurationShort2, 300);
        this.uncheckedAnimationDuration = StreamUtils.resolveDuration(card.getContext(), R.attr.motionDurationShort1, 300);
        cardViewAttr.recycle();
    }

    /**
     * Returns how far content must move in to clear one corner. A rounded corner of radius 16
     * gives (1 - 0.707) × 16 ≈ 4.69, a cut corner of 16 gives 8, and any other corner treatment
     * gives 0.
     */
    public static float cornerInset(StreamUtils edge, float radius) {
        if (edge instanceof RoundedCornerPath) {
            return (float) ((1.0d - COS_45_DEGREES) * radius);
        }
        if (edge instanceof CutCornerPath) {
            return radius / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Takes the largest cornerInset over the four corners. The top-left size comes from
     * getTopLeftCornerSize. The other three read cornerRadii at indexes 0, 1 and 2 when that array
     * is set, and otherwise resolve the corner size against the current bounds.
     */
    public final float getMaxInsetRadius() {
        CornerShapeDrawable shape = this.backgroundShape;
        float topLeft = cornerInset(this.shapeAppearance.topLeftCorner, shape.getTopLeftCornerSize());
        StreamUtils topRightCorner = this.shapeAppearance.topRightCorner;
        float[] radii = shape.cornerRadii;
        float max = Math.max(topLeft, cornerInset(topRightCorner, radii != null ? radii[0] : shape.drawableState.shapeModel.topRightCornerSize.resolve(shape.getBoundsRect())));
        StreamUtils bottomRightCorner = this.shapeAppearance.bottomRightCorner;
        radii = shape.cornerRadii;
        float bottomRight = cornerInset(bottomRightCorner, radii != null ? radii[1] : shape.drawableState.shapeModel.bottomRightCornerSize.resolve(shape.getBoundsRect()));
        StreamUtils bottomLeftCorner = this.shapeAppearance.bottomLeftCorner;
        radii = shape.cornerRadii;
        return Math.max(max, Math.max(bottomRight, cornerInset(bottomLeftCorner, radii != null ? radii[2] : shape.drawableState.shapeModel.bottomLeftCornerSize.resolve(shape.getBoundsRect()))));
    }

    /**
     * Builds the ripple and the layer stack once and caches both. The ripple uses foregroundShape
     * as its mask, so it is clipped to the card shape. The stack holds the ripple, the default
     * foreground and the checked icon at indexes 0, 1 and 2. Index 2 gets the id that
     * setCheckedIcon uses to swap the icon, and it is the layer that updateLayerInsets places.
     */
    public final LayerDrawable createCheckedLayer() {
        if (this.rippleLayer == null) {
            this.foregroundShape = new CornerShapeDrawable(this.shapeAppearance);
            this.rippleLayer = new RippleDrawable(this.rippleColor, null, this.foregroundShape);
        }
        if (this.checkedLayer == null) {
            final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.rippleLayer, this.foregroundShapeDefault, this.checkedIcon});
            this.checkedLayer = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    /**
     * Insets are zero unless the card uses compat padding. With max elevation 4 and no corner
     * inset, horizontalPadding is ceil(4 × 1.5) = 6 and verticalPadding is ceil(4) = 4. The
     * vertical value fills the first and third inset arguments, the horizontal one the second and
     * fourth.
     */
    public final CardInsetDrawable wrapWithInset(Drawable drawable) {
        int verticalPadding = 0;
        int horizontalPadding = 0;
        if (this.card.getUseCompatPadding()) {
            horizontalPadding = (int) Math.ceil((this.card.getMaxCardElevation() * 1.5f) + (shouldAddCornerInset() ? getMaxInsetRadius() : 0.0f));
            verticalPadding = (int) Math.ceil(this.card.getMaxCardElevation() + (shouldAddCornerInset() ? getMaxInsetRadius() : 0.0f));
        }
        return new CardInsetDrawable(drawable, verticalPadding, horizontalPadding, verticalPadding, horizontalPadding);
    }

    /**
     * Does nothing until createCheckedLayer has run. With no compat padding, a 200 px wide card,
     * insetStart 16, insetEnd 24 and END gravity, left is 200 - 16 - 24 = 160 and right is 16,
     * which leaves a 24 px box. Without END the two values swap, and BOTTOM works the same way
     * vertically. In RTL layouts left and right are exchanged before they are applied to layer 2.
     */
    public final void updateLayerInsets(int cardBoundsWidth, int cardBoundsHeight) {
        if (this.checkedLayer != null) {
            int horizontalInsets = 0;
            int verticalInsets = 0;
            if (this.card.getUseCompatPadding()) {
                horizontalInsets = (int) Math.ceil(((this.card.getMaxCardElevation() * 1.5f) + (shouldAddCornerInset() ? getMaxInsetRadius() : 0.0f)) * 2.0f);
                verticalInsets = (int) Math.ceil(((this.card.getMaxCardElevation() + (shouldAddCornerInset() ? getMaxInsetRadius() : 0.0f)) * 2.0f));
            }
            int left = (gravity & Gravity.END) == Gravity.END ? ((cardBoundsWidth - insetStart) - insetEnd) - verticalInsets : insetStart;
            int top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? ((cardBoundsHeight - insetStart) - insetEnd) - horizontalInsets : insetStart;
            int right = (gravity & Gravity.END) == Gravity.END ? insetStart : ((cardBoundsWidth - insetStart) - insetEnd) - verticalInsets;
            int bottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? insetStart : ((cardBoundsHeight - insetStart) - insetEnd) - horizontalInsets;
            if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                checkedLayer.setLayerInset(2, right, top, left, bottom);
            } else {
                checkedLayer.setLayerInset(2, left, top, right, bottom);
            }
        }
    }

    /**
     * Does nothing while no checked icon is set. An animated change first cancels any running
     * animator, then animates from the current checkedFraction with the duration scaled by the
     * distance left. For example, checking from 0.25 with a 300 ms duration lasts 0.75 × 300 = 225
     * ms. Without animation, the alpha and checkedFraction jump straight to their end values.
     */
    public final void setCheckedAnimated(boolean isChecked, boolean shouldAnimate) {
        if (checkedIcon != null) {
            float checkMarkAlpha = isChecked ? 1.0f : 0.0f;
            float alphaDelta = isChecked ? 1.0f - checkedFraction : checkedFraction;
            if (shouldAnimate) {
                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                checkAnimator = ValueAnimator.ofFloat(checkedFraction, checkMarkAlpha);
                checkAnimator.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 4));
                checkAnimator.setInterpolator(checkedInterpolator);
                checkAnimator.setDuration((long) ((isChecked ? checkedAnimationDuration : uncheckedAnimationDuration) * alphaDelta));
                checkAnimator.start();
            } else {
                checkedIcon.setAlpha(isChecked ? 255 : 0);
                checkedFraction = isChecked ? 1.0f : 0.0f;
            }
        }
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate() gives this view its own drawable state, so the tint applied next does not
            // reach other users of the same icon.
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(checkedIconTint);
            setCheckedAnimated(card.r, false);
        } else {
            this.checkedIcon = COMPAT_BACKGROUND;
        }
        // If the stack is not built yet, createCheckedLayer picks up checkedIcon when it first
        // runs.
        final LayerDrawable layerDrawable = this.checkedLayer;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        final CornerShapeDrawable cornerShapeDrawable = this.backgroundShape;
        cornerShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        cornerShapeDrawable.shadowOverride = !cornerShapeDrawable.isRoundRect();
        final CornerShapeDrawable cornerShapeDrawable2 = this.foregroundShapeDefault;
        // foregroundShape stays null until createCheckedLayer runs, so each foreground is updated
        // only if present.
        if (cornerShapeDrawable2 != null) {
            cornerShapeDrawable2.setShapeAppearanceModel(shapeAppearanceModel);
        }
        final CornerShapeDrawable cornerShapeDrawable3 = this.foregroundShape;
        if (cornerShapeDrawable3 != null) {
            cornerShapeDrawable3.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final boolean shouldAddCornerInset() {
        return this.card.getPreventCornerOverlap() && backgroundShape.isRoundRect() && this.card.getUseCompatPadding();
    }

    /**
     * Checks the card first. Otherwise it climbs through ancestors while each view duplicates its
     * parent's state and has a View parent, then reports whether the view it stopped on is
     * clickable.
     */
    public final boolean isClickableInHierarchy() {
        View view = this.card;
        if (view.isClickable()) {
            return true;
        }
        while (view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable oldFg = this.foregroundDrawable;
        Drawable newFg = isClickableInHierarchy() ? this.createCheckedLayer() : this.foregroundShapeDefault;
        this.foregroundDrawable = newFg;
        if (oldFg != newFg) {
            View cardView = this.card;
            // An existing inset wrapper keeps its insets and only has its inner drawable swapped;
            // otherwise a new wrapper is built.
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(newFg);
                return;
            }
            cardView.setForeground(this.wrapWithInset(newFg));
        }
    }

    public final void updateContentPadding() {
        // Adds the largest corner inset when corners must not overlap content and either the shape
        // is not a rounded rectangle or shouldAddCornerInset holds. Under compat padding it then
        // subtracts what the card already pads for its own radius. With compat padding, a rounded
        // 16 px shape and card radius 16, this gives 4.69 - 4.69 = 0; with 16 px cut corners and
        // no compat padding it gives 8. The int cast truncates.
        int insetOffset = (int) ((((this.card.getPreventCornerOverlap() && !this.backgroundShape.isRoundRect()) || this.shouldAddCornerInset()) ? getMaxInsetRadius() : 0.0f) - (this.card.getPreventCornerOverlap() && this.card.getUseCompatPadding() ? (float) ((1.0d - COS_45_DEGREES) * this.card.getCardViewRadius()) : 0.0f));
        int paddingLeft = this.contentPaddingRect.left + insetOffset;
        int paddingTop = this.contentPaddingRect.top + insetOffset;
        int paddingRight = this.contentPaddingRect.right + insetOffset;
        int paddingBottom = this.contentPaddingRect.bottom + insetOffset;
        // The adjusted padding goes into the card's l rectangle. The adapter's content padding set
        // below comes only from the shadow's elevation and radius, rounded up, or is zero without
        // compat padding.
        this.card.l.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        final MultiRoleAdapter paddingAdapter = card.n;
        final CardView cardView = (CardView) paddingAdapter.secondary;
        if (!cardView.getUseCompatPadding()) {
            paddingAdapter.setContentPadding(0, 0, 0, 0);
            return;
        }
        final RoundRectShadow shadow = (RoundRectShadow) paddingAdapter.primary;
        final float elevation = shadow.elevation;
        final float radius = shadow.radius;
        final int horizontal = (int) Math.ceil(ShadowPadding.horizontal(elevation, radius, cardView.getPreventCornerOverlap()));
        final int vertical = (int) Math.ceil(ShadowPadding.vertical(elevation, radius, cardView.getPreventCornerOverlap()));
        paddingAdapter.setContentPadding(horizontal, vertical, horizontal, vertical);
    }

    public final void updateBackground() {
        // The background is left alone while dragged is set, but the foreground is always
        // rewrapped.
        if (!this.dragged) {
            this.card.setBackgroundInternal(this.wrapWithInset(this.backgroundShape));
        }
        this.card.setForeground(this.wrapWithInset(this.foregroundDrawable));
    }
}
