/*
 * Serves three unrelated roles, chosen by constructor and all stored in the same eleven untyped
 * fields. With a keyboard view and providers, it owns a PopupWindow that shows the guide view
 * inside a scroll view. show() sizes and places that popup above or below the keyboard, and
 * dismiss2() takes it down and drops the layout listener that show() registered. With no
 * arguments, it holds scratch arrays and paths for buildShapePath(), which walks four corners and
 * four edges of a shape model into one outline and calls hasVisibleEdge() to decide where each
 * edge goes. The constructor that takes widgets only stores eleven of them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.ArrayList;

public final class CandidatePopup {
    /**
     * Field roles depend on the constructor. For the popup, first is the keyboard, second to sixth
     * are the providers and guide view, seventh is the scroll view, eighth the PopupWindow, ninth
     * the last shown bounds, tenth the observed root view and eleventh the layout listener. For
     * shapes, first to third are the four corner builders, corner matrices and edge matrices;
     * fourth is a point, fifth the overlap path, sixth the bounds path, seventh the edge builder,
     * eighth and ninth two-float scratch points, tenth the edge path and eleventh the corner
     * scratch path.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * ninth and tenth are not final because show() and dismiss2() replace the last shown bounds
     * and the observed root view.
     */
    public Object ninth;
    public Object tenth;
    public final Object eleventh;
    /** The overflow menu, its anchor, the popup shown for it and the posted open request (TaskRunnable2 kind 1). */
    public androidx.appcompat.view.menu.MenuBuilder menu;
    public Object anchorView;
    public PopupState pendingState;
    public Object pendingRequest;

    /**
     * The guide view is added to a new scroll view here, so it must not already have a parent.
     */
    public CandidatePopup(MorseKeyboardView keyboardView, MorseViewAction rootViewProvider, MorseViewAction topViewProvider, MorseGuideView guideView, MorseViewAction fallbackTopProvider, MorseViewAction extraAction) {
        this.first = keyboardView;
        this.second = rootViewProvider;
        this.third = topViewProvider;
        this.fourth = guideView;
        this.fifth = fallbackTopProvider;
        this.sixth = extraAction;
        ScrollView scrollView = new ScrollView(keyboardView.getContext());
        // With fillViewport off, the guide view keeps its own height; show() measures the scroll
        // view at most maxHeight tall, so taller content scrolls.
        scrollView.setFillViewport(false);
        scrollView.addView(guideView);
        this.seventh = scrollView;
        // Starts at 1 by 1 pixel and not focusable; show() sets the real size before each first
        // display.
        PopupWindow popupWindow = new PopupWindow((View) this.seventh, 1, 1, false);
        // Mode 2 is INPUT_METHOD_NOT_NEEDED and 48 is SOFT_INPUT_ADJUST_NOTHING, so the popup
        // neither takes input method focus nor resizes for it.
        popupWindow.setInputMethodMode(2);
        popupWindow.setSoftInputMode(48);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWindowLayoutType(1002);
        // Elevation of 8 dp in pixels, e.g. 16 px at density 2.
        popupWindow.setElevation(8.0f * keyboardView.getResources().getDisplayMetrics().density);
        // A transparent ColorDrawable gives the popup no visible background of its own.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // On API 29 and above both helpers are applied, and show() then passes screen coordinates
        // unchanged.
        if (Build.VERSION.SDK_INT >= 29) {
            InsetsApiHelper.setLaidOutInScreen(popupWindow);
            PlatformCompat.setClippedToScreenPopup(popupWindow);
        }
        this.eighth = popupWindow;
        this.ninth = new Rect();
        // show() adds this kind 7 dispatcher as a global layout listener on the root view, and
        // dismiss2() removes it.
        this.eleventh = new GlobalLayoutDispatcher(this, (byte) 7);
    }

    /**
     * Rebuilds path as the outline of bounds from the model's corner and edge treatments. Corner
     * index 0 is top right, 1 bottom right, 2 bottom left and 3 top left. cornerSizeOverrides,
     * when not null, needs at least four entries in that order. Every scratch field is overwritten
     * on each call, so calls must not overlap.
     */
    public final void buildShapePath(ShapeAppearanceModel shapeAppearanceModel, float[] cornerSizeOverrides, float interpolation, RectF bounds, ShapePathListener listener, Path path) {
        Matrix[] edgeTransforms = (Matrix[]) this.third;
        float[] point = (float[]) this.eighth;
        PathBuilder[] cornerPaths = (PathBuilder[]) this.first;
        Matrix[] cornerTransforms = (Matrix[]) this.second;
        path.rewind();
        Path overlapPath = (Path) this.fifth;
        overlapPath.rewind();
        Path boundsPath = (Path) this.sixth;
        boundsPath.rewind();
        // Edges that take the overlap route are later subtracted against this bounds rectangle.
        boundsPath.addRect(bounds, Path.Direction.CW);
        int i = 0;
        // First pass: build each corner in its own local frame, place it with a matrix, then
        // derive the next edge's matrix from where that corner ends.
        while (true) {
            if (i >= 4) {
                break;
            }
            com.google.android.material.shape.CornerSize cornerSize;
            PointF cornerPoint = (PointF) this.fourth;
            if (cornerSizeOverrides == null) {
                if (i == 1) {
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                } else if (i == 2) {
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                } else if (i == 3) {
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                } else {
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                }
            } else {
                // An override replaces the model's corner size for this index.
                cornerSize = new ClampedCornerSize(cornerSizeOverrides[i]);
            }
            StreamUtils cornerTreatment = i != 1 ? i != 2 ? i != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner : shapeAppearanceModel.bottomRightCorner;
            PathBuilder cornerPath = cornerPaths[i];
            cornerTreatment.buildCorner(cornerPath, interpolation, cornerSize.getCornerSize(bounds));
            int nextIndex = (i + 1) % 4;
            // Angle for index i is ((i + 1) % 4) * 90, so top right turns 90, bottom right 180,
            // bottom left 270 and top left 0 degrees.
            float angle = nextIndex * 90;
            cornerTransforms[i].reset();
            if (i == 1) {
                cornerPoint.set(bounds.right, bounds.bottom);
            } else if (i == 2) {
                cornerPoint.set(bounds.left, bounds.bottom);
            } else if (i != 3) {
                cornerPoint.set(bounds.right, bounds.top);
            } else {
                cornerPoint.set(bounds.left, bounds.top);
            }
            // Translate to the bounds corner, then preRotate, so local points are rotated first
            // and then moved to the corner.
            cornerTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y);
            cornerTransforms[i].preRotate(angle);
            PathBuilder cornerEnd = cornerPaths[i];
            // The corner's last local point, mapped into place, becomes the origin of the
            // following edge, which shares the corner's rotation.
            point[0] = cornerEnd.lastX;
            point[1] = cornerEnd.lastY;
            cornerTransforms[i].mapPoints(point);
            edgeTransforms[i].reset();
            edgeTransforms[i].setTranslate(point[0], point[1]);
            edgeTransforms[i].preRotate(angle);
            i++;
        }
        // Second pass: join the corners in order with lines and edge shapes; the first corner's
        // start opens the subpath.
        for (int index = 0; index < 4; index++) {
            PathBuilder cornerStart = cornerPaths[index];
            point[0] = cornerStart.startX;
            point[1] = cornerStart.startY;
            cornerTransforms[index].mapPoints(point);
            if (index == 0) {
                path.moveTo(point[0], point[1]);
            } else {
                path.lineTo(point[0], point[1]);
            }
            cornerPaths[index].applyTo(cornerTransforms[index], path);
            if (listener != null) {
                PathBuilder cornerPath = cornerPaths[index];
                Matrix matrix = cornerTransforms[index];
                CornerShapeDrawable cornerShapeDrawable = listener.drawable;
                cornerShapeDrawable.shadowFlags.set(index, false);
                ShadowDrawOperation[] cornerOperations = cornerShapeDrawable.cornerShadowOps;
                cornerPath.turnTo(cornerPath.startAngle);
                // The operations list and matrix are copied, so later reuse of the builder and
                // matrix leaves the stored shadow operation unchanged.
                cornerOperations[index] = new PathShadowOperation(new ArrayList(cornerPath.operations), new Matrix(matrix));
            }
            Path edgePath = (Path) this.tenth;
            PathBuilder edgeBuilder = (PathBuilder) this.seventh;
            int nextIndex = (index + 1) % 4;
            PathBuilder cornerEnd = cornerPaths[index];
            point[0] = cornerEnd.lastX;
            point[1] = cornerEnd.lastY;
            cornerTransforms[index].mapPoints(point);
            float[] nextPoint = (float[]) this.ninth;
            PathBuilder nextCorner = cornerPaths[nextIndex];
            nextPoint[0] = nextCorner.startX;
            nextPoint[1] = nextCorner.startY;
            cornerTransforms[nextIndex].mapPoints(nextPoint);
            // Edge length is the distance from this corner's end to the next corner's start, less
            // 0.001 and never negative; points 100 apart give 99.999.
            float edgeLength = Math.max(((float) Math.hypot(point[0] - nextPoint[0], point[1] - nextPoint[1])) - 0.001f, 0.0f);
            PathBuilder edgeStart = cornerPaths[index];
            point[0] = edgeStart.lastX;
            point[1] = edgeStart.lastY;
            cornerTransforms[index].mapPoints(point);
            // Indices 1 and 3 are the bottom and top edges, so their distance from the center is
            // taken along x; the side edges use y.
            float centerDistance = index == 1 || index == 3 ? Math.abs(bounds.centerX() - point[0]) : Math.abs(bounds.centerY() - point[1]);
            // Each edge is built along a local line starting at angle 270, then mapped by the edge
            // matrix.
            edgeBuilder.reset(0.0f, 0.0f, 270.0f, 0.0f);
            // Each edge follows the corner with the same index: 0 right, 1 bottom, 2 left, 3 top.
            Clock edgeTreatment = index == 1 ? shapeAppearanceModel.bottomEdge : index == 2 ? shapeAppearanceModel.leftEdge : index == 3 ? shapeAppearanceModel.topEdge : shapeAppearanceModel.rightEdge;
            edgeTreatment.buildEdge(edgeLength, centerDistance, interpolation, edgeBuilder);
            edgePath.reset();
            edgeBuilder.applyTo(edgeTransforms[index], edgePath);
            // An edge that overlaps a neighbouring corner, or whose treatment forces it, goes into
            // overlapPath as its own subpath; any other edge is appended to the main outline.
            if (edgeTreatment.forcesIntersection() || hasVisibleEdge(edgePath, index) || hasVisibleEdge(edgePath, nextIndex)) {
                edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
                point[0] = edgeBuilder.startX;
                point[1] = edgeBuilder.startY;
                edgeTransforms[index].mapPoints(point);
                overlapPath.moveTo(point[0], point[1]);
                edgeBuilder.applyTo(edgeTransforms[index], overlapPath);
            } else {
                edgeBuilder.applyTo(edgeTransforms[index], path);
            }
            if (listener != null) {
                Matrix edgeMatrix = edgeTransforms[index];
                CornerShapeDrawable cornerShapeDrawable = listener.drawable;
                cornerShapeDrawable.shadowFlags.set(index + 4, false);
                ShadowDrawOperation[] edgeOperations = cornerShapeDrawable.edgeShadowOps;
                edgeBuilder.turnTo(edgeBuilder.startAngle);
                edgeOperations[index] = new PathShadowOperation(new ArrayList(edgeBuilder.operations), new Matrix(edgeMatrix));
            }
        }
        path.close();
        overlapPath.close();
        // When no edge went to the overlap path, the union is skipped.
        if (overlapPath.isEmpty()) {
            return;
        }
        // Overlapping edges are merged into the outline by a union.
        path.op(overlapPath, Path.Op.UNION);
    }

    /**
     * Removes the layout listener from the root view recorded by show(), if that observer is still
     * alive, then dismisses the popup. Resetting the bounds to an empty Rect makes the next show()
     * display the popup again rather than return early on equal bounds.
     */
    public final void dismiss2() {
        ViewTreeObserver viewTreeObserver;
        View view = (View) this.tenth;
        if (view != null && (viewTreeObserver = view.getViewTreeObserver()) != null) {
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = null;
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener((GlobalLayoutDispatcher) this.eleventh);
            }
        }
        this.tenth = null;
        ((PopupWindow) this.eighth).dismiss();
        this.ninth = new Rect();
    }

    /**
     * Draws corner index into the scratch corner path and intersects path with it in place, so the
     * caller's path is left holding only the overlap. Returns true when that overlap has non-empty
     * bounds. It relies on the fields set up by the no-argument constructor.
     */
    public final boolean hasVisibleEdge(Path path, int index) {
        Path cornerPath = (Path) this.eleventh;
        cornerPath.reset();
        ((PathBuilder[]) this.first)[index].applyTo(((Matrix[]) this.second)[index], cornerPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);
        path.op(cornerPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        if (bounds.isEmpty()) {
            if (bounds.width() > 1.0f) {
                if (bounds.height() > 1.0f) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Sizes and places the popup in the current window frame, or dismisses it when there is no
     * room. It does nothing when the keyboard or root view is hidden or detached, or when the
     * frame has zero width.
     */
    public final void show() {
        int topY;
        int popupTop;
        ScrollView scrollView = (ScrollView) this.seventh;
        PopupWindow popupWindow = (PopupWindow) this.eighth;
        View view = (View) ((MorseViewAction) this.second).invoke();
        MorseKeyboardView keyboardView = (MorseKeyboardView) this.first;
        // A window visibility of 0 means VISIBLE.
        if (keyboardView.isShown() && keyboardView.getWindowVisibility() == 0 && keyboardView.isAttachedToWindow() && view.isAttachedToWindow()) {
            float density = keyboardView.getResources().getDisplayMetrics().density;
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            if (rect.width() > 0) {
                // Margin is 8 dp and width is capped at 360 dp. At density 2 in a 1080 px frame,
                // margin is 16 and width is min(720, 1048) = 720.
                int margin = (int) (8.0f * density);
                int popupWidth = Math.min((int) (360.0f * density), rect.width() - (margin * 2));
                if (popupWidth < 1) {
                    popupWidth = 1;
                }
                int[] keyboardLocation = new int[2];
                keyboardView.getLocationOnScreen(keyboardLocation);
                View topView = (View) ((MorseViewAction) this.third).invoke();
                // A top view that is hidden or has no height is ignored, and the keyboard's own
                // top is used.
                if (topView != null) {
                    topView = !topView.isShown() || topView.getHeight() <= 0 ? null : topView;
                    if (topView != null) {
                        int[] topViewLocation = new int[2];
                        topView.getLocationOnScreen(topViewLocation);
                        topY = topViewLocation[1];
                    } else {
                        topY = keyboardLocation[1];
                    }
                } else {
                    topY = keyboardLocation[1];
                }
                int anchorTop = Math.min(keyboardLocation[1], topY);
                // If less than 180 dp lies above the anchor, the fallback provider supplies the
                // anchor top instead.
                if (anchorTop - rect.top < 180.0f * density) {
                    anchorTop = ((Number) ((MorseViewAction) this.fifth).invoke()).intValue();
                }
                int spaceAbove = (anchorTop - rect.top) - margin;
                if (spaceAbove < 0) {
                    spaceAbove = 0;
                }
                // Space below runs from the keyboard's bottom edge to the frame bottom; both
                // spaces lose one margin and are clamped at zero.
                int belowKeyboard = (rect.bottom - keyboardLocation[1]) - keyboardView.getHeight();
                int spaceBelow = belowKeyboard - margin;
                if (spaceBelow < 0) {
                    spaceBelow = 0;
                }
                int maxHeight = Math.max(spaceAbove, spaceBelow);
                // With no room on either side, the popup is taken down.
                if (maxHeight <= 0) {
                    dismiss2();
                    return;
                }
                // Integer.MIN_VALUE is the AT_MOST mode, so the scroll view is exactly popupWidth
                // wide and at most maxHeight tall.
                scrollView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE));
                int measuredHeight = scrollView.getMeasuredHeight();
                if (measuredHeight < 1) {
                    measuredHeight = 1;
                }
                // Centers the popup on the keyboard and clamps it inside the frame margins. With
                // the example above and a keyboard at x 0 that is 1080 wide, x is 180, within the
                // range 16 to 344.
                int popupX = KeyboardUtils.coerceInInt(keyboardLocation[0] + ((keyboardView.getWidth() - popupWidth) / 2), rect.left + margin, Math.max(margin + rect.left, (rect.right - popupWidth) - margin));
                // The side with more room wins, and above wins a tie. Above, the popup bottom sits
                // one margin over anchorTop; below, its top sits one margin under the keyboard.
                if (spaceAbove >= spaceBelow) {
                    popupTop = anchorTop - measuredHeight - margin;
                } else {
                    popupTop = keyboardLocation[1] + keyboardView.getHeight() + margin;
                }
                Rect newBounds = new Rect(popupX, popupTop, popupX + popupWidth, measuredHeight + popupTop);
                // An unchanged position on a showing popup needs no update.
                if (popupWindow.isShowing() && newBounds.equals((Rect) this.ninth)) {
                    return;
                }
                this.ninth = newBounds;
                try {
                    // A showing popup is moved and resized in place without registering the
                    // listener again.
                    if (popupWindow.isShowing()) {
                        popupWindow.update(popupX, popupTop, popupWidth, measuredHeight);
                        return;
                    }
                    // A fresh display starts scrolled to the top.
                    scrollView.scrollTo(0, 0);
                    popupWindow.setWidth(popupWidth);
                    popupWindow.setHeight(measuredHeight);
                    int[] screenLocation = new int[2];
                    view.getLocationOnScreen(screenLocation);
                    int[] windowLocation = new int[2];
                    view.getLocationInWindow(windowLocation);
                    // Before API 29 the popup is positioned relative to the window, not the screen
                    popupWindow.showAtLocation(view, 51, Build.VERSION.SDK_INT < 29 ? (popupX - screenLocation[0]) + windowLocation[0] : popupX, Build.VERSION.SDK_INT < 29 ? (popupTop - screenLocation[1]) + windowLocation[1] : popupTop);
                    View rootView = view.getRootView();
                    // Registered once per display and kept in tenth, so dismiss2() can remove it.
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener((GlobalLayoutDispatcher) this.eleventh);
                    this.tenth = rootView;
                } catch (WindowManager.BadTokenException e) {
                    dismiss2();
                } catch (IllegalStateException e) {
                    dismiss2();
                }
            }
        }
    }

    /**
     * Allocates the shape scratch state: four corner builders with their corner and edge matrices,
     * plus the points and paths shared by buildShapePath() and hasVisibleEdge().
     */
    public CandidatePopup() {
        this.first = new PathBuilder[4];
        this.second = new Matrix[4];
        this.third = new Matrix[4];
        this.fourth = new PointF();
        this.fifth = new Path();
        this.sixth = new Path();
        this.seventh = new PathBuilder();
        this.eighth = new float[2];
        this.ninth = new float[2];
        this.tenth = new Path();
        this.eleventh = new Path();
        for (int i = 0; i < 4; i++) {
            ((PathBuilder[]) this.first)[i] = new PathBuilder();
            ((Matrix[]) this.second)[i] = new Matrix();
            ((Matrix[]) this.third)[i] = new Matrix();
        }
    }

    /**
     * Stores eleven of the widgets in order; the NestedScrollView argument is not kept.
     */
    public CandidatePopup(NestedScrollView nestedScrollView, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatButton thirdButton, AppCompatEditText editText, ProgressBar progressBar, RadioGroup radioGroup, RecyclerView firstList, RecyclerView secondList, TextView firstText, TextView secondText, TextView thirdText) {
        this.first = firstButton;
        this.second = secondButton;
        this.third = thirdButton;
        this.fourth = editText;
        this.fifth = progressBar;
        this.sixth = radioGroup;
        this.seventh = firstList;
        this.eighth = secondList;
        this.ninth = firstText;
        this.tenth = secondText;
        this.eleventh = thirdText;
    }
}
