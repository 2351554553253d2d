/*
 * Shared drawing state behind rj2 drawables: shape appearance, fill, stroke and ripple colors,
 * tint mode, alpha, stroke width, scale, translation, elevation and padding. newDrawable builds an
 * rj2 over this same object, so drawables made from one state see its later field changes. The
 * copy constructor makes an independent state for a drawable that must change alone.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
	public float strokeWidth;
	public float scale;
	public ColorStateList fillColor;
	public ColorStateList strokeColor;
	public int alpha;
	public ColorStateList rippleColor;
	public PorterDuff.Mode tintMode;
	public float translationX;
	public float translationY;
	public byte shadowMode;
	public rn3 shapeAppearance;
	public hv3 shapeModel;
	public cr0 shadowState;
	public float elevation;
	public int flags = 0;
	public Rect padding;
	public int drawCount = 0;
	public Paint.Style drawStyle;
	/**
	 * Applies the defaults and then overwrites every field from obj. Padding is the only field
	 * given a new object, so editing this copy's Rect leaves obj's alone; colors and models are
	 * shared references.
	 */
	public ShapeDrawableState(ShapeDrawableState obj)   {
		this.strokeWidth = 1 ;
		this.scale = 1 ;
		// Alpha runs 0 to 255, and the default of 255 is fully opaque.
		this.alpha = 255;
		this.translationX = 0 ;
		this.translationY = 0 ;
		this.shadowMode = 0;
		this.flags = 0;
		this.drawCount = 0;
		this.drawStyle = Paint.Style.FILL_AND_STROKE;
		this.fillColor = null;
		this.strokeColor = null;
		this.tintMode = PorterDuff.Mode.SRC_IN;
		this.rippleColor = null;
		this.padding = null;
		this.shapeAppearance = obj.shapeAppearance;
		this.shapeModel = obj.shapeModel;
		this.shadowState = obj.shadowState;
		this.elevation = obj.elevation;
		this.fillColor = obj.fillColor;
		this.strokeColor = obj.strokeColor;
		this.tintMode = obj.tintMode;
		this.rippleColor = obj.rippleColor;
		this.alpha = obj.alpha;
		this.strokeWidth = obj.strokeWidth;
		this.drawCount = obj.drawCount;
		this.shadowMode = obj.shadowMode;
		this.scale = obj.scale;
		this.translationX = obj.translationX;
		this.translationY = obj.translationY;
		this.flags = obj.flags;
		this.drawStyle = obj.drawStyle;
		if (obj.padding != null) {
			this.padding = new Rect(obj.padding);
		}
	}
	/**
	 * Fresh state with the defaults below. shapeModel and shadowState stay null and elevation
	 * stays 0 until set.
	 */
	public ShapeDrawableState(rn3 shapeAppearanceModel)   {
		this.strokeWidth = 1 ;
		this.scale = 1 ;
		this.alpha = 255;
		this.translationX = 0 ;
		this.translationY = 0 ;
		this.shadowMode = 0;
		this.flags = 0;
		this.drawCount = 0;
		this.drawStyle = Paint.Style.FILL_AND_STROKE;
		this.fillColor = null;
		this.strokeColor = null;
		this.tintMode = PorterDuff.Mode.SRC_IN;
		this.rippleColor = null;
		this.padding = null;
		this.shapeAppearance = shapeAppearanceModel;
		this.shadowState = null;
	}
	@Override
	public final int getChangingConfigurations()   {
		return 0;
	}
	@Override
	public Drawable newDrawable()   {
		// Sets o and p on the new drawable before returning it.
		rj2 drawable = new rj2(this);
		drawable.o = true;
		drawable.p = true;
		return drawable;
	}
}
