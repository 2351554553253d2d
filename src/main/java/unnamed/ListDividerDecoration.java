/*
 * Decorates a RecyclerView in one of two modes fixed by the constructor. The Context constructor
 * sets mode 0: it reads the theme's list divider, reserves the divider's intrinsic height below
 * each item in getItemOffsets, and paints it into that gap in onDraw. The no-argument constructor
 * sets mode 1, where onDrawOver draws one debug line per keyline on a carousel. The divider and
 * bounds fields are typed Object and cast per mode, so each branch reads only what its own
 * constructor stored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The array has one attribute, so index 0 in getDrawable refers to listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final byte mode;

    // Divider drawable in mode 0, keyline paint in mode 1.
    public final Object divider;
    // Bounds rect in mode 0, keyline list in mode 1.
    public final Object bounds;

    /**
     * Creates a divider decoration using the theme's list divider drawable.
     *
     * @param context Current context, it will be used to access resources.
     */
    public ListDividerDecoration(Context context) {
        super();
        this.mode = (byte) 0;
        this.bounds = new Rect();
        // getDrawable(0) returns null when the theme defines no listDivider.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        // With a null divider, the decoration keeps working but reserves no space and draws
        // nothing.
        if (this.divider == null) {
            Log.w(
                    "DividerItem",
                    "@android:attr/listDivider was not set in the theme used for this "
                            + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray is returned to the system here and must not be read afterwards.
        a.recycle();
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        // Mode 0 reserves space only below each item, equal to the divider height. For example, a
        // 2 px divider gives an offset of (0, 0, 0, 2). Other modes keep RecyclerView's default
        // offsets.
        switch (this.mode) {
            case (byte) 0: {
                Drawable d = (Drawable) this.divider;
                if (d == null) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, d.getIntrinsicHeight());
                }
                return;
            }
            default:
                super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        switch (this.mode) {
            case (byte) 0: {
                // Without a layout manager there are no laid-out children to place dividers
                // against.
                if (parent.getLayoutManager() == null) {
                    return;
                }
                Drawable d = (Drawable) this.divider;
                if (d == null) {
                    return;
                }

                Rect bounds = (Rect) this.bounds;

                // save and restore bracket the clip change, so later drawing on this canvas is not
                // clipped.
                c.save();
                final int left;
                final int right;
                final boolean clipParentPadding = parent.getClipToPadding();
                // With clip-to-padding, dividers span only the padded width and are clipped to the
                // padded area; otherwise they span the full width.
                if (clipParentPadding) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(
                            left,
                            parent.getPaddingTop(),
                            right,
                            parent.getHeight() - parent.getPaddingBottom()
                    );
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // The decorated bounds include the offset reserved in getItemOffsets, so
                    // bounds.bottom is the bottom of the divider gap. Adding translationY makes
                    // the divider follow animating items. For example, bottom 120 with translation
                    // 3.6 gives 124; a 2 px divider then spans 122 to 124.
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    int top = bottom - d.getIntrinsicHeight();
                    d.setBounds(left, top, right, bottom);
                    d.draw(c);
                }
                c.restore();
                return;
            }
            default:
                // Mode 1 draws nothing under the items.
                return;
        }
    }

    /**
     * Mode 1: the paint starts at stroke width 5, and the keyline list is unmodifiable and starts
     * empty.
     */
    public ListDividerDecoration() {
        super();
        this.mode = 1;
        this.divider = new Paint();
        this.bounds = Collections.unmodifiableList(new ArrayList<>());

        ((Paint) this.divider).setStrokeWidth(5.0f);
        ((Paint) this.divider).setColor(-65281);
    }

    @Override
    public void onDrawOver(
            Canvas canvas,
            RecyclerView parent,
            RecyclerView.State unused
    ) {
        // Only mode 1 draws above the items.
        switch (this.mode) {
            case (byte) 1: {
                // Draws one debug line per keyline along the carousel's orientation.
                Paint paint = (Paint) this.divider;
                // The stroke width is read again from the resource on every draw, replacing the
                // initial 5.
                paint.setStrokeWidth(parent.getResources()
                        .getDimension(R.dimen.m3_carousel_debug_keyline_width));
                @SuppressWarnings("unchecked")
                List<Object> keylines = (List<Object>) this.bounds;
                for (Object keyline : keylines) {
                    // A null keyline throws NullPointerException here.
                    keyline.getClass();
                    paint.setColor(ColorMath.blendColors(
                            -65281,
                            0.0F,
                            -16776961
                    ));
                    // The cast requires a CarouselLayoutManager; any other layout manager throws
                    // ClassCastException. Horizontal carousels get a vertical line at x 0 from
                    // parent top to bottom; vertical ones get a horizontal line at y 0 from parent
                    // left to right.
                    if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                        canvas.drawLine(
                                0.0f,
                                parentEdge(parent, "getParentTop"),
                                0.0f,
                                parentEdge(parent, "getParentBottom"),
                                paint
                        );
                    } else {
                        canvas.drawLine(
                                parentEdge(parent, "getParentLeft"),
                                0.0f,
                                parentEdge(parent, "getParentRight"),
                                0.0f,
                                paint
                        );
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /** One edge of the carousel's parent, read through the layout manager's package-private orientation helper. */
    private static float parentEdge(RecyclerView parent, String edge) {
        // Uses reflection twice: it reads the orientationHelper field declared on
        // CarouselLayoutManager, then calls the named no-argument method on the helper's runtime
        // class and converts the Number result to float. Each edge repeats both lookups.
        Object helper = LibraryAccess.get(parent.getLayoutManager(), CarouselLayoutManager.class, "orientationHelper");
        return ((Number) LibraryAccess.call(helper, helper.getClass(), edge, new Class<?>[0])).floatValue();
    }
}
