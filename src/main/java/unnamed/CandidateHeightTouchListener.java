/*
 * Lets the user drag a handle to resize the candidate container on one of two settings screens,
 * picked by kind: 0 for the landscape fragment, any other value for the portrait one. A down event
 * stores the pointer's raw Y and the container's pixel height in the Ref holders. Each move turns
 * the vertical offset into a clamped dp height and pushes it to the container, the label and the
 * preview. Release or cancel reads back the container height, clamps it again, then saves and
 * applies it. While a drag runs, the handle's parent and the scroll view are told not to intercept
 * touches, so scrolling cannot take over the gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_landscape_setting.CandidateHeightLandscapeSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;
import kotlin.jvm.internal.Ref;

public final class CandidateHeightTouchListener implements View.OnTouchListener {
    /**
     * Picks the fragment branch in onTouch: 0 casts fragment to the landscape screen and every
     * other value to the portrait screen, so a fragment of the other type fails the cast.
     */
    public final byte kind;
    public final Fragment fragment;
    /**
     * Raw screen Y of the down event, held in a Ref so the value written on down can be read by
     * later move events.
     */
    public final Ref.FloatRef startY;
    /**
     * Container height in pixels captured on down; move offsets are applied to this base.
     */
    public final kotlin.jvm.internal.Ref.IntRef startHeight;
    /**
     * Pixel bounds applied to the dragged height before it is divided by density and clamped again
     * in dp.
     */
    public final float minHeight;
    public final float maxHeight;
    /**
     * Pixels per dp used to convert the dragged height on move; release converts with the
     * fragment's display metrics instead.
     */
    public final float density;

    public CandidateHeightTouchListener(Fragment fragment, Ref.FloatRef startY, kotlin.jvm.internal.Ref.IntRef startHeight, float minHeight, float maxHeight, float density, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.startY = startY;
        this.startHeight = startHeight;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.density = density;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        float density = this.density;
        float maxHeight = this.maxHeight;
        float minHeight = this.minHeight;
        kotlin.jvm.internal.Ref.IntRef startHeight = this.startHeight;
        Ref.FloatRef startY = this.startY;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CandidateHeightLandscapeSettingFragment landscapeFragment = (CandidateHeightLandscapeSettingFragment) fragment;
                short maxDp = landscapeFragment.maxHeightDp;
                byte minDp = landscapeFragment.minHeightDp;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3 ACTION_CANCEL. Down
                // goes to the else branch, up and cancel share the release code below, and any
                // other action returns false.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            ViewParent parent = landscapeFragment.binding.dragHandle.getParent();
                            if (parent != null) {
                                // Requested again on every move, so the parent stays out of the
                                // gesture for its whole length.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            ((NestedScrollView) landscapeFragment.binding.scrollView).requestDisallowInterceptTouchEvent(true);
                            // Positive when the finger moved down, and subtracting it makes an
                            // upward drag enlarge the container. With a 300 px start and a 40 px
                            // drag up, the offset is -40 and the height 340 px. That value is
                            // clamped to minHeight..maxHeight, divided by a density of 2 and
                            // rounded to 170 dp, then clamped to the fragment's minDp..maxDp.
                            float rawY = motionEvent.getRawY() - startY.element;
                            int heightDp = KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(KeyboardUtils.coerceInFloat(startHeight.element - rawY, minHeight, maxHeight) / density), minDp, maxDp);
                            landscapeFragment.setContainerHeight(landscapeFragment.toPixels(heightDp));
                            landscapeFragment.updateHeightLabel(heightDp);
                            CandidateHeightLandscapeSettingFragment.updatePreview$default(landscapeFragment, heightDp, 0.0f, 2);
                            ((FrameLayout) landscapeFragment.binding.candidateContainer).requestLayout();
                            ((FrameLayout) landscapeFragment.binding.previewContainer).requestLayout();
                            // Consumes the move so the handle keeps receiving the rest of the
                            // gesture.
                            return true;
                        } else if (action != 3) {
                            return false;
                        }
                    }
                    // Up and cancel both end the drag here and give touch interception back to the
                    // parent and the scroll view.
                    ViewParent parent2 = landscapeFragment.binding.dragHandle.getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(false);
                    }
                    ((NestedScrollView) landscapeFragment.binding.scrollView).requestDisallowInterceptTouchEvent(false);
                    float displayDensity = landscapeFragment.getResources().getDisplayMetrics().density;
                    Integer valueOf = Integer.valueOf(((FrameLayout) landscapeFragment.binding.candidateContainer).getLayoutParams().height);
                    // A layout-params height of zero or less, such as the negative MATCH_PARENT or
                    // WRAP_CONTENT, is not a real size, so the measured height is used in its
                    // place.
                    Integer num = valueOf.intValue() <= 0 ? null : valueOf;
                    int releasedHeightDp = KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(((num != null ? num.intValue() : ((FrameLayout) landscapeFragment.binding.candidateContainer).getHeight()) / displayDensity)), minDp, maxDp);
                    // The dp value was clamped to minDp..maxDp, so an out-of-range layout height
                    // is never saved or applied.
                    landscapeFragment.saveHeight(releasedHeightDp);
                    // Logs whether the screen is in its with-candidates mode, together with the
                    // saved height.
                    EmptyCache.defaultValue.debug(landscapeFragment.withCandidates ? "with candidates" : "empty", Integer.valueOf(releasedHeightDp));
                    landscapeFragment.applyHeight(releasedHeightDp, false);
                } else {
                    ViewParent parent3 = landscapeFragment.binding.dragHandle.getParent();
                    if (parent3 != null) {
                        parent3.requestDisallowInterceptTouchEvent(true);
                    }
                    ((NestedScrollView) landscapeFragment.binding.scrollView).requestDisallowInterceptTouchEvent(true);
                    // Start values for later moves; each drag is measured from this point, not
                    // from the previous move.
                    startY.element = motionEvent.getRawY();
                    startHeight.element = ((FrameLayout) landscapeFragment.binding.candidateContainer).getHeight();
                }
                // Down, up and cancel are all consumed.
                return true;
            default:
                // Portrait screen: runs the same steps as the landscape branch, reading its bounds
                // and views from CandidateViewHeightSettingFragment.
                CandidateViewHeightSettingFragment portraitFragment = (CandidateViewHeightSettingFragment) fragment;
                short maxDp2 = portraitFragment.maxHeightDp;
                byte minDp2 = portraitFragment.minHeightDp;
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 != 1) {
                        if (action2 == 2) {
                            ViewParent parent4 = portraitFragment.binding.dragHandle.getParent();
                            if (parent4 != null) {
                                parent4.requestDisallowInterceptTouchEvent(true);
                            }
                            ((NestedScrollView) portraitFragment.binding.scrollView).requestDisallowInterceptTouchEvent(true);
                            float rawY2 = motionEvent.getRawY() - startY.element;
                            int heightDp2 = KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(KeyboardUtils.coerceInFloat(startHeight.element - rawY2, minHeight, maxHeight) / density), minDp2, maxDp2);
                            portraitFragment.setContainerHeight(portraitFragment.toPixels(heightDp2));
                            portraitFragment.updateHeightLabel(heightDp2);
                            CandidateViewHeightSettingFragment.updatePreview$default(portraitFragment, heightDp2, 0.0f, 2);
                            ((FrameLayout) portraitFragment.binding.candidateContainer).requestLayout();
                            ((FrameLayout) portraitFragment.binding.previewContainer).requestLayout();
                            return true;
                        } else if (action2 != 3) {
                            return false;
                        }
                    }
                    ViewParent parent5 = portraitFragment.binding.dragHandle.getParent();
                    if (parent5 != null) {
                        parent5.requestDisallowInterceptTouchEvent(false);
                    }
                    ((NestedScrollView) portraitFragment.binding.scrollView).requestDisallowInterceptTouchEvent(false);
                    float displayDensity2 = portraitFragment.getResources().getDisplayMetrics().density;
                    Integer valueOf2 = Integer.valueOf(((FrameLayout) portraitFragment.binding.candidateContainer).getLayoutParams().height);
                    Integer num2 = valueOf2.intValue() <= 0 ? null : valueOf2;
                    int releasedHeightDp2 = KeyboardUtils.coerceInInt(RoundingUtils.roundToInt(((num2 != null ? num2.intValue() : ((FrameLayout) portraitFragment.binding.candidateContainer).getHeight()) / displayDensity2)), minDp2, maxDp2);
                    portraitFragment.saveHeight(releasedHeightDp2);
                    EmptyCache.defaultValue.debug(portraitFragment.withCandidates ? "with candidates" : "empty", Integer.valueOf(releasedHeightDp2));
                    portraitFragment.applyHeight(releasedHeightDp2, false);
                } else {
                    ViewParent parent6 = portraitFragment.binding.dragHandle.getParent();
                    if (parent6 != null) {
                        parent6.requestDisallowInterceptTouchEvent(true);
                    }
                    ((NestedScrollView) portraitFragment.binding.scrollView).requestDisallowInterceptTouchEvent(true);
                    startY.element = motionEvent.getRawY();
                    startHeight.element = ((FrameLayout) portraitFragment.binding.candidateContainer).getHeight();
                }
                return true;
        }
    }
}
