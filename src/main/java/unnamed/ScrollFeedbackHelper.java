/*
 * Adapts the ScrollFeedback interface to the platform ScrollFeedbackProvider created for a
 * NestedScrollView, forwarding each call directly.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper implements ScrollFeedback {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackHelper(NestedScrollView view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override // unnamed.ScrollFeedback
    public final void onScrollLimit(boolean isStart, int inputDeviceId, int source, int axis) {
        // isStart moves from the first argument to the last to match the provider's parameter
        // order.
        this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override // unnamed.ScrollFeedback
    public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
