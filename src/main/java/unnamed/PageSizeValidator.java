package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class PageSizeValidator implements ChildAttachListener {
    @Override // unnamed.ChildAttachListener
    public final void onPageDetached(View view) {
    }

    @Override // unnamed.ChildAttachListener
    public final void verifyPageSize(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        // Both width and height must be MATCH_PARENT (-1); any other value throws.
        if (layoutParams.width != -1 || layoutParams.height != -1) {
            ErrorReporter.throwStateError("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
