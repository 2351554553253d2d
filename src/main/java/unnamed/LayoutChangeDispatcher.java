/*
 * Routes View layout-change callbacks to one of ten behaviours chosen by the byte kind, casting
 * the stored target to the type that behaviour needs. Several kinds act only when the view's width
 * or height really changed, and several defer work with view.post so it runs after this callback
 * returns. Kinds 6 and 7 read and write named fields of media player controls through
 * LibraryAccess. The default kind updates a settings fragment's keyboard preview hint. A target of
 * the wrong type for its kind fails with ClassCastException at the first cast.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    /**
     * Kinds 0 to 8 each have their own case; every other value, including negative bytes, falls to
     * the settings-preview default.
     */
    public final byte kind;
    /**
     * Cast to the type the chosen kind expects, so kind and target must be paired correctly at
     * construction.
     */
    public final Object target;

    /**
     * The holder argument is not stored; this constructor fixes kind 8, so each layout change
     * refreshes the given RecyclerView.
     */
    public LayoutChangeDispatcher(ExecutorHolder executorHolder, RecyclerView recyclerView) {
        this.kind = (byte) 8;
        this.target = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((LayoutAware) obj).onLayoutChanged();
                return;
            case 1:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                // Compares new and old width and height: 300x200 becoming 300x250 posts the task,
                // while a move that keeps the same size does not.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting runs the carousel task after this callback returns instead of during
                    // layout.
                    view.post(new MultiTaskRunnable(carouselLayoutManager, (byte) 5));
                    break;
                }
                break;
            case 2:
                ((KeyboardBaseView) obj).relayout();
                return;
            case 3:
                IMEService iMEService = (IMEService) obj;
                Set set = IMEService.sharedSet;
                // Only a width change matters here; a change in height alone posts nothing.
                if (right - left != oldRight - oldLeft) {
                    view.post(new ImeActionRunnable(iMEService, (byte) 5));
                    break;
                }
                break;
            case 4:
                final ExpandableItemView itemView = (ExpandableItemView) obj;
                final View containerView = itemView.containerView;
                final View anchorView = itemView.anchorView;
                // 0 is View.VISIBLE: the badge is moved to the anchor's drawing rect only while
                // the anchor is visible and a badge exists.
                if (anchorView.getVisibility() == 0) {
                    final AnchoredDrawable badge = itemView.badge;
                    if (badge != null) {
                        final Rect rect = new Rect();
                        anchorView.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.updateAnchor(anchorView, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.contentView.getLayoutParams();
                // leftMargin actually holds the horizontal space the content needs: its width plus
                // both side margins, e.g. 100 + 8 + 8 = 116.
                int leftMargin = layoutParams.leftMargin + layoutParams.rightMargin + (right - left);
                // Likewise bottomMargin holds the needed height: the content height plus the top
                // and bottom margins.
                int bottomMargin = layoutParams.bottomMargin + layoutParams.topMargin + (bottom - top);
                // Grow the container to fit the content when it wraps its content.
                if (itemView.layoutMode == 1 && itemView.desiredWidth == -2) {
                    final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) containerView.getLayoutParams();
                    int widthMode = itemView.desiredWidth;
                    boolean changed = false;
                    if (widthMode == -2 && containerView.getMeasuredWidth() != leftMargin) {
                        // The new width is the larger of the needed width and the smaller of
                        // maxWidth and the item's measured width minus twice horizontalPadding,
                        // e.g. needed 116, maxWidth 400, measured 500, padding 20 gives max(116,
                        // min(400, 460)) = 400.
                        layoutParams2.width = Math.max(leftMargin, Math.min(itemView.maxWidth, itemView.getMeasuredWidth() - (itemView.horizontalPadding * 2)));
                        changed = true;
                    }
                    // Height only grows here: a container that is already tall enough is left as
                    // it is.
                    if (containerView.getMeasuredHeight() < bottomMargin) {
                        layoutParams2.height = bottomMargin;
                        changed = true;
                    }
                    // setLayoutParams is called at most once, so both changes share a single
                    // layout request.
                    if (changed) {
                        containerView.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ((PhysicalKeyboardShortcutListFragment) obj).onLayoutReady();
                return;
            case 6:
                PlayerControlView controller = (PlayerControlView) obj;
                // The margin and popup are read from named PlayerControlView fields through
                // LibraryAccess, fresh on each callback.
                int margin = (Integer) LibraryAccess.get(controller, PlayerControlView.class, "settingsWindowMargin");
                PopupWindow popupWindow = (PopupWindow) LibraryAccess.get(controller, PlayerControlView.class, "settingsWindow");
                // Resizing and moving happen only when the size changed and the settings popup is
                // showing.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && popupWindow.isShowing()) {
                    LibraryAccess.call(controller, PlayerControlView.class, "updateSettingsWindowSize", new Class<?>[0]);
                    // With controller width 1080, popup 400x300 and margin 16, the offsets against
                    // the changed view are x = 1080 - 400 - 16 = 664 and y = -300 - 16 = -316; the
                    // two -1 values leave the popup's size unchanged.
                    popupWindow.update(view, controller.getWidth() - popupWindow.getWidth() - margin, -popupWindow.getHeight() - margin, -1, -1);
                    break;
                }
                break;
            case 7:
                Object alphaTarget = obj;
                View container = (View) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "playerControlView");
                // Space inside the container's padding, e.g. 640 wide with 20 padding on each side
                // gives 600.
                int width = (container.getWidth() - container.getPaddingLeft()) - container.getPaddingRight();
                int height = (container.getHeight() - container.getPaddingBottom()) - container.getPaddingTop();
                View centerView = (View) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "centerControls");
                int centerWidth = ControllerTask.getWidthWithMargins(centerView);
                int horizontalPadding;
                // With no center view, its padding, height and vertical padding all count as 0.
                if (centerView == null) {
                    horizontalPadding = 0;
                } else {
                    horizontalPadding = centerView.getPaddingLeft() + centerView.getPaddingRight();
                }
                int innerWidth = centerWidth - horizontalPadding;
                int centerHeight;
                if (centerView == null) {
                    centerHeight = 0;
                } else {
                    int height2 = centerView.getHeight();
                    ViewGroup.LayoutParams layoutParams3 = centerView.getLayoutParams();
                    centerHeight = height2;
                    if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams3;
                        centerHeight = height2 + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int verticalPadding;
                if (centerView == null) {
                    verticalPadding = 0;
                } else {
                    verticalPadding = centerView.getPaddingTop() + centerView.getPaddingBottom();
                }
                int innerHeight = centerHeight - verticalPadding;
                int firstSideWidth = ControllerTask.getWidthWithMargins((View) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "timeView"));
                int secondSideWidth = ControllerTask.getWidthWithMargins((View) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "overflowShowButton"));
                // The minimum width is the wider of the center block and timeView plus
                // overflowShowButton side by side, e.g. max(200, 150 + 48) = 200.
                int minWidth = Math.max(innerWidth, firstSideWidth + secondSideWidth);
                View edgeBar = (View) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "bottomBar");
                int edgeHeight;
                // A missing bottomBar counts as 0 height; otherwise its vertical margins are added
                // to its height.
                if (edgeBar == null) {
                    edgeHeight = 0;
                } else {
                    edgeHeight = edgeBar.getHeight();
                    ViewGroup.LayoutParams layoutParams4 = edgeBar.getLayoutParams();
                    if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams4;
                        edgeHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                    }
                }
                // Compact mode when the available space cannot hold the full layout.
                boolean compact = width <= minWidth || height <= (edgeHeight * 2) + innerHeight;
                // Equality counts as compact; width 600 against minimum 200 and height 300 against
                // 2 * 80 + 120 = 280 gives false. The field is written and task kind 1 posted only
                // when the mode flips, so a layout that keeps the same mode posts no kind 1 task.
                if ((Boolean) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "isMinimalMode") != compact) {
                    LibraryAccess.set(alphaTarget, ControllerTask.LAYOUT_MANAGER, "isMinimalMode", compact);
                    view.post(new ControllerTask(alphaTarget, (byte) 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // The flag is read again after the possible write, so it reflects the new mode;
                // task kind 2 is posted only in full mode on a width change.
                if (!(Boolean) LibraryAccess.get(alphaTarget, ControllerTask.LAYOUT_MANAGER, "isMinimalMode") && widthChanged) {
                    view.post(new ControllerTask(alphaTarget, (byte) 2));
                    return;
                }
                return;
            case 8:
                ExecutorHolder.refreshRecycler((RecyclerView) obj);
                return;
            default:
                UnifiedKeyboardSettingsFragment unifiedKeyboardSettingsFragment = (UnifiedKeyboardSettingsFragment) obj;
                KeyboardPreviewView keyboardPreviewView = unifiedKeyboardSettingsFragment.keyboardPreview;
                // An unset preview fails through throwUninitialized, named "preview".
                if (keyboardPreviewView == null) {
                    ObjectEquality.throwUninitialized("preview");
                    throw null;
                }
                // Only layout changes of the preview itself, while the drag hint exists, update
                // anything; other views are ignored.
                if (view == keyboardPreviewView && unifiedKeyboardSettingsFragment.dragHint != null) {
                    KeyboardPreviewView.KeyboardGeometry keyboardGeometry = keyboardPreviewView.getCachedGeometry();
                    // A null cached geometry goes to ErrorReporter.fail instead of updating the
                    // hint.
                    if (keyboardGeometry != null) {
                        float f = keyboardGeometry.getKeysHeight();
                        Iterable items = keyboardGeometry.getItems();
                        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            PlacedPreviewItem placedPreviewItem = (PlacedPreviewItem) it.next();
                            int id = placedPreviewItem.view.getId();
                            View previewChild = placedPreviewItem.view;
                            // Only TextView children get a label; any other view, or a TextView
                            // with null text, gets null.
                            TextView textView = previewChild instanceof TextView ? (TextView) previewChild : null;
                            CharSequence text;
                            String label = (textView == null || (text = textView.getText()) == null) ? null : text.toString();
                            // Full width and height are twice the half sizes, e.g. a half width of
                            // 24.5 gives 49.
                            arrayList.add(new PreviewItemInfo(id, label, placedPreviewItem.x, placedPreviewItem.y, placedPreviewItem.scaleX, placedPreviewItem.getHalfWidth() * 2.0F, placedPreviewItem.getHalfHeight() * 2.0F));
                        }
                        TextView textView2 = unifiedKeyboardSettingsFragment.dragHint;
                        if (textView2 != null) {
                            // Shows the keys height in dp: the pixel height divided by density and
                            // rounded, e.g. 630 / 2.625 = 240.
                            textView2.setText(unifiedKeyboardSettingsFragment.getString(R.string.keyboard_layout_effective_height, Integer.valueOf(RoundingUtils.roundToInt(f / unifiedKeyboardSettingsFragment.getResources().getDisplayMetrics().density))));
                            KeyboardPreviewView previewView = (KeyboardPreviewView) view;
                            // The preview height is captured now and passed to the posted task,
                            // which runs after this callback returns.
                            previewView.post(new DeferredTask(view, unifiedKeyboardSettingsFragment, previewView.getHeight(), (byte) 4));
                            return;
                        } else {
                            ObjectEquality.throwUninitialized("effectiveHeight");
                            throw null;
                        }
                    }
                    ErrorReporter.fail("Measure the preview before inspecting it");
                    return;
                }
                return;
        }
    }

    /**
     * General constructor: the caller must supply a target of the type the given kind casts to.
     */
    public LayoutChangeDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
